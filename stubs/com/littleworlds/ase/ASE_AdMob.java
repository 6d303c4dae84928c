// Stand-in for the AdMob ad service wrapper (not rebuilt): no banner shows, each call is answered through the callback.
package com.littleworlds.ase;

public class ASE_AdMob extends ASE_Service
{
	public enum AdMobEvent { Initialized, BannerNotShown, BannerDestroyed }

	public enum AdMobBannerType { SmartBanner }

	private static ASE_AdMob instance = null;

	public static ASE_AdMob Instance()
	{
		if( instance == null )
			instance = new ASE_AdMob();
		return instance;
	}

	public void init( String pubId, boolean testing )
	{
		answer( AdMobEvent.Initialized, pubId );
	}

	public void createBanner( String bannerId, AdMobBannerType type, boolean top )
	{
		answer( AdMobEvent.BannerNotShown, bannerId + " " + type );
	}

	public void destroyBanner()
	{
		answer( AdMobEvent.BannerDestroyed, "" );
	}
}
