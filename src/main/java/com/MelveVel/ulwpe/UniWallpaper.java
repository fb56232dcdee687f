/*
 * Runs a live wallpaper. Each engine asks the subclass for a UniWallpaperContext whenever its
 * surface is created or changed, and while visible it draws frames in a loop on a Handler. Each
 * frame passes the milliseconds since the previous frame to the behaviours, random objects, layers
 * and objects, then paints the scene onto the locked canvas, shifted by the scroll position.
 * Launcher offsets set that scroll position, and touches go to a GestureDetector built on the
 * context's gesture listener. Hiding the wallpaper or destroying its surface removes the pending
 * frame, which ends the loop.
 */
package com.MelveVel.ulwpe;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.MelveVel.ulwpe.Configuration.ConfigurationReader;
import com.MelveVel.ulwpe.Layers.Layer;
import com.MelveVel.ulwpe.Objects.WallpaperObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Live wallpaper service drawing the scene of a UniWallpaperContext
 */
public abstract class UniWallpaper extends WallpaperService {

    /**
     * Delay in milliseconds before the next frame is posted. The delay is counted after drawing,
     * so each interval is this value plus the drawing time.
     */
    private int frameDuration = 50;

    /**
     * @return context to draw, asked for each time the surface is created or changed
     */
    protected abstract UniWallpaperContext createAndConfigureWallpaperContext();

    /**
     * Sizes the context to the default display's pixel width, height and current rotation, then
     * fills it from the assets file. A read failure becomes an unchecked IllegalStateException
     * that names the path.
     */
    public UniWallpaperContext createWallpaperContextFromConfigurationFile(String path) {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        UniWallpaperContext wallpaperContext = new UniWallpaperContext(this, metrics.widthPixels, metrics.heightPixels, display.getRotation());
        try {
            new ConfigurationReader(wallpaperContext, this).readConfigurationFromAssetsFile(path);
        } catch (IOException e) {
            throw new IllegalStateException("Can't read wallpaper configuration " + path, e);
        }
        return wallpaperContext;
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    /**
     * @param frameDuration time between frames in milliseconds
     */
    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

    @Override
    public Engine onCreateEngine() {
        return new UniWallpaperEngine();
    }

    protected class UniWallpaperEngine extends Engine {

        /**
         * Bound to the looper of the thread that creates the engine. drawRunnable is the only
         * callback posted to it, so removeCallbacks on it cancels the pending frame.
         */
        private final Handler handler = new Handler();
        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        private UniWallpaperContext wallpaperContext;
        private GestureDetector gestureDetector;
        private SurfaceHolder surfaceHolder;
        private boolean visible;
        private long lastFrameTime;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            setWallpaperContext(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            setWallpaperContext(holder);
            if (visible) {
                drawFrame();
            }
        }

        private void setWallpaperContext(SurfaceHolder holder) {
            surfaceHolder = holder;
            UniWallpaperContext newContext = createAndConfigureWallpaperContext();
            // Compared by identity. A subclass that returns its cached context keeps the existing
            // gesture detector; only a different instance gets a new detector on its own gesture
            // listener.
            if (newContext != wallpaperContext) {
                wallpaperContext = newContext;
                gestureDetector = new GestureDetector(UniWallpaper.this, wallpaperContext.getGestureListener());
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                // Restarts the clock so that the first dt after showing is near zero instead of
                // the whole time spent hidden.
                lastFrameTime = SystemClock.uptimeMillis();
                drawFrame();
            } else {
                // Drops the queued frame. drawFrame reschedules only while visible, so nothing
                // restarts the loop until the wallpaper is shown again.
                handler.removeCallbacks(drawRunnable);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clears visible as well as the queued frame, so a frame already running will not post
            // another.
            onVisibilityChanged(false);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            onVisibilityChanged(false);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            // Maps the launcher offset, from 0 to 1, onto the part of the wallpaper wider than the
            // screen. For example, a 960 px wallpaper on a 480 px screen with xOffset 0.5 gives
            // posX (int)(0.5 × 480) = 240. Uses the context set when the surface was created.
            wallpaperContext.setPosX((int) (xOffset * (wallpaperContext.getWidth() - wallpaperContext.getScreenWidth())));
            wallpaperContext.setPosY((int) (yOffset * (wallpaperContext.getHeight() - wallpaperContext.getScreenHeight())));
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            gestureDetector.onTouchEvent(event);
        }

        private void drawFrame() {
            // Needed because drawFrame is also called directly on visibility and surface changes.
            // Without this removal, those calls would leave a second frame loop running beside the
            // posted one.
            handler.removeCallbacks(drawRunnable);
            long now = SystemClock.uptimeMillis();
            // Milliseconds since the previous frame: about the frame duration plus the drawing
            // time while the loop runs, or near zero just after becoming visible.
            int dt = (int) (now - lastFrameTime);
            lastFrameTime = now;

            UniWallpaperContext wc = wallpaperContext;
            // Every part advances by the same dt before anything is drawn, in this order:
            // behaviours, random objects, layers, objects.
            wc.getWallpaperBehaviours().dt(dt);
            wc.getRandomObjects().dt(dt);
            wc.getLayersManager().dt(dt);
            wc.getObjectsManager().dt(dt);

            // lockCanvas can return null when the surface is not ready. The frame is then skipped,
            // but it is still rescheduled below.
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                try {
                    canvas.save();
                    canvas.translate(-wc.getPosX(), -wc.getPosY());
                    draw(wc, dt, canvas);
                    canvas.restore();
                } finally {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            if (visible) {
                handler.postDelayed(drawRunnable, getFrameDuration());
            }
        }

        /**
         * Draws layers and objects by ascending z-index
         */
        private void draw(UniWallpaperContext wc, int dt, Canvas canvas) {
            HashMap<Integer, Layer> layers = wc.getLayersManager().getLayersToZIndex();
            HashMap<Integer, HashMap<String, WallpaperObject>> objects = wc.getObjectsManager().getObjectsToZindex();
            // The TreeSet merges the z-indexes of both maps without duplicates and iterates them
            // in ascending order. For example, layers at 0 and 2 with objects at 1 and 2 draw as
            // layer 0, objects 1, layer 2, objects 2.
            TreeSet<Integer> zIndexes = new TreeSet<Integer>(layers.keySet());
            zIndexes.addAll(objects.keySet());
            for (Integer zIndex : zIndexes) {
                Layer layer = layers.get(zIndex);
                // At one z-index the layer is painted before the objects, so objects sharing a
                // z-index with a layer appear on top of it.
                if (layer != null) {
                    layer.draw(dt, canvas);
                }
                HashMap<String, WallpaperObject> objectsOnZIndex = objects.get(zIndex);
                if (objectsOnZIndex != null) {
                    // Objects on one z-index come in HashMap order, which is undefined, so their
                    // overlap among themselves is not fixed.
                    for (WallpaperObject obj : objectsOnZIndex.values()) {
                        obj.draw(dt, canvas);
                    }
                }
            }
        }
    }
}
