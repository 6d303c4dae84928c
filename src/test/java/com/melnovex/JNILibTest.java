/*
 * Robolectric tests that drive HdOActivity and JNILib's static entry points and check what reaches
 * the engine through its log lines tagged HdO, as well as the lines the Flurry, ASE and IabHelper
 * classes log. Each test starts a fresh activity after resetting the JNILib state that tests
 * change. The world is loaded only when a test calls onSurfaceChanged itself. Assertions compare
 * exact log text and order.
 */
package com.melnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.melnovex.Extern.sdk_googleplay.IabHelper;
import com.melnovex.HdOv25.HdOActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.FileDescriptor;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith( RobolectricTestRunner.class )
public class JNILibTest 
{
	ActivityController<HdOActivity> controller;
	HdOActivity activity;
	
	/**
	 * setup() runs create, start, resume and visible, so onCreate has filled JNILib before each
	 * test body runs.
	 */
	@Before
	public void start()
	{
		// JNILib's state outlives a test in the same sandbox: the parts a test leaves behind start afresh
		Arrays.fill( JNILib.touch_address, 255 );
		Arrays.fill( JNILib.touch_down, false );
		// Without this, a helper left by an earlier test would break the first null checks in
		// googlePlayPurchase.
		JNILib.googleplay_inapp = null;
		// Every media source reports a 500 ms duration and no preparation delay, so sounds can
		// prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider( source -> new ShadowMediaPlayer.MediaInfo( 500, 0 ) );
		controller = Robolectric.buildActivity( HdOActivity.class ).setup();
		activity = controller.get();
	}
	
	/**
	 * Tests that already destroyed the activity are skipped; for the rest, onDestroy resets
	 * world_loaded to 0 before the next test.
	 */
	@After
	public void stop()
	{
		if( activity.isDestroyed() == false )
			controller.pause().stop().destroy();
	}
	
	/** The engine stand-in's lines that start with prefix. */
	static List<String> engine( String prefix )
	{
		return logs( "HdO" ).stream().filter( msg -> msg.startsWith( prefix ) ).collect( Collectors.toList() );
	}
	
	static List<String> logs( String tag )
	{
		return ShadowLog.getLogsForTag( tag ).stream().map( log -> log.msg ).collect( Collectors.toList() );
	}
	
	/** A touch with one pointer per pair of coordinates, pointer ids 0, 1, ... */
	static MotionEvent touch( int action, int index, float... xy )
	{
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for( int i = 0; i < count; i++ )
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain( 0, 0, action | ( index << MotionEvent.ACTION_POINTER_INDEX_SHIFT ), count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0 );
	}
	
	/**
	 * No GL thread is driven, so the renderer callbacks are called directly; the first size, 480
	 * by 800, loads the world.
	 */
	void loadWorld()
	{
		activity.onSurfaceCreated( null, null );
		activity.onSurfaceChanged( null, 480, 800 );
	}
	
	@Test
	public void startLoadsTheWorldAndRendersFrames()
	{
		assertSame( activity, JNILib.ACTIVITY );
		assertSame( activity.getWindow(), JNILib.window );
		assertEquals( activity.getFilesDir().getAbsolutePath(), JNILib.docFilePath );
		assertTrue( JNILib.diagonal_inch > 0 );
		
		loadWorld();
		// A second size must only resize: exactly one LoadWorld line with the first size, and one
		// OnSurfaceChanged line with this one.
		activity.onSurfaceChanged( null, 800, 480 );
		activity.onDrawFrame( null );
		
		assertEquals( 1, JNILib.world_loaded );
		// The diagonal is printed with one decimal, so the expected line uses the same %.1f
		// format.
		assertEquals( Arrays.asList( String.format( "LoadWorld 480 800 %.1f 0 1 %s assets:1", JNILib.diagonal_inch, JNILib.apkFilePath ) ), engine( "LoadWorld" ) );
		assertEquals( Arrays.asList( "OnSurfaceChanged 800 480" ), engine( "OnSurfaceChanged" ) );
		assertEquals( Arrays.asList( "RenderWorld frame 1" ), engine( "RenderWorld" ) );
	}
	
	@Test
	public void touchesReachTheEngineInOrder()
	{
		loadWorld();
		activity.onTouchEvent( touch( MotionEvent.ACTION_DOWN, 0, 10, 20 ) );
		activity.onTouchEvent( touch( MotionEvent.ACTION_MOVE, 0, 15, 25 ) );
		activity.onTouchEvent( touch( MotionEvent.ACTION_UP, 0, 15, 25 ) );
		// the release freed the slot
		activity.onTouchEvent( touch( MotionEvent.ACTION_DOWN, 0, 5, 5 ) );
		activity.onDrawFrame( null );
		
		assertEquals( Arrays.asList( "IncomingOSMessage 1 10.0 20.0 0 1", "IncomingOSMessage 2 15.0 25.0 0 1", "IncomingOSMessage 3 15.0 25.0 0 1",
				"IncomingOSMessage 1 5.0 5.0 0 1" ), engine( "IncomingOSMessage" ) );
		assertTrue( JNILib.motion_touch_list.isEmpty() );
	}
	
	@Test
	public void touchSlotRules()
	{
		// before the world is loaded
		activity.onTouchEvent( touch( MotionEvent.ACTION_DOWN, 0, 1, 1 ) );
		// The touch is dropped, not held until the world loads.
		assertTrue( JNILib.motion_touch_list.isEmpty() );
		
		loadWorld();
		// a move with no slot is a press; a third finger finds no slot; multitouch off reports the first pointer only
		activity.onTouchEvent( touch( MotionEvent.ACTION_MOVE, 0, 10, 10 ) );
		activity.onTouchEvent( touch( MotionEvent.ACTION_POINTER_DOWN, 1, 10, 10, 20, 20 ) );
		activity.onTouchEvent( touch( MotionEvent.ACTION_POINTER_DOWN, 2, 10, 10, 20, 20, 30, 30 ) );
		activity.onTouchEvent( touch( MotionEvent.ACTION_MOVE, 0, 11, 11, 21, 21, 31, 31 ) );
		// a release of a slot that was never pressed sends a press first
		JNILib.touch_down[1] = false;
		activity.onTouchEvent( touch( MotionEvent.ACTION_POINTER_UP, 1, 11, 11, 21, 21 ) );
		activity.onTouchEvent( touch( MotionEvent.ACTION_UP, 0, 11, 11 ) );
		activity.onDrawFrame( null );
		
		assertEquals( Arrays.asList( "IncomingOSMessage 1 10.0 10.0 0 1", "IncomingOSMessage 1 20.0 20.0 1 1", "IncomingOSMessage 2 11.0 11.0 0 1",
				"IncomingOSMessage 1 21.0 21.0 1 1", "IncomingOSMessage 3 21.0 21.0 1 1", "IncomingOSMessage 3 11.0 11.0 0 1" ), engine( "IncomingOSMessage" ) );
	}
	
	@Test
	public void keysAndSoftKeyboard()
	{
		activity.onKeyDown( KeyEvent.KEYCODE_A, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A ) );
		activity.onKeyDown( KeyEvent.KEYCODE_ENTER, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER ) );
		activity.onKeyDown( KeyEvent.KEYCODE_DEL, new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL ) );
		assertEquals( Arrays.asList( "OnKeyboard 97", "OnKeyboard 10", "OnKeyboard 8" ), engine( "OnKeyboard" ) );
		
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
		JNILib.showSoftKeyboard( true );
		assertTrue( shadowOf( keyboard ).isSoftInputVisible() );
		JNILib.showSoftKeyboard( false );
		assertFalse( shadowOf( keyboard ).isSoftInputVisible() );
	}
	
	@Test
	public void tiltReachesTheEngineOnTheNextFrame()
	{
		loadWorld();
		SensorManager sensors = (SensorManager) activity.getSystemService( Context.SENSOR_SERVICE );
		shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder()
				.setSensor( ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER ) ).setValues( new float[] { 1.5f, 9.5f, -0.5f } ).build() );
		activity.onDrawFrame( null );
		
		assertEquals( Arrays.asList( "SetTilt 1.50 9.50 -0.50" ), engine( "SetTilt" ) );
	}
	
	@Test
	public void soundsPlayFromAssets()
	{
		FileDescriptor[] source = new FileDescriptor[1];
		// The transform records the descriptor the asset was opened with, so the next assertion
		// can check that it is now closed.
		DataSource.setFileDescriptorTransform( ( fd, offset ) -> ( source[0] = fd ) + "@" + offset );
		int first = JNILib.addSound( "assets/sfx/beep.wav", false, false );
		assertFalse( "the asset's descriptor is closed once loaded", source[0].valid() );
		// A path with or without the assets/ prefix loads, and the ids are consecutive.
		int second = JNILib.addSound( "sfx/beep.ogg", false, false );
		assertEquals( first + 1, second );
		ShadowMediaPlayer player = shadowOf( JNILib.tab_sounds.get( first ).mMediaPlayer );
		
		JNILib.playSound( first );
		assertTrue( JNILib.isPlayingSound( first ) );
		JNILib.setLoopingSound( first, true );
		assertTrue( JNILib.isLoopingSound( first ) );
		JNILib.setVolumeSound( first, 0.5f );
		assertEquals( 0.5f, player.getLeftVolume(), 0 );
		JNILib.muteSounds();
		assertEquals( 0f, player.getLeftVolume(), 0 );
		// Unmuting restores the 0.5 that was set before the mute, on both channels.
		JNILib.unmuteSounds();
		assertEquals( 0.5f, player.getRightVolume(), 0 );
		JNILib.pauseSound( first );
		assertFalse( JNILib.isPlayingSound( first ) );
		JNILib.playSound( first );
		JNILib.stopSound( first );
		// Stopping is expected to leave the player PAUSED, not STOPPED.
		assertEquals( ShadowMediaPlayer.State.PAUSED, player.getState() );
		
		JNILib.removeSound( first );
		assertFalse( JNILib.tab_sounds.get( first ).isLoaded() );
		// A removed slot stays in tab_sounds, unloaded, and the next add reuses its id.
		assertEquals( first, JNILib.addSound( "assets/sfx/beep.wav", false, false ) );
	}
	
	@Test
	public void httpReplyReachesTheEngine() throws Exception
	{
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 0 ), 0 );
		server.createContext( "/", exchange -> 
		{
			byte[] body = ( exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() ).getBytes();
			exchange.sendResponseHeaders( exchange.getRequestURI().getPath().equals( "/missing" ) ? 404 : 200, body.length );
			exchange.getResponseBody().write( body );
			exchange.close();
		} );
		server.start();
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		try
		{
			assertTrue( JNILib.sendHttpRequest( 7, HttpThreadedRequest.METHOD_GET, address + "/score" ) );
			// join waits until the reply has been logged; JNILib.request holds the thread of the
			// latest request.
			JNILib.request.join();
			assertTrue( JNILib.sendHttpRequest( 8, HttpThreadedRequest.METHOD_POST, address + "/missing" ) );
			JNILib.request.join();
		}
		finally
		{
			server.stop( 0 );
		}
		// The server is stopped, so the connection fails: status stays 0 and the body is the
		// exception text, whose wording is not fixed, hence the prefix and suffix checks.
		assertTrue( JNILib.sendHttpRequest( 9, HttpThreadedRequest.METHOD_GET, address + "/gone" ) );
		JNILib.request.join();
		
		List<String> replies = engine( "HttpHandleResponse" );
		assertEquals( Arrays.asList( "HttpHandleResponse true GET /score 7 200", "HttpHandleResponse false POST /missing 8 404" ), replies.subList( 0, 2 ) );
		assertTrue( replies.get( 2 ), replies.get( 2 ).startsWith( "HttpHandleResponse false " ) && replies.get( 2 ).endsWith( " 9 0" ) );
	}
	
	@Test
	public void hotLinksOpenTheBrowser()
	{
		assertTrue( JNILib.onHotLinks( "http://example.com/game" ) );
		Intent browser = shadowOf( activity ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, browser.getAction() );
		assertEquals( "http://example.com/game", browser.getDataString() );
	}
	
	@Test
	public void malformedAddressesCallNothing()
	{
		HttpThreadedRequest last = JNILib.request;
		// Both calls must return false, start no activity and leave JNILib.request unchanged.
		assertFalse( JNILib.onHotLinks( "not an address" ) );
		assertFalse( JNILib.sendHttpRequest( 1, HttpThreadedRequest.METHOD_GET, "not an address" ) );
		assertNull( shadowOf( activity ).getNextStartedActivity() );
		assertSame( last, JNILib.request );
	}
	
	@Test
	public void environment()
	{
		assertEquals( activity.getFilesDir().getAbsolutePath(), JNILib.getDocumentDirectory() );
		assertEquals( "com.melnovex.hdo", JNILib.getPackageName() );
		assertEquals( java.util.Locale.getDefault().getLanguage(), JNILib.getLanguage() );
		assertEquals( 35, JNILib.getSdkVersion() );
		assertSame( activity.getAssets(), JNILib.getAssetManager() );
	}
	
	@Test
	public void exitMessageShowsTheDialog()
	{
		JNILib.onExitMessage( activity );
		assertEquals( "The installation is incorrect.\n\nThe application will now exit.", shadowOf( ShadowAlertDialog.getLatestAlertDialog() ).getMessage().toString() );
	}
	
	@Test
	public void adsAndFacebookAnswerThroughTheCallbacks()
	{
		// before their resume, nothing is called
		JNILib.onChartboostShow( "sig", "app" );
		JNILib.onAdMobShow( "pub", "banner" );
		JNILib.onFacebookLogin( 0 );
		assertTrue( logs( "ASE" ).isEmpty() );
		
		JNILib.onChartboostResume( "sig", "app" );
		JNILib.onChartboostShow( "sig", "app" );
		JNILib.onAdMobResume( "pub", "banner" );
		JNILib.onAdMobShow( "pub", "banner" );
		JNILib.onAdMobHide( 0 );
		JNILib.onFacebookResume( "fb" );
		JNILib.onFacebookLogin( 0 );
		JNILib.onFacebookLogout( 0 );
		JNILib.onFacebookPublish( "title", "caption", "image", "link", "description" );
		
		// Each answer is logged as the event name, a space and the message, so the empty messages
		// of BannerDestroyed and LoggedOut leave a trailing space. Initialized app shows that
		// onChartboostResume passes its second argument as the app id. The dialog line shows that
		// onFacebookPublish's image, link and description reach showDialog as description, link
		// and image.
		assertEquals( Arrays.asList( "Initialized app", "MoreAppsNotShown no ad service", "Initialized pub", "BannerNotShown banner SmartBanner", "BannerDestroyed ",
				"Initialized fb", "LoginFailed no sign-in service", "LoggedOut ", "DialogNotShown title caption description link image" ), logs( "ASE" ) );
	}
	
	@Test
	public void googlePlayPurchase()
	{
		JNILib.onFreemiumResume( 3 );
		assertNull( JNILib.googleplay_inapp );
		JNILib.onFreemiumResume( 2 );
		assertNull( JNILib.googleplay_inapp );
		assertEquals( Arrays.asList( "OnInternalEvent 12 0" ), engine( "OnInternalEvent" ) );
		
		IabHelper.setBillingAvailable( true );
		try
		{
			JNILib.onFreemiumResume( 2 );
		}
		finally
		{
			// Billing availability is static, so it is reset for the tests that follow.
			IabHelper.setBillingAvailable( false );
		}
		JNILib.onFreemiumBuyFull( 0 );
		IntentForResult purchase = shadowOf( activity ).getNextStartedActivityForResult();
		assertEquals( "buyfull", purchase.intent.getStringExtra( "sku" ) );
		// The result goes through onActivityResult and JNILib to the helper, which reports bought,
		// giving event 13 with 1; the cancelled restore below gives 13 with 0.
		shadowOf( activity ).receiveResult( purchase.intent, Activity.RESULT_OK, new Intent() );
		
		JNILib.onFreemiumRestore( 0 );
		purchase = shadowOf( activity ).getNextStartedActivityForResult();
		shadowOf( activity ).receiveResult( purchase.intent, Activity.RESULT_CANCELED, null );
		
		assertEquals( Arrays.asList( "OnInternalEvent 12 0", "OnInternalEvent 13 1", "OnInternalEvent 13 0" ), engine( "OnInternalEvent" ) );
		// The helper forgets its listener once a result is delivered, so the same result is no
		// longer claimed.
		assertFalse( JNILib.handleInAppActivityResult( purchase.requestCode, Activity.RESULT_OK, null ) );
	}
	
	@Test
	public void flurryAndLifecycle()
	{
		JNILib.onFlurryEvent( "dropped" );
		JNILib.onFlurryResume( "key" );
		JNILib.onFlurryEvent( "level" );
		IabHelper.setBillingAvailable( true );
		JNILib.onFreemiumResume( 2 );
		IabHelper.setBillingAvailable( false );
		
		controller.pause().stop().destroy();
		assertEquals( Arrays.asList( "dispose" ), logs( "IabHelper" ) );
		// A second onDestroy must add no further Flurry, engine or IabHelper lines, so each
		// expected list keeps one entry.
		JNILib.onDestroy();
		
		assertEquals( Arrays.asList( "onStartSession key", "logEvent level", "onEndSession" ), logs( "Flurry" ) );
		assertEquals( Arrays.asList( "OnSaveDatas" ), engine( "OnSaveDatas" ) );
		assertEquals( Arrays.asList( "UnloadWorld" ), engine( "UnloadWorld" ) );
		assertFalse( shadowOf( (SensorManager) activity.getSystemService( Context.SENSOR_SERVICE ) ).hasListener( JNILib.ACCELEROMETER_HANDLER ) );
	}
	
	@Test
	public void harmlessMistakesDoNothing()
	{
		assertEquals( -1, JNILib.addSound( "assets/none.wav", false, false ) );
		for( int id : new int[] { -1, JNILib.tab_sounds.size() } )
		{
			JNILib.playSound( id );
			JNILib.stopSound( id );
			JNILib.pauseSound( id );
			JNILib.setLoopingSound( id, true );
			JNILib.setVolumeSound( id, 1 );
			JNILib.removeSound( id );
			assertFalse( JNILib.isPlayingSound( id ) );
			assertFalse( JNILib.isLoopingSound( id ) );
		}
	}
}
