/*
 * Builds the live wallpaper's runtime state from an XML configuration. XStream maps the document
 * onto the *Conf classes, and readConfiguration then copies world physics, drawables, gesture
 * listeners, wallpaper behaviours, layers, objects and random-object groups into the
 * UniWallpaperContext it was given, converting sizes to pixels through that context's
 * SizeConverter. Drawables are registered first because applyObjectConf looks up each object's
 * drawable by id and throws if the id is absent. Listener, behaviour and object classes are
 * created by reflection from names in the XML. Images and animation frames are decoded from the
 * app's assets and then scaled or cropped according to their ImageConf.
 */
package com.MelveVel.ulwpe.Configuration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.FloatMath;
import android.util.Log;

import com.MelveVel.ulwpe.Drawables.Animation;
import com.MelveVel.ulwpe.Drawables.Drawable;
import com.MelveVel.ulwpe.Drawables.DrawablesManager;
import com.MelveVel.ulwpe.Drawables.Image;
import com.MelveVel.ulwpe.Gestures.AWallpaperGestureListener;
import com.MelveVel.ulwpe.Layers.Layer;
import com.MelveVel.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.MelveVel.ulwpe.Objects.Behaviours.ParallaxEffectBehaviour;
import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.RandomObjects.RandomObject;
import com.MelveVel.ulwpe.RandomObjects.RandomObjectsGroup;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.WallpaperBehaviours.AWallpaperBehaviour;
import com.MelveVel.ulwpe.World.World;
import com.MelveVel.ulwpe.utils.Parameters;
import com.MelveVel.ulwpe.utils.Point2D;
import com.MelveVel.ulwpe.utils.SizeConverter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationReader {

    /**
     * Prefix for behaviour names written without a dot; a name that contains a dot is used as a
     * full class name instead.
     */
    private static final String OBJECTS_BEHAVIOURS_PACKAGE = "com.MelveVel.ulwpe.Objects.Behaviours";
    private static final String WALLPAPER_BEHAVIOURS_PACKAGE = "com.MelveVel.ulwpe.WallpaperBehaviours.Behaviours";
    private static final String WALLPAPER_GESTURES_LISTENERS_PACKAGE = "com.MelveVel.ulwpe.Gestures.Listeners";

    /**
     * Receives everything that readConfiguration builds: sizes, parameters, world physics,
     * managers and behaviours.
     */
    private UniWallpaperContext wallpaperContext;
    /**
     * Used here only to reach the app's assets, both for the configuration file and for every
     * image.
     */
    private Context context;

    public ConfigurationReader(UniWallpaperContext wallpaperContext, Context context) {
        this.wallpaperContext = wallpaperContext;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public UniWallpaperContext getWallpaperContext() {
        return wallpaperContext;
    }

    /**
     * try-with-resources closes the asset stream after readConfiguration returns or throws, so
     * failures during parsing do not leak it.
     */
    public void readConfigurationFromAssetsFile(String path) throws IOException {
        Log.i("----READ CONFIGURATION", "FROM ASSETS FILE: " + path);
        try (InputStream is = getContext().getAssets().open(path)) {
            readConfiguration(is);
        }
    }

    public void readConfiguration(InputStream is) throws IOException {
        Log.i("----READ CONFIGURATION", "FROM IS");

        UniWallpaperContext wcontext = this.getWallpaperContext();
        XStream xstream = getConfiguredXStream();
        WallpaperConfiguration conf = (WallpaperConfiguration)xstream.fromXML(is);

        SizeConverter sizeConverter = wcontext.getSizeConverter();

        // Configured sizes go through the converter and are then truncated to whole pixels.
        wcontext.setWidth((int)wcontext.getSizeConverter().widthToPx(conf.width));
        wcontext.setHeight((int)wcontext.getSizeConverter().heightToPx(conf.height));
        wcontext.setParameters(conf.parameters);

        World world = wcontext.getWorld();
        world.setAirResistance(conf.worldParameters.airResistance);
        GravityParametersConf gravity = conf.worldParameters.gravity;
        // The angle is in degrees and is turned into radians. The y component is negated because
        // screen y grows downward, so positive angles point up. For example, angle 90 and force 10
        // give about (0, -10) mm, which is then converted to pixels.
        float gravityMMX = FloatMath.cos((float) (gravity.angle * Math.PI / 180f)) * gravity.force;
        float gravityMMY = -FloatMath.sin((float) (gravity.angle * Math.PI / 180f)) * gravity.force;
        world.setGravity(
                new Point2D(
                        sizeConverter.mmToPx( gravityMMX ),
                        sizeConverter.mmToPx( gravityMMY )
                )
        );
        WindParametersConf windConf = conf.worldParameters.wind;
        // Wind uses the same degrees and y-flip convention as gravity. For example, angle 0 and
        // speed 5 give (5, 0) mm before conversion.
        float windMMX = FloatMath.cos((float) (windConf.angle * Math.PI / 180f)) * windConf.speed;
        float windMMY = -FloatMath.sin((float) (windConf.angle * Math.PI / 180f)) * windConf.speed;
        world.setWind(
                new Point2D(
                        sizeConverter.mmToPx( windMMX ),
                        sizeConverter.mmToPx( windMMY )
                )
        );

        DrawablesManager drawablesManager = this.getWallpaperContext().getDrawablesManager();
        // Images and animations must be registered before layers and objects, because
        // applyObjectConf resolves drawableId against this manager.
        for(ImageConf imageConf : conf.drawables.images) {
            drawablesManager.addImage( createImageFromConfiguration( imageConf ) );
        }

        // Each animation is fully decoded here, including every frame bitmap, before it is added.
        for(AnimationConf animationConf : conf.drawables.animations) {
            drawablesManager.addAnimation( getAnimationFromConfig( animationConf ) );
        }
        /**
         * gesture listeners
         */
        if(conf.gestureListeners != null) {
            // A failing listener is only logged and skipped, so the remaining listeners still
            // load. Wallpaper behaviours below abort the whole read instead.
            for (GestureListenerConf glConf : conf.gestureListeners) {

                try {
                    // A dotted name such as "a.b.Foo" is loaded as is, while "Foo" is looked up in
                    // the listeners package.
                    Class<?> glClass = Class.forName(
                            glConf.name.contains(".")
                                    ? glConf.name
                                    :
                                    WALLPAPER_GESTURES_LISTENERS_PACKAGE + "." + glConf.name);
                    // The class needs a public (UniWallpaperContext, Parameters) constructor and
                    // must be an AWallpaperGestureListener. A missing constructor or a failed cast
                    // is caught below.
                    AWallpaperGestureListener gl = (AWallpaperGestureListener) glClass.getConstructor(
                            new Class[]{UniWallpaperContext.class, Parameters.class})
                            .newInstance(new Object[]{wcontext, glConf.parameters});

                    wcontext.getGestureListener().addListener(gl);
                } catch (Exception e) {
                    Log.e("ConfigurationReader", "XML ERROR: Gesture Listeners, name: " + glConf.name, e);
                }
            }
        }

        /**
         * wallpaper behaviours
         */
        if(conf.wallpaperBehaviours != null) {
            for (
                    WallpaperBehaviourConf wbConf : conf.wallpaperBehaviours
                    ) {
                try {
                    Class<?> behaviourClass = Class.forName(
                            wbConf.name.contains(".")
                                    ? wbConf.name
                                    :
                            WALLPAPER_BEHAVIOURS_PACKAGE + "." + wbConf.name);
                    AWallpaperBehaviour behaviour = (AWallpaperBehaviour) behaviourClass.getConstructor(
                            new Class[]{UniWallpaperContext.class, Parameters.class})
                            .newInstance(new Object[]{wcontext, wbConf.parameters});
                    wcontext.getWallpaperBehaviours().addBehaviour(behaviour);

                }catch (Exception e) {
                    e.printStackTrace();
                    throw new IllegalArgumentException("XML ERROR: Wallpaper Behaviours, name: " + wbConf.name);
                }
            }
        }


        /**
         * Read layers
         */
        wcontext.setParallaxEffectEnabled(conf.layers.useParallaxEffect);
        // Layers are configured like ordinary objects through applyObjectConf, so each one also
        // needs a valid drawableId.
        for(LayerConf layerConf : conf.layers.layers) {
            Layer layer = new Layer(layerConf.id, getWallpaperContext());
            // The parallax behaviour is created with null parameters and attached before the
            // layer's configured behaviours are applied.
            if(conf.layers.useParallaxEffect) {
                layer.addBehaviour(new ParallaxEffectBehaviour(getWallpaperContext(), null));
            }

            applyObjectConf(layer, layerConf);

            // The layer is registered only after it is fully configured.
            wcontext.getLayersManager().addLayer(layer);
        }

        /**
         * Add objects
         */
        for(ObjectConf objConf : conf.objects) {
            // An empty or missing class name falls back to plain WallpaperObject.
            WallpaperObject obj = (WallpaperObject) getWallpaperObjectInstance(objConf, WallpaperObject.class);
            applyObjectConf(obj, objConf);
            wcontext.getObjectsManager().addObject(obj);
        }

        /**
         * Add random objects groups
         */
        for(RandomObjectsGroupConf groupConf : conf.randomObjects) {
            // A group holds prototype objects plus the spawn area and rate that are configured
            // below.
            RandomObjectsGroup group = new RandomObjectsGroup();
            group.setId(groupConf.id);
            group.setEnabled(groupConf.enabled);

            // Standard behaviours are optional, and a null list is skipped.
            if(groupConf.standartBehaviours != null) {
                for (ObjectBehaviourConf objBehConf : groupConf.standartBehaviours) {
                    group.getStandartBehaviours().add(getWallpaperObjectBehaviour(objBehConf));
                }
            }
            // Spawn bounds are converted from configured units to pixels along their own axes.
            group.setPositionXFrom((int) getWallpaperContext().getSizeConverter().widthToPx(groupConf.positionXFrom));
            group.setPositionXTo((int)getWallpaperContext().getSizeConverter().widthToPx(groupConf.positionXTo));
            group.setPositionYFrom((int)getWallpaperContext().getSizeConverter().heightToPx(groupConf.positionYFrom));
            group.setPositionYTo((int)getWallpaperContext().getSizeConverter().heightToPx(groupConf.positionYTo));

            // The spawn box size is converted back to millimetres and truncated, so a span under 1
            // mm counts as 0 and makes the area a line.
            int width = (int)getWallpaperContext().getSizeConverter().pxToMM( group.getPositionXTo() - group.getPositionXFrom() );
            int height = (int)getWallpaperContext().getSizeConverter().pxToMM(group.getPositionYTo()-group.getPositionYFrom());
            // For a box, intensity scales per 100 mm². For example, intensity 2 over a 50 × 30 mm
            // box gives 2·50·30/100 = 30.
            if(width !=0 && height !=0) {
                group.setIntensity( (double)groupConf.intensity * width*height / 100.0);
                Log.i("Intensity", "box: "+group.getIntensity());
            }
            else {
                // For a line (one side zero), intensity scales per 10 mm of its length. For
                // example, width 0, height 40 mm and intensity 2 give max(0, 80)/10 = 8.
                group.setIntensity( Math.max(groupConf.intensity * width, groupConf.intensity * height) / 10.0);
                Log.i("Intensity", "line: "+group.getIntensity());
            }
            // The group is registered before its prototypes are added. They are added to this same
            // group object, so they still reach it.
            wcontext.getRandomObjects().addRandomObjectsGroup(group);

            // Each prototype receives the shared object settings first and then its random ranges.
            for(RandomObjectConf objConf : groupConf.objects) {
                RandomObject obj = (RandomObject) getWallpaperObjectInstance(objConf, RandomObject.class);
                applyObjectConf(obj, objConf);

                applyRandomObjectConf(obj, objConf);

                group.addObjectPrototype(obj);
            }
        }

    }

    /**
     * Unlike behaviours, a non-empty name here is passed to Class.forName unchanged, with no
     * package prefix. The class must have a public (String id, UniWallpaperContext) constructor.
     * Any failure is rethrown as IllegalArgumentException naming the class.
     */
    private Object getWallpaperObjectInstance(ObjectConf conf, Class<?> defaultClass) {
        try {
            Class<?> cls = conf.name != null && conf.name.length() > 0 ? Class.forName(conf.name) : defaultClass;
            return cls.getConstructor(new Class[]{String.class, UniWallpaperContext.class}).newInstance(conf.id, getWallpaperContext());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("XML PARSING ERROR: Unknown class: "+conf.name);
        }
    }

    /**
     * Copies the common object settings onto obj, converting positions and speed to pixels. It
     * throws IllegalArgumentException when drawableId matches no registered drawable.
     */
    private void applyObjectConf(WallpaperObject obj, ObjectConf conf) {

        Drawable drawable = this.getWallpaperContext().getDrawablesManager().getDrawable(conf.drawableId);
        if(drawable == null) {
            throw new IllegalArgumentException();
        }

        // -1 means "not set", so the object inherits the world's air resistance. That value was
        // assigned earlier in readConfiguration.
        obj.setAirResistance(conf.airResistance != -1.0f ? conf.airResistance : this.getWallpaperContext().getWorld().getAirResistance());
        obj.setDrawable(drawable);
        obj.setDrawPointType(conf.drawPointType);
        obj.setAttachedToId(conf.attachedToId);
        obj.setAttachedToType(conf.attachedToType);
        obj.setZIndex(conf.zindex);
        obj.setVisibility(conf.visibility);
        obj.setDockX(conf.dockX);
        obj.setDockY(conf.dockY);
        // Horizontal values use the width conversion and vertical values the height conversion,
        // matching the spawn-bound handling.
        obj.setPositionX(getWallpaperContext().getSizeConverter().widthToPx(conf.positionX));
        obj.setPositionY(getWallpaperContext().getSizeConverter().heightToPx(conf.positionY));

        // Speed is converted to pixels while the angle is passed through unchanged.
        obj.setSpeed(this.getWallpaperContext().getSizeConverter().toPX(conf.speed), conf.angle);

        if(conf.behaviours != null && conf.behaviours.size()>0) {
            // Each configured behaviour is created fresh, so objects never share a behaviour
            // instance.
            for(ObjectBehaviourConf behaviourConf : conf.behaviours) {
                obj.getBehaviours().add(getWallpaperObjectBehaviour(behaviourConf));

            }
        }
    }

    /**
     * Resolves the class name with the same dot rule as listeners and creates the behaviour
     * through its (UniWallpaperContext, Parameters) constructor. Any failure becomes an
     * IllegalArgumentException.
     */
    private AWallpaperObjectBehaviour getWallpaperObjectBehaviour(ObjectBehaviourConf behaviourConf) {
        String classPath;
        if(behaviourConf.name.contains("."))
            classPath = behaviourConf.name;
        else
            classPath = OBJECTS_BEHAVIOURS_PACKAGE+"."+behaviourConf.name;
       try {

            Class<?> behaviourClass = Class.forName(classPath);
            AWallpaperObjectBehaviour behaviour = (AWallpaperObjectBehaviour) behaviourClass.getConstructor(
                    new Class[]{UniWallpaperContext.class, Parameters.class})
                    .newInstance(new Object[]{wallpaperContext, behaviourConf.parameters});
           return behaviour;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("");
        }
    }

    /**
     * Only the speed bounds are converted to pixels. The angle and air-resistance bounds are
     * stored as configured.
     */
    private void applyRandomObjectConf(RandomObject obj, RandomObjectConf conf) {
        obj.setAngleFrom(conf.angleFrom);
        obj.setAngleTo(conf.angleTo);
        obj.setSpeedFrom(getWallpaperContext().getSizeConverter().toPX(conf.speedFrom));
        obj.setSpeedTo(getWallpaperContext().getSizeConverter().toPX(conf.speedTo));
        obj.setAirResistanceFrom(conf.airResistanceFrom);
        obj.setAirResistanceTo(conf.airResistanceTo);
    }


    private void log(String msg) {
        Log.i("ConfigurationReader", msg);
    }

    private Image createImageFromConfiguration(ImageConf imageConf) throws IOException {
        // The drawable's id comes from the configuration, and its bitmap is already sized by
        // getImage.
        return new Image(imageConf.id, getImage(imageConf, imageConf.src));
    }

    private Bitmap getImage(ImageConf imageConf, String imgPath) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // inScaled is false so BitmapFactory does no density scaling. All sizing happens in
        // applyImageConfiguration instead.
        opts.inScaled = false;
        Bitmap src;
        try (InputStream is = getContext().getAssets().open(imgPath)) {
            src = BitmapFactory.decodeStream(is, null, opts);
        }
        return applyImageConfiguration(src, imageConf);
    }

    /**
     * Produces a bitmap of the configured pixel size. cutType NONE stretches the image to that
     * size; any other cut type scales it to cover the size and crops to it.
     */
    private Bitmap applyImageConfiguration(Bitmap src, ImageConf imageConf) {
        int width = (int) getWallpaperContext().getSizeConverter().widthToPx(imageConf.width);
        int height = (int)getWallpaperContext().getSizeConverter().heightToPx(imageConf.height);


        // A zero dimension is derived from the source aspect ratio. For example, a 400×200 source
        // with width 100 and height 0 gives height 100·200/400 = 50. If both are zero, both stay
        // zero.
        if(width == 0)
            width = (int) ((float) height * src.getWidth() / (float) src.getHeight());
        if(height == 0 )
            height = (int) ((float) width * (float) src.getHeight() / (float) src.getWidth());

        Bitmap ret;
        log("width: " + width +", height: "+height);
        // NONE stretches to exactly width × height and ignores the aspect ratio.
        if(imageConf.cutType == EImageCutType.NONE) {
             ret = Bitmap.createScaledBitmap(src, width, height, false);
        }
        else {
            Bitmap resized;
            double resizeRatio;

            if(width <= src.getWidth() && height<=src.getHeight()) {
                // The larger ratio makes the scaled image cover the target in both directions, and
                // ceil stops rounding from leaving it a pixel short. For example, 400×200 scaled
                // to 100×100 gives ratios 0.25 and 0.5, so 0.5 is used and the result is 200×100.
                resizeRatio = Math.max((double)width / src.getWidth(), (double)height / src.getHeight());
                resized = Bitmap.createScaledBitmap(
                        src,
                        (int)Math.ceil(src.getWidth() *  resizeRatio),
                        (int)Math.ceil(src.getHeight() * resizeRatio),
                        false);
            }
            else {
                resizeRatio = Math.max((double)width / src.getWidth(), (double)height / src.getHeight());
                resized = Bitmap.createScaledBitmap(
                        src,
                        (int)Math.ceil(src.getWidth() *  resizeRatio),
                        (int)Math.ceil(src.getHeight() * resizeRatio),
                        false);
            }

            int xFrom=0, yFrom=0;
            // The horizontal crop start comes from the LEFT/RIGHT/CENTER part of the cut type. In
            // the 200×100 example, CENTER gives (200 − 100)/2 = 50.
            switch(imageConf.cutType) {
                case LEFT_CENTER:
                case LEFT_BOTTOM:
                case LEFT_TOP:
                    xFrom = 0;
                    break;
                case RIGHT_TOP:
                case RIGHT_BOTTOM:
                case RIGHT_CENTER:
                    xFrom = resized.getWidth() - width;
                    break;
                case CENTER_TOP:
                case CENTER_CENTER:
                case CENTER_BOTTOM:
                    xFrom = (resized.getWidth() - width) / 2;
                    break;
            }

            // The vertical crop start comes from the TOP/BOTTOM/CENTER part of the cut type, using
            // the same arithmetic as the horizontal one.
            switch(imageConf.cutType) {
                case LEFT_CENTER:
                case RIGHT_CENTER:
                case CENTER_CENTER:
                    yFrom = (resized.getHeight() - height) / 2;
                    break;
                case LEFT_BOTTOM:
                case RIGHT_BOTTOM:
                case CENTER_BOTTOM:
                    yFrom = resized.getHeight() - height;
                    break;
                case LEFT_TOP:
                case RIGHT_TOP:
                case CENTER_TOP:
                    yFrom = 0;

            }
            Log.i(" get bitmap ",  "from " +  xFrom + "x" + yFrom + "  cw:"+width+"  ch:"+height+"   iw: " + resized.getWidth()+" ih: " + resized.getHeight());
            // Cuts the width × height window at (xFrom, yFrom) out of the covering image.
            ret =  Bitmap.createBitmap(
                    resized,
                    xFrom,
                    yFrom,
                    width,
                    height
            );
        }
        return ret;
    }

    /**
     * Builds an animation in one of three ways: splitting a sprite sheet into cells, loading every
     * file in an asset directory, or rotating one image through evenly spaced angles. A
     * non-positive frame duration is rejected after the frames are built.
     */
    private Animation getAnimationFromConfig(AnimationConf conf) throws IOException {
        Log.i("getAnimationFromConfig", "id: "+conf.id);
        List<Bitmap> bmps = new ArrayList<>();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap src;
        int w;
        int h;
        switch (conf.type) {
            case SPRITE:
                try (InputStream is = this.getContext().getAssets().open(conf.src)) {
                    src = BitmapFactory.decodeStream(is, null, opts);
                }
                // Integer division ignores any partial cells at the right or bottom. For example,
                // a 256×128 sheet with 64×64 sprites gives 4 × 2 = 8 frames, read row by row.
                w = src.getWidth() / conf.spriteWidth;
                h = src.getHeight() / conf.spriteHeight;

                for(int y =0; y<h; y++) {
                    for(int x=0; x<w; x++) {
                        // Each cell is sized separately with the animation's own image settings,
                        // so the configured width and height apply per frame.
                        Bitmap sprite = Bitmap.createBitmap(src, conf.spriteWidth * x, conf.spriteHeight * y, conf.spriteWidth, conf.spriteHeight,(Matrix)null, false);
                        bmps.add(
                                applyImageConfiguration(sprite, conf)
                        );
                    }
                }
                break;

            case DIRECTORY:
                Log.i("-read frames", conf.src);
                // Frames follow the order in which AssetManager.list returns the file names. Each
                // file is decoded and sized like a single image.
                for(String filePath : getContext().getAssets().list(conf.src)) {
                    Log.i("  read frame", filePath);
                    bmps.add(getImage(conf, conf.src + "/" + filePath));
                }
                break;

            case ROTATE_FILE:
                // The source is sized first and then rotated framesCount times in equal steps. For
                // example, 8 frames use 0, 45, …, 315 degrees.
                src = getImage(conf, conf.src);
                int maxW =0,  maxH=0;
                for(int i=0; i<conf.framesCount; i++) {
                    float angle = 360f * i / (float)conf.framesCount;
                    Matrix m = new Matrix();
                    m.setRotate(angle);
                    // Rotation grows the bitmap to the rotated bounding box, so frame sizes
                    // differ. The largest width and height are tracked for the padding pass below.
                    Bitmap frame = Bitmap.createBitmap(src, 0, 0,  src.getWidth(), src.getHeight(), m, true);
                    if(frame.getWidth() > maxW ) {
                        maxW = frame.getWidth();
                    }
                    if(frame.getHeight() > maxH) {
                        maxH = frame.getHeight();
                    }

                    bmps.add(frame);


                }

                // center every rotated frame on a canvas of the largest frame size
                for(int i=0; i<conf.framesCount; i++) {
                    Log.i("MAX--", "W:"+maxW+"  H:"+maxH);
                    Bitmap frameSrc = bmps.get(i);
                    // A newly created ARGB_8888 bitmap starts transparent, so the padding around
                    // each frame stays see-through.
                    Bitmap frameDst = Bitmap.createBitmap(maxW, maxH, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(frameDst);
                    // Integer halving can shift a frame half a pixel, but it keeps the rotation
                    // centre fixed across frames.
                    c.drawBitmap(frameSrc, (frameDst.getWidth() - frameSrc.getWidth())/2, (frameDst.getHeight() - frameSrc.getHeight()) / 2, new Paint());
                    bmps.set(i, frameDst);
                }
                break;
        }

        // This check runs only after all frames have been decoded.
        if(conf.frameDuration <= 0) {
            throw new IllegalArgumentException("Wrong frame duration");
        }

        Animation animation = new Animation(conf.id, bmps, conf.frameDuration);
        return animation;
    }

    private XStream getConfiguredXStream() {
        // pure Java reflection calls the constructors, so the defaults of the *Conf fields apply
        XStream xstream = new XStream(new PureJavaReflectionProvider());
        // Registers the annotated classes so XStream applies their XML mappings when it reads the
        // document.
        xstream.processAnnotations(new Class[]{
                WallpaperConfiguration.class,
                GravityParametersConf.class,
                AnimationConf.class,
                ImageConf.class,
                Drawable.class,
                DrawablesConf.class,
                RandomObjectConf.class,
                LayerConf.class,
                LayersConf.class,
                ObjectConf.class,
                ObjectBehaviourConf.class,
                WindParametersConf.class,
                WorldParametersConf.class,
                Parameters.class,
                RandomObjectsGroupConf.class,
                WallpaperBehaviourConf.class,
                GestureListenerConf.class
        });
        return xstream;
    }
}
