// Stand-in for the Facebook sign-in wrapper (not rebuilt): nobody gets signed in, each call is answered through the callback.
package com.littleworlds.ase;

public class ASE_Facebook extends ASE_Service
{
	public enum FacebookEvent { Initialized, LoginFailed, LoggedOut, DialogNotShown }

	private static ASE_Facebook instance = null;

	public static ASE_Facebook Instance()
	{
		if( instance == null )
			instance = new ASE_Facebook();
		return instance;
	}

	public void init_with_app_id( String appId, boolean frictionless )
	{
		answer( FacebookEvent.Initialized, appId );
	}

	public void login()
	{
		answer( FacebookEvent.LoginFailed, "no sign-in service" );
	}

	public void logout()
	{
		answer( FacebookEvent.LoggedOut, "" );
	}

	public void showDialog( String title, String caption, String description, String action_link, String image_url )
	{
		answer( FacebookEvent.DialogNotShown, title + " " + caption + " " + description + " " + action_link + " " + image_url );
	}
}
