package hu.evmetia.android.falldown.model;

/**
 * This is the base model class of the game. This contains all information of a
 * game.
 * 
 */
public final class State {
  /**
   * The single instance of {@link State}.
   */
  public static final State INSTANCE = new State();

  /**
   * {@code true} if camera detects collision.
   */
  private Boolean collision;
  /**
   * The {@link #level} contains a set of plates and forward speed.
   */
  private Level level;
  /**
   * Current zoom coordinate of viewer.
   */
  private Point position;
  /**
   * Current viewer rotation.
   */
  private Float rotation;

  /**
   * The screen width and height.
   */
  private Screen screen;
  /**
   * Current speed of the viewer.
   */
  private Float speed;


  /**
   * The number of stars; 5 after {@link #reset()}.
   */
  private Integer stars;

  // ------------------------------------------------------------------------

  /**
   * The constructor of a {@link State} class which calls {@link #reset()} to
   * sets default values.
   */
  private State() {
    // The fields have no initialisers, so everything except screen is set by reset. screen stays
    // null until setScreen is called.
    reset();
  } // method State()

  // ------------------------------------------------------------------------

  /**
   * Sets {@link #collision} to {@code false} value, {@link #level} to
   * {@code null} reference, viewer's {@link #position} to (0, 0, 0) zoom,
   * {@link #rotation} to 0, {@link #speed} to 0 and {@link #stars} to 5.
   */
  public void reset() {
    // reset leaves screen untouched, so the screen size survives a new game.
    setCollision(false);
    setLevel(null);

    // A new Point is stored, so a Point fetched earlier through getPosition no longer tracks the
    // state.
    setPosition(new Point(0f, 0f, 0f));
    setRotation(0f);
    setSpeed(0f);
    setStars(5);

  } // method reset()

  // ------------------------------------------------------------------------

  /**
   * @return the collision {@link #collision}
   */
  public Boolean isCollision() {
    return collision;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets the {@link #collision} with {@code collision}.
   * 
   * @param collision
   *          the collision to set
   */
  public void setCollision(final Boolean collision) {
    // A null is kept as given and returned from isCollision, where unboxing it would throw.
    this.collision = collision;
  }

  // ------------------------------------------------------------------------

  /**
   * @return the {@link #level}
   */
  public Level getLevel() {
    return level;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets the {@link #level} with {@code level}.
   * 
   * @param level
   *          the level to set
   */
  public void setLevel(final Level level) {
    this.level = level;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #position}.
   * 
   * @return the position
   */
  public Point getPosition() {
    return position;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets {@link #position} with {@code position}.
   * 
   * @param position
   *          {@link #position}
   */
  public void setPosition(final Point position) {
    // The reference is kept as given, and no null check is made. A null position makes
    // getPositionPercent throw once a level is set.
    this.position = position;
  }

  // ------------------------------------------------------------------------

  /**
   * Position z in tube parts divided by the number of plate models plus one.
   * This estimates the part of the tube passed at the moment.
   * 
   * @return position percent, 0 without a level
   */
  public float getPositionPercent() {
    if (level != null) {
      // The result is a fraction, not 0 to 100. For example, z = 3 * TUBE_PART_LENGTH with 5 plate
      // models gives 3 / 6 = 0.5. The plus one keeps the divisor at least 1 for a level with no
      // plates. Nothing caps the result at 1.
      return ((getPosition().getZ() / TubeModel.TUBE_PART_LENGTH) / (level.getNumberOfPlateModels() + 1));
    }

    return 0.0f;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns the viewer {@link #rotation}.
   * 
   * @return the rotation {@link #rotation}
   */
  public Float getRotation() {
    return rotation;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets the {@link #rotation} with {@code rotation}.
   * 
   * @param rotation
   *          the rotation to set
   */
  public void setRotation(final Float rotation) {
    this.rotation = rotation;
  }

  // ------------------------------------------------------------------------

  /**
   * @return Returns container holding the width and the height of screen.
   */
  public Screen getScreen() {
    return screen;
  }

  // ------------------------------------------------------------------------

  /**
   * @param screen
   *          The screen of {@link State}.
   */
  public void setScreen(final Screen screen) {
    this.screen = screen;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns the {@link #speed}.
   * 
   * @return {@link #speed}
   */
  public Float getSpeed() {
    return speed;
  }

  // ------------------------------------------------------------------------

  /**
   * Sets the {@link #speed} with {@code speed}.
   * 
   * @param speed
   *          the speed to set
   */
  public void setSpeed(final Float speed) {
    this.speed = speed;
  }

  // ------------------------------------------------------------------------

  /**
   * @return {@link #stars}
   */
  public Integer getStars() {
    return stars;
  }

  // ------------------------------------------------------------------------

  /**
   * @param stars
   *          the stars to set
   */
  public void setStars(final Integer stars) {
    // No range check is made, and the field can go below 0 or above 5.
    this.stars = stars;
  }

  // ------------------------------------------------------------------------


  /**
   * Holds the width and height of screen.
   */
  public static final class Screen {
    /**
     * The height of the screen.
     */
    private final int height;
    /**
     * The width of the screen.
     */
    private final int width;

    // ----------------------------------------------------------------------

    /**
     * The constructor of members.
     * 
     * @param height
     *          {@link #height}
     * @param width
     *          {@link #width}
     */
    public Screen(final int height, final int width) {
      // The order is height, then width, the reverse of the usual width-by-height.
      this.height = height;
      this.width = width;
    }

    // ----------------------------------------------------------------------

    /**
     * @return height of screen.
     */
    public int getHeight() {
      return height;
    }

    // ----------------------------------------------------------------------

    /**
     * @return the width of screen.
     */
    public int getWidth() {
      return width;
    }

    // ----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Screen{height=");
      builder.append(height);
      builder.append(", width=");
      builder.append(width);
      builder.append("}");
      return builder.toString();
    }
    // ----------------------------------------------------------------------
  }

}
