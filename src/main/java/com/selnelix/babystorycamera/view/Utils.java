/*
 * Every getter passes a fixed font name to font, which builds the path fonts/<name>.ttf and loads
 * it from the app's assets through the given context.
 */
package com.selnelix.babystorycamera.view;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text sticker fonts, each read from its own asset under fonts/.
 */
public class Utils {
    /**
     * Any context works, as only its AssetManager is used.
     */
    private static Typeface font(Context context, String name) {
        // GetHeather, for example, reads fonts/Heather.ttf; Typeface.createFromAsset throws a
        // RuntimeException when the asset is missing, so each name must match a file exactly, case
        // included.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    public static Typeface GetCircleOfLove(Context context) { return font(context, "CircleOfLove"); }
    public static Typeface GetEvelynsHeart(Context context) { return font(context, "EvelynsHeart"); }
    public static Typeface GetFilxGirl(Context context) { return font(context, "FilxGirl"); }
    public static Typeface GetHeartsNormal(Context context) { return font(context, "HeartsNormal"); }
    public static Typeface GetHeather(Context context) { return font(context, "Heather"); }
    public static Typeface GetJeanSunHoBold(Context context) { return font(context, "JeanSunHoBold"); }
    public static Typeface GetKissMeQuick(Context context) { return font(context, "KissMeQuick"); }
    public static Typeface GetLoveLetters(Context context) { return font(context, "LoveLetters"); }
    public static Typeface GetPiny(Context context) { return font(context, "Piny"); }
    public static Typeface GetQueenLeela(Context context) { return font(context, "QueenLeela"); }
    public static Typeface GetRomentic(Context context) { return font(context, "Romentic"); }
    public static Typeface GetTimes(Context context) { return font(context, "Times"); }
    public static Typeface GetValentine(Context context) { return font(context, "Valentine"); }
    public static Typeface GetVanessasValentine(Context context) { return font(context, "VanessasValentine"); }
    public static Typeface GetWordSoftLove(Context context) { return font(context, "WordSoftLove"); }
}
