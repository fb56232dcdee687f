/*
 * Plays a list of bitmaps as a looping, time-driven animation. Each getBitmap call adds the
 * elapsed milliseconds to a running total and picks a frame from that total, offset by the start
 * frame.
 */
package com.MelveVel.ulwpe.Drawables;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Animation extends Drawable
{
	private List<Bitmap> frames = new ArrayList<Bitmap>();
	private int framesCount;
	private int frameDuration;
	private int startFrame;
	private long time;
	
	/**
	 * @param frameDuration Duration of one frame in milliseconds
	 */
	public Animation(String id, List<Bitmap> frames, int frameDuration)
	{
		super(id);
		setFrames(frames);
		setFrameDuration(frameDuration);
	}
	
	public void setFrames(List<Bitmap> frames)
	{
		this.frames = frames;
		// The count is cached here, so later size changes to the same list are not seen.
		framesCount = frames.size();
	}
	
	public int getFramesCount()
	{
		return framesCount;
	}
	
	public int getFrameDuration()
	{
		return frameDuration;
	}
	
	public void setFrameDuration(int frameDuration)
	{
		this.frameDuration = frameDuration;
	}
	
	public void setStartFrame(int frame)
	{
		startFrame = frame;
	}
	
	public void setStartTime(long time)
	{
		this.time = time;
	}
	
	public List<Bitmap> getFrames()
	{
		return frames;
	}
	
	public void resetStartTime()
	{
		setStartTime(0);
	}
	
	public Bitmap getBitmap(int dt)
	{
		time += dt;
		// For example, startFrame 2, a duration of 100 and a time of 350 over five frames gives (2
		// + 3) % 5 = frame 0. A zero duration or an empty list throws ArithmeticException.
		return frames.get((int)(startFrame + time / getFrameDuration()) % getFramesCount());
	}
	
	public Animation clone(String id)
	{
		// The copy shares the same frames list, but its start frame and time begin at 0.
		return new Animation(id, getFrames(), getFrameDuration());
	}
}
