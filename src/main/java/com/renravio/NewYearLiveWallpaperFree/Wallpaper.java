/*
 * Builds the live wallpaper's context from an XML configuration file and caches it in a static
 * field, rebuilding it only when nothing is cached or the display rotation no longer matches the
 * cached context's orientation.
 */
package com.renravio.NewYearLiveWallpaperFree;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.MelveVel.AndroidAdsService.Client.AdsService;
import com.MelveVel.ulwpe.UniWallpaper;
import com.MelveVel.ulwpe.UniWallpaperContext;

public class Wallpaper extends UniWallpaper 
{
	/**
	 * Static, so every instance of this class shares the same cached context.
	 */
	private static UniWallpaperContext staticWallpaperContext;
	
	
	@Override
	protected UniWallpaperContext createAndConfigureWallpaperContext() 
	{
		Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Log.i(" ROATATION ", "Rotation: " + display.getRotation() );
		// Reuse the cached context unless none exists yet or the screen rotation changed
		if(staticWallpaperContext == null || (display.getRotation() != staticWallpaperContext.getScreenOrientation()))
		{
			// The ads service is started again on each rebuild.
			startService(new Intent(this, AdsService.class));
			
			staticWallpaperContext = createWallpaperContextFromConfigurationFile("configuration2.xml"); 
			
			// The frame duration is reapplied only when the context is rebuilt.
			setFrameDuration(50); 
		}
		return staticWallpaperContext; 
	}
}
