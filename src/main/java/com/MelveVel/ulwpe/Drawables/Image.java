/*
 * Drawable backed by one bitmap that is returned whatever time value is passed. Clones share that
 * bitmap under a new id.
 */
package com.MelveVel.ulwpe.Drawables;

import android.graphics.Bitmap;

public class Image extends Drawable
{
	private Bitmap bitmap;

	public Image(String id, Bitmap bitmap)
	{
		super(id);
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap(int dt)
	{
		return bitmap;
	}

	public Image clone(String id)
	{
		return new Image(id, bitmap);
	}
}
