package com.renravio.NewYearLiveWallpaperFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.MelveVel.AndroidAdsService.Client.AdsService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the wallpaper as Android's live-wallpaper picker does (Robolectric plays the phone), writes
 * frames to target/ as PNG, then runs the ads service that the wallpaper started for a day.
 * Run: mvn -q test -Dtest=WallpaperRun [-Dads.service.url=http://127.0.0.1:8080/AdsService/EntryPoint]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class WallpaperRun {

	/** A surface whose canvas draws on the frame */
	static SurfaceHolder surface(Bitmap frame) {
		// Every method except lockCanvas answers null, so unlockCanvasAndPost does nothing. Any
		// SurfaceHolder method that returns a primitive would throw on that null.
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null);
	}

	/** Shows the bound wallpaper on a surface drawing on the frame */
	public static WallpaperService.Engine start(WallpaperService wallpaper, Bitmap frame) {
		// Follows the picker's order. Visibility comes last, so the first drawFrame already has a
		// surface and a context.
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		SurfaceHolder surface = surface(frame);
		engine.onCreate(surface);
		engine.onSurfaceCreated(surface);
		engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, frame.getWidth(), frame.getHeight());
		engine.onVisibilityChanged(true);
		return engine;
	}

	public static Bitmap newFrame() {
		// Matches the w480dp-h800dp qualifiers of the test classes.
		return Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	}

	public static void pass(Duration time) {
		// Advances the paused main looper's clock and runs every task that falls due, including
		// frames and ad timers.
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	static void tap(WallpaperService.Engine engine, float x, float y) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down, well under the long-press timeout, so the
		// gesture counts as a single tap.
		engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Starts the ads service that the wallpaper asked Android for; its background work runs in step with the looper */
	public static AdsService startAdsService() {
		// Takes the intent that the wallpaper's startService recorded. It is null if nothing was
		// started.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Runs AsyncTask work inline, so web answers are handled within pass.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return Robolectric.buildService(AdsService.class, intent).create().startCommand(0, 1).get();
	}

	/** Lets the start-up delay pass, then the rest of today, when the planned ads come */
	public static void passAdsDay() {
		// The five-minute start-up delay plus a two-second margin.
		pass(Duration.ofMinutes(5).plusSeconds(2));
		passToMidnight();
	}

	/** Lets the rest of today pass, short of the next planning at 00:01 */
	public static void passToMidnight() {
		Calendar midnight = Calendar.getInstance();
		// A lenient Calendar rolls hour 24 over to 00:00 of the next day. Seconds and milliseconds
		// keep the current values, so the target lies under a minute past midnight, still before
		// 00:01.
		midnight.set(Calendar.HOUR_OF_DAY, 24);
		midnight.set(Calendar.MINUTE, 0);
		pass(Duration.ofMillis(midnight.getTimeInMillis() - System.currentTimeMillis()));
	}

	@Test
	public void run() throws Exception {
		Bitmap frame = newFrame();
		WallpaperService.Engine engine = start(Robolectric.setupService(Wallpaper.class), frame);
		pass(Duration.ofSeconds(3));
		save(frame, "wallpaper-start.png");
		for (int i = 1; i <= 10; i++) {
			// Scrolls in ten steps, with offsets from 0.1 to 1.0.
			engine.onOffsetsChanged(i / 10f, 0, 0.1f, 0, 0, 0);
			pass(Duration.ofMillis(100));
		}
		save(frame, "wallpaper-scrolled.png");
		tap(engine, 240, 400);

		// Stops the frame loop. Otherwise a day at 50 ms per frame would draw 1,728,000 frames.
		engine.onVisibilityChanged(false);
		AdsService service = startAdsService();
		System.out.println("Ads service: " + System.getProperty("ads.service.url", "(coded address)"));
		passAdsDay();
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " - " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
	}

	private static void save(Bitmap frame, String name) throws IOException {
		// FileOutputStream does not create directories, so target must already exist.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Frame written to " + file.getAbsolutePath());
	}
}
