package com.melnovex.HdOv25;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.melnovex.JNILib;

public class AccelerometerListener implements SensorEventListener 
{
	public void onSensorChanged( SensorEvent event )
	{
		// The reading is stored only; the renderer hands it to the engine with SetTiltEx each frame.
		if( event.sensor.getType() == Sensor.TYPE_ACCELEROMETER )
			JNILib.SaveTilt( event.values[0], event.values[1], event.values[2] );
	}

	public void onAccuracyChanged( Sensor sensor, int accuracy )
	{
	}
}
