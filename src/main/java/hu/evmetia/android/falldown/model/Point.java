package hu.evmetia.android.falldown.model;

/**
 * A point of the game space: x and y across the tube, z along it.
 * 
 */
public final class Point {
  private float x;
  private float y;
  private float z;

  // ------------------------------------------------------------------------

  /**
   * A point of the plane z = 0.
   * 
   * @param x
   *          {@link #x}
   * @param y
   *          {@link #y}
   */
  public Point(final float x, final float y) {
    this(x, y, 0f);
  }

  // ------------------------------------------------------------------------

  /**
   * The constructor of members.
   * 
   * @param x
   *          {@link #x}
   * @param y
   *          {@link #y}
   * @param z
   *          {@link #z}
   */
  public Point(final float x, final float y, final float z) {
    super();
    this.x = x;
    this.y = y;
    this.z = z;
  }

  // ------------------------------------------------------------------------

  public float getX() {
    return x;
  }

  public void setX(final float x) {
    this.x = x;
  }

  public float getY() {
    return y;
  }

  public void setY(final float y) {
    this.y = y;
  }

  public float getZ() {
    return z;
  }

  public void setZ(final float z) {
    this.z = z;
  }

  // ------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Point{x=");
    builder.append(x);
    builder.append(", y=");
    builder.append(y);
    builder.append(", z=");
    builder.append(z);
    builder.append("}");
    return builder.toString();
  }

  // ------------------------------------------------------------------------

}
