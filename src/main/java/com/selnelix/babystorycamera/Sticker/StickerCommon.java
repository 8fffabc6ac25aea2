/*
 * Reads display metrics from the Activity's default display to report the screen diagonal in
 * inches and the width and height in pixels.
 */
package com.selnelix.babystorycamera.Sticker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class StickerCommon {
    int width = 0;
    int height = 0;
    public static String message;
    Activity context;

    public StickerCommon(Context context) {
        // The cast requires an Activity; any other Context throws ClassCastException.
        this.context = (Activity) context;
    }

    public double getScreenSizeInInches() {

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The physical size is pixels divided by dots per inch: 1080 px at 540 xdpi gives 2 in,
        // and 1920 px at 480 ydpi gives 4 in, so the diagonal is sqrt(4+16), about 4.47 in.
        double wi = dm.widthPixels / dm.xdpi;
        double hi = dm.heightPixels / dm.ydpi;
        return Math.sqrt(Math.pow(wi, 2) + Math.pow(hi, 2));
    }

    public int[] getScreenSizeInPixels() {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The last values read are kept in the fields, and the result is returned as {width,
        // height}.
        height = dm.heightPixels;
        width = dm.widthPixels;

        return new int[]{width, height};
    }


}
