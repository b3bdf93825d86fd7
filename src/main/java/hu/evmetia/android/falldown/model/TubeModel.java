package hu.evmetia.android.falldown.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Cső szakasz modell. A szakasz a kör mentén {@link #RESOLUTION} szegmensből
 * áll, minden hatodik szegmens színkomponense 0.5, a többié 1.0. Elhalványuló
 * szakasznál a távolabbi perem átlátszó.
 */
public final class TubeModel extends VertexModel {

	public static final Float TUBE_PART_LENGTH = 15.0F;
	/**
	 * 36 segments of 10 degrees each. Each rim has RESOLUTION + 1 = 37 points because the last
	 * point repeats the position of the first, so U can reach 1 without wrapping.
	 */
	private static final Integer RESOLUTION = 36;

	/**
	 * Konstruál és beállítja a szakasz pufferjeit.
	 * 
	 * @param distance
	 *            A szakasz sorszáma, a közeli perem z koordinátája
	 *            -distance * {@link #TUBE_PART_LENGTH}.
	 * @param fadeOut
	 *            Ha igaz, a távolabbi perem átlátszó.
	 * @throws IllegalArgumentException
	 *             ha a távolság negatív.
	 */
	public TubeModel(final float distance, final boolean fadeOut) {
		super();

		if (distance < 0.0F) {
			throw new IllegalArgumentException(
					"Value of distance is less than 0.0.");
		}
		// This is the number of indices drawn, not vertices: 148 + 68 = 216, which is 36 quads of
		// 6. The last six index entries would reach vertex 74 of 0..73, so they are left out.
		super.setVertices(((RESOLUTION + 1) * 4) + (((RESOLUTION + 1) * 2) - 6));
		super.setColorBuffer(this.computeColorsBuffer(fadeOut));
		super.setIndexBuffer(this.computeIndexBuffer());
		super.setTextureBuffer(this.computeTextureBuffer());
		super.setVertexBuffer(this.computeVertexBuffer(distance));
	}

	/**
	 * Számolja a színek pufferét. Minden hatodik szegmens színkomponense 0.5, a
	 * többié 1.0. A közeli perem átlátszatlan, a távolabbi perem elhalványulás
	 * esetén átlátszó.
	 * 
	 * @param fadeOut
	 *            Ha igaz, a távolabbi perem átlátszó.
	 * @return float tömb direkt {@link FloatBuffer} típusba foglalva.
	 */
	private FloatBuffer computeColorsBuffer(final boolean fadeOut) {
		// With 36 segments this is 6, so points 0, 6, ..., 36 get 0.5. Both points on the seam are
		// darker.
		int segment = RESOLUTION / 6;
		float[] buffer = new float[(RESOLUTION + 1) * (4 + 4)];
		for (int index = 0; index < RESOLUTION + 1; ++index) {
			int color = index * 4;
			// The second block is the rim at z minus TUBE_PART_LENGTH, in the same point order as
			// the vertex buffer. Only its alpha follows fadeOut.
			int farColor = (RESOLUTION + 1) * 4 + color;
			float value = (index % segment == 0) ? 0.5f : 1.0f;
			buffer[color++] = value;
			buffer[color++] = value;
			buffer[color++] = value;
			buffer[color++] = 1.0f;
			buffer[farColor++] = value;
			buffer[farColor++] = value;
			buffer[farColor++] = value;
			buffer[farColor++] = (fadeOut) ? 0.0F : 1.0F;
		}

		// 4 bájt egy float
		ByteBuffer byteBuffer = ByteBuffer
				.allocateDirect(buffer.length * 4);
		// Native order is needed because GL reads the direct buffer as raw memory. The position(0)
		// call rewinds after put, so GL starts at the first value.
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
		floatBuffer.put(buffer);
		floatBuffer.position(0);

		return floatBuffer;
	}

	/**
	 * Számolja a háromszögek index pufferét.
	 * 
	 * @return short tömb direkt {@link ShortBuffer} típusba foglalva.
	 */
	private ShortBuffer computeIndexBuffer() {
		short[] buffer = new short[(RESOLUTION + 1) * 6];
		for (int index = 0; index <= RESOLUTION; ++index) {
			int i = index * 6;
			// Each quad spans points index and index + 1 on both rims, as triangles (i, 37+i,
			// 38+i) and (i+1, i, 38+i).
			buffer[i++] = (short) index;
			buffer[i++] = (short) (RESOLUTION + 1 + index);
			buffer[i++] = (short) (RESOLUTION + 2 + index);
			buffer[i++] = (short) (1 + index);
			buffer[i++] = (short) index;
			buffer[i] = (short) (RESOLUTION + 2 + index);
		}

		// 2 bájt egy short
		ByteBuffer byteBuffer = ByteBuffer
				.allocateDirect(buffer.length * 2);
		byteBuffer.order(ByteOrder.nativeOrder());
		ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
		shortBuffer.put(buffer);
		shortBuffer.position(0);

		return shortBuffer;
	}

	/**
	 * Számolja a textúra koordinátákat. Az U koordináta a kerület mentén 0 és 1
	 * között nő, a V koordináta a közeli peremen 0, a távolabbin
	 * {@link #TUBE_PART_LENGTH} / 5.
	 * 
	 * @return float tömb direkt {@link FloatBuffer} típusba foglalva.
	 */
	private FloatBuffer computeTextureBuffer() {
		float[] buffer = new float[(RESOLUTION + 1) * (2 + 2)];
		for (int index = 0; index <= RESOLUTION; ++index) {
			int textureU = index * 2;
			int textureFarU = (RESOLUTION + 1) * 2 + textureU;
			buffer[textureU++] = 1.0f * index / RESOLUTION;
			buffer[textureU] = 0.0f;
			buffer[textureFarU++] = 1.0f * index / RESOLUTION;
			// 15 / 5 = 3, so with GL_REPEAT the texture repeats three times along the segment.
			buffer[textureFarU] = TUBE_PART_LENGTH / 5;
		}

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length
				* 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
		floatBuffer.put(buffer);
		floatBuffer.position(0);

		return floatBuffer;
	}

	/**
	 * Számolja a csúcspontok pufferét: két egységsugarú kör, egymástól
	 * {@link #TUBE_PART_LENGTH} távolságra.
	 * 
	 * @param distance
	 *            A szakasz sorszáma, a közeli perem z koordinátája
	 *            -distance * {@link #TUBE_PART_LENGTH}.
	 * 
	 * @return float tömb direkt {@link FloatBuffer} típusba foglalva.
	 */
	private FloatBuffer computeVertexBuffer(final float distance) {
		float[] buffer = new float[(RESOLUTION + 1) * (3 + 3)];
		for (int index = 0; index <= RESOLUTION; ++index) {
			int vertex = index * 3;
			int farVertex = (RESOLUTION + 1) * 3 + vertex;
			// 6.2831855F is 2π as a float, giving steps of 10 degrees. With x = sin and y = cos,
			// point 0 sits at (0, 1).
			double angle = index * 6.2831855F / RESOLUTION;
			float faceX = (float) Math.sin(angle);
			float faceY = (float) Math.cos(angle);
			buffer[vertex++] = faceX;
			buffer[vertex++] = faceY;
			// Example: distance 2 spans z = -30 to -45, so consecutive segments meet without a
			// gap.
			buffer[vertex++] = (-distance) * TUBE_PART_LENGTH;
			buffer[farVertex++] = faceX;
			buffer[farVertex++] = faceY;
			buffer[farVertex++] = (-distance) * TUBE_PART_LENGTH - TUBE_PART_LENGTH;
		}

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(buffer.length
				* 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
		floatBuffer.put(buffer);
		floatBuffer.position(0);

		return floatBuffer;
	}
}
