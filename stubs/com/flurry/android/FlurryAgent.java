// Stand-in for the Flurry analytics service (not served here): each call logs what it got under the tag "Flurry".
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent
{
	public static void onStartSession( Context context, String apiKey )
	{
		Log.i( "Flurry", "onStartSession " + apiKey );
	}

	public static void logEvent( String eventId )
	{
		Log.i( "Flurry", "logEvent " + eventId );
	}

	public static void onEndSession( Context context )
	{
		Log.i( "Flurry", "onEndSession" );
	}
}
