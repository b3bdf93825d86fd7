package hu.evmetia.android.falldown.model;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Csúcspont alapú modell: szín, index, textúra és csúcspont pufferek, valamint
 * a kirajzolandó elemek száma.
 */
public abstract class VertexModel {

	/**
	 * These stay null until a subclass sets them. The getters hand out the same instances, so
	 * moving a buffer's position affects later draws.
	 */
	private FloatBuffer colorBuffer;
	private ShortBuffer indexBuffer;
	private FloatBuffer textureBuffer;
	private FloatBuffer vertexBuffer;
	/**
	 * This is the count passed to glDrawElements, that is the number of indices drawn. TubeModel
	 * sets 216 for its 74 vertices. Unboxing fails if it is never set.
	 */
	private Integer vertices;

	/**
	 * Getter a szinek float tömbjéhez.
	 * 
	 * @return szinek {@link FloatBuffer} tömbje.
	 */
	public final FloatBuffer getColorBuffer() {
		return colorBuffer;
	}

	/**
	 * Setter a szinek float tömbjéhez.
	 * 
	 * @param buffer
	 *            szinek {@link FloatBuffer} tömbje.
	 */
	protected final void setColorBuffer(FloatBuffer buffer) {
		colorBuffer = buffer;
	}

	/**
	 * Getter az index short tömbhöz.
	 * 
	 * @return index {@link ShortBuffer} tömbje.
	 */
	public final ShortBuffer getIndexBuffer() {
		return indexBuffer;
	}

	/**
	 * Setter az index short tömbhöz.
	 * 
	 * @param buffer
	 *            Tömb amit beállítunk.
	 */
	protected final void setIndexBuffer(ShortBuffer buffer) {
		indexBuffer = buffer;
	}

	/**
	 * Getter a textúrák float tömbjéhez.
	 * 
	 * @return textúra {@link FloatBuffer} értékének tömbje.
	 */
	public final FloatBuffer getTextureBuffer() {
		return textureBuffer;
	}

	/**
	 * Setter a textúrák float tömbjéhez.
	 * 
	 * @param buffer
	 *            textúra {@link FloatBuffer} értékének tömbje.
	 */
	protected final void setTextureBuffer(FloatBuffer buffer) {
		textureBuffer = buffer;
	}

	/**
	 * Getter a csúcspont's float tömbjéhez.
	 * 
	 * @return csúcspont's {@link FloatBuffer} értékének tömbje.
	 */
	public final FloatBuffer getVertexBuffer() {
		return vertexBuffer;
	}

	/**
	 * Setter a csúcspont's float tömbjéhez.
	 * 
	 * @param buffer
	 *            csúcspont's {@link FloatBuffer} értékének tömbje.
	 */
	protected final void setVertexBuffer(FloatBuffer buffer) {
		vertexBuffer = buffer;
	}

	/**
	 * Getter a csúcspontokhoz.
	 * 
	 * @return a csúcspontok száma.
	 */
	public final Integer getVertices() {
		return vertices;
	}

	/**
	 * Setter a csúcspontokhoz.
	 * 
	 * @param vertices
	 *            a csúcspontok száma.
	 */
	protected final void setVertices(Integer vertices) {
		this.vertices = vertices;
	}
}
