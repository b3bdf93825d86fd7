/*
 * Plain JUnit checks of the geometry and bookkeeping the game rests on: plate hit tests in tube
 * coordinates, a plate copied down the tube, progress and reset of the State singleton, the level
 * history's popup rule, and how the tube vertex model replaces bad arguments.
 */
package hu.evmetia.android.falldown.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The model rules that the game rests on: plates, collisions, progress and history.
 */
public class ModelTest {

	@Test
	public void collisionCountsPointsInsideAnyTriangleOfThePlate() {
		// Open from -0.5 to 0.5 across x once mapped to [-1, 1].
		final PlateModel slot = Plates.THICK_VERTICAL_SLOT.model();
		// The centre and a point at x 0.45 lie in the open slot, at any height.
		assertFalse(slot.detectCollision(0f, 0f));
		assertFalse(slot.detectCollision(0.45f, 0.9f));
		// Points left of -0.5 or right of 0.5 hit, near the top as well as near the bottom.
		assertTrue(slot.detectCollision(-0.75f, 0.3f));
		assertTrue(slot.detectCollision(0.75f, -0.9f));
		// A point on an edge is a hit.
		assertTrue(slot.detectCollision(0.5f, 0f));

		final PlateModel triangle = Plates.MIDDLE_TRIANGLE.model();
		// The centre is covered, while a low corner and the point (0, 0.6) are open.
		assertTrue(triangle.detectCollision(0f, 0f));
		assertFalse(triangle.detectCollision(-0.8f, -0.8f));
		assertFalse(triangle.detectCollision(0f, 0.6f));

		final PlateModel half = Plates.HALF_LEFT.model();
		// At y 0.9 this plate covers x = 0.3 and leaves x = -0.3 open.
		assertTrue(half.detectCollision(0.3f, 0.9f));
		assertFalse(half.detectCollision(-0.3f, 0.9f));
	}

	@Test
	public void plateCopyLiesItsDistanceDownTheTube() {
		// The second argument is the distance down the tube, counted in tube parts.
		final PlateModel copy = new PlateModel(Plates.HALF_TOP.model(), 2);
		// The first point (0, 1) of the unit square is (-1, 1) on the plate, 2 tube parts deep.
		assertEquals(-1f, copy.getVertexBuffer().get(0), 0f);
		assertEquals(1f, copy.getVertexBuffer().get(1), 0f);
		assertEquals(-2 * TubeModel.TUBE_PART_LENGTH, copy.getVertexBuffer().get(2), 0f);
		// 18 floats are two triangles of three vertices, with x, y and z each.
		assertEquals(2 * 9, copy.getVertexBuffer().capacity());
		assertTrue(copy.detectCollision(0f, 0.75f));
		assertFalse(copy.detectCollision(0f, -0.75f));

		// A negative distance is rejected.
		assertThrows(IllegalArgumentException.class, () -> new PlateModel(Plates.HALF_TOP.model(), -1));
	}

	@Test
	public void progressIsTheShareOfTubePartsPassedAndResetStartsAnew() {
		final State state = State.INSTANCE;
		state.reset();
		state.getPosition().setZ(30f);
		// Without a level the share is 0, whatever z is.
		assertEquals(0f, state.getPositionPercent(), 0f);

		final Level level = new Level(1f, 0f, false, 0f, 5f, 45f);
		for (int plate = 0; plate < 5; ++plate) {
			level.addPlateModel(Plates.HALF_LEFT.model());
		}
		state.setLevel(level);
		state.getPosition().setZ(3 * TubeModel.TUBE_PART_LENGTH);
		// With five plates the tube has six parts, so z at three parts gives 3 / 6 = 0.5.
		assertEquals(0.5f, state.getPositionPercent(), 1e-6f);
		state.getPosition().setZ(7 * TubeModel.TUBE_PART_LENGTH);
		// Seven parts is past all six, so the share is above 1.
		assertTrue(state.getPositionPercent() > 1f);

		state.setCollision(true);
		state.setStars(-1);
		// reset brings back no collision, five stars, no level and z = 0.
		state.reset();
		assertFalse(state.isCollision());
		assertEquals(5, state.getStars().intValue());
		assertNull(state.getLevel());
		assertEquals(0f, state.getPosition().getZ(), 0f);
	}

	@Test
	public void historyOffersThePopupAfterEachTenthLevelWon() {
		final LevelHistory history = new LevelHistory();
		// An empty history throws on the popup check, so it needs at least one item.
		assertThrows(IndexOutOfBoundsException.class, history::isFacebookPopup);
		history.addItem(10, true);
		// A won level 10 offers the popup; a lost level 20 or a won level 3 added after it does
		// not.
		assertTrue(history.isFacebookPopup());
		history.addItem(20, false);
		assertFalse(history.isFacebookPopup());
		history.addItem(3, true);
		assertFalse(history.isFacebookPopup());
	}

	@Test
	public void tubeVertexModelReplacesArgumentsOutOfRange() {
		// Out-of-range arguments are replaced: radius 1, length 1 and resolution 3.
		final TubeVertexModel tube = new TubeVertexModel(null, -1f, 0f, 1, null);
		// Resolution 3: two rings of 4 points, three quads drawn.
		assertEquals(18, tube.getVertices().intValue());
		// Two rings of 4 points with x, y and z make 24 floats.
		assertEquals(8 * 3, tube.getVertexBuffer().capacity());
		// Radius 1, the near ring at z 0 and the far one at -1; the far ring stays opaque.
		assertEquals(1f, tube.getVertexBuffer().get(1), 1e-6f);
		assertEquals(-1f, tube.getVertexBuffer().get(4 * 3 + 2), 0f);
		// With four color values per point, the last value is the far ring's alpha, which stays 1.
		assertEquals(1f, tube.getColorBuffer().get(8 * 4 - 1), 0f);
	}
}
