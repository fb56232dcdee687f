/*
 * Queues an object for removal once its position leaves a rectangle formed by widening the
 * wallpaper bounds by configured margins. The margins come from the parameters through the size
 * converter. Each setter recomputes the two bounds for its axis from the context's width or height
 * at the moment it runs. dt returns true on each tick that queues the object.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

/**
 * Behaviour making object removed when distance from wallpaper corner is greater than given
 */
public class RemoveOnOutOfWallpaperBehaviour extends AWallpaperObjectBehaviour
{
    public static final String XML_ATTR__MAX_ALLOWED_DISTANCE_X = "MaxAllowedDistanceX";
    public static final String XML_ATTR__MAX_ALLOWED_DISTANCE_Y = "MaxAllowedDistanceY";
    /**
     * These are pixel bounds: left and top are the negated margins, and right and bottom are the
     * wallpaper size plus the margin.
     */
    private int cornerXLeft, cornerYTop, cornerXRight, cornerYBottom;
    private int maxAllowedDistanceFromCornerX, maxAllowedDistanceFromCornerY;

    public RemoveOnOutOfWallpaperBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);

        // The int cast drops any fractional pixels toward zero.
        setMaxAllowedDistanceFromCornerX((int)context.getSizeConverter().widthToPx(parameters.get(XML_ATTR__MAX_ALLOWED_DISTANCE_X)));
        setMaxAllowedDistanceFromCornerY((int)context.getSizeConverter().heightToPx(parameters.get(XML_ATTR__MAX_ALLOWED_DISTANCE_Y)));
    }

    public int getMaxAllowedDistanceFromCornerX()
    {
        return maxAllowedDistanceFromCornerX;
    }

    public void setMaxAllowedDistanceFromCornerX(int maxAllowedDistanceFromCornerX)
    {
        this.maxAllowedDistanceFromCornerX = maxAllowedDistanceFromCornerX;

        cornerXLeft = -maxAllowedDistanceFromCornerX;
        // For example, a margin of 50 on a wallpaper 1000 wide gives bounds of -50 and 1050.
        cornerXRight = getContext().getWidth() + maxAllowedDistanceFromCornerX;
    }

    public int getMaxAllowedDistanceFromCornerY()
    {
        return maxAllowedDistanceFromCornerY;
    }

    public void setMaxAllowedDistanceFromCornerY(int maxAllowedDistanceFromCornerY)
    {
        this.maxAllowedDistanceFromCornerY = maxAllowedDistanceFromCornerY;

        cornerYTop = -maxAllowedDistanceFromCornerY;
        cornerYBottom = getContext().getHeight() + maxAllowedDistanceFromCornerY;
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        boolean removed;

        // The comparisons are strict, so a position exactly on a bound stays. The object is only
        // added to the manager's queue, and this happens again on every tick it stays outside.
        if (obj.getPositionX() < cornerXLeft ||
                obj.getPositionX() > cornerXRight ||
                obj.getPositionY() < cornerYTop ||
                obj.getPositionY() > cornerYBottom)
        {
            obj.getContext().getObjectsManager().addObjectToRemoveQueue(obj);
            removed = true;
        }
        else
            removed = false;
        return removed;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        return new RemoveOnOutOfWallpaperBehaviour(getContext(), getParameters());
    }
}
