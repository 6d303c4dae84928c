package com.melnovex.HdOv25;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the game in Robolectric, the host here (see README): launches HdOActivity, plays the parts of
 * the host that Robolectric does not (the GL thread, a touch, a key, one accelerometer reading) and
 * prints every log line, the engine stand-in's under the tag HdO. Not a test: it checks nothing.
 */
@RunWith( RobolectricTestRunner.class )
public class StartGame 
{
	@Test
	public void start()
	{
		ShadowLog.stream = System.out;
		ActivityController<HdOActivity> controller = Robolectric.buildActivity( HdOActivity.class ).setup();
		HdOActivity game = controller.get();
		
		// the GL thread
		game.onSurfaceCreated( null, null );
		game.onSurfaceChanged( null, 480, 800 );
		game.onDrawFrame( null );
		
		// a finger pressed and lifted, a key, a tilt of the phone
		game.onTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 120, 300, 0 ) );
		game.onTouchEvent( MotionEvent.obtain( 0, 10, MotionEvent.ACTION_UP, 120, 300, 0 ) );
		game.onKeyDown( KeyEvent.KEYCODE_A, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A ) );
		SensorManager sensors = (SensorManager) game.getSystemService( Context.SENSOR_SERVICE );
		shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder()
				.setSensor( ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER ) ).setValues( new float[] { 0.5f, 9.8f, 0.1f } ).build() );
		game.onDrawFrame( null );
		game.onDrawFrame( null );
		
		controller.pause().stop().destroy();
	}
}
