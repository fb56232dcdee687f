/*
 * Tests the ads client service under Robolectric against a local HTTP server. The server answers
 * each requested method with the XML file of that name in a folder, or with 404 when the file is
 * missing. Before each test the service is started through the application, and a free port is
 * reserved for the URL in a system property. Each test then starts the server on its own folder,
 * or not at all, and moves the main looper's clock with pass, passAdsDay or passToMidnight.
 * Results are read from the service's shared preferences and the shadow NotificationManager.
 */
package com.MelveVel.AndroidAdsService.Client;

import static com.renravio.NewYearLiveWallpaperFree.WallpaperRun.pass;
import static com.renravio.NewYearLiveWallpaperFree.WallpaperRun.passAdsDay;
import static com.renravio.NewYearLiveWallpaperFree.WallpaperRun.passToMidnight;
import static com.renravio.NewYearLiveWallpaperFree.WallpaperRun.startAdsService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.MelveVel.AdsService.Configuration;
import com.MelveVel.AndroidWebService.ResponseException;
import com.renravio.NewYearLiveWallpaperFree.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.AdsServer;

@RunWith(RobolectricTestRunner.class)
public class AdsServiceTest {

	private static final File ADS = new File("stubs/ads");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private int port;

	@Before
	public void wallpaperStartsTheService() throws IOException {
		app.startService(new Intent(app, AdsService.class));
		// Binding to port 0 makes the system pick a free port. The socket is closed at once so
		// that the server can bind that port later in the test.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("ads.service.url", "http://127.0.0.1:" + port + AdsServer.PATH);
	}

	@After
	public void stopServer() {
		System.clearProperty("ads.service.url");
		// server may still be null if a test failed before starting it.
		if (server != null) {
			server.stop(0);
		}
	}

	private SharedPreferences preferences() {
		return app.getSharedPreferences("aservice.prefs", Context.MODE_PRIVATE);
	}

	private List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void fetchesAndKeepsTheConfigurationAfterFiveMinutes() throws IOException {
		server = AdsServer.start(port, ADS);
		AdsService service = startAdsService();
		// Nothing is saved after four minutes and the configuration is saved one minute later,
		// which places the first fetch at the five-minute mark.
		pass(Duration.ofMinutes(4));
		assertNull(preferences().getString("configuration", null));
		pass(Duration.ofMinutes(1));
		// Parsed with the service's own XStream, so the saved text must turn back into a
		// Configuration.
		Configuration saved = (Configuration) service.getXstream().fromXML(preferences().getString("configuration", null));
		assertEquals(2, saved.getOwnPushAdsConfiguration().getAdsPerDay());
		assertEquals(24, saved.getOwnPushAdsConfiguration().getShowAdsHourTo());
	}

	@Test
	public void showsThePlannedOwnPushAdsAsNotifications() throws IOException {
		server = AdsServer.start(port, ADS);
		startAdsService();
		passAdsDay();
		// Two notifications, matching the two ads per day of the served configuration.
		assertEquals(2, notifications().size());
		Notification ad = notifications().get(0);
		assertEquals(R.drawable.santa, ad.icon);
		assertEquals("Happy New Year!", ad.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Santa has a present for you", ad.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(ad.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, tap.getAction());
		assertEquals("http://ads.example/santa", tap.getDataString());
	}

	@Test
	public void adIconWithNoDrawableFallsBackToStar() throws IOException {
		File ads = folder.getRoot();
		Files.copy(new File(ADS, "GetConfiguration.xml").toPath(), new File(ads, "GetConfiguration.xml").toPath());
		// Only the icon name in the ad XML changes, so the fallback to the platform star drawable
		// is the only difference from the previous test.
		Files.writeString(new File(ads, "GetOwnPushAd.xml").toPath(),
				Files.readString(new File(ADS, "GetOwnPushAd.xml").toPath()).replace("santa</Icon>", "no_such_icon</Icon>"));
		server = AdsServer.start(port, ads);
		startAdsService();
		passAdsDay();
		assertEquals(android.R.drawable.star_big_on, notifications().get(0).icon);
	}

	@Test
	public void withTheServerDownTheSavedConfigurationPlansTheAds() throws IOException {
		// Saved before the service starts. With no server running, the five-minute fetch fails,
		// leaving only this saved configuration.
		preferences().edit().putString("configuration", Files.readString(new File(ADS, "GetConfiguration.xml").toPath())).commit();
		AdsService service = startAdsService();
		pass(Duration.ofMinutes(5).plusSeconds(2));
		// The new folder holds only the ad file, so the configuration request now gets 404 while
		// ad requests succeed.
		Files.copy(new File(ADS, "GetOwnPushAd.xml").toPath(), new File(folder.getRoot(), "GetOwnPushAd.xml").toPath());
		server = AdsServer.start(port, folder.getRoot());
		passToMidnight();
		assertEquals(2, notifications().size());
		// Runs the configuration fetch at once. Two seconds later, no own-push-ad callback may be
		// queued on the service's handler.
		service.getGetConfigurationRunnable().run();
		pass(Duration.ofSeconds(2));
		assertFalse(service.getHandler().hasCallbacks(service.getGetAndDisplayOwnPushAdRunnable()));
	}

	@Test
	public void withNoPerediocityTheNextPlanningWaitsForTomorrow() throws IOException {
		// Removes the Perediocity element from the served configuration text before the server
		// starts.
		Files.writeString(new File(folder.getRoot(), "GetConfiguration.xml").toPath(),
				Files.readString(new File(ADS, "GetConfiguration.xml").toPath()).replace("<Perediocity>1</Perediocity>", ""));
		server = AdsServer.start(port, folder.getRoot());
		startAdsService();
		pass(Duration.ofMinutes(5));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs the one task due after the five-minute mark. The next queued task must then lie in
		// the future rather than being due at once.
		looper.runOneTask();
		assertTrue(looper.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
	}

	@Test
	public void answerOtherThanOkIsAResponseException() throws IOException {
		// An empty folder holds no method files, so the server answers 404 to every request.
		server = AdsServer.start(port, folder.getRoot());
		AdsWebService webService = new AdsWebService(app, System.getProperty("ads.service.url"), "");
		ResponseException e = assertThrows(ResponseException.class, webService::getConfiguration);
		assertEquals(404, e.getStatusCode());
	}
}
