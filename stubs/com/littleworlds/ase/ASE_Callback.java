// Stand-in for the ad and sign-in wrappers' callback (outside code, not served here).
package com.littleworlds.ase;

public interface ASE_Callback
{
	public void SendMessage( int idCallback, String sMessage );
}
