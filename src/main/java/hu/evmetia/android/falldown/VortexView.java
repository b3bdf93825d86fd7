/*
 * GL surface view that loads the three texture images for a chosen skin and resolution, creates
 * the renderer once, and forwards tilt input and state queries to it. renderer is null until
 * createLevel runs, so each getter and updatePosition throws NullPointerException before that
 * call.
 */
package hu.evmetia.android.falldown;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import hu.evmetia.android.falldown.model.Level;

public class VortexView extends GLSurfaceView {
	
	private VortexRenderer renderer = null;
	private Bitmap[] bitmaps;

	public VortexView(Context _context) {
		super(_context);
		// Three slots, the count the renderer's texture indices 0 to 2 need.
		bitmaps = new Bitmap[3];
	}

	public VortexView(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
		bitmaps = new Bitmap[3];
	}

	public boolean isCollision() { return renderer.isCollision(); }

	public float getPosition() { return renderer.getPosition(); }
	public int getPlatePosition() { return renderer.getPlatePosition(); }

	public boolean isError() { return renderer.isError(); }
	public String getMessage() { return renderer.getMessage(); }

	public float getSpeed() { return renderer.getSpeed(); }
	
	/**
	 * Only the first call has an effect; later calls keep the first level, skin and speed setting.
	 * The guard also keeps setRenderer, which GLSurfaceView accepts only once, to a single call.
	 */
	public void createLevel(
		Level _level,
		boolean _highResolution,
		int _selectedSkin,
		boolean _tortoiseSpeed) {
		if (renderer == null) {
			// Skin 1 picks the newer image set; every other value falls to the default branch and
			// its old set. Each set fills slot 0 with the wall, 1 with the plate and 2 with the
			// alternate plate.
			switch (_selectedSkin) {
			default:
				if (_highResolution) {
					bitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.old_wall);
					bitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.old_plate);
					bitmaps[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.old_plate_ad);
				} else {
					bitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.old_wall_low_res);
					bitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.old_plate_low_res);
					bitmaps[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.old_plate_ad_low_res);
				}
				break;
			case 1:
				if (_highResolution) {
					bitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wall);
					bitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.plate);
					bitmaps[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.plate_ad);
				} else {
					bitmaps[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.wall_low_res);
					bitmaps[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.plate_low_res);
					bitmaps[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.plate_ad_low_res);
				}
			}

			renderer = new VortexRenderer(bitmaps, _level, _tortoiseSpeed);
			super.setRenderer(renderer);
			Log.d(getClass().getName(), "tortoiseSpeed: " + _tortoiseSpeed);
		}
	}

	/**
	 * Passes the three readings straight on as the renderer's x, y and z inputs.
	 */
	public void updatePosition(float _acc0, float _acc1, float _acc2) {
		renderer.updatePosition(_acc0, _acc1, _acc2);
	}

}
