/*
 * Builds one flat four-cornered plate from corner points given in a unit square and tests whether
 * a point falls inside it. The constructor fills in defaults, packs positions, two-triangle
 * indices, random pale colours and texture coordinates into direct buffers passed to the
 * PlateModel setters. It then rewrites the stored corners into a -1..1 frame, and detectCollision
 * reads only those rewritten corners.
 */
package hu.evmetia.android.falldown.model;

import android.graphics.PointF;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public class QuadranglePlateVertexModel extends PlateModel {
	/**
	 * Corners used by detectCollision; once the constructor ends, each input coordinate p is
	 * stored as 2p - 1, without the modelSize scale.
	 */
	private List<PointF> points;

	public QuadranglePlateVertexModel(Float modelSize, Float modelDistance, List<PointF> points) {
		if (modelSize == null || modelSize < 1) {
			modelSize = 1.f;
		}
		if (modelDistance == null || modelDistance < 0) {
			modelDistance = 0.f;
		}
		// A null list or one with fewer than four points falls back to a centred square from 0.25
		// to 0.75; points past the fourth are left out of every buffer.
		if (points == null || points.size() < 4) {
			points = new ArrayList<PointF>();
			points.add(new PointF(0.25f, 0.75f));
			points.add(new PointF(0.75f, 0.75f));
			points.add(new PointF(0.75f, 0.25f));
			points.add(new PointF(0.25f, 0.25f));
		}
		this.points = points;

		// Each corner maps to (2p - 1) * modelSize at z = -modelDistance, so (0.25, 0.75) with
		// size 1 and distance 30 becomes (-0.5, 0.5, -30).
		float[] coords = new float[] { (2 * points.get(0).x - 1) * modelSize,
				(2 * points.get(0).y - 1) * modelSize, -modelDistance,
				(2 * points.get(1).x - 1) * modelSize,
				(2 * points.get(1).y - 1) * modelSize, -modelDistance,
				(2 * points.get(2).x - 1) * modelSize,
				(2 * points.get(2).y - 1) * modelSize, -modelDistance,
				(2 * points.get(3).x - 1) * modelSize,
				(2 * points.get(3).y - 1) * modelSize, -modelDistance, };

		ByteBuffer vbb = ByteBuffer.allocateDirect(coords.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(coords);
		((Buffer) vertexBuffer).position(0);
		setVertexBuffer(vertexBuffer);

		// Two triangles, 1-2-3 and 0-1-3, share the diagonal from corner 1 to corner 3 and
		// together cover the quad.
		short[] indexs = new short[] { 1, 2, 3, 0, 1, 3 };

		ByteBuffer ibb = ByteBuffer.allocateDirect(indexs.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		ShortBuffer indexBuffer = ibb.asShortBuffer();
		indexBuffer.put(indexs);
		((Buffer) indexBuffer).position(0);
		setIndexBuffer(indexBuffer);

		float[] colors = new float[4 * 4];
		for (int i = 0; i < 4; i++) {
			colors[i * 4 + 0] = 0.5f + (float) Math.random() * 0.5f;
			colors[i * 4 + 1] = 0.5f + (float) Math.random() * 0.5f;
			colors[i * 4 + 2] = 0.5f + (float) Math.random() * 0.5f;
			colors[i * 4 + 3] = 1.f;
		}

		ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
		cbb.order(ByteOrder.nativeOrder());
		FloatBuffer colorBuffer = cbb.asFloatBuffer();
		colorBuffer.put(colors);
		((Buffer) colorBuffer).position(0);
		setColorBuffer(colorBuffer);

		float[] textures = new float[] { points.get(0).x, points.get(0).y,
				points.get(1).x, points.get(1).y, points.get(2).x,
				points.get(2).y, points.get(3).x, points.get(3).y, };

		ByteBuffer txb = ByteBuffer.allocateDirect(textures.length * 4);
		txb.order(ByteOrder.nativeOrder());
		FloatBuffer textureBuffer = txb.asFloatBuffer();
		textureBuffer.put(textures);
		((Buffer) textureBuffer).position(0);
		setTextureBuffer(textureBuffer);

		// Six indices are drawn, so the vertex count is the index count, not the corner count of
		// four.
		setVertices(indexs.length);

		// This runs last because the buffers above need the original values; it writes into the
		// caller's PointF objects, so a shared point list changes as well.
		points.get(0).x = 2 * points.get(0).x - 1;
		points.get(0).y = 2 * points.get(0).y - 1;
		points.get(1).x = 2 * points.get(1).x - 1;
		points.get(1).y = 2 * points.get(1).y - 1;
		points.get(2).x = 2 * points.get(2).x - 1;
		points.get(2).y = 2 * points.get(2).y - 1;
		points.get(3).x = 2 * points.get(3).x - 1;
		points.get(3).y = 2 * points.get(3).y - 1;
	}

	@Override
	public Boolean detectCollision(float x, float y) {
		double angle = 0;
		PointF p1 = new PointF();
		PointF p2 = new PointF();
		// The modulo index supplies the closing edge from the last corner back to the first, and
		// each edge adds angle2D of the two vectors from (x, y) to its ends.
		for (int i = 0; i < points.size(); i++) {
			p1.x = points.get(i).x - x;
			p1.y = points.get(i).y - y;
			p2.x = points.get((i + 1) % points.size()).x - x;
			p2.y = points.get((i + 1) % points.size()).y - y;
			angle += angle2D(p1.x, p1.y, p2.x, p2.y);
		}
		// A total of magnitude pi or more counts as a hit; (x, y) must be given in the same -1..1
		// frame as the stored corners.
		return (Math.abs(angle) < Math.PI) ? false : true;
	}

}
