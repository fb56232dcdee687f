/*
 * Gathers what one running wallpaper shares: the screen size and orientation fixed at
 * construction, a size converter built from them, and one instance of each manager. Every manager
 * receives this context and can reach the others through its getters. The managers are created in
 * a fixed order inside the constructor, so a manager's constructor sees null for any manager built
 * after it. The drawables manager is the exception, because field initialisation sets it first.
 * Wallpaper size, scroll position and parameters start at zero or null and must be set after
 * construction.
 */
package com.MelveVel.ulwpe;

import android.content.Context;

import com.MelveVel.ulwpe.Drawables.DrawablesManager;
import com.MelveVel.ulwpe.Gestures.WallpaperGesturesManager;
import com.MelveVel.ulwpe.Layers.LayersManager;
import com.MelveVel.ulwpe.Objects.ObjectsManager;
import com.MelveVel.ulwpe.RandomObjects.RandomObjectsManager;
import com.MelveVel.ulwpe.WallpaperBehaviours.WallpaperBehavioursManager;
import com.MelveVel.ulwpe.World.World;
import com.MelveVel.ulwpe.utils.Parameters;
import com.MelveVel.ulwpe.utils.SizeConverter;

/**
 * State of one running wallpaper, made for one screen size and rotation
 */
public class UniWallpaperContext {

    private SizeConverter sizeConverter;
    private World world;
    private DrawablesManager drawablesManager = new DrawablesManager();
    private LayersManager layersManager;
    private ObjectsManager objectsManager;
    private RandomObjectsManager randomObjects;
    private WallpaperBehavioursManager wallpaperBehaviours;
    private WallpaperGesturesManager gestureListener;
    private Parameters parameters;

    /**
     * Size of the whole wallpaper, kept apart from the screen size. It stays zero until setWidth
     * and setHeight are called.
     */
    private int width;
    private int height;
    private int screenWidth;
    private int screenHeight;
    private int screenOrientation;
    /**
     * where the screen's top-left corner stands in the wallpaper
     */
    private int posX;
    /**
     * Vertical offset matching posX. With a wallpaper 960 wide and a screen 480 wide, posX ranges
     * from 0 to 480.
     */
    private int posY;

    public UniWallpaperContext(Context context, int screenWidth, int screenHeight, int screenOrientation) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.screenOrientation = screenOrientation;
        // The converter gets the screen size, because the wallpaper size is still zero at this
        // point.
        sizeConverter = new SizeConverter(context, screenWidth, screenHeight);
        // The order of creation matters: each constructor receives a partly built context.
        world = new World(this);
        layersManager = new LayersManager(this);
        objectsManager = new ObjectsManager(this);
        randomObjects = new RandomObjectsManager(this);
        wallpaperBehaviours = new WallpaperBehavioursManager(this);
        gestureListener = new WallpaperGesturesManager(this);
    }

    public SizeConverter getSizeConverter() {
        return sizeConverter;
    }

    public World getWorld() {
        return world;
    }

    public DrawablesManager getDrawablesManager() {
        return drawablesManager;
    }

    public LayersManager getLayersManager() {
        return layersManager;
    }

    public ObjectsManager getObjectsManager() {
        return objectsManager;
    }

    public RandomObjectsManager getRandomObjects() {
        return randomObjects;
    }

    public WallpaperBehavioursManager getWallpaperBehaviours() {
        return wallpaperBehaviours;
    }

    public WallpaperGesturesManager getGestureListener() {
        return gestureListener;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Only forwards to the layers manager, so the context itself keeps no parallax flag and the
     * layers manager must already exist.
     */
    public void setParallaxEffectEnabled(boolean enabled) {
        getLayersManager().setUseParallaxEffect(enabled);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }
}
