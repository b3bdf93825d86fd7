/*
 * Static factories that each build a plate shape for a level from fresh point lists in the unit
 * square. Plain rectangles go to QuadranglePlateVertexModel as four corners; the other shapes are
 * split into triangles, one inner list of three corners per triangle, and go to
 * TrianglePlateVertexModel. Every method passes size 1 and a distance of 15 times the level. Fresh
 * PointF objects on each call matter because the quadrangle constructor rewrites the points it
 * receives in place.
 */
package hu.evmetia.android.falldown.model;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {

	/**
	 * Covers x from 0.5 to 1 over the whole height and leaves x below 0.5 uncovered; with size 1
	 * the plate spans model x 0 to 1.
	 */
	public static PlateModel getHalfLeft(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.5f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.5f, 0.0f));
		// Depth grows by 15 per level: level 3 gives distance 45, and a negative level gives a
		// negative distance that the quadrangle constructor clamps to 0.
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * Covers x from 0 to 0.5 over the whole height, the mirror of getHalfLeft, so model x runs
	 * from -1 to 0.
	 */
	public static PlateModel getHalfRight(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(0.5f, 1.0f));
		points.add(new PointF(0.5f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * Covers y from 0.5 to 1 across the full width; the part with y below 0.5 stays uncovered.
	 */
	public static PlateModel getHalfTop(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.5f));
		points.add(new PointF(0.0f, 0.5f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * Covers y from 0 to 0.5 across the full width, the mirror of getHalfTop, giving model y from
	 * -1 to 0.
	 */
	public static PlateModel getHalfBottom(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.5f));
		points.add(new PointF(1.0f, 0.5f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * A centred band from x 0.25 to 0.75, half the width, which becomes model x -0.5 to 0.5 at
	 * size 1.
	 */
	public static PlateModel getThinVertical(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.25f, 1.0f));
		points.add(new PointF(0.75f, 1.0f));
		points.add(new PointF(0.75f, 0.0f));
		points.add(new PointF(0.25f, 0.0f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * A wider centred band from x 0.125 to 0.875, three quarters of the width, leaving 0.125
	 * uncovered on each side.
	 */
	public static PlateModel getThickVertical(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.125f, 1.0f));
		points.add(new PointF(0.875f, 1.0f));
		points.add(new PointF(0.875f, 0.0f));
		points.add(new PointF(0.125f, 0.0f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * Horizontal counterpart of getThinVertical: a band from y 0.25 to 0.75 across the full width.
	 */
	public static PlateModel getThinHorizontal(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.75f));
		points.add(new PointF(1.0f, 0.75f));
		points.add(new PointF(1.0f, 0.25f));
		points.add(new PointF(0.0f, 0.25f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * Horizontal counterpart of getThickVertical: y from 0.125 to 0.875, leaving 0.125 uncovered
	 * at each end.
	 */
	public static PlateModel getThickHorizontal(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.875f));
		points.add(new PointF(1.0f, 0.875f));
		points.add(new PointF(1.0f, 0.125f));
		points.add(new PointF(0.0f, 0.125f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * Two rectangles, x 0 to 0.375 and x 0.625 to 1, each split into two triangles along a
	 * diagonal; the gap from 0.375 to 0.625, a quarter of the width, stays open over the full
	 * height.
	 */
	public static PlateModel getThinVerticalSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(0.375f, 1.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.375f, 1.0f));
		points.add(new PointF(0.375f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.625f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.625f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.625f, 0.0f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * Same layout as getThinVerticalSlot, but the bands end at 0.25 and start at 0.75, so the open
	 * gap is half the width.
	 */
	public static PlateModel getThickVerticalSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(0.25f, 1.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.25f, 1.0f));
		points.add(new PointF(0.25f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.75f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.75f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.75f, 0.0f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * Bands from y 0.625 to 1 and from y 0 to 0.375, each made of two triangles, leaving an open
	 * strip from y 0.375 to 0.625 across the full width.
	 */
	public static PlateModel getThinHorizontalSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.625f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 0.625f));
		points.add(new PointF(0.0f, 0.625f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.375f));
		points.add(new PointF(1.0f, 0.375f));
		points.add(new PointF(1.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.375f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * Same as getThinHorizontalSlot with the band edges at 0.75 and 0.25, so the open strip runs
	 * from y 0.25 to 0.75.
	 */
	public static PlateModel getThickHorizontalSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.75f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 0.75f));
		points.add(new PointF(0.0f, 0.75f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.25f));
		points.add(new PointF(1.0f, 0.25f));
		points.add(new PointF(1.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.25f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * Combines the thin vertical and horizontal slot bands, eight triangles in all; the corner
	 * areas are covered twice, and only the centre square from 0.375 to 0.625 on both axes stays
	 * open, so (0.5, 0.5) lies in no triangle while (0.5, 0.9) lies in the top band.
	 */
	public static PlateModel getThinSquareSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(0.375f, 1.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.375f, 1.0f));
		points.add(new PointF(0.375f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.625f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.625f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.625f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.0f, 0.625f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.625f));
		points.add(new PointF(0.0f, 0.625f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.375f));
		points.add(new PointF(1.0f, 0.375f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 0.375f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * Same eight-triangle layout with the edges at 0.25 and 0.75, so the open centre square is
	 * half the side on each axis.
	 */
	public static PlateModel getThickSquareSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(0.25f, 1.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.25f, 1.0f));
		points.add(new PointF(0.25f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.75f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.75f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.75f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.0f, 0.75f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.75f));
		points.add(new PointF(0.0f, 0.75f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 0.25f));
		points.add(new PointF(1.0f, 0.25f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 0.25f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * Four triangles, two with the full y = 1 edge and one each with the full x = 0 and x = 1
	 * edges, each reaching to a point on another side; they overlap over most of the square but
	 * leave pockets along y = 0, for example (0.5, 0.05) lies in none of them.
	 */
	public static PlateModel getThinBrinkSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.25f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.75f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 0.25f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.0f));
		points.add(new PointF(0.0f, 0.25f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * The triangle above the diagonal y = x, the one above x + y = 1, and a strip from y 0.25 up
	 * to the line from (0,1) to (1,0.25) cover everything except the trapezoid with corners (0,0),
	 * (1,0), (0.75,0.25) and (0.25,0.25); (0.5, 0.1) falls in that opening.
	 */
	public static PlateModel getThickBrinkSlot(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(0.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 1.0f));
		points.add(new PointF(1.0f, 0.0f));
		listPoints.add(points);

		points = new ArrayList<PointF>();
		points.add(new PointF(0.0f, 1.0f));
		points.add(new PointF(1.0f, 0.25f));
		points.add(new PointF(0.0f, 0.25f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

	/**
	 * A centred square from 0.15 to 0.85, 0.7 of the side, which maps to model coordinates -0.7 to
	 * 0.7 at size 1.
	 */
	public static PlateModel getMiddleSquare(int level) {
		List<PointF> points = new ArrayList<PointF>();
		points.add(new PointF(0.15f, 0.85f));
		points.add(new PointF(0.85f, 0.85f));
		points.add(new PointF(0.85f, 0.15f));
		points.add(new PointF(0.15f, 0.15f));
		return new QuadranglePlateVertexModel(1.0f, 15.0f * level, points);
	}

	/**
	 * A single triangle with one corner at the middle of the y = 0 edge and its opposite side
	 * along y = 0.75 from x 0.07 to 0.93; all three corners lie about 0.5 from the square's centre
	 * (0.5, 0.5), e.g. (0.07, 0.75) is at a distance of about 0.497.
	 */
	public static PlateModel getMiddleTriangle(int level) {
		List<List<PointF>> listPoints = new ArrayList<List<PointF>>();
		List<PointF> points;

		points = new ArrayList<PointF>();
		points.add(new PointF(0.5f, 0.0f));
		points.add(new PointF(0.07f, 0.75f));
		points.add(new PointF(0.93f, 0.75f));
		listPoints.add(points);

		return new TrianglePlateVertexModel(1.0f, 15.0f * level, listPoints);
	}

}
