/*
 * Hosts the game: onCreate fills JNILib's static fields with the activity, window, assets, file
 * paths, screen diagonal and handler objects, then shows a GLSurfaceView that this class renders.
 * On the GL thread the first surface size loads the world and later sizes resize it. Each frame
 * passes the queued touches to the engine, then the saved tilt, then renders. Touches and keys go
 * to JNILib from the UI thread, and each lifecycle step is forwarded to JNILib, with the tilt
 * listener registered on resume and removed on pause.
 */
package com.melnovex.HdOv25;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melnovex.HotLinksHandler;
import com.melnovex.HttpHandlerRequest;
import com.melnovex.JNILib;
import com.melnovex.MotionEventEx;
import com.melnovex.SoftKeyboardHandler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HdOActivity extends Activity implements GLSurfaceView.Renderer 
{
	private GLSurfaceView view;
	private SensorManager sensor_manager;
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		JNILib.ACTIVITY = this;
		JNILib.window = getWindow();
		JNILib.asset_manager = getAssets();
		JNILib.docFilePath = getFilesDir().getAbsolutePath();
		JNILib.apkFilePath = getApplicationInfo().sourceDir;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Pixels over dots per inch give the screen's inches each way, and hypot combines them:
		// 480 px at 160 dpi is 3 in, 800 px at 160 dpi is 5 in, so the diagonal is about 5.83 in.
		JNILib.diagonal_inch = (float) Math.hypot( metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi );
		
		JNILib.HOTLINKS_HANDLER = new HotLinksHandler();
		JNILib.KEYBOARD_HANDLER = new SoftKeyboardHandler();
		JNILib.HTTP_HANDLER = new HttpHandlerRequest();
		JNILib.ACCELEROMETER_HANDLER = new AccelerometerListener();
		sensor_manager = (SensorManager) getSystemService( SENSOR_SERVICE );
		
		view = new GLSurfaceView( this );
		// setRenderer starts the GL thread; the renderer methods below run there, while input and
		// lifecycle methods run on the UI thread.
		view.setRenderer( this );
		setContentView( view );
	}
	
	////////////////////////////////////////////////////////////////// 
	// Renderer, called on the GL thread
	////////////////////////////////////////////////////////////////// 
	
	public void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
	}
	
	public void onSurfaceChanged( GL10 gl, int width, int height )
	{
		// The first size loads the world; later sizes only resize it.
		if( JNILib.world_loaded == 0 )
		{
			JNILib.LoadWorld( width, height, JNILib.diagonal_inch, JNILib.multitouch, JNILib.accelerometer, JNILib.apkFilePath, JNILib.asset_manager );
			// Reset to 0 in onDestroy, so a recreated activity loads the world again instead of
			// only resizing it.
			JNILib.world_loaded = 1;
		}
		else
		{
			JNILib.OnSurfaceChanged( width, height );
		}
	}
	
	public void onDrawFrame( GL10 gl )
	{
		while( JNILib.motion_touch_list.isEmpty() == false )
		{
			// remove( 0 ) takes the oldest touch, so the engine sees touches in the order they
			// were queued.
			MotionEventEx touch = JNILib.motion_touch_list.remove( 0 );
			JNILib.IncomingOSMessage( touch.type, touch.x, touch.y, touch.index, touch.pointer_count );
		}
		
		if( JNILib.accelerometer )
			JNILib.SetTiltEx();
		
		JNILib.RenderWorld();
	}
	
	////////////////////////////////////////////////////////////////// 
	// Input
	////////////////////////////////////////////////////////////////// 
	
	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		JNILib.queueMotionEvent( event );
		return true;
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		JNILib.queueKeyEvent( keyCode, event );
		return true;
	}
	
	////////////////////////////////////////////////////////////////// 
	// Lifecycle
	////////////////////////////////////////////////////////////////// 
	
	@Override
	protected void onStart()
	{
		super.onStart();
		JNILib.onStart();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		view.onResume();
		if( JNILib.accelerometer )
			sensor_manager.registerListener( JNILib.ACCELEROMETER_HANDLER, sensor_manager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ), SensorManager.SENSOR_DELAY_GAME );
		JNILib.onResume();
	}
	
	@Override
	protected void onPause()
	{
		// Tilt readings stop first, and data is saved before JNILib and the GL view are paused.
		sensor_manager.unregisterListener( JNILib.ACCELEROMETER_HANDLER );
		JNILib.OnSaveDatas();
		JNILib.onPause();
		view.onPause();
		super.onPause();
	}
	
	@Override
	protected void onStop()
	{
		JNILib.onStop();
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		JNILib.onDestroy();
		JNILib.UnloadWorld();
		JNILib.world_loaded = 0;
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Results that JNILib claims, such as purchase results, stop here; the rest get the
		// Activity's default handling.
		if( JNILib.handleInAppActivityResult( requestCode, resultCode, data ) == false )
			super.onActivityResult( requestCode, resultCode, data );
	}
}
