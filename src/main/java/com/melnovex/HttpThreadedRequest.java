/*
 * Runs one HTTP request on its own thread and passes the status and body, or the exception text on
 * an I/O failure, to the HttpHandlerRequest it was given.
 */
package com.melnovex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpThreadedRequest extends Thread 
{
	// method numbers the engine sends
	public static final int METHOD_GET = 0;
	public static final int METHOD_POST = 1;
	
	private URL url;
	private int id;
	private int method;
	private HttpHandlerRequest handler;
	
	public HttpThreadedRequest( String address, int id, int method, HttpHandlerRequest handler ) throws MalformedURLException
	{
		// Parsing here means a malformed address throws before any thread exists.
		this.url = new URL( address );
		this.id = id;
		this.method = method;
		this.handler = handler;
	}
	
	public void run()
	{
		// Stays 0 when the connection fails before a status arrives.
		int status = 0;
		try 
		{
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Any method number other than METHOD_POST is sent as GET.
			connection.setRequestMethod( method == METHOD_POST ? "POST" : "GET" );
			status = connection.getResponseCode();
			
			// The error stream can be null, which leaves the body empty.
			InputStream in = ( status < 400 ) ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if( in != null )
			{
				in.transferTo( body );
				in.close();
			}
			connection.disconnect();
			
			// Success means a status below 400: a 404 reports false together with the error body.
			handler.onHttpResponse( status < 400, body.toString( "UTF-8" ), id, status );
		} 
		catch( IOException e ) 
		{
			handler.onHttpResponse( false, e.toString(), id, status );
		}
	}
}
