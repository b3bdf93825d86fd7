package hu.evmetia.android.falldown.model;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The PlateModel class models a plate with points and points with coordinates
 * and works with collisions deeply.
 * 
 */
public final class PlateModel extends VertexModel {
  /**
   * List of triangle's points.
   */
  private final List<List<Point>> points;

  // ------------------------------------------------------------------------

  /**
   * Creates a copy of the {@code plate} placed {@code distance} tube parts
   * deep along the tube.
   * 
   * @param plate
   *          {@link PlateModel}
   * @param distance
   *          the distance in tube parts, not less than 0
   */
  public PlateModel(final PlateModel plate, final float distance) {
    // A negative distance is rejected before anything is read from plate. Zero is allowed and puts
    // the copy at z = 0.
    if (distance < 0) {

      throw new IllegalArgumentException("Value of distance is less than 0.0.");
    }

    // The point list is the same object as the source plate's, not a copy. Its points are already
    // mapped to [-1, 1] by the other constructor, so the x and y written below are in that range.
    // Changing a point changes every copy.
    points = plate.points;

    // The color, index and texture buffers and the vertex count come from plate. Only the vertex
    // buffer below is built anew.
    setColorBuffer(plate.getColorBuffer());
    setIndexBuffer(plate.getIndexBuffer());
    setTextureBuffer(plate.getTextureBuffer());
    setVertices(plate.getVertices());

    // Nine floats per triangle: three points times (x, y, z). Every vertex of one copy shares z =
    // -distance * TUBE_PART_LENGTH, so a distance of 2 gives z = -2 * TUBE_PART_LENGTH.
    float[] vertices = new float[points.size() * 3 * 3];
    for (int i = 0; i < points.size(); i++) {
      vertices[(i * 9) + 0] = points.get(i).get(0).getX();
      vertices[(i * 9) + 1] = points.get(i).get(0).getY();
      vertices[(i * 9) + 2] = -distance * TubeModel.TUBE_PART_LENGTH;
      vertices[(i * 9) + 3] = points.get(i).get(1).getX();
      vertices[(i * 9) + 4] = points.get(i).get(1).getY();
      vertices[(i * 9) + 5] = -distance * TubeModel.TUBE_PART_LENGTH;
      vertices[(i * 9) + 6] = points.get(i).get(2).getX();
      vertices[(i * 9) + 7] = points.get(i).get(2).getY();
      vertices[(i * 9) + 8] = -distance * TubeModel.TUBE_PART_LENGTH;
    } // for

    // Four bytes per float in a direct, native-order buffer. The position is reset to 0 after put,
    // so readers start at the first vertex. The cast to Buffer binds position() to the Buffer
    // method.
    ByteBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
    vertexBuffer.order(ByteOrder.nativeOrder());
    FloatBuffer tempVertexBuffer = vertexBuffer.asFloatBuffer();
    tempVertexBuffer.put(vertices);
    ((Buffer) tempVertexBuffer).position(0);
    setVertexBuffer(tempVertexBuffer);
  }

  // ------------------------------------------------------------------------

  /**
   * The constructor of a {@link PlateModel}. The {@code plate} is a three
   * dimensional matrix. The {@link #points} is a list of {@link Point} lists
   * to simulate a group of triangles.
   * 
   * @param plate
   *          plate as a set of points in clock-wise direction.
   */
  protected PlateModel(final float[][][] plate) {
    // Every triangle must have at least three points, or the texture loop below throws
    // IndexOutOfBoundsException. Extra points are left out of the buffers, but detectCollision
    // still walks them.
    super();

    // Fill the member with X and Y coordinates as lists of Points.
    points = new ArrayList<List<Point>>();
    for (float[][] trianglePoint : plate) {
      List<Point> trianglePoints = new ArrayList<Point>();
      for (float[] point : trianglePoint) {
        trianglePoints.add(new Point(point[0], point[1]));
      }
      points.add(trianglePoints);
    }

    // Make the indexBuffer
    short[] indices = new short[points.size() * 3];
    for (int i = 0; i < points.size(); i++) {
      // Vertices are never shared between triangles: triangle i uses indices 3i, 3i+1 and 3i+2.
      // The short cast would wrap past 32767 indices, far above the 24 of the largest factory
      // matrix.
      indices[(i * 3) + 0] = (short) ((i * 3) + 0);
      indices[(i * 3) + 1] = (short) ((i * 3) + 1);
      indices[(i * 3) + 2] = (short) ((i * 3) + 2);
    }
    ByteBuffer indexBuffer = ByteBuffer.allocateDirect(indices.length * 2);
    indexBuffer.order(ByteOrder.nativeOrder());
    ShortBuffer tempIndexBuffer = indexBuffer.asShortBuffer();
    tempIndexBuffer.put(indices);
    ((Buffer) tempIndexBuffer).position(0);
    super.setIndexBuffer(tempIndexBuffer);

    // Make the colorBuffer
    float[] colors = new float[points.size() * 3 * 4];
    // Four floats (RGBA) per vertex, all 1, so every vertex is opaque white.
    for (int i = 0; i < (points.size() * 3); i++) {
      colors[(i * 4) + 0] = 1f;
      colors[(i * 4) + 1] = 1f;
      colors[(i * 4) + 2] = 1f;
      colors[(i * 4) + 3] = 1f;
    }
    ByteBuffer colorBuffer = ByteBuffer.allocateDirect(colors.length * 4);
    colorBuffer.order(ByteOrder.nativeOrder());
    FloatBuffer tempColorBuffer = colorBuffer.asFloatBuffer();
    tempColorBuffer.put(colors);
    ((Buffer) tempColorBuffer).position(0);
    super.setColorBuffer(tempColorBuffer);

    // Make the textureBuffer
    float[] textures = new float[points.size() * 3 * 2];
    // Texture coordinates are the raw [0, 1] values. This loop must run before the remap at the
    // end of the constructor, or it would read [-1, 1] values.
    for (int i = 0; i < points.size(); i++) {
      textures[(i * 6) + 0] = points.get(i).get(0).getX();
      textures[(i * 6) + 1] = points.get(i).get(0).getY();
      textures[(i * 6) + 2] = points.get(i).get(1).getX();
      textures[(i * 6) + 3] = points.get(i).get(1).getY();
      textures[(i * 6) + 4] = points.get(i).get(2).getX();
      textures[(i * 6) + 5] = points.get(i).get(2).getY();
    }
    ByteBuffer textureBuffer = ByteBuffer.allocateDirect(textures.length * 4);
    textureBuffer.order(ByteOrder.nativeOrder());
    FloatBuffer tempTextureBuffer = textureBuffer.asFloatBuffer();
    tempTextureBuffer.put(textures);
    ((Buffer) tempTextureBuffer).position(0);
    super.setTextureBuffer(tempTextureBuffer);

    // The vertex count is three per triangle; two triangles give 6.
    super.setVertices(indices.length);

    // Map the points from the [0, 1] texture range to the [-1, 1] range.
    for (int i = 0; i < points.size(); i++) {
      // Maps v to 2v - 1, so 0 becomes -1, 0.25 becomes -0.5 and 1 stays 1. From here on the
      // points are in [-1, 1].
      points.get(i).get(0).setX((2f * points.get(i).get(0).getX()) - 1);
      points.get(i).get(0).setY((2f * points.get(i).get(0).getY()) - 1);
      points.get(i).get(1).setX((2f * points.get(i).get(1).getX()) - 1);
      points.get(i).get(1).setY((2f * points.get(i).get(1).getY()) - 1);
      points.get(i).get(2).setX((2f * points.get(i).get(2).getX()) - 1);
      points.get(i).get(2).setY((2f * points.get(i).get(2).getY()) - 1);
    }
  }

  // ------------------------------------------------------------------------

  /**
   * Returns the plane angle between vector A and B .
   * 
   * @param Ax
   *          - vector A x component
   * @param Ay
   *          - vector A y component
   * @param Bx
   *          - vector B x component
   * @param By
   *          - vector B y component
   * @return angle in radian
   */
  private float angle2D(final float Ax, final float Ay, final float Bx, final float By) {
    float dtheta;
    float theta1;
    float theta2;

    // atan2 returns a value in [-PI, PI], so the difference lies in [-2PI, 2PI]. Each loop below
    // therefore runs at most once and leaves the result in [-PI, PI].
    theta1 = (float) Math.atan2(Ay, Ax);
    theta2 = (float) Math.atan2(By, Bx);

    // Difference of theta 2 and theta 1
    dtheta = theta2 - theta1;

    // Bring the dtheta down to at most PI
    while (dtheta > Math.PI) {
      dtheta -= 2f * Math.PI;
    }
    // Bring the dtheta up to at least -PI
    while (dtheta < -Math.PI) {
      dtheta += 2f * Math.PI;
    }

    return dtheta;
  }

  // ------------------------------------------------------------------------

  /**
   * Calculate whether the given world point is an element of this model or not.
   * 
   * @param x
   *          x coordinate of the point in the foreign world
   * @param y
   *          y coordinate of the point in the foreign world
   * @return the point is an element of our plate.
   */
  public boolean detectCollision(final float x, final float y) {
    float angle;

    // For each triangle
    for (int i = 0; i < points.size(); i++) {
      // Winding test: the signed angles that the edges subtend at (x, y) add up to about 2PI
      // inside a triangle and about 0 outside. The PI threshold absorbs float error, and abs makes
      // the winding direction irrelevant. A point on an edge yields PI and counts as a hit. x and
      // y must be in the [-1, 1] space of the points. An empty plate returns false.
      angle = 0.0f;
      // For each point of the triangle
      for (int j = 0; j < points.get(i).size(); j++) {
        // Calculate the sizes of angle
        angle += angle2D(
          points.get(i).get(j).getX() - x,
          points.get(i).get(j).getY() - y,
          points.get(i).get((j + 1) % points.get(i).size()).getX() - x,
          points.get(i).get((j + 1) % points.get(i).size()).getY() - y);
      } // for

      // If we reached at least 180 degrees on one triangle, we detected the
      // collision of model and point.
      if (Math.abs(angle) >= Math.PI) {
        // Collision detected
        return true;
      }
    } // for

    // No collision detected.
    return false;
  } // method detectCollision

  // ------------------------------------------------------------------------

}
