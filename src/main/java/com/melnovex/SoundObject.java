/*
 * Wraps one MediaPlayer prepared from an APK asset. JNILib.addSound checks its loaded flag when
 * deciding whether a slot can be reused.
 */
package com.melnovex;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

class SoundObject 
{
	public boolean loaded = false;
	public MediaPlayer mMediaPlayer = null;
	
	public boolean isLoaded()
	{
		return loaded;
	}

	public boolean load( String path )
	{
		loaded = false;
		mMediaPlayer = new MediaPlayer();
		
		// Asset paths are relative to the assets root. For example, "assets/sfx/hit.wav" opens
		// "sfx/hit.ogg".
		String folder = "assets/";
		if(path.startsWith(folder))
			path = path.substring(folder.length(), path.length());
		
		// .wav assets are shipped as .ogg
		if(path.endsWith(".wav"))
			path = path.substring(0, path.length() - 4) + ".ogg";

		// The descriptor is closed after prepare. Any IOException leaves loaded false.
		try ( AssetFileDescriptor afd = JNILib.asset_manager.openFd( path ) )
		{
			mMediaPlayer.setDataSource( afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength() );
			mMediaPlayer.prepare();
			loaded = true;
		}
		catch (IOException e) 
		{
		}

		return loaded;
	}
	
	public boolean unload()
	{
		mMediaPlayer.release();
		mMediaPlayer = null;
		loaded = false;
		
		return true;
	}

}
