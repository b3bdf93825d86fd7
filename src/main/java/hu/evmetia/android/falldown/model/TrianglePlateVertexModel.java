/*
 * Builds the geometry of a flat plate made of triangles and tests whether a point lies on it. The
 * constructor turns each three-point entry of the list into a triangle at depth -distance. It
 * fills direct, native-order vertex, index, colour and texture buffers and passes each one to the
 * PlateModel setters. It then rewrites the same PointF objects into the -1..1 range.
 * detectCollision reads those rewritten points, so it relies on the constructor having finished.
 */
package hu.evmetia.android.falldown.model;

import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.List;

public class TrianglePlateVertexModel extends PlateModel {
    /**
     * The caller's list, kept by reference and changed in place by the constructor. After
     * construction every coordinate is in -1..1, without the size factor.
     */
    private List<List<PointF>> points;

    /**
     * Null or too-small inputs fall back: size below 1 becomes 1, and a negative distance becomes
     * 0. Only the first three points of each inner list are used here. For example, with size 2 a
     * point at (0.25, 0.75) becomes vertex (-1, 1), texture coordinate (0.25, 0.75) and stored
     * collision point (-0.5, 0.5).
     */
    public TrianglePlateVertexModel(Float size, Float distance, List<List<PointF>> points) {
        if (size == null || size < 1) size = 1f;
        if (distance == null || distance < 0) distance = 0f;
        this.points = points;

        // Nine floats per triangle: three x/y/z vertices, with x and y mapped from 0..1 to
        // -size..size.
        float[] coords = new float[points.size() * 3 * 3];
        for (int count = 0; count < points.size(); count++) {
            coords[count * 9 + 0] = size * (points.get(count).get(0).x * 2 - 1);
            coords[count * 9 + 1] = size * (points.get(count).get(0).y * 2 - 1);
            coords[count * 9 + 2] = -distance;
            coords[count * 9 + 3] = size * (points.get(count).get(1).x * 2 - 1);
            coords[count * 9 + 4] = size * (points.get(count).get(1).y * 2 - 1);
            coords[count * 9 + 5] = -distance;
            coords[count * 9 + 6] = size * (points.get(count).get(2).x * 2 - 1);
            coords[count * 9 + 7] = size * (points.get(count).get(2).y * 2 - 1);
            coords[count * 9 + 8] = -distance;
        }
        // Four bytes per float. Native byte order and resetting the position to 0 let the buffer
        // be read from its start, and the buffers below follow the same pattern.
        ByteBuffer vbb = ByteBuffer.allocateDirect(coords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(coords);
        vertexBuffer.position(0);
        setVertexBuffer(vertexBuffer);


        // Triangles share no vertices, so index i simply names vertex i.
        short[] indices = new short[points.size() * 1 * 3];
        for (int count = 0; count < points.size(); count++) {
            indices[count * 3 + 0] = (short) (count * 3 + 0);
            indices[count * 3 + 1] = (short) (count * 3 + 1);
            indices[count * 3 + 2] = (short) (count * 3 + 2);
        }
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        ShortBuffer indexBuffer = ibb.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);
        setIndexBuffer(indexBuffer);

        // Every vertex is opaque white, stored as four RGBA floats.
        float[] colors = new float[points.size() * 3 * 4];
        for (int count = 0; count < points.size() * 3; count++) {
            colors[count * 4 + 0] = 1.0f;
            colors[count * 4 + 1] = 1.0f;
            colors[count * 4 + 2] = 1.0f;
            colors[count * 4 + 3] = 1.0f;
        }
        ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        FloatBuffer colorBuffer = cbb.asFloatBuffer();
        colorBuffer.put(colors);
        colorBuffer.position(0);
        setColorBuffer(colorBuffer);

        // Texture coordinates are the raw 0..1 points, so this step has to run before the in-place
        // rewrite below.
        float[] textureCoords = new float[points.size() * 3 * 2];
        for (int count = 0; count < points.size(); count++) {
            textureCoords[count * 6 + 0] = points.get(count).get(0).x;
            textureCoords[count * 6 + 1] = points.get(count).get(0).y;
            textureCoords[count * 6 + 2] = points.get(count).get(1).x;
            textureCoords[count * 6 + 3] = points.get(count).get(1).y;
            textureCoords[count * 6 + 4] = points.get(count).get(2).x;
            textureCoords[count * 6 + 5] = points.get(count).get(2).y;
        }
        ByteBuffer txb = ByteBuffer.allocateDirect(textureCoords.length * 4);
        txb.order(ByteOrder.nativeOrder());
        FloatBuffer textureBuffer = txb.asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);
        setTextureBuffer(textureBuffer);

        // The vertex count equals the index count, three per triangle; an empty list gives zero.
        setVertices(indices.length);

        // Rescales to -1..1 for collision tests. Size is not applied, so the x and y passed to
        // detectCollision must be in this unscaled space.
        for (int count = 0; count < points.size(); count++) {
            points.get(count).get(0).x = points.get(count).get(0).x * 2 - 1;
            points.get(count).get(0).y = points.get(count).get(0).y * 2 - 1;
            points.get(count).get(1).x = points.get(count).get(1).x * 2 - 1;
            points.get(count).get(1).y = points.get(count).get(1).y * 2 - 1;
            points.get(count).get(2).x = points.get(count).get(2).x * 2 - 1;
            points.get(count).get(2).y = points.get(count).get(2).y * 2 - 1;
        }
    }

    @Override
    public Boolean detectCollision(float x, float y) {
    	PointF pp1 = new PointF();
    	PointF pp2 = new PointF();
    	double ang = 0.0;
        for (int c = 0; c < points.size(); c++) {
            for (int d = 0; d < points.get(c).size(); d++) {
            	pp1.x = points.get(c).get(d).x - x;
            	pp1.y = points.get(c).get(d).y - y;
            	pp2.x = points.get(c).get((d+1)%points.get(c).size()).x - x;
            	pp2.y = points.get(c).get((d+1)%points.get(c).size()).y - y;
                
                ang += angle2D(pp1.x, pp1.y, pp2.x, pp2.y);
            }
            if (Math.abs(ang) >= Math.PI)
                return true;
        }
        return false;
    }
}
