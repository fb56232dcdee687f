/*
 * Base for Android gesture listeners, holding the wallpaper context and the parameters given at
 * construction. Subclasses implement the gesture callbacks, and only subclasses or classes in the
 * same package can read the parameters.
 */
package com.MelveVel.ulwpe.Gestures;

import android.view.GestureDetector.OnGestureListener;

import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

/**
 * Gesture listener named in the wallpaper's XML
 */
public abstract class AWallpaperGestureListener implements OnGestureListener {

	private UniWallpaperContext context;
	private Parameters parameters;

	public AWallpaperGestureListener(UniWallpaperContext context, Parameters parameters) {
		this.context = context;
		this.parameters = parameters;
	}

	public UniWallpaperContext getContext() {
		return context;
	}

	protected Parameters getParameters() {
		return parameters;
	}
}
