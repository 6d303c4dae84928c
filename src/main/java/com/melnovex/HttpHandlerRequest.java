package com.melnovex;

public class HttpHandlerRequest 
{
	/**
	 * Hands a reply to the engine: answer is true with the body on success, false on failure; value is
	 * the HTTP status, or 0 when no server answered.
	 */
	public void onHttpResponse( boolean answer, String response, int id, int value )
	{
		JNILib.HttpHandleResponse( answer, response, id, value );
	}
}
