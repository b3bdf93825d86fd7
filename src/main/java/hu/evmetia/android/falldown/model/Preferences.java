package hu.evmetia.android.falldown.model;

import android.content.SharedPreferences;

import timber.log.Timber;

/**
 * Modell class for {@link SharedPreferences} values.
 * 
 */
public final class Preferences {
  /**
   * Enumeration of skin names.
   */
  public enum Skin {
    /**
     * Skins are stored by ordinal, so new constants must go at the end. Reordering or removing one
     * changes which skin a saved value maps to.
     */
    DEFAULT, EMERGENCY;
  }

  /**
   * Created eagerly. The field defaults below stay in effect until load is called.
   */
  public static final Preferences INSTANCE = new Preferences();
  private Boolean progressBar = true;
  private Skin skin = Skin.DEFAULT;
  private Boolean sound = true;
  private Boolean vibrate = true;
  private Boolean adFree = false;

  // ------------------------------------------------------------------------

  /**
   * Private constructor to singleton pattern.
   */
  private Preferences() {
    super();
  }

  // ------------------------------------------------------------------------

  /**
   * Loads the {@link #INSTANCE}'s values from {@code preferences}.
   * 
   * @param preferences
   *          {@link SharedPreferences}
   */
  public void load(final SharedPreferences preferences) {
    // The key names and defaults must match save and the field initialisers. Otherwise a fresh
    // install and a loaded one would differ.
    this.adFree = preferences.getBoolean("prefs.adFree", false);
    this.progressBar = preferences.getBoolean("prefs.progressBar", true);
    // An ordinal outside 0..values().length - 1 throws ArrayIndexOutOfBoundsException. The default
    // 0 is DEFAULT.
    this.skin = Skin.values()[preferences.getInt("prefs.skin", 0)];
    this.sound = preferences.getBoolean("prefs.sound", true);
    this.vibrate = preferences.getBoolean("prefs.vibrate", true);

    Timber.i("Preferences has been loaded: %s", this);

  } // method load()

  // ------------------------------------------------------------------------

  /**
   * Saves the values of {@link #INSTANCE} to {@link SharedPreferences}
   * {@code preferences}.
   * 
   * @param preferences
   *          {@link SharedPreferences}
   */
  public void save(final SharedPreferences preferences) {
    // The Boolean fields unbox into putBoolean, and the skin is read through ordinal(), so a null
    // passed to any setter makes this method throw NullPointerException.
    SharedPreferences.Editor editor = preferences.edit();

    editor.putBoolean("prefs.adFree", this.adFree);
    editor.putBoolean("prefs.progressBar", this.progressBar);
    editor.putInt("prefs.skin", this.skin.ordinal());
    editor.putBoolean("prefs.sound", this.sound);
    editor.putBoolean("prefs.vibrate", this.vibrate);

    // commit writes synchronously and returns whether it succeeded. That result is what gets
    // logged here, not the values.
    Timber.i("Preferences has been saved: %s", editor.commit());
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #adFree}.
   * 
   * @return the adFree boolean
   */
  public Boolean isAdFree() {
    return adFree;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets the {@link #adFree} with {@code adFree}.
   * 
   * @param adFree
   *          the adFree to set
   */
  public void setAdFree(final Boolean adFree) {
    // Null is accepted here but fails later in save.
    this.adFree = adFree;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #progressBar}.
   * 
   * @return the progressBar boolean
   */
  public Boolean isProgressBar() {
    return progressBar;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets {@link #progressBar} with {@code progressBar}.
   * 
   * @param progressBar
   *          the progressBar to set
   */
  public void setProgressBar(final Boolean progressBar) {
    this.progressBar = progressBar;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #skin}.
   * 
   * @return the skin
   */
  public Skin getSkin() {
    return skin;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets {@link #skin} by {@code skin}.
   * 
   * @param skin
   *          the skin to set
   */
  public void setSkin(final Skin skin) {
    this.skin = skin;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #sound}.
   * 
   * @return the sound
   */
  public Boolean isSound() {
    return sound;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets {@link #sound} by {@code sound}.
   * 
   * @param sound
   *          the sound to set
   */
  public void setSound(final Boolean sound) {
    this.sound = sound;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #vibrate}.
   * 
   * @return the vibrate {@link #vibrate}
   */
  public Boolean isVibrate() {
    return vibrate;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets {@link #vibrate} by {@code vibrate}.
   * 
   * @param vibrate
   *          the vibrate to set
   */
  public void setVibrate(final Boolean vibrate) {
    this.vibrate = vibrate;
  }

  // ------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Preferences{adFree=");
    builder.append(adFree);
    builder.append(", progressBar=");
    builder.append(progressBar);
    builder.append(", skin=");
    builder.append(skin);
    builder.append(", sound=");
    builder.append(sound);
    builder.append(", vibrate=");
    builder.append(vibrate);
    builder.append("}");
    return builder.toString();
  }

  // ------------------------------------------------------------------------

}
