/*
 * Checks ConfigurationReader against a test wallpaper XML resource, read onto a 480 × 800 px
 * context with rotation 0. One test reads the whole file and checks the drawables, layers,
 * objects, random objects, gesture listener and behaviour it creates. The other tests edit the XML
 * text with string replacement before reading it, to check a derived intensity and rejected input.
 * wallpaperXml is public and static because WallpaperTest builds its TestWallpaper from the same
 * text.
 */
package com.MelveVel.ulwpe.Configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.MelveVel.ulwpe.Drawables.Animation;
import com.MelveVel.ulwpe.Layers.Layer;
import com.MelveVel.ulwpe.Objects.Behaviours.PendulumBehaviour;
import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.RandomObjects.RandomObject;
import com.MelveVel.ulwpe.RandomObjects.RandomObjectsGroup;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.EAttachedToType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigurationReaderTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every test reads into this one context. JUnit makes a new test-class instance per test, so
     * each test starts with an empty context.
     */
    private final UniWallpaperContext context = new UniWallpaperContext(app, 480, 800, 0);

    public static String wallpaperXml() throws IOException {
        try (InputStream in = ConfigurationReaderTest.class.getResourceAsStream("/com/MelveVel/ulwpe/wallpaper.xml")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void read(String xml) throws IOException {
        // Encodes the text as UTF-8 bytes and feeds it to readConfiguration as a stream.
        new ConfigurationReader(context, app).readConfiguration(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsDrawablesLayersObjectsAndRandomObjects() throws IOException {
        read(wallpaperXml());
        // Pixels per millimetre on this display. Expected lengths below are millimetre values
        // times this; for example, a 100 mm height becomes (int)(100 × mm) px.
        float mm = context.getSizeConverter().mmToPx(1);

        // 960 px, twice the 480 px screen width the context was built with.
        assertEquals(960, context.getWidth());
        assertEquals((int) (100 * mm), context.getHeight());
        assertEquals(9.8f * mm, context.getWorld().getGravity().getY(), 0.01f);
        assertEquals(0, context.getWorld().getGravity().getX(), 0.01f);
        assertEquals(2 * mm, context.getWorld().getWind().getX(), 0.01f);

        assertEquals(960, context.getDrawablesManager().getImage("sky").getWidth());
        assertEquals((int) (10 * mm), context.getDrawablesManager().getImage("toy").getWidth());
        assertEquals(12, context.getDrawablesManager().getImage("snowflake").getHeight());
        Animation star = context.getDrawablesManager().getAnimation("star");
        assertEquals(4, star.getFramesCount());

        Layer sky = context.getLayersManager().getLayersToID().get("sky");
        assertEquals(960, sky.getWidth());
        assertTrue(context.getLayersManager().useParallaxEffect());

        WallpaperObject toy = context.getObjectsManager().getObjectsToId().get("toy");
        assertEquals(240, toy.getPositionX(), 0.01f);
        assertEquals(20 * mm, toy.getPositionY(), 0.01f);
        assertEquals(0.5f, toy.getAirResistance(), 0);
        assertEquals(EAttachedToType.WALLPAPER, toy.getAttachedToType());
        assertTrue(toy.getBehaviours().get(0) instanceof PendulumBehaviour);
        assertEquals(10 * mm, ((PendulumBehaviour) toy.getBehaviours().get(0)).getLength(), 0.01f);
        // The map for z-index 2 holds the toy alone.
        assertEquals(1, context.getObjectsManager().getObjectsToZindex().get(2).size());

        RandomObjectsGroup snow = context.getRandomObjects().getRandomObjectsGroup("snow");
        assertTrue(snow.isEnabled());
        assertEquals(480, snow.getPositionXTo());
        RandomObject flake = snow.getObjectsPrototypes().get(0);
        assertEquals(2 * mm, flake.getSpeedTo(), 0.01f);

        assertEquals(1, context.getGestureListener().getOnGestureListeners().size());
        assertEquals(1, context.getWallpaperBehaviours().getBehaviours().size());
    }

    @Test
    public void groupOverAnAreaScalesItsIntensityWithTheArea() throws IOException {
        // Changing PositionYTo from 0px to 100% spreads the group over the whole screen height
        // instead of a single line.
        read(wallpaperXml().replace("<PositionYTo>0px</PositionYTo>", "<PositionYTo>100%</PositionYTo>"));
        // Truncated millimetre sizes of the 480 × 800 px context. Intensity is expected at 2 per
        // 100 mm² of area; for example, at 10 px/mm, 48 × 80 mm gives 2 × 48 × 80 / 100 = 76.8.
        int width = (int) context.getSizeConverter().pxToMM(480), height = (int) context.getSizeConverter().pxToMM(800);
        assertEquals(2.0 * width * height / 100, context.getRandomObjects().getRandomObjectsGroup("snow").getIntensity(), 0.01);
    }

    @Test
    public void rejectsWrongConfigurations() throws IOException {
        String xml = wallpaperXml();
        // Each edit breaks one rule on its own: an unknown behaviour class name, a drawableId with
        // no drawable, and a frameDuration of 0. All three must fail with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> read(xml.replace("\"PendulumBehaviour\"", "\"NoSuchBehaviour\"")));
        assertThrows(IllegalArgumentException.class, () -> read(xml.replace("drawableId=\"toy\"", "drawableId=\"none\"")));
        assertThrows(IllegalArgumentException.class, () -> read(xml.replace("frameDuration=\"100\"", "frameDuration=\"0\"")));
    }
}
