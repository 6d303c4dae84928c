// Stand-in for what the ad and sign-in wrappers share (outside code, not served here): the callback and
// activity they are given, and the answer to each call, an event whose ordinal is the idCallback.
package com.littleworlds.ase;

import android.app.Activity;

public class ASE_Service
{
	protected ASE_Callback callback = null;
	protected Activity activity = null;

	public void SetCallback( ASE_Callback callback )
	{
		this.callback = callback;
	}

	public void SetActivity( Activity activity )
	{
		this.activity = activity;
	}

	protected void answer( Enum<?> event, String message )
	{
		if( callback != null )
			callback.SendMessage( event.ordinal(), message );
	}
}
