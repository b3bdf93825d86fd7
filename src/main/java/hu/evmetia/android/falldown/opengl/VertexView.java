/*
 * Renders the level as a row of tube sections, each with a plate, using fixed-function OpenGL ES;
 * the view acts as its own renderer. The constructor decodes two skin bitmaps. onSurfaceCreated
 * sets the projection and client states and builds the plate and tube lists from the level.
 * onSurfaceChanged uploads the bitmaps as textures. onDrawFrame reads the shared game state each
 * frame and draws only the sections within fog range, relying on the lists and texture names set
 * up by the earlier callbacks.
 */
package hu.evmetia.android.falldown.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;

import hu.evmetia.android.falldown.R;
import hu.evmetia.android.falldown.model.Level;
import hu.evmetia.android.falldown.model.PlateModel;
import hu.evmetia.android.falldown.model.Point;
import hu.evmetia.android.falldown.model.Preferences;
import hu.evmetia.android.falldown.model.State;
import hu.evmetia.android.falldown.model.TubeModel;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

/**
 * Az OpenGL megjelenítőjéért felelős objektum.
 */
public final class VertexView extends GLSurfaceView implements GLSurfaceView.Renderer {

	/**
	 * Index 0 holds the wall image used for tubes and index 1 the plate image; textures keeps the
	 * GL names in the same order.
	 */
	private final Bitmap[] bitmaps = new Bitmap[2];
	private final int[] textures = new int[2];
	/**
	 * Both lists are indexed by section, and tubes holds one more entry than plates: the last one
	 * is the fading tube after the final section.
	 */
	private final List<PlateModel> plates = new ArrayList<>();
	private final List<TubeModel> tubes = new ArrayList<>();

	/**
	 * Konstruktor, betölti a kiválasztott bőrnek megfelelő textúra képeket, majd
	 * beállítja a megjelenítőt.
	 * 
	 * @param context
	 *            Context, mely meghívta az objektumot.
	 * @param attrs
	 *            Az attribútumok halmaza az XML fájlból.
	 */
	public VertexView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		switch (Preferences.INSTANCE.getSkin()) {
		case EMERGENCY:
			bitmaps[0] = BitmapFactory.decodeResource(getResources(),
					R.drawable.wall);
			bitmaps[1] = BitmapFactory.decodeResource(getResources(),
					R.drawable.plate);
			break;
		default:
			bitmaps[0] = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_wall);
			bitmaps[1] = BitmapFactory.decodeResource(getResources(),
					R.drawable.old_plate);
			break;
		}
		// The bitmaps are decoded before the renderer is set, so they are already present when
		// onSurfaceChanged uploads them.
		setRenderer(this);
	}

	/**
	 * Konstruktor attribútumok nélkül, a
	 * {@link #VertexView(Context, AttributeSet)} konstruktort hívja.
	 * 
	 * @param context
	 *            Context, mely meghívta az objektumot.
	 */
	public VertexView(final Context context) {
		this(context, null);
	}

	/**
	 * Draws the visible sections from farthest to nearest, so blended, partly transparent pixels
	 * land over what lies behind them. An exception is logged and ends the frame early instead of
	 * leaving the render thread.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		try {
			Level level = State.INSTANCE.getLevel();
			Point position = State.INSTANCE.getPosition();
			Timber.d("Position: %s", position);
			Timber.d("Rotation: %s", State.INSTANCE.getRotation());
			Timber.d("Speed: %s", State.INSTANCE.getSpeed());
			gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
			// The white fog matches the white clear color, so sections fade into the background
			// between the level's fog start and fog end; density has no effect in linear mode.
			gl.glFogfv(GL10.GL_FOG_COLOR, new float[] { 1.0F, 1.0F, 1.0F, 0.0F },
					0);
			gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
			gl.glFogf(GL10.GL_FOG_DENSITY, 0.5F);
			gl.glFogf(GL10.GL_FOG_START, level.getFogStart());
			gl.glFogf(GL10.GL_FOG_END, level.getFogEnd());
			// The modelview is rebuilt from identity each frame. Tube section i spans z from -15i
			// to -15(i+1), so translating by the position brings the matching section to the
			// camera, and the rotation turns the scene about the tube axis.
			gl.glLoadIdentity();
			gl.glTranslatef(position.getX(), position.getY(), position.getZ());
			gl.glRotatef(State.INSTANCE.getRotation(), 0.0f, 0.0f, 1.0f);

			// A köd végéig látható szakaszok száma
			int range = (int) Math.floor(level.getFogEnd()
					/ TubeModel.TUBE_PART_LENGTH) + 1;

			// Example: fogEnd 40 gives range floor(2.67)+1 = 3. At z 20, startIndex is 1+3 = 4 and
			// endIndex is 1, so sections 4 down to 1 are drawn, provided there are at least five
			// plates.
			int startIndex = (int) Math.floor(position.getZ()
					/ TubeModel.TUBE_PART_LENGTH) + range;
			// Clamping keeps the index valid for plates. With no plates it becomes -1, so the loop
			// draws nothing and only the fading tube is drawn.
			if (startIndex >= plates.size() - 1) {
				startIndex = plates.size() - 1;
			}
			int endIndex = startIndex - range;
			if (endIndex < 0) {
				endIndex = 0;
			}
			Timber.i("startIndex: %d, endIndex: %d", startIndex, endIndex);

			// When the window reaches the last section, the fading tube beyond it is drawn first,
			// because it lies farthest away.
			if (startIndex == plates.size() - 1) {
				TubeModel model = tubes.get(tubes.size() - 1);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				gl.glColorPointer(4, GL10.GL_FLOAT, 0, model.getColorBuffer());
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, model.getVertexBuffer());
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,
						model.getTextureBuffer());
				gl.glDrawElements(GL10.GL_TRIANGLES, model.getVertices(),
						GL10.GL_UNSIGNED_SHORT, model.getIndexBuffer());
			}

			// tubes.get(startIndex) stays in range because tubes is one entry longer than plates;
			// each section draws its plate before its tube.
			while (startIndex >= endIndex) {
				PlateModel plate = plates.get(startIndex);
				TubeModel tube = tubes.get(startIndex);
				--startIndex;
				{
					gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					gl.glColorPointer(4, GL10.GL_FLOAT, 0, plate.getColorBuffer());
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, plate.getVertexBuffer());
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,
							plate.getTextureBuffer());
					gl.glDrawElements(GL10.GL_TRIANGLES, plate.getVertices(),
							GL10.GL_UNSIGNED_SHORT, plate.getIndexBuffer());
				}
				{
					gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
					gl.glColorPointer(4, GL10.GL_FLOAT, 0, tube.getColorBuffer());
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tube.getVertexBuffer());
					gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,
							tube.getTextureBuffer());
					gl.glDrawElements(GL10.GL_TRIANGLES, tube.getVertices(),
							GL10.GL_UNSIGNED_SHORT, tube.getIndexBuffer());
				}
			}
		} catch (final Exception e) {
			Timber.e("Cannot draw surface: %s", e.getMessage());
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		try {
			// Texture names are generated and the bitmaps uploaded again every time the surface
			// changes, after the previous names are deleted.
			gl.glDeleteTextures(bitmaps.length, textures, 0);
			gl.glGenTextures(bitmaps.length, textures, 0);
			for (int index = 0; index < bitmaps.length; ++index) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[index]);
				// Repeat wrapping tiles the wall along a tube section, whose V coordinate runs
				// from 0 to 3.
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
						GL10.GL_REPEAT);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
						GL10.GL_REPEAT);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
						GL10.GL_LINEAR);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
						GL10.GL_LINEAR);
				// Modulate multiplies texels by vertex colors. This keeps every sixth tube segment
				// at half brightness and makes the fading tube's far rim transparent, where its
				// alpha is zero.
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,
						GL10.GL_MODULATE);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmaps[index], 0);
			}
			gl.glViewport(0, 0, width, height);
		} catch (final Exception e) {
			Timber.e("Cannot change surface: %s", e.getMessage());
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		try {
			Level level = State.INSTANCE.getLevel();
			State.Screen screen = State.INSTANCE.getScreen();
			Timber.i("Level: %s", level);
			// depth = tan(22.5°)·0.01 ≈ 0.00414 is the frustum half-width at the near plane 0.01.
			// Aspect is height over width, so for a 1080×1920 screen the half-height is
			// 0.00414/1.78 ≈ 0.00233.
			float depth = (float) Math.tan(Math.toRadians(45.0f) / 2.0f)
					* 0.01F;
			float aspect = (1.0f * screen.getHeight() / screen.getWidth());
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glFrustumf(-depth, depth, -depth / aspect, depth / aspect,
					0.01F, 100.0F);
			gl.glViewport(0, 0, screen.getWidth(), screen.getHeight());
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			// These client states stay enabled for the context; every draw in onDrawFrame supplies
			// color, vertex and texture pointers and depends on them.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glEnable(GL10.GL_FOG);
			gl.glEnable(GL10.GL_BLEND);
			gl.glEnable(GL10.GL_TEXTURE_2D);

			// Tube i spans z = -15i to -15(i+1). After the loop, one fading tube continues right
			// after the last one. A new GL context builds the lists anew.
			tubes.clear();
			plates.clear();
			// With zero plate models, tubes ends up holding only the fading tube, spanning z 0 to
			// -15.
			int numberOfPlateModels = level.getNumberOfPlateModels();
			for (int index = 0; index < numberOfPlateModels; ++index) {
				tubes.add(new TubeModel(index, false));
				plates.add(level.getPlateModel(index));
			}
			// Egy elhalványuló szakasz a végére.
			tubes.add(new TubeModel(tubes.size(), true));
		} catch (final Exception e) {
			// A failure here is only logged, and it can leave the lists partly built.
			Timber.e("Cannot create surface: %s", e.getMessage());
		}
	}

}
