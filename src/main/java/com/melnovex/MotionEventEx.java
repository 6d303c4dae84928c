package com.melnovex;

/**
 * A queued touch: type 1 press, 2 move, 3 release; index is the finger slot.
 */
public class MotionEventEx 
{
	public int type;
	public float x;
	public float y;
	public int index;
	public int pointer_count;
	
	public MotionEventEx( int type, float x, float y, int index, int pointer_count )
	{
		this.type = type;
		this.x = x;
		this.y = y;
		this.index = index;
		this.pointer_count = pointer_count;
	}
}
