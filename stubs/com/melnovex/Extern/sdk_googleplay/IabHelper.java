// Stand-in for Google Play's in-app billing helper (the Play Store is a billing service, not rebuilt).
// It answers unpaid: billing is unavailable unless a test's own call makes it available, a purchase is a
// purchase screen started for result, and only a result delivered to it as RESULT_OK counts as bought.
package com.melnovex.Extern.sdk_googleplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper
{
	public interface OnIabPurchaseFinishedListener
	{
		public void onIabPurchaseFinished( boolean bought, String sku );
	}

	public static final String ACTION_PURCHASE = "com.melnovex.Extern.sdk_googleplay.PURCHASE";

	private static boolean billing_available = false;

	private int request_code = -1;
	private String sku = null;
	private OnIabPurchaseFinishedListener listener = null;

	public IabHelper( Context context, String base64PublicKey )
	{
	}

	public static boolean isBillingAvailable( Context context )
	{
		return billing_available;
	}

	/** For tests only: the Play Store is not here, so billing stays unavailable unless a test says otherwise. */
	public static void setBillingAvailable( boolean available )
	{
		billing_available = available;
	}

	public void launchPurchaseFlow( Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener )
	{
		this.sku = sku;
		this.request_code = requestCode;
		this.listener = listener;
		activity.startActivityForResult( new Intent( ACTION_PURCHASE ).putExtra( "sku", sku ), requestCode );
	}

	public boolean handleActivityResult( int requestCode, int resultCode, Intent data )
	{
		if( listener == null || requestCode != request_code )
			return false;

		OnIabPurchaseFinishedListener finished = listener;
		listener = null;
		finished.onIabPurchaseFinished( resultCode == Activity.RESULT_OK, sku );
		return true;
	}

	public void dispose()
	{
		listener = null;
		Log.i( "IabHelper", "dispose" );
	}
}
