/*
 * Relays each gesture callback from a single detector to a list of registered listeners, so
 * several wallpaper parts can react to the same touch stream. Each callback walks the list in
 * insertion order and passes its arguments on unchanged. Listener return values are dropped, and
 * the boolean callbacks always report false. The list is handed out by reference and can be
 * swapped wholesale, so changes made either way apply from the next dispatch.
 */
package com.MelveVel.ulwpe.Gestures;

import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;

import com.MelveVel.ulwpe.UniWallpaperContext;

import java.util.ArrayList;
import java.util.List;

public class WallpaperGesturesManager implements OnGestureListener {
	
	private UniWallpaperContext context;
	/**
	 * Duplicates are allowed, and a listener added twice is called twice per gesture.
	 */
	private List<OnGestureListener> onGestureListeners= new ArrayList<OnGestureListener>();
	
	public WallpaperGesturesManager(UniWallpaperContext context) {
		super();
		setContext(context);
	}
	
	public UniWallpaperContext getContext() {
		return context;
	}

	public void setContext(UniWallpaperContext context) {
		this.context = context;
	}
	
	public List<OnGestureListener> getOnGestureListeners() {
		return onGestureListeners;
	}

	public void setOnGestureListeners(List<OnGestureListener> onGestureListeners) {
		this.onGestureListeners = onGestureListeners;
	}

	public void addListener(OnGestureListener listener){
		getOnGestureListeners().add(listener);
	}
	
	/**
	 * Removes only the first entry equal to the listener; an unknown listener is ignored.
	 */
	public void removeListener(OnGestureListener listener){
		getOnGestureListeners().remove(listener);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Adding or removing a listener from inside a callback changes the default ArrayList
		// during this loop, and its iterator then throws ConcurrentModificationException.
		for (OnGestureListener listener: getOnGestureListeners()){
			listener.onDown(e);
		}
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		for (OnGestureListener listener: getOnGestureListeners()){
			listener.onFling(e1, e2, velocityX, velocityY);
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		for (OnGestureListener listener: getOnGestureListeners()){
			listener.onLongPress(e);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		for (OnGestureListener listener: getOnGestureListeners()){
			listener.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		for (OnGestureListener listener: getOnGestureListeners()){
			listener.onShowPress(e);
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		for (OnGestureListener listener: getOnGestureListeners()){
			listener.onSingleTapUp(e);
		}
		return false;
	}

}
