/*
 * Generates an open cylinder, a tube running from depth -distance back to -distance-length, as
 * direct native-order buffers of vertices, triangle indices, RGBA colours and texture coordinates.
 * The constructor computes everything once, and the getters hand out those same buffer objects
 * with their position at 0. Every per-vertex array lays out two rings of resolution+1 vertices one
 * after the other, near ring first. So vertex n and vertex n + resolution + 1 are the matching
 * points on the two ends.
 */
package hu.evmetia.android.falldown.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TubeVertexModel {
    private FloatBuffer vertexBuffer;   // buffer holding the vertices
    private ShortBuffer indexBuffer;   // buffer holding the indices
    private FloatBuffer colorBuffer;
    private FloatBuffer textureBuffer;  // buffer holding the texture coordinates
    /**
     * The number of indices meant to be drawn, set from the coordinate count at the end of the
     * constructor.
     */
    private Integer vertices;

    /**
     * Null or too-small arguments fall back to minimums: length and radius become 1, distance 0,
     * resolution 3 and last false.
     */
    public TubeVertexModel(Float length, Float distance, Float radius, Integer resolution, Boolean last) {
        if (length == null || length < 1) length = 1f;
        if (distance == null || distance < 0) distance = 0f;
        if (radius == null || radius < 1) radius = 1f;
        if (resolution == null || resolution < 3) resolution = 3;
        if (last == null) last = false;

        float[] coords = new float[(resolution + 1) * 2 * 3];
        // count runs up to resolution inclusive, so each ring's last vertex lands on its first
        // vertex's position (angle 2π) but gets texture u = 1. With resolution 4 the near ring is
        // vertices 0..4 and the far ring is 5..9.
        for (int count = 0; count <= resolution; count++) {
            double radian = (2 * Math.PI) * count / resolution;
            double x = Math.sin(radian) * radius;
            double y = Math.cos(radian) * radius;
            coords[count * 3 + 0] = (float) x;
            coords[count * 3 + 1] = (float) y;
            coords[count * 3 + 2] = -distance;
            coords[count * 3 + (resolution + 1) * 3 + 0] = (float) x;
            coords[count * 3 + (resolution + 1) * 3 + 1] = (float) y;
            coords[count * 3 + (resolution + 1) * 3 + 2] = -distance - length;
        }
        ByteBuffer vbb = ByteBuffer.allocateDirect(coords.length * 4); //  4 bytes per float
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(coords);
        vertexBuffer.position(0);

        short[] indices = new short[(resolution + 1) * 2 * 3];
        // Each step emits two triangles that form the quad between ring positions count and
        // count+1. With resolution 4, count 0 gives (0, 5, 6) and (1, 0, 6).
        for (int count = 0; count <= resolution; count++)
        {
        	indices[count*3*2+0] = (short)count;
        	indices[count*3*2+1] = (short)(resolution + count + 1);
        	indices[count*3*2+2] = (short)(resolution + count + 2);
        	indices[count*3*2+3] = (short)(count+1);
        	indices[count*3*2+4] = (short)count;
        	indices[count*3*2+5] = (short)(resolution + count + 2);
        }
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indexBuffer = ibb.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        // at least 1, so that resolutions below 6 don't divide by zero
        int divide = Math.max(1, resolution/6);
        // Vertices whose index is a multiple of divide are grey (0.5) and the rest are white. With
        // resolution 12, divide is 2, so every even ring position is grey; any resolution below 12
        // makes every vertex grey.
        float[] colors = new float[(resolution + 1) * 2 * 4];
        for (int count = 0; count < resolution + 1; count++) {
            colors[count * 4 + 0] = (float)( count % divide == 0 ? 0.5 : 1.0 );
            colors[count * 4 + 1] = (float)( count % divide == 0 ? 0.5 : 1.0 );
            colors[count * 4 + 2] = (float)( count % divide == 0 ? 0.5 : 1.0 );
            colors[count * 4 + 3] = 1.0f;
            colors[count * 4 + (resolution + 1) * 4 + 0] = (float)( count % divide == 0 ? 0.5 : 1.0 );
            colors[count * 4 + (resolution + 1) * 4 + 1] = (float)( count % divide == 0 ? 0.5 : 1.0 );
            colors[count * 4 + (resolution + 1) * 4 + 2] = (float)( count % divide == 0 ? 0.5 : 1.0 );
            // When last is set, the far ring is fully transparent while the near ring stays
            // opaque.
            colors[count * 4 + (resolution + 1) * 4 + 3] = last ? 0.0f : 1.0f;
        }
        ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        colorBuffer = cbb.asFloatBuffer();
        colorBuffer.put(colors);
        colorBuffer.position(0);

        float[] textureCoords = new float[(resolution + 1) * 2 * 2];
        for (int count = 0; count <= resolution; count++) {
        	// u runs from 0 to 1 around the circumference. v is 0 at the near ring and length/5 at
        	// the far ring, so it rises by 1 for every 5 units of length.
        	textureCoords[count * 2 + 0] = 1.0f * count / resolution;
        	textureCoords[count * 2 + 1] = 0.0f;
        	textureCoords[count * 2 + (resolution + 1) * 2 + 0] = 1.0f * count / resolution;
        	textureCoords[count * 2 + (resolution + 1) * 2 + 1] = length/5.0f;
        }
        ByteBuffer txb = ByteBuffer.allocateDirect(textureCoords.length * 4);
        txb.order(ByteOrder.nativeOrder());
        textureBuffer = txb.asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);

        // coords.length equals the index count, (resolution+1)*6, so subtracting 6 covers
        // resolution quads and leaves out the last group built for count == resolution. Resolution
        // 4 gives 24.
        vertices = coords.length - 6;
    }

    public FloatBuffer getColorBuffer() {
        return colorBuffer;
    }

    public ShortBuffer getIndexBuffer() {
        return indexBuffer;
    }

    public FloatBuffer getTextureBuffer() {
        return textureBuffer;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public Integer getVertices() {
        return vertices;
    }
}
