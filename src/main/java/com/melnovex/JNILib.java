/*
 * Connects an Android activity to a native library. Static fields hold the window, activity, asset
 * manager and SDK objects that the static methods read. The native methods declared at the end
 * carry keys, tilt, touches and internal events into native code. Touches become MotionEventEx
 * records in motion_touch_list, with touch_address and touch_down as the shared state for each
 * finger slot. Sounds are SoundObject entries in tab_sounds, addressed by index. window, ACTIVITY,
 * asset_manager and the handler fields must be set before the methods that use them run. Each
 * SDK's Resume method must run before its show or login calls do anything.
 */
package com.melnovex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.flurry.android.FlurryAgent;
import com.littleworlds.ase.ASE_AdMob;
import com.littleworlds.ase.ASE_Callback;
import com.littleworlds.ase.ASE_ChartBoost;
import com.littleworlds.ase.ASE_Facebook;
import com.melnovex.Extern.sdk_googleplay.GooglePlayInApp;
import com.melnovex.Extern.sdk_googleplay.IabHelper;
import com.melnovex.HdOv25.AccelerometerListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class JNILib 
{
	public static Window window = null;
	public static Activity ACTIVITY = null;
	public static float tilt_x = 0;
	public static float tilt_y = 0;
	public static float tilt_z = 0;
	public static float diagonal_inch = 0;
	public static float sound_volume = 0;
	public static AssetManager asset_manager;
	/**
	 * Touch records are appended here by queueMotionEvent in event order. This class only adds to
	 * the list. Because it is a Vector, each single add is synchronized.
	 */
	public static List<MotionEventEx> motion_touch_list = new Vector<MotionEventEx>();
	public static ExpansionFileCallback EXPANSION_FILE_CALLBACK = null;
	/**
	 * The index in this vector is the sound id that addSound returns. Entries are unloaded but
	 * never removed, so ids never shift and freed slots can be reused.
	 */
	public static Vector<SoundObject> tab_sounds = new Vector<SoundObject>();
	
	/// hotlinks system
	public static HotLinksHandler HOTLINKS_HANDLER;
	public static SoftKeyboardHandler KEYBOARD_HANDLER;
	public static HttpHandlerRequest HTTP_HANDLER;
	public static HttpThreadedRequest request;
	
	public static AccelerometerListener ACCELEROMETER_HANDLER;
	
	//google play
	public static boolean googleplay_launcher = true;
	public static int googleplay_apk_file_version = 0;
	public static long googleplay_apk_file_size = 0;
	public static String google_play_base64_key = "";
	
	// chartboost
	public static ASE_ChartBoost pChartBoost = null;
	public static ASE_Callback pChartboostCbk = null;
	public static ASE_ChartBoost.ChartBoostEvent[] ChartBoostEventValues = null;

	//admob
	public static ASE_AdMob pAdmob = null;
	public static ASE_Callback pAdmobCbk = null;
	public static ASE_AdMob.AdMobEvent[] AdMobEventValues = null;

	//facebook
	public static ASE_Facebook pFacebook = null;
	public static ASE_Callback pFacebookCbk = null;
	public static ASE_Facebook.FacebookEvent[] FacebookEventValues = null;
	
	//multitouch
	public static boolean multitouch = false;
	public static boolean accelerometer = true;
		
	//flurry
	public static boolean flurry_enabled = false;
	
	// multitouch
	public static int ANDROID_FINGER_COUNT_MAX = 2;
	/**
	 * For each finger slot, holds the Android pointer id occupying it, or 255 when the slot is
	 * free. The slot index, not the pointer id, is what goes into MotionEventEx.
	 */
	public static int[] touch_address = new int[ANDROID_FINGER_COUNT_MAX];
	/**
	 * For each slot, records whether a press record has already been queued. This is what decides
	 * between emitting a press (1) and a move (2).
	 */
	public static boolean[] touch_down = new boolean[ANDROID_FINGER_COUNT_MAX];
	
    /**
     * Static initializers run in textual order, so both arrays are already allocated here. The
     * native library is loaded before any native method can be called, and every slot starts out
     * free.
     */
    static 
    {
    	System.loadLibrary( "HdODelegate.v2.5" );  
    	
    	for( int i = 0; i < ANDROID_FINGER_COUNT_MAX; i++ )
    	{
    		touch_address[i] = 255;
    		touch_down[i] = false;
    	}	
    	
    	Log.w( "JNI", "static execution" );
    }  
    
	/**
	 * queueMotionEvent drops every touch unless this is exactly 1.
	 */
	public static int world_loaded = 0;
	public static int world_paused = 0;
	
    public static String getDocumentDirectory()
    {
    	return docFilePath;
    }

    public static AssetManager getAssetManager()
    {    	
    	return asset_manager;   
    }

    public static String getPackageName()
    {
    	// Throws if window has not been set yet.
    	return window.getContext().getPackageName();
    }
       
    public static String getLanguage()
    {    	
    	return Locale.getDefault().getLanguage();   
    }

    /**
     * The dialog's only button ends the whole process through System.exit(0).
     */
    public static void onExitMessage( Context context ) 
    {    	
    	new AlertDialog.Builder( context )
    			.setMessage( "The installation is incorrect.\n\nThe application will now exit." )
    			.setPositiveButton( "OK", new DialogInterface.OnClickListener() 
    			{
    						public void onClick(DialogInterface dialog, int which) 
    						{
    							System.exit( 0 );        	   
    						}
           	   			})
           .show();
    }
    
    public static int getSdkVersion()
    {
    	int version = Build.VERSION_CODES.CUPCAKE;
        
    	try 
    	{
    		// Build.VERSION.SDK is a string. If it is not numeric, the method falls back to CUPCAKE (3).
    		version = Integer.parseInt( Build.VERSION.SDK );
    	} 
        catch (NumberFormatException e) 
        {
        }
       
    	return version;
    }
    
    public static void onStart()
    {
    }
    
    public static void onResume()
    {
    }
    
    public static void onPause()
    {
    }
    
    public static void onStop()
    {
    }    
    
    /**
     * Ends billing first, then the analytics session.
     */
    public static void onDestroy()
    {
    	onFreemiumShutdown();
    	onFlurryShutdown();
    }
    
    public static void showSoftKeyboard( boolean show )
    {
    	// KEYBOARD_HANDLER and window must already be assigned.
    	if( show )
    		KEYBOARD_HANDLER.onShowKeyboard( window );
    	else
    		KEYBOARD_HANDLER.onHideKeyboard( window );
    }
    
    /**
     * A true result only means the request thread was started, not that a response arrived. The
     * result is false when the HttpThreadedRequest constructor throws MalformedURLException. The
     * request field is overwritten on each call, so it holds only the latest request.
     */
    public static boolean sendHttpRequest( int id, int method, String address )
    {
    	boolean send = false;
    	try 
    	{
    		request = new HttpThreadedRequest( address, id, method, HTTP_HANDLER );
			request.start();
			send = true;
    	} 
    	catch( MalformedURLException e ) 
    	{
		}

    	return send;
    }
    
    public static boolean onHotLinks( String hotlinks )
    {
    	boolean open = false;
    	
    	try
    	{
	        // The URL object is built only to validate the string. A malformed link returns false
	        // and never reaches HOTLINKS_HANDLER.
	        new URL( hotlinks );
	        HOTLINKS_HANDLER.onHotLinks( hotlinks );
	        open = true;
    	}
    	catch( MalformedURLException e ) 
    	{
    	}
    	
    	return open;
    }
    
    /**
     * Reuses the first unloaded slot before growing the vector. For example, with slots [loaded,
     * unloaded, loaded] the path loads into slot 1 and 1 is returned. If that load fails, -1 is
     * returned and the slot stays free. A new SoundObject is appended only when no slot is free,
     * and only if it loads, so its id is size-1.
     */
    public static int addSound( String path, boolean f, boolean l )
    {
    	for( int id = 0; id < tab_sounds.size(); id++ )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		if( sound.isLoaded() == false )
    		{
    			if( sound.load( path ) != true )
    			{
    				id = -1;
    			}
    			return id;
    		}
    	}
    	
    	SoundObject sound = new SoundObject();
    	if( sound.load( path ) != true )
    	{
    		return -1;
    	}
    	else
    	{
    		tab_sounds.add( sound );
    		return ( tab_sounds.size() - 1 );
    	}
    }
    
    public static void removeSound( int id )
    {
    	// unload keeps the entry in place, so other ids stay valid and addSound can fill this slot
    	// again.
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		sound.unload();
    	}
    }
    
    public static void playSound( int id )
    {
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		// Playback restarts from the beginning whether or not the sound was already playing.
    		if( sound.mMediaPlayer.isPlaying() )
    		{
    			sound.mMediaPlayer.seekTo( 0 );
    		}
    		
    		sound.mMediaPlayer.seekTo( 0 );
    		sound.mMediaPlayer.start();
    	}
    }

    public static void stopSound( int id )
    {
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		// Pauses without rewinding. playSound seeks to 0 anyway, so a later play starts from
    		// the top.
    		sound.mMediaPlayer.pause();
    	}
    }
    
    public static void pauseSound( int id )
    {
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		sound.mMediaPlayer.pause();
    	}
    }
    
    public static boolean isPlayingSound( int id )
    {
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		return ( sound.mMediaPlayer.isPlaying() );
    	}
    	else
    	{
    		return false;
    	}
    }

    public static void setLoopingSound( int id, boolean value )
    {
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		sound.mMediaPlayer.setLooping( value );
    	}
    }  
    
    public static boolean isLoopingSound( int id )
    {
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		return ( sound.mMediaPlayer.isLooping() );
    	}
    	else
    	{
    		return false;
    	}
    }
    
    /**
     * sound_volume is stored even when id is out of range. unmuteSounds gives every sound this
     * last value. For example, setting id 0 to 0.5 and then id 1 to 0.8, then muting and unmuting,
     * leaves both at 0.8.
     */
    public static void setVolumeSound( int id, float value )
    {
    	if( id != -1 && id < tab_sounds.size() )
    	{
    		SoundObject sound = tab_sounds.elementAt( id );
    		sound.mMediaPlayer.setVolume( value, value );
    	}
    	
    	sound_volume = value;
    }
    
    /**
     * sound_volume is left unchanged, so unmuteSounds can restore it.
     */
    public static void muteSounds()
    {
    	float value = 0;

    	for( int id = 0; id < tab_sounds.size(); id++ )
		{
    		SoundObject sound = tab_sounds.elementAt( id );
    		sound.mMediaPlayer.setVolume( value, value );
		}
    }
    
    public static void unmuteSounds()
    {
    	float value = sound_volume;

    	for( int id = 0; id < tab_sounds.size(); id++ )
		{
    		SoundObject sound = tab_sounds.elementAt( id );
    		sound.mMediaPlayer.setVolume( value, value );
		}
    }
    
    /**
     * Only stores the reading. SetTiltEx later forwards it, so capturing a reading and delivering
     * it to native code can happen at different times.
     */
    public static void SaveTilt( float x, float y, float z )
    {
    	tilt_x = x;
    	tilt_y = y;
    	tilt_z = z;
    }
    
    public static void SetTiltEx()
    {
    	SetTilt( tilt_x, tilt_y, tilt_z );
    }    

    ////////////////////////////////////////////////////////////////// 
    // KeyEvent and MotionEvent Queueing
    ////////////////////////////////////////////////////////////////// 

	public static void queueKeyEvent( int keyCode, KeyEvent event ) 
	{
	     int c = event.getKeyCode();
	     int unicodeChar = event.getUnicodeChar();
	     // Both the keyCode argument and the event's own code are checked. Enter and Search become
	     // 10 (line feed), and this check wins over any Unicode value.
	     if( keyCode == KeyEvent.KEYCODE_ENTER || c == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH || c == KeyEvent.KEYCODE_SEARCH )
	     {
	    	 unicodeChar = 10;
	     }
	     else
	     {
		     // Delete, Back and any key that produces no character (getUnicodeChar is 0) become 8
		     // (backspace). Other keys pass their character through, for example 'a' passes 97.
		     if( unicodeChar == 0 || keyCode == KeyEvent.KEYCODE_DEL || c == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_BACK || c == KeyEvent.KEYCODE_BACK )
		     {
		    	 unicodeChar = 8;
		     }
	     }

	     OnKeyboard( unicodeChar );
	 }
	
	// touch events passed to native: 1 = press, 2 = move, 3 = release
	public static void queueMotionEvent( MotionEvent event ) 
	{
		// All touches are ignored until native code has a loaded world.
		if( world_loaded == 1 )
		{
			// When multitouch is off, pointer_count stays 1. Moves then follow only pointer index
			// 0, and each record reports one finger.
			int pointer_count = 1;
			if( multitouch )
				pointer_count = event.getPointerCount();

			int action = event.getAction();
			// Masking strips the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
			// compare correctly.
			int actionCode = (action & MotionEvent.ACTION_MASK);
			
			int index = event.getActionIndex();
			int pointer_id = event.getPointerId( index );
			
			// A press takes the first free slot. When both slots are occupied, the press is
			// dropped and the pointer stays unmapped.
			if( actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN  )
			{
				// first press
				for( int idx = 0; idx < ANDROID_FINGER_COUNT_MAX; idx++ )
				{
					if( touch_address[idx] == 255 )
					{
						if( touch_down[idx] == false )
						{
							motion_touch_list.add( new MotionEventEx( 1, event.getX( index ), event.getY( index ), idx, pointer_count ) );
							touch_address[idx] = pointer_id;
							touch_down[idx] = true;
						}
						break;
					}
				}				
			}
			else if( actionCode == MotionEvent.ACTION_MOVE )
			{
				// Each pointer is matched to its slot by pointer id. A mapped slot that has no
				// press yet gets a press record (1) instead of a move (2).
				for( int i = 0; i < pointer_count; i++ )
				{
					int moved_pointer_id = event.getPointerId( i );
					int idx = 0;
					for( idx = 0; idx < ANDROID_FINGER_COUNT_MAX; idx++ )
					{
						if( touch_address[idx] == moved_pointer_id )
						{
							if( touch_down[idx] == true )
								motion_touch_list.add( new MotionEventEx( 2, event.getX( i ), event.getY( i ), idx, pointer_count ) );
							else
								motion_touch_list.add( new MotionEventEx( 1, event.getX( i ), event.getY( i ), idx, pointer_count ) );
							touch_down[idx] = true;
							break;
						}
					}
					// Reaching the end means the pointer had no slot, for example because its
					// press was dropped. It then takes a free slot with a press record. With no
					// free slot, the pointer is ignored.
					if( idx == ANDROID_FINGER_COUNT_MAX ) // address has changed
					{
						for( idx = 0; idx < ANDROID_FINGER_COUNT_MAX; idx++ )
						{
							if( touch_address[idx] == 255 )
							{
								motion_touch_list.add( new MotionEventEx( 1, event.getX( i ), event.getY( i ), idx, pointer_count ) );
								touch_address[idx] = moved_pointer_id;
								touch_down[idx] = true;
								break;
							}
						}
					}
				}
			}
			else if( actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_POINTER_UP )
			{
				// A pointer whose press was never reported gets a press queued before its release,
				// so native code always sees 1 before 3. The slot is then freed.
				for( int idx = 0; idx < ANDROID_FINGER_COUNT_MAX; idx++ )
				{
					if( touch_address[idx] == pointer_id )
					{
						if( touch_down[idx] == false )
							motion_touch_list.add( new MotionEventEx( 1, event.getX( index ), event.getY( index ), idx, pointer_count ) );
						
						motion_touch_list.add( new MotionEventEx( 3, event.getX( index ), event.getY( index ), idx, pointer_count ) );
						touch_address[idx] = 255;
						touch_down[idx] = false;
						break;
					}		
				}
			}
		}		
	}
	
    ////////////////////////////////////////////////////////////////// 
    // Logger
    ////////////////////////////////////////////////////////////////// 
	public static native void LogFromC( String logMessage );
	
    ////////////////////////////////////////////////////////////////// 
    // ChartBoost
    ////////////////////////////////////////////////////////////////// 

	public static void onChartboostResume( String appSignature, String appId )
	{
		// The enum values are cached so the callback can turn an integer id into an event name.
		// The callback only logs.
		ChartBoostEventValues = ASE_ChartBoost.ChartBoostEvent.values();

		pChartboostCbk = new ASE_Callback()
		{
			public void SendMessage( int idCallback, String sMessage )
			{
				Log.d( "ASE", ChartBoostEventValues[idCallback] + " " + sMessage );
				// TODO Surcharger cette fonction pour répondre correctement aux
				// évènements
			}

		};

		pChartBoost = ASE_ChartBoost.Instance();
		pChartBoost.SetCallback( pChartboostCbk );
		pChartBoost.SetActivity( ACTIVITY );
		// The arguments are passed in the reverse of this method's parameter order.
		pChartBoost.init( appId, appSignature );
	}
	
	/**
	 * Both arguments are ignored. The call does nothing until onChartboostResume has run.
	 */
	public static void onChartboostShow( String appSignature, String appId )
	{
		if (pChartBoost != null) 
    	{
			pChartBoost.showMoreApps();
    	}
	}
	
	public static void onChartboostHide( int ka )
	{
	}
	
    ////////////////////////////////////////////////////////////////// 
    // Admob
    ////////////////////////////////////////////////////////////////// 

	public static void onAdMobResume( String pub_id, String banner_id )
	{
		AdMobEventValues = ASE_AdMob.AdMobEvent.values();

		pAdmobCbk = new ASE_Callback()
		{
			public void SendMessage( int idCallback, String sMessage )
			{
				Log.d( "ASE", AdMobEventValues[idCallback] + " " + sMessage );
				// TODO Surcharger cette fonction pour répondre correctement aux
				// évènements
			}

		};

		pAdmob = ASE_AdMob.Instance();
		pAdmob.SetCallback( pAdmobCbk );
		pAdmob.SetActivity( ACTIVITY );
		// Only pub_id is used here. banner_id takes effect in onAdMobShow.
		pAdmob.init( pub_id, false );
	}

	public static void onAdMobShow( String pub_id, String banner_id )
	{
		if (pAdmob != null) 
    	{
			pAdmob.createBanner( banner_id, ASE_AdMob.AdMobBannerType.SmartBanner, true );
    	}
	}
	
	public static void onAdMobHide( int ka )
	{
		if (pAdmob != null) 
    	{
			pAdmob.destroyBanner();
    	}
	}

	////////////////////////////////////////////////////////////////// 
	//
	/// Facebook
	//
	////////////////////////////////////////////////////////////////// 

	public static void onFacebookResume( String idAppli )
	{	
		FacebookEventValues = ASE_Facebook.FacebookEvent.values();		

		pFacebookCbk = new ASE_Callback()
		{
			public void SendMessage( int idCallback, String sMessage )
			{
				Log.d( "ASE", FacebookEventValues[idCallback] + " " + sMessage );
				// TODO Surcharger cette fonction pour répondre correctement aux
				// évènements
			}
		};

		pFacebook = ASE_Facebook.Instance();
		pFacebook.SetCallback( pFacebookCbk );
		pFacebook.SetActivity( ACTIVITY );
		pFacebook.init_with_app_id( idAppli, true );
	}
	
	public static void onFacebookLogin( int ka )
	{
		if (pFacebook != null) 
    	{	
			pFacebook.login();
    	}
	}

	public static void onFacebookLogout( int ka )
	{
		if (pFacebook != null) 
    	{
			pFacebook.logout();
    	}
	}
	
	public static void onFacebookPublish( String title, String caption, String image_url, String action_link, String description )
	{
		if (pFacebook != null) 
    	{
			// The arguments reach showDialog in a different order from this method's parameters:
			// description third, image_url last.
			pFacebook.showDialog( title, caption, description, action_link, image_url );
    	}
	}
	
	////////////////////////////////////////////////////////////////// 
    // Google Play
    ////////////////////////////////////////////////////////////////// 
	
	static GooglePlayInApp googleplay_inapp = null;

	public static void onFreemiumResume( int version )
	{
		// Only version 2 is handled. When billing is unavailable, googleplay_inapp stays null, so
		// buy, restore, shutdown and activity-result handling do nothing.
		if( version == 2 ) // Google Play
		{
			if( IabHelper.isBillingAvailable( window.getContext() ) == true )		
			{
				Log.w( "inapp", "onFreemiumResume: Google Play" );
				googleplay_inapp = new GooglePlayInApp( window.getContext() );
			}
			else
			{
				// billing unavailable
				OnInternalEvent( 12, 0 ); 
			}
		}
	}
	
	public static void onFreemiumBuyFull( int ka )
	{
		if( googleplay_inapp != null )
		{
			googleplay_inapp.initiatePurchaseRequest( "buyfull" );
		}
	}
	
	/**
	 * Sends the same "buyfull" purchase request as onFreemiumBuyFull.
	 */
	public static void onFreemiumRestore( int ka )
	{
		if( googleplay_inapp != null )
		{
			googleplay_inapp.initiatePurchaseRequest( "buyfull" );
		}
	}
	
	public static void onFreemiumShutdown()
	{
		if( googleplay_inapp != null )
		{
			googleplay_inapp.onShutDown();
		}
	}
	
	/**
	 * Returns false whenever no billing helper exists.
	 */
	public static boolean handleInAppActivityResult( int requestCode, int resultCode, Intent data ) 
	{
		boolean handledOk = false;
		
		if( googleplay_inapp != null )
		{
			handledOk = googleplay_inapp.handleInAppActivityResult( requestCode, resultCode, data );
		}
		
		return handledOk;
	}
		
	public static void onNevosoftResume( int version )
	{
	}

	////////////////////////////////////////////////////////////////// 
	//
	/// Flurry
	//
	////////////////////////////////////////////////////////////////// 

	public static void onFlurryResume( String appId )
	{
		// flurry_enabled gates onFlurryEvent and onFlurryShutdown, so events sent before this call
		// are dropped.
		FlurryAgent.onStartSession( ACTIVITY, appId );
		flurry_enabled = true;		
	}

	public static void onFlurryEvent( String eventId )
	{
		if( flurry_enabled == true )
		{
			FlurryAgent.logEvent( eventId );			
			Log.w( "flurry", eventId );
		}
	}
	
	public static void onFlurryShutdown()
	{
		if( flurry_enabled == true )
		{
			// The flag is cleared first, so a second shutdown call does not end the session again.
			flurry_enabled = false;
			FlurryAgent.onEndSession( ACTIVITY );
		}	
	}
	

    ////////////////////////////////////////////////////////////////// 
    // NDK
    ////////////////////////////////////////////////////////////////// 
    
    public static native int SetTilt( float tilt_x, float tilt_y, float tilt_z);
    
    public static native int IncomingOSMessage( int id, float posX, float posY, int flags, int value ); 

	public static native int LoadWorld( int width, int height, float diagonal, boolean multitouchEnabled, boolean accelerometerEnabled, String path, AssetManager assets ); 
	public static native int OnSurfaceChanged( int widthSurface, int heightSurface );
	public static native int RenderWorld();
	public static native int UnloadWorld();	
	
	public static native int OnKeyboard( int c );
	public static native int OnInternalEvent( long id, long value );
	public static native int OnSaveDatas();
	public static native void HttpHandleResponse( boolean answer, String response, long id, long value );
	public static native void LogFromCpp( String ls );

	public static String apkFilePath = null;
	public static String docFilePath = null; // returned by getDocumentDirectory
	
	public static boolean gotExpansionURL = false;
	public static String EXPANSION_URL = "";
	public static String EXPANSION_FILENAME = "";

}
