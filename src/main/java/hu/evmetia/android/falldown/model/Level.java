package hu.evmetia.android.falldown.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The Levels main class.
 * 
 */
public final class Level {
  /**
   * A falling acceleration.
   */
  private final Float acceleration;
  /**
   * An ending horizontal fog distance.
   */
  private final Float fogEnd;
  /**
   * A beginning horizontal fog distance.
   */
  private final Float fogStart;
  /**
   * {@link PlateModel} collections of the level.
   */
  private final List<PlateModel> plateModels = new ArrayList<PlateModel>();
  /**
   * Rotation speed.
   */
  private final Float rotation;
  /**
   * Forward speed.
   */
  private final Float speed;
  /**
   * Be or not plates fictional?
   */
  private final Boolean friction;

  // ------------------------------------------------------------------------

  /**
   * The constructor of members.
   * 
   * @param speed
   *          {@link #speed}
   * @param acceleration
   *          {@link #acceleration}
   * @param friction
   *          {@link #friction}
   * @param rotation
   *          {@link #rotation}
   * @param fogStart
   *          {@link #fogStart}
   * @param fogEnd
   *          {@link #fogEnd}
   */
  public Level(final Float speed, final Float acceleration, final Boolean friction, final Float rotation,
    final Float fogStart, final Float fogEnd) {
    // All values are stored as given, with no null or range check. A null reaches callers through
    // the getters and throws where it is unboxed.
    super();
    this.speed = speed;
    this.acceleration = acceleration;
    this.friction = friction;
    this.rotation = rotation;
    this.fogStart = fogStart;
    this.fogEnd = fogEnd;
  }

  // ------------------------------------------------------------------------

  /**
   * Appends the {@code plateModel} to the list.
   * 
   * @param plateModel
   *          to append
   */
  public void addPlateModel(final PlateModel plateModel) {
    // The insertion order sets the index used by getPlateModel. Duplicates are kept, and nothing
    // rejects null.
    plateModels.add(plateModel);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns the plate model at {@code index}.
   * 
   * @param index
   *          position in the list of plate models
   * @return the plate model
   */
  public PlateModel getPlateModel(final int index) {
    // The index must be in 0..getNumberOfPlateModels() - 1, or ArrayList throws
    // IndexOutOfBoundsException.
    return plateModels.get(index);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns the number of elements in {@link #plateModels}.
   * 
   * @return number of elements
   */
  public Integer getNumberOfPlateModels() {
    // State.getPositionPercent divides by this value plus one, so an empty level still gives a
    // divisor of 1.
    return plateModels.size();
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #acceleration falling acceleration of level}.
   * 
   * @return the acceleration
   */
  public final Float getAcceleration() {
    return acceleration;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #fogEnd horizontal fog distance of level}.
   * 
   * @return the fog end
   */
  public Float getFogEnd() {
    return fogEnd;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #fogStart horizontal fog distance of level}.
   * 
   * @return the fog start
   */
  public Float getFogStart() {
    return fogStart;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #rotation rotation speed of level}.
   * 
   * @return the rotation
   */
  public final Float getRotation() {
    return rotation;
  }

  // ------------------------------------------------------------------------

  /**
   * Returns {@link #speed forward speed of level}.
   * 
   * @return the speed
   */
  public final Float getSpeed() {
    return speed;
  }

  // ------------------------------------------------------------------------

  /**
   * Be or not plates fictional?
   * 
   * @return {@link #friction}
   */
  public Boolean isFriction() {
    return friction;
  }

  // ------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Level{acceleration=");
    builder.append(acceleration);
    builder.append(", fogEnd=");
    builder.append(fogEnd);
    builder.append(", fogStart=");
    builder.append(fogStart);
    builder.append(", plateModels=");
    // The plate list is printed with List.toString, which calls each element's own toString.
    builder.append(plateModels);
    builder.append(", rotation=");
    builder.append(rotation);
    builder.append(", speed=");
    builder.append(speed);
    builder.append(", friction=");
    builder.append(friction);
    builder.append("}");
    return builder.toString();
  }

  // ------------------------------------------------------------------------

}
