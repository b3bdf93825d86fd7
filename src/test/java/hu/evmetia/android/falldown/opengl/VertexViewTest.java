package hu.evmetia.android.falldown.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import hu.evmetia.android.falldown.MainActivity;
import hu.evmetia.android.falldown.R;
import hu.evmetia.android.falldown.SelectLevelActivity;
import hu.evmetia.android.falldown.Start;
import hu.evmetia.android.falldown.model.State;
import hu.evmetia.android.falldown.model.TubeModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The renderer callbacks, driven with a GL10 that records its calls (there is no GL here).
 */
@RunWith(RobolectricTestRunner.class)
public class VertexViewTest {

	private final List<String> calls = new ArrayList<>();
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
				return null;
			});

	private long count(final String prefix) {
		return calls.stream().filter(call -> call.startsWith(prefix)).count();
	}

	@Test
	public void rendererDrawsTubeAndPlatesOfTheLiveState() {
		Start.supplyMedia();
		// Level 1 has three plates, fog from 5 to 45.
		final SelectLevelActivity select = Robolectric.buildActivity(SelectLevelActivity.class).setup().get();
		final MainActivity game = Robolectric.buildActivity(MainActivity.class,
				new Intent(select, MainActivity.class).putExtra("level", 1)).setup().get();
		final VertexView view = game.findViewById(R.id.main_playground);

		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 800, 480);
		assertEquals(1, count("glGenTextures[2"));
		assertTrue(calls.contains("glViewport[0, 0, 800, 480]"));

		// At the start every plate lies within the fog: the closing tube, then plate and tube
		// from the farthest to the nearest.
		calls.clear();
		view.onDrawFrame(gl);
		assertTrue(calls.contains("glFogf[" + GL10.GL_FOG_END + ", 45.0]"));
		assertTrue(calls.contains("glTranslatef[0.0, 0.0, 0.0]"));
		assertEquals(7, count("glDrawElements"));
		assertEquals(4, count("glDrawElements[" + GL10.GL_TRIANGLES + ", 216,"));

		// A GL context made again, e.g. after a pause, draws the same tube and plates.
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 800, 480);
		calls.clear();
		view.onDrawFrame(gl);
		assertEquals(7, count("glDrawElements"));

		// The next frame follows the moved and turned state.
		State.INSTANCE.getPosition().setZ(2.5f * TubeModel.TUBE_PART_LENGTH);
		State.INSTANCE.setRotation(30f);
		calls.clear();
		view.onDrawFrame(gl);
		assertTrue(calls.contains("glTranslatef[0.0, 0.0, 37.5]"));
		assertTrue(calls.contains("glRotatef[30.0, 0.0, 0.0, 1.0]"));
	}
}
