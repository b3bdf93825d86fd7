package hu.evmetia.android.falldown.model;

/**
 * The PlateFactory class creates the {@link PlateModel plate types}.
 * 
 */
public final class PlateFactory {
  /**
   * The singleton instance of this class.
   */
  protected static final PlateFactory INSTANCE = new PlateFactory();
  /**
   * A half-covered left area matrix.
   */
  private static final float[][][] HALF_LEFT = new float[][][] {
    { { 0.5f, 1f }, { 1f, 1f }, { 0.5f, 0f } }, { { 1f, 1f }, { 1f, 0f }, { 0.5f, 0f } }
  };
  /**
   * A half-covered right area matrix.
   */
  private static final float[][][] HALF_RIGHT = new float[][][] {
    { { 0f, 1f }, { 0.5f, 1f }, { 0f, 0f } }, { { 0.5f, 1f }, { 0.5f, 0f }, { 0f, 0f } }
  };
  /**
   * A half-covered top area matrix.
   * 
   * <pre>
   * +---+---+---+---+
   * |///|///|///|///|
   * +---+---+---+---+
   * |   |   |   |   |
   * +---+---+---+---+
   * </pre>
   */
  private static final float[][][] HALF_TOP = new float[][][] {
    { { 0f, 1f }, { 1f, 1f }, { 0f, 0.5f } }, { { 1f, 1f }, { 1f, 0.5f }, { 0f, 0.5f } }
  };
  /**
   * A half-covered bottom area matrix.
   * 
   * <pre>
   * +---+---+---+---+
   * |   |   |   |   |
   * +---+---+---+---+
   * |///|///|///|///|
   * +---+---+---+---+
   * </pre>
   */
  private static final float[][][] HALF_BOTTOM = new float[][][] {
    { { 0f, 0.5f }, { 1f, 0.5f }, { 0f, 0f } }, { { 1f, 0.5f }, { 1f, 0f }, { 0f, 0f } }
  };
  /**
   * A thin vertical area matrix.
   * 
   * <pre>
   * +---+---+---+---+
   * |   |///|///|   |
   * +---+---+---+---+
   * |   |///|///|   |
   * +---+---+---+---+
   * </pre>
   */
  private static final float[][][] THIN_VERTICAL = new float[][][] {
    { { 0.25f, 1f }, { 0.75f, 1f }, { 0.25f, 0f } }, { { 0.75f, 1f }, { 0.75f, 0f }, { 0.25f, 0f } }
  };
  /**
   * A thick horizontal area matrix.
   * 
   * <pre>
   * +---+---+---+---+
   * |   |   |   |   |
   * +---+---+---+---+
   * |///|///|///|///|
   * +---+---+---+---+
   * |///|///|///|///|
   * +---+---+---+---+
   * |   |   |   |   |
   * +---+---+---+---+
   * </pre>
   */
  private static final float[][][] THICK_HORIZONTAL = new float[][][] {
    { { 0f, 0.875f }, { 1f, 0.875f }, { 0f, 0.125f } }, { { 1f, 0.875f }, { 1f, 0.125f }, { 0f, 0.125f } }
  };
  /**
   * A thick vertical area matrix.
   */
  private static final float[][][] THICK_VERTICAL = new float[][][] {
    { { 0.125f, 1f }, { 0.875f, 1f }, { 0.125f, 0f } }, { { 0.875f, 1f }, { 0.875f, 0f }, { 0.125f, 0f } }
  };
  /**
   * A thin horizontal area matrix.
   */
  private static final float[][][] THIN_HORIZONTAL = new float[][][] {
    { { 0f, 0.75f }, { 1f, 0.75f }, { 0f, 0.25f } }, { { 1f, 0.75f }, { 1f, 0.25f }, { 0f, 0.25f } }
  };
  /**
   * A thin vertical-slotted area matrix.
   */
  private static final float[][][] THIN_VERTICAL_SLOT = new float[][][] {
    { { 0f, 1f }, { 0.375f, 1f }, { 0f, 0f } },
    { { 0.375f, 1f }, { 0.375f, 0f }, { 0f, 0f } },
    { { 0.625f, 1f }, { 1f, 1f }, { 0.625f, 0f } },
    { { 1f, 1f }, { 1f, 0f }, { 0.625f, 0f } }
  };
  /**
   * A thick vertical-slotted area matrix.
   */
  private static final float[][][] THICK_VERTICAL_SLOT = new float[][][] {
    { { 0f, 1f }, { 0.25f, 1f }, { 0f, 0f } },
    { { 0.25f, 1f }, { 0.25f, 0f }, { 0f, 0f } },
    { { 0.75f, 1f }, { 1f, 1f }, { 0.75f, 0f } },
    { { 1f, 1f }, { 1f, 0f }, { 0.75f, 0f } }
  };
  /**
   * A thin horizontal-slotted area matrix.
   */
  private static final float[][][] THIN_HORIZONTAL_SLOT = new float[][][] {
    { { 0f, 1f }, { 1f, 1f }, { 1f, 0.625f } },
    { { 0f, 1f }, { 1f, 0.625f }, { 0f, 0.625f } },
    { { 0f, 0.375f }, { 1f, 0.375f }, { 1f, 0f } },
    { { 0f, 0.375f }, { 1f, 0f }, { 0f, 0f } }
  };
  /**
   * A thick horizontal-slotted area matrix.
   */
  private static final float[][][] THICK_HORIZONTAL_SLOT = new float[][][] {
    { { 0f, 1f }, { 1f, 1f }, { 1f, 0.75f } },
    { { 0f, 1f }, { 1f, 0.75f }, { 0f, 0.75f } },
    { { 0f, 0.25f }, { 1f, 0.25f }, { 1f, 0f } },
    { { 0f, 0.25f }, { 1f, 0f }, { 0f, 0f } }
  };
  /**
   * A thin-square-slotted area matrix.
   */
  private static final float[][][] THIN_SQUARE_SLOT = new float[][][] {
    { { 0f, 1f }, { 0.375f, 1f }, { 0f, 0f } }, // left
    { { 0.375f, 1f }, { 0.375f, 0f }, { 0f, 0f } },
    { { 0.625f, 1f }, { 1f, 1f }, { 0.625f, 0f } }, // right
    { { 1f, 1f }, { 1f, 0f }, { 0.625f, 0f } },
    { { 0f, 1f }, { 1f, 1f }, { 0f, 0.625f } }, // top
    { { 1f, 1f }, { 1f, 0.625f }, { 0f, 0.625f } },
    { { 0f, 0.375f }, { 1f, 0.375f }, { 0f, 0f } }, // bottom
    { { 1f, 0.375f }, { 1f, 0f }, { 0f, 0f } }
  };
  /**
   * A thick-square-slotted area matrix.
   */
  private static final float[][][] THICK_SQUARE_SLOT = new float[][][] {
    { { 0f, 1f }, { 0.25f, 1f }, { 0f, 0f } }, // left
    { { 0.25f, 1f }, { 0.25f, 0f }, { 0f, 0f } },
    { { 0.75f, 1f }, { 1f, 1f }, { 0.75f, 0f } }, // right
    { { 1f, 1f }, { 1f, 0f }, { 0.75f, 0f } },
    { { 0f, 1f }, { 1f, 1f }, { 0f, 0.75f } }, // top
    { { 1f, 1f }, { 1f, 0.75f }, { 0f, 0.75f } },
    { { 0f, 0.25f }, { 1f, 0.25f }, { 0f, 0f } }, // bottom
    { { 1f, 0.25f }, { 1f, 0f }, { 0f, 0f } }
  };
  /**
   * A thin-brink-slotted area matrix.
   */
  private static final float[][][] THIN_BRINK_SLOT = new float[][][] {
    { { 0f, 1f }, { 1f, 1f }, { 0.25f, 0f } },
    { { 0f, 1f }, { 1f, 1f }, { 0.75f, 0f } },
    { { 0f, 1f }, { 1f, 0.25f }, { 0f, 0f } },
    { { 1f, 1f }, { 1f, 0f }, { 0f, 0.25f } }
  };
  /**
   * A thick-brink-slotted area matrix.
   */
  private static final float[][][] THICK_BRINK_SLOT = new float[][][] {
    { { 0f, 1f }, { 1f, 1f }, { 0f, 0f } },
    { { 0f, 1f }, { 1f, 1f }, { 1f, 0f } },
    { { 0f, 1f }, { 1f, 0.25f }, { 0f, 0.25f } }
  };
  /**
   * A square-blocked middle area matrix.
   * 
   * <pre>
   * +---+---+---+---+
   * |   |   |   |   |
   * +---+---+---+---+
   * |   |///|///|   |
   * +---+---+---+---+
   * |   |///|///|   |
   * +---+---+---+---+
   * |   |   |   |   |
   * +---+---+---+---+
   * </pre>
   */
  private static final float[][][] MIDDLE_SQUARE = new float[][][] {
    { { 0.15f, 0.85f }, { 0.85f, 0.85f }, { 0.15f, 0.15f } },
    { { 0.85f, 0.85f }, { 0.85f, 0.15f }, { 0.15f, 0.15f } }
  };
  /**
   * A triangle-blocked middle area matrix.
   */
  private static final float[][][] MIDDLE_TRIANGLE = new float[][][] {
    { { 0.5f, 0f }, { 0.07f, 0.75f }, { 0.93f, 0.75f } }
  };

  // ------------------------------------------------------------------------

  /**
   * Private constructor.
   */
  private PlateFactory() {
    // INSTANCE is declared above the matrices, so it is constructed while they are still null.
    // This constructor must not read them. The getters run after class initialisation and see the
    // filled arrays.
    super();
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a half-left surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getHalfLeft() {
    // Each matrix is a list of triangles, each holding three (x, y) points in the unit square,
    // with y = 1 at the top edge as the diagrams show. PlateModel copies the numbers into new
    // Points, so the arrays stay unchanged. Every call builds a fresh model with its own buffers.
    // Here two triangles cover x from 0.5 to 1 over the full height.
    return new PlateModel(HALF_LEFT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a half-right surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getHalfRight() {
    // Two triangles covering x from 0 to 0.5 over the full height.
    return new PlateModel(HALF_RIGHT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a half-top surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getHalfTop() {
    // Two triangles covering y from 0.5 to 1, giving 6 vertices.
    return new PlateModel(HALF_TOP);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a half-bottom surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getHalfBottom() {
    // Two triangles covering y from 0 to 0.5.
    return new PlateModel(HALF_BOTTOM);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thin-vertical surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThinVertical() {
    // Covers x from 0.25 to 0.75, half the width.
    return new PlateModel(THIN_VERTICAL);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thick-vertical surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThickVertical() {
    // Covers x from 0.125 to 0.875, three quarters of the width.
    return new PlateModel(THICK_VERTICAL);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thin-horizontal surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThinHorizontal() {
    // Covers y from 0.25 to 0.75, half the height.
    return new PlateModel(THIN_HORIZONTAL);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thick-horizontal surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThickHorizontal() {
    // Covers y from 0.125 to 0.875, three quarters of the height.
    return new PlateModel(THICK_HORIZONTAL);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thin-vertical-slotted surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThinVerticalSlot() {
    // Two full-height strips, four triangles and 12 indices in all, leave x from 0.375 to 0.625
    // open, a gap 0.25 wide.
    return new PlateModel(THIN_VERTICAL_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thick-vertical-slotted surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThickVerticalSlot() {
    // The open gap runs from x 0.25 to 0.75, 0.5 wide.
    return new PlateModel(THICK_VERTICAL_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thin-horizontal-slotted surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThinHorizontalSlot() {
    // Strips at y 0.625 to 1 and 0 to 0.375 leave a gap 0.25 tall.
    return new PlateModel(THIN_HORIZONTAL_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thick-horizontal-slotted
   * surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThickHorizontalSlot() {
    // The open gap runs from y 0.25 to 0.75.
    return new PlateModel(THICK_HORIZONTAL_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thin-square-slotted surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThinSquareSlot() {
    // Eight triangles, 24 indices, form four edge strips that overlap at the corners and leave the
    // square from 0.375 to 0.625 open. The overlap is harmless, since a hit in any one triangle
    // counts.
    return new PlateModel(THIN_SQUARE_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thick-square-slotted surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThickSquareSlot() {
    // Same layout, with the open square from 0.25 to 0.75.
    return new PlateModel(THICK_SQUARE_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thin-brink-slotted surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThinBrinkSlot() {
    // Four overlapping triangles. A point counts as covered when it lies in any one of them.
    return new PlateModel(THIN_BRINK_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a thick-brink-slotted surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getThickBrinkSlot() {
    // Only three triangles, so 9 indices.
    return new PlateModel(THICK_BRINK_SLOT);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a middle-square-blocked surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getMiddleSquare() {
    // Covers 0.15 to 0.85 on both axes, 70% of each side.
    return new PlateModel(MIDDLE_SQUARE);
  }

  // ------------------------------------------------------------------------

  /**
   * Returns new {@link PlateModel} with sets a middle-triangle-blocked surface.
   * 
   * @return new {@link PlateModel}
   */
  protected PlateModel getMiddleTriangle() {
    // A single triangle with its apex at (0.5, 0) and its flat side at y 0.75 from x 0.07 to 0.93,
    // giving 3 indices.
    return new PlateModel(MIDDLE_TRIANGLE);
  }

  // ------------------------------------------------------------------------

}
