/*
 * Swings an object along an arc whose angle is zeroAngle + angle * sin(2π * frequency * t), where
 * t is the time accumulated across ticks. Each tick takes the angle before and after adding dt and
 * turns both into points on a circle of the configured length. It then moves the object by the
 * difference, so other movement applied to the object is kept. Angles are given in degrees and
 * stored in radians.
 */
package com.MelveVel.ulwpe.Objects.Behaviours;

import android.util.FloatMath;

import com.MelveVel.ulwpe.Objects.WallpaperObject;
import com.MelveVel.ulwpe.UniWallpaperContext;
import com.MelveVel.ulwpe.utils.Parameters;

/**
 * Behaviour making objects move like pendulum :)
 */
public class PendulumBehaviour extends AWallpaperObjectBehaviour
{
    public static final String PARAM_NAME__ANGLE = "Angle";
    public static final String PARAM_NAME__FREQUENCY = "Frequency";
    public static final String PARAM_NAME__LENGTH = "Length";
    public static final String PARAM_NAME__START_ANGLE = "StartAngle";
    public static final String PARAM_NAME__ZERO_ANGLE = "ZeroAngle";
    /**
     * in milliseconds
     */
    protected long duration = 0;

    /**
     * in rads
     */
    protected float startAngle = 0;

    /**
     * in pixels
     */
    protected float length;

    /**
     * in rads
     */
    protected float angle;

    /**
     * in rads
     */
    protected float zeroAngle;

    /**
     * in Hz
     */
    protected float frequency;

    /**
     * in Rad/s
     */
    protected float cyclicFrequency; // 2 * PI * frequency


    public PendulumBehaviour(UniWallpaperContext context, Parameters parameters)
    {
        super(context, parameters);

        // The defaults are 0° start angle, 180° swing, 1 Hz and a -90° zero angle. Length has no
        // default and passes through the size converter.
        setStartAngle(parameters.getFloat(PARAM_NAME__START_ANGLE, 0));
        setAngle(parameters.getFloat(PARAM_NAME__ANGLE, 180));
        setLength(getContext().getSizeConverter().toPX(parameters.get(PARAM_NAME__LENGTH)));
        setFrequency(parameters.getFloat(PARAM_NAME__FREQUENCY, 1));
        setZeroAngle(parameters.getFloat(PARAM_NAME__ZERO_ANGLE, -90));
    }

    public float getZeroAngle()
    {
        return zeroAngle;
    }

    public void setZeroAngle(float zeroAngle)
    {
        this.zeroAngle = (float) Math.PI * zeroAngle / 180;
    }

    protected void updateCyclicFrequency()
    {
        // setFrequency keeps this value in step so that the per-tick angle calculation skips the
        // 2π multiplication; 1 Hz gives about 6.283 rad/s.
        cyclicFrequency = (float)(2 * Math.PI * getFrequency());
    }

    public float getFrequency()
    {
        return frequency;
    }

    public void setFrequency(float frequency)
    {
        this.frequency = frequency;
        updateCyclicFrequency();
    }

    public long getDuration()
    {
        return duration;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public float getStartAngle()
    {
        return startAngle;
    }

    public void setStartAngle(float startAngle)
    {
        this.startAngle = (float) (startAngle * Math.PI / 180);
    }

    public float getLength()
    {
        return length;
    }

    public void setLength(float length)
    {
        this.length = length;
    }

    public float getAngle()
    {
        return angle;
    }

    public void setAngle(float angle)
    {
        this.angle = (float) (angle * Math.PI / 180);
    }

    public void addToDuration(int dt)
    {
        setDuration(getDuration() + dt);
    }

    protected float getCyclicFrequency()
    {
        return cyclicFrequency;
    }

    /**
     * Zero angle point for x,y coordinates
     * @return
     */
    public float getCurrentAngle()
    {
        // Duration is in milliseconds, hence the division by 1000. With the defaults (zero angle
        // -π/2, swing π, 1 Hz), a duration of 250 ms gives sin(π/2) = 1, so the angle is π/2.
        return (float) (getZeroAngle() + getAngle() * Math.sin((double) getCyclicFrequency() * getDuration() / 1000.0));
    }

    @Override
    public boolean dt(WallpaperObject obj, int dt)
    {
        float lastAngle = getCurrentAngle();
        addToDuration(dt);
        float currentAngle = getCurrentAngle();

        double x1 = FloatMath.cos(lastAngle)    *   getLength();
        double y1 = FloatMath.sin(lastAngle)    *   getLength();
        double x2 = FloatMath.cos(currentAngle) *   getLength();
        double y2 = FloatMath.sin(currentAngle) *   getLength();

        // The Y difference is reversed (y1 - y2) because screen Y grows downward while sine grows
        // upward. The move is relative, so the object's starting position acts as the bob at
        // duration 0.
        obj.movePositionBy((float)(x2-x1), (float)(y1-y2));

        return false;
    }

    @Override
    public AWallpaperObjectBehaviour clone()
    {
        // The copy rebuilds its state from the parameters, so its duration starts again at zero.
        return new PendulumBehaviour(getContext(), getParameters());
    }
}
