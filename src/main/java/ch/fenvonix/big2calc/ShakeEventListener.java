package ch.fenvonix.big2calc;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Recognises a shake gesture from accelerometer readings: several strong movements of the device
 * within a short time. Gravity alone, whatever the tilt, and a single jolt are no shake.
 */
public class ShakeEventListener implements SensorEventListener {

	// Acceleration beyond gravity, in m/s², from which a reading counts as a strong movement:
	private static final float MIN_FORCE = 10f;

	// Strong movements that make one shake gesture:
	private static final int MIN_MOVEMENTS = 3;

	// Time, in nanoseconds, within which those movements must all start:
	private static final long MAX_SHAKE_DURATION = 1000000000L;

	private OnShakeListener mShakeListener;

	// Whether the last reading was a strong movement, so that one movement counts once:
	private boolean mMoving = false;

	// Movements counted since mFirstMovementTime:
	private int mMovements = 0;
	private long mFirstMovementTime = 0;

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		// Gravity alone gives a length of about GRAVITY_EARTH however the device is tilted, so only
		// what goes beyond it is movement:
		double force = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
		boolean moving = force > MIN_FORCE;

		if(moving && !mMoving){ // A new movement starts:
			if(mMovements == 0 || event.timestamp - mFirstMovementTime > MAX_SHAKE_DURATION){
				// Too late for the movements before, start counting again:
				mMovements = 0;
				mFirstMovementTime = event.timestamp;
			}
			mMovements++;

			if(mMovements >= MIN_MOVEMENTS){
				mMovements = 0;
				if(mShakeListener != null){
					mShakeListener.onShake();
				}
			}
		}
		mMoving = moving;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
