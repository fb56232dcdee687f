/*
 * Turns size strings such as "12dp" or "50%" into pixel counts for one screen. The constructor
 * stores the screen width and height and reads the display metrics once, caching the pixels in a
 * single mm, dip, dp and sp. It then fills two maps from unit suffix to converter; they match
 * except that "%" scales by width in one and by height in the other. widthToPx, heightToPx and
 * toPX split a string into its leading number and unit suffix and send it through one map,
 * returning 0 for null, empty or unparsable input.
 */
package com.MelveVel.ulwpe.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.HashMap;

/**
 * Class for converting sizes with units to pixels
 */
public class SizeConverter {

    /**
     * One conversion step, looked up by unit suffix; each map holds one instance per unit.
     */
    private interface UnitsToPixelsConverter{
        public float convert(float value);
    };

    /**
     * Pixels for one unit, read from the display metrics; the public xxToPx methods multiply these
     * by the value.
     */
    private float mmToPx;
    private float dipToPx;
    private float dpToPx;
    private float spToPx;

    private int width;
    private int height;

    private HashMap<String, UnitsToPixelsConverter> widthConverters = new HashMap<String, UnitsToPixelsConverter>();
    private HashMap<String, UnitsToPixelsConverter> heightConverters = new HashMap<String, UnitsToPixelsConverter>();

    public SizeConverter(Context context, int screenWidth, int screenHeight){
        width = screenWidth;
        height = screenHeight;
        init(context);
    }

    private void init(Context context){
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        mmToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, metrics);
        dipToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        // dp and dip both use COMPLEX_UNIT_DIP, so they get the same factor.
        dpToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        spToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, metrics);

        widthConverters.put("mm", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return mmToPx(value);
            }
        });
        heightConverters.put("mm", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return mmToPx(value);
            }
        });

        widthConverters.put("dip", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return dipToPx(value);
            }
        });
        heightConverters.put("dip", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return dipToPx(value);
            }
        });

        widthConverters.put("dp", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return dpToPx(value);
            }
        });
        heightConverters.put("dp", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return dpToPx(value);
            }
        });

        widthConverters.put("sp", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return spToPx(value);
            }
        });
        heightConverters.put("sp", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return spToPx(value);
            }
        });

        widthConverters.put("px", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return value;
            }
        });
        heightConverters.put("px", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return value;
            }
        });

        // Percent is the only unit whose result depends on the map: the width map uses screen
        // width and the height map uses screen height.
        widthConverters.put("%", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return widthPercentsToPx(value);
            }
        });
        heightConverters.put("%", new UnitsToPixelsConverter(){
            @Override
            public float convert(float value) {
                return heightPercentsToPx(value);
            }
        });
    }

    public float mmToPx(float mm){
        return mmToPx * mm;
    }

    public float dipToPx(float dip){
        return dipToPx * dip;
    }

    public float dpToPx(float dp){
        return dpToPx * dp;
    }

    public float spToPx(float sp){
        return spToPx * sp;
    }

    /**
     * Example: width 1080 and 50 give 1080*50/100 = 540; the multiplication is done in float
     * because percents is a float.
     */
    public float widthPercentsToPx(float percents){
        return width * percents/100;
    }

    public float heightPercentsToPx(float percents){
        return height * percents/100;
    }

    public float widthToPx(String size){
        return sizeToPx(widthConverters, size);
    }

    public float heightToPx(String size){
        return sizeToPx(heightConverters, size);
    }

    /**
     * Android resource size (with units) to pixels.
     * @param size
     * @return
     */
    public float toPX(String size){
        // Uses the height map, so "%" here means a share of screen height.
        return sizeToPx(heightConverters, size);
    }

    /**
     * Pixels to mm
     * @param px
     * @return
     */
    public float pxToMM(float px){
        // Inverse of mmToPx; for example, a factor of 10 px per mm turns 25 px into 2.5 mm.
        return px/mmToPx;
    }

    private float sizeToPx(HashMap<String, UnitsToPixelsConverter> converters, String size){
        float val = 0;

        if (size == null){
            return val;
        }
        if (size.length()==0){
            return val;
        }

        try{
            int i=0;
            char ch = size.charAt(0);

            // Collects leading digits, dots and minus signs as the number and treats the rest as
            // the unit, which must match a map key exactly and case-sensitively; for example,
            // "-1.5mm" splits into "-1.5" and "mm".
            while((ch == '.' || ch == '-' || ch>='0' && ch<='9') && i<size.length()){
                i++;
                ch = size.charAt(i);
            }

            val = Float.parseFloat(size.substring(0, i));
            String units = size.substring(i, size.length());

            // An unknown unit finds no converter, and that, like a malformed number, ends in the
            // catch below, which logs the error and returns 0.
            val = converters.get(units).convert(val);

        }catch (Exception e){
            e.printStackTrace();
            val = 0;
        }
        return val;
    }
}
