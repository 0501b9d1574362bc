/*
 * Feeds made-up accelerometer readings to MainActivity's registered sensor listeners and checks
 * that only a shake resets the counts and shows a toast. The reading helper advances one shared
 * clock, so the order and gaps of the calls decide which movements fall within one second.
 */
package ch.fenvonix.big2calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShakeEventListenerTest {

	/**
	 * Converts milliseconds into the nanoseconds that event timestamps use.
	 */
	private static final long MS = 1000000L;

	private SensorManager sensorManager;
	private Sensor accelerometer;
	private long time = 0;

	// Sends one accelerometer reading, dt ms after the last one:
	private void reading(long dt, float x, float y, float z) {
		time += dt * MS;
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{x, y, z}).setTimestamp(time).build());
	}

	// A strong movement (about 2 g beyond gravity along x), then the phone at rest again:
	private void movement(long dt) {
		// (20, 0, 9.81) has a length of about 22.3, which is 12.5 beyond gravity and above the
		// threshold of 10. (−18, 0, 9.81) is still about 10.7 beyond, so it continues the same
		// movement, and the resting reading then ends it.
		reading(dt, 20f, 0f, 9.81f);
		reading(20, -18f, 0f, 9.81f);
		reading(20, 0f, 0f, 9.81f);
	}

	@Test
	public void shakeResetsTheCounts() {
		// Only create runs at first, so the accelerometer exists before start and resume.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
		controller.start().resume();

		((TextView) activity.findViewById(R.id.tbxName1)).setText("Ann");
		activity.findViewById(R.id.btnPlus1).performClick();
		activity.findViewById(R.id.btnPlus1).performClick();
		TextView lblCount1 = activity.findViewById(R.id.lblCount1);

		// Gravity alone, lying flat and tilted, a single jolt, and movements too far apart:
		reading(20, 0f, 0f, 9.81f);
		reading(20, 0f, 6.94f, 6.94f);
		movement(20);
		// Movements start at 60, 2100, 2840 and 3580 ms. 2100 is over a second after 60, so
		// counting restarts, and 2840 makes two. 3580 is 1480 ms after 2100, so counting restarts
		// at one.
		movement(2000);
		movement(700);
		movement(700);
		assertEquals("   2", lblCount1.getText().toString());
		assertEquals(0, ShadowToast.shownToastCount());

		// A shake: three strong movements within a second:
		movement(2000);
		// Movements at 5620, 5760 and 5900 ms fall within one second, so the third one makes a
		// shake.
		movement(100);
		movement(100);
		assertEquals(activity.getString(R.string.lblCount), lblCount1.getText().toString());
		assertEquals(activity.getString(R.string.ResetByShakesMessage), ShadowToast.getTextOfLatestToast());

		controller.pause();
		// After pause, no listener may remain registered.
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
	}
}
