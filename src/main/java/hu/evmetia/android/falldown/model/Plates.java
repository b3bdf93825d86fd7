package hu.evmetia.android.falldown.model;

/**
 * The Plates Enum is virtually a collection of {@link PlateModel PlateModels}.
 * The Levels consist of this Enum type. Each constant holds the
 * {@link PlateModel} built for its surface.
 * 
 */
public enum Plates {
  /**
   * This is the half-left covered area type.
   * <p>
   * No explanation needed.
   */
  HALF_LEFT(PlateFactory.INSTANCE.getHalfLeft()),
  /**
   * This is the half-right covered area type.
   * <p>
   * No explanation needed.
   */
  HALF_RIGHT(PlateFactory.INSTANCE.getHalfRight()),
  /**
   * This is the half-top covered area type.
   * <p>
   * No explanation needed.
   */
  HALF_TOP(PlateFactory.INSTANCE.getHalfTop()),
  /**
   * This is the half-bottom covered area type.
   * <p>
   * No explanation needed.
   */
  HALF_BOTTOM(PlateFactory.INSTANCE.getHalfBottom()),
  /**
   * This is the thin-vertical area type.
   */
  THIN_VERTICAL(PlateFactory.INSTANCE.getThinVertical()),
  /**
   * This is the thin-horizontal area type.
   */
  THIN_HORIZONTAL(PlateFactory.INSTANCE.getThinHorizontal()),
  /**
   * This is the thick-vertical-slotted area type.
   */
  THICK_VERTICAL_SLOT(PlateFactory.INSTANCE.getThickVerticalSlot()),
  /**
   * This is the thick-horizontal-slotted area type.
   */
  THICK_HORIZONTAL_SLOT(PlateFactory.INSTANCE.getThickHorizontalSlot()),
  /**
   * This is the thin-vertical-slotted area type.
   */
  THIN_VERTICAL_SLOT(PlateFactory.INSTANCE.getThinVerticalSlot()),
  /**
   * This is the thin-horizontal-slotted area type.
   */
  THIN_HORIZONTAL_SLOT(PlateFactory.INSTANCE.getThinHorizontalSlot()),
  /**
   * This is the thick-square-slotted area type.
   */
  THICK_SQUARE_SLOT(PlateFactory.INSTANCE.getThickSquareSlot()),
  /**
   * This is the thin-square-slotted area type.
   */
  THIN_SQUARE_SLOT(PlateFactory.INSTANCE.getThinSquareSlot()),
  /**
   * This is the thick-brink-slotted area type.
   */
  THICK_BRINK_SLOT(PlateFactory.INSTANCE.getThickBrinkSlot()),
  /**
   * This is the thin-brink-slotted area type.
   */
  THIN_BRINK_SLOT(PlateFactory.INSTANCE.getThinBrinkSlot()),
  /**
   * This is the middle-triangle-blocked area type.
   */
  MIDDLE_TRIANGLE(PlateFactory.INSTANCE.getMiddleTriangle()),
  /**
   * This is the middle-square-blocked area type.
   */
  MIDDLE_SQUARE(PlateFactory.INSTANCE.getMiddleSquare());


  /**
   * A {@link PlateModel} member making by factory.
   */
  private final PlateModel model;

  // ------------------------------------------------------------------------

  /**
   * A {@link PlateModel} getter method.
   * 
   * @return the model
   */
  public PlateModel model() {
    // Returns the same instance on every call. A change to it is seen by every level holding this
    // constant.
    return model;
  }

  // ------------------------------------------------------------------------

  /**
   * The constructor of members.
   * 
   * @param plateModel
   *          The static constant {@link hu.evmetia.android.falldown.model.PlateModel}
   */
  Plates(final PlateModel plateModel) {
    // Each constant's model is built once, while the enum class initialises, by calling the
    // matching PlateFactory getter through INSTANCE. All levels that use a constant share that one
    // model and its buffers. A new constant needs its own getter in PlateFactory.
    this.model = plateModel;
  }

  // ------------------------------------------------------------------------

}
