package com.melnovex.Extern.sdk_googleplay;

import android.content.Context;
import android.content.Intent;

import com.melnovex.JNILib;

/**
 * The purchase of the full version through Google Play. The outcome reaches the engine as
 * OnInternalEvent( EVENT_PURCHASE, 1 ) when bought and OnInternalEvent( EVENT_PURCHASE, 0 ) when not;
 * event 12 (billing unavailable) is sent by JNILib.
 */
public class GooglePlayInApp implements IabHelper.OnIabPurchaseFinishedListener 
{
	public static final int EVENT_PURCHASE = 13;
	public static final int PURCHASE_REQUEST = 10001;
	
	private IabHelper helper;
	
	public GooglePlayInApp( Context context )
	{
		helper = new IabHelper( context, JNILib.google_play_base64_key );
	}
	
	public void initiatePurchaseRequest( String sku )
	{
		helper.launchPurchaseFlow( JNILib.ACTIVITY, sku, PURCHASE_REQUEST, this );
	}
	
	public boolean handleInAppActivityResult( int requestCode, int resultCode, Intent data )
	{
		return helper.handleActivityResult( requestCode, resultCode, data );
	}
	
	public void onIabPurchaseFinished( boolean bought, String sku )
	{
		JNILib.OnInternalEvent( EVENT_PURCHASE, bought ? 1 : 0 );
	}
	
	public void onShutDown()
	{
		helper.dispose();
	}
}
