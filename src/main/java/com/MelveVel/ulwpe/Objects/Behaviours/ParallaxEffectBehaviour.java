/*
 * Sets an object's position from the wallpaper's scroll offset, so the object slides across the
 * screen by an amount tied to its own drawable size. Each axis is handled only when the wallpaper
 * is larger than the screen on that axis. The tick length is not used.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

public class ParallaxEffectBehaviour extends AWallpaperObjectBehaviour
{
    public ParallaxEffectBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        UniWallpaperContext wc = obj.getContext();

        if (wc.getWidth() > wc.getScreenWidth())
        {
            int movementX = obj.getDrawable().getWidth() - wc.getScreenWidth();
            // The scroll fraction is 0 at the start and 1 when fully scrolled, and the enclosing
            // check keeps the divisor positive. Example: wallpaper 960, screen 480, drawable 720,
            // scroll 240 gives a fraction of 0.5 and a movement of 240, so the position is 240 -
            // 120 = 120.
            float posX = wc.getPosX() / (float)(wc.getWidth() - wc.getScreenWidth());
            obj.setPositionX(wc.getPosX() - movementX * posX);
        }

        if(wc.getHeight() > wc.getScreenHeight())
        {
            int movementY = obj.getDrawable().getHeight() - wc.getScreenHeight();
            float posY = wc.getPosY() / (float)(wc.getHeight() - wc.getScreenHeight());
            obj.setPositionY(wc.getPosY() - movementY * posY);
        }

        return false;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        return new ParallaxEffectBehaviour(getContext(), getParameters());
    }
}
