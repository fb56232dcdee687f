/*
 * Turns an Ad into a system notification that opens the ad's link in a viewer when tapped and
 * cancels itself after the tap. The icon is looked up by name among the app's drawables, and a
 * built-in star is used when that lookup finds nothing or fails.
 */
package com.MelveVel.AndroidAdsService.Client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.MelveVel.AdsService.Ad;

public class AdsPushNatifications {
	private Context context;
	private NotificationManager notificationManager;
	
	public AdsPushNatifications(Context context){
		this.context = context;
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	protected Context getContext(){
		return this.context;
	}
	
	protected NotificationManager getNotificationManager(){
		return notificationManager;
	}
	
	public void showNotificationAd(Ad ad){
	
			
			Notification notification = new Notification();
			notification.icon = getIconResIdByName(ad.getIcon());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			
			Intent notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getLink()));
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			
			notification.setLatestEventInfo(getContext(), ad.getTitle(), ad.getDescription(), pIntent);
			
			// The id is a random number from 0 to 999, so successive ads usually appear side by
			// side; an ad that draws an id already on screen replaces that notification.
			getNotificationManager().notify((int)(Math.random()*1000), notification);
	}
	
	private int getIconResIdByName(String icon) {
		int eventImage = android.R.drawable.star_big_on;
		try{
			// getIdentifier returns 0 when no drawable has this name, which the check below turns
			// into the star; a thrown exception is printed and also ends in the star.
			eventImage = getContext().getResources().getIdentifier(icon, "drawable", getContext().getPackageName());
			if(eventImage == 0){
				eventImage = android.R.drawable.star_big_on;
			}
		}catch(Exception e){
			e.printStackTrace();
			eventImage = android.R.drawable.star_big_on;
		}
		return eventImage;
	}
}
