/*
 * Runs as a started Android service that fetches an ad configuration from a web service, keeps a
 * copy in private shared preferences as XStream XML, and plans own push ads from it. All timing
 * goes through one main-thread Handler. A fetch runnable starts an AsyncTask, and its
 * onPostExecute adopts the fetched or stored configuration, restarts the scheduler when needed and
 * posts the next fetch. start posts a daily planner, which posts ad-fetch runnables at random
 * times in the configured hour window and then posts itself for a later day. stop clears every
 * pending post at once.
 */
package com.MelveVel.AndroidAdsService.Client;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.MelveVel.AdsService.Ad;
import com.MelveVel.AdsService.Configuration;
import com.thoughtworks.xstream.XStream;

import java.util.Calendar;
import java.util.Date;

public class AdsService extends Service {
	private static final String SHARED_PREFERENCES_NAME = "aservice.prefs";
	private static final String SP_KEY__CONFIGURATION = "configuration"; 
	
	/**
	 * Delays are in milliseconds: the first fetch comes 5 minutes after creation, a retry after a
	 * failed fetch comes after 1 hour, and the refetch after a successful fetch comes after 1 day
	 * (86,400,000, within int range).
	 */
	private static final int GET_CONFIGURATION_ON_STARTUP_DELAY = 300 * 1000;
	private static final int GET_CONFIGURATION_RETRY_DELAY = 3600 * 1000;
	private static final int GET_CONFIGURATION_PERIOD = 24*3600 * 1000;
	
	private AdsWebService webService;
	private XStream xstream;
	
	private Handler handler;
	private AdsPushNatifications adsPushNotifications;
	private Configuration configuration;
	private GetConfigurationTask getConfigurationTask;
	
	private GetAndDisplayOwnPushAdTask getAndDisplayOwnPushAdTask;
	
	private enum EServiceState{
		STOPPED, STARTED
	}
	
	private EServiceState currentState = EServiceState.STOPPED;
	
	@Override
	public void onCreate() {		
					
		// The ads.service.url system property overrides the endpoint; otherwise the default given
		// here is used.
		setWebService(new AdsWebService(this, System.getProperty("ads.service.url", "http://ads-service.example:8080/AdsService/EntryPoint"), ""));
		
		setXstream(getWebService().getXstream());
		
		// The Handler is created on the thread running onCreate, so posted runnables and the
		// AsyncTask callbacks they lead to all run on that thread.
		setHandler(new Handler());
		
		setAdsPushNotifications(new AdsPushNatifications(this));
		
		// Nothing starts here; ads begin only once the first fetch completes and restart is
		// called.
		postGetConfigurationTaskRunnable(GET_CONFIGURATION_ON_STARTUP_DELAY);
		
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
		
		// cancel(true) keeps a fetch that is still running from delivering its result to
		// onPostExecute after destruction.
		if(getGetConfigurationTask() != null){
			getGetConfigurationTask().cancel(true);
		}
		stop();
		
	}
	
	
	/**
	 * start reads the configuration without a null check, so a configuration must already be set.
	 */
	protected void start() {
		setCurrentState(EServiceState.STARTED);	
		
		
		if(getConfiguration().isOwnAdsEnabled() && getConfiguration().isOwnPushAdsEnabled()){
			postPlanOwnPushAdsOnDayRunnable(1000);
		}
		
		
		
	}
	protected void stop() {
		// A null token removes every callback, including the pending configuration fetch, so any
		// caller that keeps polling must post the fetch again afterwards.
		getHandler().removeCallbacksAndMessages(null);
		setCurrentState(EServiceState.STOPPED);
	}
	/**
	 * stop also drops pending ad displays, so restart replans the rest of the current day from the
	 * current configuration.
	 */
	protected void restart() {
		stop();
		start();		
	}
	
	private SharedPreferences getSharedPreferences(){		
		return getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
	
	private void saveConfiguration() {
		
		Configuration configuration = getConfiguration();
		if (configuration != null) {
			
			getSharedPreferences().edit().putString(SP_KEY__CONFIGURATION, getXstream().toXML(configuration)).commit();
			
		}
		
	}

	private Configuration getSavedConfiguration(){
		Configuration configuration = null;
		try{
			// Any exception from reading, parsing or casting is printed, and null is returned.
			configuration = (Configuration)getXstream().fromXML(getSharedPreferences().getString(SP_KEY__CONFIGURATION, null));
		}catch(Exception e){
			e.printStackTrace();
		}
		return configuration;
	}
	
	protected Configuration getConfiguration() {
		return configuration;
	}

	protected void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
	}

	protected Handler getHandler() {
		return handler;
	}

	protected void setHandler(Handler handler) {
		this.handler = handler;
	}

	protected AdsPushNatifications getAdsPushNotifications() {
		return adsPushNotifications;
	}

	protected void setAdsPushNotifications(AdsPushNatifications adsPushNotifications) {
		this.adsPushNotifications = adsPushNotifications;
	}

	protected EServiceState getCurrentState() {
		return currentState;
	}

	protected void setCurrentState(EServiceState currentState) {
		this.currentState = currentState;
	}


	protected AdsWebService getWebService() {
		return webService;
	}


	protected void setWebService(AdsWebService webService) {
		this.webService = webService;
	}


	protected XStream getXstream() {
		return xstream;
	}


	protected void setXstream(XStream xstream) {
		this.xstream = xstream;
	}
	
	protected GetConfigurationTask getGetConfigurationTask() {
		return getConfigurationTask;
	}

	protected void setGetConfigurationTask(GetConfigurationTask getConfigurationTask) {
		this.getConfigurationTask = getConfigurationTask;
	}

	protected void postGetConfigurationTaskRunnable(long delay){
		getHandler().postDelayed(getGetConfigurationRunnable(), delay);
	}
	
	
	
	protected void postPlanOwnPushAdsOnDayRunnable(long delay){
		getHandler().postDelayed(getPlanOwnPushAdsOnDayRunnable(), delay);
	}
	
	protected void postGetAndDisplayOwnPushAdRunnable(long delay){
		getHandler().postDelayed(getGetAndDisplayOwnPushAdRunnable(), delay);
	}

	protected Runnable getGetConfigurationRunnable() {
		
		return getConfigurationRunnable;
	}

	protected GetAndDisplayOwnPushAdTask getGetAndDisplayOwnPushAdTask() {
		return getAndDisplayOwnPushAdTask;
	}


	protected void setGetAndDisplayOwnPushAdTask(
			GetAndDisplayOwnPushAdTask getAndDisplayOwnPushAdTask) {
		this.getAndDisplayOwnPushAdTask = getAndDisplayOwnPushAdTask;
	}


	protected class GetConfigurationTask extends AsyncTask<Object, Object, Configuration>{

		@Override
		protected Configuration doInBackground(Object... params) {
			Configuration configuration = null;
			
			try {
				configuration = getWebService().getConfiguration();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return configuration;
		}

		@Override
		protected void onPostExecute(Configuration response) {
			if(response != null){
				
				Configuration savedConfiguration = getSavedConfiguration();
				
				// When the configuration is unchanged, a service that is already started is left
				// alone, so daily refetches keep today's scheduled ads.
				if(savedConfiguration != null && response.equals(savedConfiguration)){
					setConfiguration(savedConfiguration);
					if(getCurrentState() != EServiceState.STARTED){
						restart();
					}
				}else{
					Log.i("ASERVICE", "SAVED CONFIGURATION NOT EXISTS OR NOT EQUALS NEW");
					// A new or changed configuration is stored and always triggers a restart,
					// which replaces any plan built from the old one.
					setConfiguration(response);
					saveConfiguration();
					restart();
				}
				
				// The next fetch is posted after restart because restart's stop removes all
				// pending callbacks; in the other order the next fetch would be lost.
				postGetConfigurationTaskRunnable(GET_CONFIGURATION_PERIOD);
			}else{
				
				Configuration savedConfiguration = getSavedConfiguration();
				
				// On failure, a stored copy lets the service start without the network; with
				// nothing stored, the configuration stays as it was.
				if(savedConfiguration != null){
					setConfiguration(savedConfiguration);
					if(getCurrentState() != EServiceState.STARTED){
						restart();
					}
				}
				
				postGetConfigurationTaskRunnable(GET_CONFIGURATION_RETRY_DELAY);
			}
		}
		
	}
	
	protected class GetAndDisplayOwnPushAdTask extends AsyncTask<Object, Object, Ad>{

		@Override
		protected Ad doInBackground(Object... params) {
			Ad ad = null;
			
			try {
				ad = getWebService().getOwnPushAd();
			} catch (Exception e) {
				
			}
			
			return ad;
		}

		@Override
		protected void onPostExecute(Ad ad) {
			if(ad != null){
				getAdsPushNotifications().showNotificationAd(ad);
			}
		}
		
	}
	private Runnable getAndDisplayOwnPushAdRunnable  = new Runnable() {
		
		@Override
		public void run() {
			
			// An AsyncTask instance runs only once, so each slot creates a new task and cancels
			// the previous one if it is still running.
			GetAndDisplayOwnPushAdTask task = getGetAndDisplayOwnPushAdTask();
			if(task != null){
				task.cancel(true);
			}			
			
			task = new GetAndDisplayOwnPushAdTask();
			
			setGetAndDisplayOwnPushAdTask(task);
			
			task.execute();
			
		}
	};
	protected Runnable getConfigurationRunnable = new Runnable() {
			
		@Override
		public void run() {
			
			GetConfigurationTask task = getGetConfigurationTask();
			
			if(task != null){
				task.cancel(true);
			}
			
			task = new GetConfigurationTask();
			
			setGetConfigurationTask(task);
			
			task.execute();
		}
	};
	
	private Runnable planOwnPushAdsOnDayRunnable = new Runnable() {
		
		@Override
		public void run() {
			
			
			Configuration configuration = getConfiguration();
			Date currentDate = new Date();
			
			Date dateFrom = new Date();
			// The window runs from the start hour to the end hour at minute zero, in local time,
			// on today's date.
			dateFrom.setHours(configuration.getOwnPushAdsConfiguration().getShowAdsHourFrom());
			dateFrom.setMinutes(0);
			
			
			// Clamping to now keeps ads out of the past: with hours 9 to 21 and planning at 14:30,
			// the window becomes 14:30 to 21:00.
			long timeFrom = Math.max(dateFrom.getTime(), currentDate.getTime());
						
			
			Date dateTo = new Date();
			dateTo.setHours(configuration.getOwnPushAdsConfiguration().getShowAdsHourTo());
			dateTo.setMinutes(0);
		
			long timeTo  = dateTo.getTime(); 
			
			// If the end hour is not after the start hour, or planning happens after the end hour,
			// no ads are scheduled for that day.
			if(timeTo > timeFrom){
				
				for(int i = 0; i < configuration.getOwnPushAdsConfiguration().getAdsPerDay(); i++){
				
					// Each ad gets its own uniform random time, so times can coincide; the delay
					// is measured from the moment of posting.
					long randomTime = timeFrom + (long)(Math.random() *(timeTo - timeFrom));
				
					postGetAndDisplayOwnPushAdRunnable(randomTime - new Date().getTime());
				}
				
			}

			
			// next planning shortly after midnight, "perediocity" days ahead (at least the next day)
			Calendar calendar = Calendar.getInstance();
			// Date.getYear counts from 1900 while Calendar needs the full year; both use
			// zero-based months.
			calendar.set(currentDate.getYear()+1900, currentDate.getMonth(), currentDate.getDate(), 0, 1);
			
			// Example: planning on day D with a value of 0 or 1 runs next at D+1 00:01, and with 3
			// at D+3 00:01.
			calendar.add(Calendar.DATE, Math.max(1, configuration.getOwnPushAdsConfiguration().getPerediocity()));
			
			
			postPlanOwnPushAdsOnDayRunnable(calendar.getTimeInMillis() - currentDate.getTime());
			
			
			
		}
	};

	protected Runnable getPlanOwnPushAdsOnDayRunnable() {
		return planOwnPushAdsOnDayRunnable;
	}

	protected Runnable getGetAndDisplayOwnPushAdRunnable() {
		return getAndDisplayOwnPushAdRunnable;
	}
	
}
