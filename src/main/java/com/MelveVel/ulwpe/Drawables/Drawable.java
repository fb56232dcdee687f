/*
 * Base for drawables identified by a string id. Width and height are taken from the bitmap that
 * the subclass returns for argument 0.
 */
package com.MelveVel.ulwpe.Drawables;

public abstract class Drawable implements IDrawable
{
	private String id;

	public Drawable(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public int getWidth()
	{
		return getBitmap(0).getWidth();
	}

	public int getHeight()
	{
		return getBitmap(0).getHeight();
	}

	public abstract Drawable clone(String id);
}
