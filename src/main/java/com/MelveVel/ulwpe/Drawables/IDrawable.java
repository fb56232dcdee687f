/*
 * Supplies a bitmap to draw, given the time elapsed since the previous call.
 */
package com.MelveVel.ulwpe.Drawables;

import android.graphics.Bitmap;

public interface IDrawable
{
	Bitmap getBitmap(int dt);
}
