/*
 * Opens a given address through an ACTION_VIEW intent started from JNILib.ACTIVITY.
 */
package com.melnovex;

import android.content.Intent;
import android.net.Uri;

public class HotLinksHandler 
{
	public void onHotLinks( String hotlinks )
	{
		JNILib.ACTIVITY.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( hotlinks ) ) );
	}
}
