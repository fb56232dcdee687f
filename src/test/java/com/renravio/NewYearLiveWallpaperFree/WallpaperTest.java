/*
 * Runs the app's Wallpaper, and a TestWallpaper built from the reader test's XML, through the
 * engine lifecycle under Robolectric. A 480 × 800 bitmap acts as the surface, and tests check its
 * pixels and the scene state. Time advances only when pass moves the main looper, which runs the
 * engine's posted frames. Before each test the cached static context of Wallpaper is cleared so
 * the scene is built fresh. start then creates the engine and its surface and makes it visible,
 * which draws the first frame. TapListener and FrameTimer are named in the XML and report through
 * static fields.
 */
package com.renravio.NewYearLiveWallpaperFree;

import static com.renravio.NewYearLiveWallpaperFree.WallpaperRun.newFrame;
import static com.renravio.NewYearLiveWallpaperFree.WallpaperRun.pass;
import static com.renravio.NewYearLiveWallpaperFree.WallpaperRun.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.MelveVel.ulwpe.Configuration.ConfigurationReader;
import com.MelveVel.ulwpe.Configuration.ConfigurationReaderTest;
import com.MelveVel.ulwpe.Gestures.AWallpaperGestureListener;
import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaper;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.WallpaperBehaviours.AWallpaperBehaviour;
import com.MelveVel.ulwpe.utils.Parameters;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class WallpaperTest {

	/**
	 * The exact colours each part of the scene paints, compared pixel by pixel with the frame.
	 */
	private static final int SKY = Color.rgb(30, 60, 150), GROUND = Color.rgb(180, 200, 220), TREE = Color.rgb(20, 120, 40),
			TOY = Color.rgb(220, 30, 30), STAR = Color.rgb(255, 220, 0), SNOW = Color.WHITE;

	private final Bitmap frame = newFrame();
	private Wallpaper wallpaper;
	private WallpaperService.Engine engine;

	@Before
	public void startInNewProcess() throws Exception {
		// Reached by reflection. As a static field it would otherwise carry one test's scene into
		// the next test in the same JVM.
		Field cached = Wallpaper.class.getDeclaredField("staticWallpaperContext");
		cached.setAccessible(true);
		cached.set(null, null);
		wallpaper = Robolectric.setupService(Wallpaper.class);
		engine = start(wallpaper, frame);
	}

	private UniWallpaperContext scene() {
		// Treated as the engine's own scene because Wallpaper returns the same instance until the
		// rotation changes, which newSurfaceKeepsTheContextUntilRotationChanges checks.
		return wallpaper.createAndConfigureWallpaperContext();
	}

	@Test
	public void frameDrawsTheScene() {
		assertEquals(SKY, frame.getPixel(10, 100));
		assertEquals(GROUND, frame.getPixel(10, 700));
		assertEquals(TREE, frame.getPixel(300, 790));
		assertEquals(TOY, frame.getPixel(360, 600));
		assertEquals(STAR, frame.getPixel(360, 440));
		// Snow only appears after time passes, so it is checked after three seconds rather than on
		// the first frame.
		pass(Duration.ofSeconds(3));
		assertTrue(countPixels(SNOW) > 0);
	}

	@Test
	public void scrollingMovesLayersAtTheirOwnRates() {
		// xOffset 1 makes posX equal to width minus screen width. posX 240 therefore means the
		// scene is 720 px wide on the 480 px screen.
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		pass(Duration.ofMillis(50));
		UniWallpaperContext scene = scene();
		assertEquals(240, scene.getPosX());
		// Sky and ground end at different offsets from posX, showing that each layer moves at its
		// own rate rather than only with the canvas translation.
		assertEquals(-96, scene.getLayersManager().getLayersToID().get("sky").getPositionX() - 240, 0.5f);
		assertEquals(-240, scene.getLayersManager().getLayersToID().get("ground").getPositionX() - 240, 0.5f);
		// The tree that was at x 300 before scrolling is now 240 px to the left, at x 60.
		assertEquals(TREE, frame.getPixel(60, 790));
		assertEquals(GROUND, frame.getPixel(300, 700));
	}

	@Test
	public void snowSpawnsFallsAndIsRemovedOutOfTheWallpaper() {
		pass(Duration.ofSeconds(2));
		List<WallpaperObject> flakes = snowflakes();
		assertFalse(flakes.isEmpty());
		WallpaperObject flake = flakes.get(0);
		float y = flake.getPositionY();
		pass(Duration.ofSeconds(1));
		// Y grows downward on the canvas, so a larger value means the flake fell.
		assertTrue(flake.getPositionY() > y);
		pass(Duration.ofSeconds(20));
		// Twenty seconds later the same instance must be gone from the objects map.
		assertFalse(snowflakes().contains(flake));
	}

	private List<WallpaperObject> snowflakes() {
		List<WallpaperObject> flakes = new ArrayList<WallpaperObject>();
		for (WallpaperObject obj : scene().getObjectsManager().getObjectsToId().values()) {
			if (obj.getId().startsWith("fallingobj.")) {
				flakes.add(obj);
			}
		}
		return flakes;
	}

	@Test
	public void pendulumToySwings() {
		WallpaperObject toy = scene().getObjectsManager().getObjectsToId().get("toy");
		float start = toy.getPositionX(), min = start, max = start;
		// 40 steps of 50 ms cover two seconds. In that time the toy must swing more than 20 px to
		// each side of its start.
		for (int i = 0; i < 40; i++) {
			pass(Duration.ofMillis(50));
			min = Math.min(min, toy.getPositionX());
			max = Math.max(max, toy.getPositionX());
		}
		assertTrue(max > start + 20);
		assertTrue(min < start - 20);
	}

	@Test
	public void hiddenEngineDrawsNoFrames() {
		engine.onVisibilityChanged(false);
		// Erasing first means any sky pixel found later must come from a newly drawn frame.
		frame.eraseColor(Color.TRANSPARENT);
		pass(Duration.ofSeconds(1));
		assertEquals(0, countPixels(SKY));
		engine.onVisibilityChanged(true);
		frame.eraseColor(Color.TRANSPARENT);
		// Becoming visible draws a frame at once, so 100 ms is enough for sky to reappear.
		pass(Duration.ofMillis(100));
		assertTrue(countPixels(SKY) > 0);
	}

	@Test
	public void newSurfaceKeepsTheContextUntilRotationChanges() {
		UniWallpaperContext first = scene();
		// A surface change at the same rotation must reuse the context. After the display turns to
		// 90 degrees, the next surface change must build a new context carrying that orientation.
		engine.onSurfaceChanged(WallpaperRun.surface(frame), PixelFormat.RGBA_8888, 480, 800);
		assertSame(first, scene());
		shadowOf(((WindowManager) wallpaper.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		engine.onSurfaceChanged(WallpaperRun.surface(frame), PixelFormat.RGBA_8888, 800, 480);
		assertNotSame(first, scene());
		assertEquals(Surface.ROTATION_90, scene().getScreenOrientation());
	}

	private int countPixels(int color) {
		int count = 0;
		// Samples every fourth pixel in each direction, 120 × 200 = 24000 samples on the 480 × 800
		// frame, so the result counts samples, not pixels.
		for (int x = 0; x < frame.getWidth(); x += 4) {
			for (int y = 0; y < frame.getHeight(); y += 4) {
				if (frame.getPixel(x, y) == color) {
					count++;
				}
			}
		}
		return count;
	}

	/** A wallpaper of the test's own XML, naming the listener and the behaviour below */
	public static class TestWallpaper extends UniWallpaper {
		@Override
		protected UniWallpaperContext createAndConfigureWallpaperContext() {
			// Returns a new context on every call, so the engine's identity check builds a new
			// gesture detector on each surface callback.
			UniWallpaperContext context = new UniWallpaperContext(this, 480, 800, 0);
			try {
				new ConfigurationReader(context, this).readConfiguration(
						new ByteArrayInputStream(ConfigurationReaderTest.wallpaperXml().getBytes()));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return context;
		}
	}

	public static class TapListener extends AWallpaperGestureListener {
		/**
		 * Static because the reader creates the instance from its class name, leaving the test no
		 * reference to it.
		 */
		static int taps;

		public TapListener(UniWallpaperContext context, Parameters parameters) {
			super(context, parameters);
		}

		public boolean onSingleTapUp(MotionEvent e) {
			taps++;
			return true;
		}

		public boolean onDown(MotionEvent e) {
			return false;
		}

		public void onShowPress(MotionEvent e) {
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		public void onLongPress(MotionEvent e) {
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}
	}

	public static class FrameTimer extends AWallpaperBehaviour {
		/**
		 * Sums every dt the behaviour receives, giving the wallpaper time it has seen.
		 */
		static int time;

		public FrameTimer(UniWallpaperContext context, Parameters parameters) {
			super(context, parameters);
		}

		@Override
		public void dt(int dt) {
			time += dt;
		}
	}

	@Test
	public void tapAndFramesReachTheListenerAndBehaviourNamedInXml() {
		WallpaperService.Engine engine = start(Robolectric.setupService(TestWallpaper.class), frame);
		// Reset after start, whose first frame has a dt near zero, so only the following 500 ms is
		// counted. The 50 ms tolerance covers one frame interval.
		TapListener.taps = 0;
		FrameTimer.time = 0;
		pass(Duration.ofMillis(500));
		WallpaperRun.tap(engine, 100, 100);
		assertEquals(1, TapListener.taps);
		assertEquals(500, FrameTimer.time, 50);
	}

	@Test
	public void screenAttachedObjectStaysOnScreenWhileScrolling() {
		WallpaperService.Engine engine = start(Robolectric.setupService(TestWallpaper.class), frame);
		// Checked again after scrolling to the far right. The star stays at x 470 even though the
		// canvas shifts by posX.
		assertEquals(STAR, frame.getPixel(470, 10));
		engine.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		pass(Duration.ofMillis(50));
		assertEquals(STAR, frame.getPixel(470, 10));
	}
}
