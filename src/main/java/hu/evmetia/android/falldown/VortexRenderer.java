/*
 * Renders a textured tube of 15-unit segments, each holding one plate from the level, and moves
 * the viewer through it from tilt input. updatePosition, called from outside, changes the shared
 * x/y offset, depth, rotation, speed and collision state, and onDrawFrame reads that state on the
 * GL side. onSurfaceCreated builds the geometry for every plate plus a closing segment, and
 * onSurfaceChanged sets the projection and uploads the textures; both must run before onDrawFrame.
 * An exception in these methods is caught and turned into the error flag and a three-frame trace
 * message that callers poll.
 */
package hu.evmetia.android.falldown;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import hu.evmetia.android.commons.MessageBox;
import hu.evmetia.android.falldown.model.Level;
import hu.evmetia.android.falldown.model.PlateModel;
import hu.evmetia.android.falldown.model.TubeVertexModel;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VortexRenderer implements GLSurfaceView.Renderer {

	private Level level;
	/**
	 * One entry per plate model, index n covering depth n*15 to (n+1)*15; rebuilt on each
	 * onSurfaceCreated.
	 */
	private List<TubePart> parts;
	/**
	 * onDrawFrame binds the texture made from entry 0 for tube walls and entry 1 or 2 for plates.
	 */
	private Bitmap[] bitmaps;
	/**
	 * Segment drawn after the last plate; only its tube buffers are set, its plate fields stay
	 * null.
	 */
	private TubePart lastTube;
	private int[] textures;

	/**
	 * Tube rotation in degrees about the z axis, grown on every updatePosition and never wrapped.
	 */
	private float rotate = 0;
	/**
	 * Viewer offset across the tube, kept within radius 0.95 by updatePosition.
	 */
	private float xDiff;
	private float yDiff;
	/**
	 * Depth along the tube; plate n is crossed when zDiff + 0.2 passes (n+1)*15.
	 */
	private float zDiff;

	/**
	 * onSurfaceCreated runs before onSurfaceChanged, so its projection uses these defaults rather
	 * than the real surface size, until onSurfaceChanged builds it again for that size.
	 */
	private float width = 320F;
	private float height = 480F;

	// debug
	private static final boolean DEBUG = false;
	/**
	 * Set together with error; holds the caught exception and up to three frames.
	 */
	private String message = "";
	/**
	 * Once true it is not cleared in this class, and later updates step depth by speed/-500
	 * instead of speed/50.
	 */
	private boolean collision = false;
	private boolean error = false;
	/**
	 * Holds the z-tilt share computed at the end of updatePosition, not the base tube speed.
	 */
	private float speed = 0L;
	private boolean tortoiseSpeed = false;

	/**
	 * Buffers for one segment: the tube wall and the plate inside it. The vertex counts are passed
	 * as the index count to glDrawElements.
	 */
	private class TubePart {
		public FloatBuffer tubeVertexBuffer;
		public ShortBuffer tubeIndexBuffer;
		public FloatBuffer tubeColorBuffer;
		public FloatBuffer tubeTextureBuffer;
		public Integer tubeVertices;

		/**
		 * The level's code for this plate; 'f' and 'p' select texture 2 in onDrawFrame.
		 */
		public char plateModelCode;
		public FloatBuffer plateVertexBuffer;
		public ShortBuffer plateIndexBuffer;
		public FloatBuffer plateColorBuffer;
		public FloatBuffer plateTextureBuffer;
		public Integer plateVertices;
	}

	public VortexRenderer(Bitmap[] _bitmaps, Level _level, boolean _tortoiseSpeed) {
		this.bitmaps = _bitmaps;
		this.level = _level;
		this.parts = new ArrayList<TubePart>();
		this.tortoiseSpeed = _tortoiseSpeed;
		Log.d(getClass().getName(), "tortoiseSpeed: " + _tortoiseSpeed);
	}

	public boolean isCollision() { return collision; }
	public Boolean isError() { return error; }
	public String getMessage() { return message; }
	/**
	 * Fraction of the whole run including the closing segment. Example: 10 plates and zDiff 82.5
	 * give 82.5/15/11 = 0.5.
	 */
	public float getPosition() { return zDiff / 15F / (level.getNumberOfPlateModels() + 1); }
	/**
	 * Index of the segment the viewer is in, floor(zDiff/15); it can pass the last plate index
	 * once the viewer is beyond it.
	 */
	public int getPlatePosition() { return (int) Math.round(Math.floor(zDiff / 15F)); }
	public float getSpeed() { return speed; }

	/**
	 * Steps the simulation once from three tilt values. Order matters: x/y are clamped first so
	 * the clamp decides zAcceleration, speed is derived from the depth before this step, and the
	 * collision test compares old and new depth before zDiff is stored.
	 */
	public void updatePosition(final float _aX, final float _aY, final float _aZ) {
		long nanoTime = System.nanoTime();
		try {
			// Each call moves the offset by a tenth of each reading.
			float previousX = xDiff + (_aX / 10F);
			float previousY = yDiff + (_aY / 10F);
			float currentZ = zDiff;

			// keeping the position inside the tube
			float magnitude = (float) Math.sqrt(previousX * previousX + previousY * previousY);
			boolean zAcceleration = false;
			// Past radius 0.95 the point is scaled back onto that circle, e.g. (1.2, 0) becomes
			// (0.95, 0), and zAcceleration takes the level's flag, which halves the z tilt gain
			// below.
			if (magnitude > 0.95F) {
				zAcceleration = level.getZAcceleration();
				previousX = 0.95F * previousX / magnitude;
				previousY = 0.95F * previousY / magnitude;
			}

			xDiff = previousX;
			yDiff = previousY;

			speed = level.getTubeSpeed();
			// Speed grows linearly with progress: tubeSpeed 1, acceleration 1, zDiff 75 and 10
			// plates give 1 + 75/15/10 = 1.5.
			speed += speed * level.getTubeAcceleration() * zDiff / 15F / level.getNumberOfPlateModels();

			// detecting if collision
			int nMinus = (int) Math.floor((currentZ + 0.2F) / 15F);
			// A normal step is speed/50, halved in tortoise mode; after a collision the divisor is
			// -500, so the viewer drifts back a tenth as fast.
			currentZ += speed / (collision ? -500F : 50F) / (tortoiseSpeed ? 2 : 1);
			// Forward tilt adds depth only while there is no collision and the level allows it;
			// against the wall the gain halves (1000 instead of 500).
			if (!collision && (_aZ > 0) && level.getZAcceleration()) {
				currentZ += speed * _aZ / (zAcceleration ? 1000F : 500F);
			}
			int n = (int) Math.floor((currentZ + 0.2F) / 15F);
			// A plate is tested only when this step crossed a 15-unit boundary and the crossed
			// index is a real plate, not the closing segment.
			if (nMinus < n && nMinus < level.getNumberOfPlateModels()) {
				PlateModel model = level.getPlateModel(nMinus);
				// rotating the position back by the tube rotation
				double cosRotate = Math.cos(-rotate / 180F * Math.PI);
				double sinRotate = Math.sin(-rotate / 180F * Math.PI);
				double x0 = cosRotate * xDiff - sinRotate * yDiff;
				double y0 = sinRotate * xDiff + cosRotate * yDiff;
				if (model.detectCollision((float) -x0, (float) -y0)) {
					collision = true;
					// Steps back by two normal steps so the viewer ends before the plate.
					currentZ -= 2 * speed / 50F;
				}
			}

			// speed is overwritten with the tilt contribution; getSpeed reports this value, not
			// the tube speed used above.
			speed = speed * _aZ / (zAcceleration ? 1000F : 500F) / (tortoiseSpeed ? 2 : 1);

			zDiff = currentZ;

			// Rotation advances per call, so its pace follows how often updatePosition runs.
			rotate += level.getTubeRotation() / (tortoiseSpeed ? 2 : 1);
		} catch (Exception e) {
			error = true;
			message = MessageBox.stacktraceToString(e, 3);
		}
		if (DEBUG) {
			Log.d(this.getClass().getName(), "updatePosition (nsec): " + (System.nanoTime() - nanoTime));
		}
	}

	@Override
	public void onSurfaceCreated(GL10 _gl, EGLConfig _config) {
		long nanoTime = System.nanoTime();
		try {
			float fieldOfView = 45F;
			float zNearest = 0.01F;

			_gl.glMatrixMode(GL10.GL_PROJECTION);
			// Half width of the near plane for a 45 degree field of view: 0.01 * tan(22.5°) ≈
			// 0.00414.
			float size = zNearest * (float) Math.tan((fieldOfView * Math.PI) / 360.0f);

			float ratio = this.width / this.height;
			float left = -size;
			float right = size;
			// The vertical extent is size divided by width/height; with the 320x480 defaults that
			// is size * 1.5.
			float bottom = -size / ratio;
			float top = size / ratio;

			float zFarthest = 100F;
			_gl.glFrustumf(left, right, bottom, top, zNearest, zFarthest);

			_gl.glViewport(0, 0, (int) this.width, (int) this.height);
			_gl.glMatrixMode(GL10.GL_MODELVIEW);

			// Every draw sets vertex, color and texture pointers, so all three arrays stay
			// enabled.
			_gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			_gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			_gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			_gl.glEnable(GL10.GL_FOG);
			_gl.glEnable(GL10.GL_BLEND);
			_gl.glEnable(GL10.GL_TEXTURE_2D);

			// initializing the tube parts
			PlateModel model;
			// A new GL context builds the parts anew.
			parts.clear();
			// Each segment's tube model gets offset n*15, the same 15-unit spacing the depth math
			// uses; its plate comes from the level.
			for (int n = 0; n < level.getNumberOfPlateModels(); n++) {
				TubePart tubePart = new TubePart();
				TubeVertexModel tubeModel = new TubeVertexModel(15F, n * 15F, 1F, 36, false);
				tubePart.tubeColorBuffer = tubeModel.getColorBuffer();
				tubePart.tubeIndexBuffer = tubeModel.getIndexBuffer();
				tubePart.tubeTextureBuffer = tubeModel.getTextureBuffer();
				tubePart.tubeVertexBuffer = tubeModel.getVertexBuffer();
				tubePart.tubeVertices = tubeModel.getVertices();

				model = level.getPlateModel(n);
				tubePart.plateModelCode = level.getPlateCode(n);
				tubePart.plateColorBuffer = model.getColorBuffer();
				tubePart.plateIndexBuffer = model.getIndexBuffer();
				tubePart.plateTextureBuffer = model.getTextureBuffer();
				tubePart.plateVertexBuffer = model.getVertexBuffer();
				tubePart.plateVertices = model.getVertices();

				parts.add(tubePart);
			}

			lastTube = new TubePart();
			// The closing segment sits right after the last plate; for a level with no plates it
			// is at offset 0 and is the only thing drawn.
			TubeVertexModel tubeModel = new TubeVertexModel(15F, parts.size() * 15F, 1F, 36, true);
			lastTube.tubeColorBuffer = tubeModel.getColorBuffer();
			lastTube.tubeIndexBuffer = tubeModel.getIndexBuffer();
			lastTube.tubeTextureBuffer = tubeModel.getTextureBuffer();
			lastTube.tubeVertexBuffer = tubeModel.getVertexBuffer();
			lastTube.tubeVertices = tubeModel.getVertices();
		} catch (Exception e) {
			error = true;
			message = MessageBox.stacktraceToString(e, 3);
		}
		if (DEBUG) {
			Log.d(this.getClass().getName(), "onSurfaceCreated (nsec): " + (System.nanoTime() - nanoTime));
		}
	}

	@Override
	public void onSurfaceChanged(GL10 _gl, int _width, int _height) {
		long nanoTime = System.nanoTime();
		try {
			this.width = _width;
			this.height = _height;
			// The projection is built again for the real surface size, as in onSurfaceCreated.
			float size = 0.01F * (float) Math.tan((45F * Math.PI) / 360.0f);
			_gl.glMatrixMode(GL10.GL_PROJECTION);
			// Reset first, because glFrustumf multiplies onto the current matrix.
			_gl.glLoadIdentity();
			// Same frustum as onSurfaceCreated with height/width as the vertical factor; e.g.
			// 480x800 gives top = size * 1.667.
			_gl.glFrustumf(-size, size, -size * _height / _width, size * _height / _width, 0.01F, 100F);
			_gl.glMatrixMode(GL10.GL_MODELVIEW);
			// Textures are regenerated on every surface change, after the previous ones are
			// deleted. onDrawFrame uses indices 0, 1 and 2, so bitmaps needs at least three entries.
			if (textures != null) { _gl.glDeleteTextures(textures.length, textures, 0); }
			textures = new int[bitmaps.length];
			_gl.glGenTextures(bitmaps.length, textures, 0);
			for (int n = 0; n < bitmaps.length; n++) {
				// binding the texture
				_gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[n]);
				_gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
				_gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
				_gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				_gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				// MODULATE multiplies the texture by the vertex color, so the color alpha feeds
				// the blending set in onDrawFrame.
				_gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps[n], 0);
			}
	
			_gl.glViewport(0, 0, _width, _height);
		} catch (Exception e) {
			error = true;
			message = MessageBox.stacktraceToString(e, 3);
		}
		if (DEBUG) {
			Log.d(this.getClass().getName(), "onSurfaceChanged (nsec): " + (System.nanoTime() - nanoTime));
		}
	}

	@Override
	public void onDrawFrame(GL10 _gl) {
		long nanoTime = System.nanoTime();
		try {
			// The white clear color matches the white fog, so far geometry fades into the
			// background.
			_gl.glClearColor(1F, 1F, 1F, 1F);
			_gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

			// initializing fog
			float fogColorR = 1F;
			float fogColorG = 1F;
			float fogColorB = 1F;
			float fogColorA = 0F;
			float fogColor[] = { fogColorR, fogColorG, fogColorB, fogColorA };
			_gl.glHint(GL10.GL_FOG_HINT, GL10.GL_FASTEST);
			_gl.glFogfv(GL10.GL_FOG_COLOR, fogColor, 0);
			_gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
			_gl.glFogf(GL10.GL_FOG_DENSITY, 0.5F);
			_gl.glFogf(GL10.GL_FOG_START, level.getTubeFogStart());
			_gl.glFogf(GL10.GL_FOG_END, level.getTubeFogEnd());

			// initializing drawing position
			_gl.glLoadIdentity();
			// Translating by the viewer's offset and depth, then rotating about z, moves the tube
			// past the camera and spins it.
			_gl.glTranslatef(xDiff, yDiff, zDiff);
			_gl.glRotatef(rotate, 0F, 0F, 1F);

			// drawing the visible tube parts from the farthest to the nearest, at most 5 parts (limited by level.tubeFogEnd)
			int rays = (int) Math.floor((level.getTubeFogEnd() / 15F) > 4 ? 4 : (level.getTubeFogEnd() / 15F)) + 1;
			// n is the farthest segment drawn, and nMinus sits rays below it but not below 0.
			// Example: zDiff 20, rays 3 and 10 parts give n = 4 and nMinus = 1.
			int n = (int) (Math.floor(zDiff / 15F)) + rays;
			// With no parts, n becomes -1 and nMinus 0, so the loop draws nothing.
			if (n >= parts.size() - 1) { n = parts.size() - 1; }
			int nMinus = (n - rays) >= 0 ? (n - rays) : 0;

			// The closing segment goes first, being farthest, so the nearer parts are drawn over
			// it.
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			_gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			_gl.glColorPointer(4, GL10.GL_FLOAT, 0, lastTube.tubeColorBuffer);
			_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, lastTube.tubeVertexBuffer);
			_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, lastTube.tubeTextureBuffer);
			_gl.glDrawElements(GL10.GL_TRIANGLES, lastTube.tubeVertices, GL10.GL_UNSIGNED_SHORT, lastTube.tubeIndexBuffer);

			// Painter's order: no depth test is enabled here, so later draws cover earlier ones;
			// within a segment the plate goes before its wall.
			while (n >= nMinus) {
				TubePart tubePart = parts.get(n);
				int textureId = textures[1];
				// Codes 'f' and 'p' use texture 2; any other code uses texture 1.
				if (tubePart.plateModelCode == 'f') { textureId = textures[2]; }
				if (tubePart.plateModelCode == 'p') { textureId = textures[2]; }

				_gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
				_gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				_gl.glColorPointer(4, GL10.GL_FLOAT, 0, tubePart.plateColorBuffer);
				_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tubePart.plateVertexBuffer);
				_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tubePart.plateTextureBuffer);
				_gl.glDrawElements(GL10.GL_TRIANGLES, tubePart.plateVertices, GL10.GL_UNSIGNED_SHORT, tubePart.plateIndexBuffer);

				_gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
				_gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				_gl.glColorPointer(4, GL10.GL_FLOAT, 0, tubePart.tubeColorBuffer);
				_gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tubePart.tubeVertexBuffer);
				_gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tubePart.tubeTextureBuffer);
				_gl.glDrawElements(GL10.GL_TRIANGLES, tubePart.tubeVertices, GL10.GL_UNSIGNED_SHORT, tubePart.tubeIndexBuffer);

				n--;
			}
		} catch (Exception e) {
			error = true;
			message = MessageBox.stacktraceToString(e, 3);
		}
		if (DEBUG) {
			Log.d(this.getClass().getName(), "onDrawFrame (nsec): " + (System.nanoTime() - nanoTime));
		}
	}

}
