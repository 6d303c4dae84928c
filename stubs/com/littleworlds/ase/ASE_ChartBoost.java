// Stand-in for the ChartBoost ad service wrapper (not rebuilt): no ad shows, each call is answered through the callback.
package com.littleworlds.ase;

public class ASE_ChartBoost extends ASE_Service
{
	public enum ChartBoostEvent { Initialized, MoreAppsNotShown }

	private static ASE_ChartBoost instance = null;

	public static ASE_ChartBoost Instance()
	{
		if( instance == null )
			instance = new ASE_ChartBoost();
		return instance;
	}

	public void init( String appId, String appSignature )
	{
		answer( ChartBoostEvent.Initialized, appId );
	}

	public void showMoreApps()
	{
		answer( ChartBoostEvent.MoreAppsNotShown, "no ad service" );
	}
}
