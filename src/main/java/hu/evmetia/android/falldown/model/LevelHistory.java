package hu.evmetia.android.falldown.model;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link #list List} contains {@link LevelItem LevelItems}, which represents the
 * levels the user has played, the latest first. The {@link LevelHistory}
 * interested in only success there, because of {@link #isFacebookPopup()}.
 * 
 */
public final class LevelHistory {
  /**
   * The main Level History list.
   */
  private final List<LevelItem> list = new ArrayList<LevelItem>();

  // ------------------------------------------------------------------------

  /**
   * Add a level with success to the main list.
   * 
   * @param level
   *          The level
   * @param success
   *          The success
   */
  public void addItem(final int level, final boolean success) {
    // The newest item goes to index 0, which isFacebookPopup reads. Each insert shifts the older
    // items, and the list is never trimmed.
    list.add(0, new LevelItem(level, success));
  }

  // ------------------------------------------------------------------------

  /**
   * @return true|false We provide the popup of Facebook integration our user
   *         every 10 success levels.
   */
  public Boolean isFacebookPopup() {
    // On an empty history, get(0) throws IndexOutOfBoundsException, so call this only after
    // addItem. A success on level 20 gives true, a failure on level 20 gives false, and a success
    // on level 0 also gives true, since 0 % 10 == 0.
    return list.get(0).getSuccess() && (list.get(0).getLevel() % 10 == 0);
  }

  // ------------------------------------------------------------------------

  /**
   * The {@link LevelItem} class represents one level with a success.
   * 
   */
  public static final class LevelItem {
    /**
     * The level from {@link #list} {@link LevelItem}.
     */
    private final int level;
    /**
     * The success as {@link #level}.
     */
    private final boolean success;

    // ----------------------------------------------------------------------

    /**
     * The constructor of members.
     * 
     * @param level
     *          {@link #level}
     * @param success
     *          {@link #success}
     */
    public LevelItem(final int level, final boolean success) {
      super();
      this.level = level;
      this.success = success;
    }

    // ----------------------------------------------------------------------

    /**
     * Returns {@link #level} of this item.
     * 
     * @return {@link #level}
     */
    public final int getLevel() {
      return level;
    }

    // ----------------------------------------------------------------------

    /**
     * Returns the {@link #success} of this item.
     * 
     * @return {@link #success}
     */
    public final boolean getSuccess() {
      return success;
    }

    // ----------------------------------------------------------------------

  }

}
