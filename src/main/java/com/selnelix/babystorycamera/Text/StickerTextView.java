/*
 * A StickerView whose main content is a single-line, auto-resizing text view. getMainView creates
 * that view once and returns it on later calls, and creating it also hides the base view's flip
 * control. setText, setColor and setFont then change that same view. A font is chosen by comparing
 * a display name, ignoring case, against fontNames, and each match loads its typeface through
 * Utils.
 */
package com.selnelix.babystorycamera.Text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnelix.babystorycamera.view.Utils;

public class StickerTextView extends StickerView {
    private AutoResizeTextView tv_main;
    /**
     * Index 0 is a prompt entry; setFont checks no branch against it, so choosing it leaves the
     * typeface unchanged.
     */
    String fontNames[] = {"Select font", "Circle Of Love", "Evelyns Heart", "Filxgirl", "Hearts Normal",
            "Heather", "Jean Sun Ho Bold", "Kiss Me Quick", "Love Letters", "Piny", "Queen Leela",
            "Romentic", "Times", "Valentine", "Vanessas Valentine", "Word Soft Love"};

    public StickerTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public StickerTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public StickerTextView(Context context, StickerClickListner stickerClickListner) {
        super(context, stickerClickListner);
    }

    @Override
    public View getMainView() {
        // Caches the view so repeated calls return the same instance.
        if (tv_main != null)
            return tv_main;
        tv_main = new AutoResizeTextView(getContext());
        // Starts from a large text size of 500, with 30 set as the lowest size the auto-resize
        // view may use.
        tv_main.setTextSize(500);
        tv_main.setGravity(Gravity.CENTER);
        tv_main.setMinTextSize(30);
        // A zero radius clears any shadow layer.
        tv_main.setShadowLayer(0, 0, 0, 0xffffffff);
        tv_main.setLines(1);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(lp);
        if (getImageViewFlip() != null)
            getImageViewFlip().setVisibility(View.GONE);
        return tv_main;

    }

    public void setText(String text) {
        if (tv_main != null)
            tv_main.setText(text);
        // text must not be null. A newline raises the minimum to 2 lines; a later single-line text
        // does not lower it again.
        if (text.contains("\n"))
            tv_main.setMinLines(2);
    }

    public String getText() {
        // Returns null until getMainView has created the view.
        if (tv_main != null)
            return tv_main.getText().toString();
        else
            return null;


    }

    public void setColor(int _color) {
        // Requires getMainView to have run first, since tv_main is not checked here.
        tv_main.setTextColor(_color);
    }

    public void setFont(String font) {
        // Each check is a separate if on a name matched ignoring case, so "times" selects the
        // Times typeface. An unknown name leaves the current typeface in place.
        if (font.equalsIgnoreCase(fontNames[1])) {
            tv_main.setTypeface(Utils.GetCircleOfLove(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[2])) {
            tv_main.setTypeface(Utils.GetEvelynsHeart(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[3])) {
            tv_main.setTypeface(Utils.GetFilxGirl(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[4])) {
            tv_main.setTypeface(Utils.GetHeartsNormal(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[5])) {
            tv_main.setTypeface(Utils.GetHeather(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[6])) {
            tv_main.setTypeface(Utils.GetJeanSunHoBold(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[7])) {
            tv_main.setTypeface(Utils.GetKissMeQuick(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[8])) {
            tv_main.setTypeface(Utils.GetLoveLetters(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[9])) {
            tv_main.setTypeface(Utils.GetPiny(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[10])) {
            tv_main.setTypeface(Utils.GetQueenLeela(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[11])) {
            tv_main.setTypeface(Utils.GetRomentic(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[12])) {
            tv_main.setTypeface(Utils.GetTimes(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[13])) {
            tv_main.setTypeface(Utils.GetValentine(getContext()));
        }

        if (font.equalsIgnoreCase(fontNames[14])) {
            tv_main.setTypeface(Utils.GetVanessasValentine(getContext()));
        }
        if (font.equalsIgnoreCase(fontNames[15])) {
            tv_main.setTypeface(Utils.GetWordSoftLove(getContext()));
        }

    }

    /**
     * Converts pixels to scaled pixels by dividing by scaledDensity: 60 px at a scaledDensity of
     * 3.0 gives 20 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    @Override
    protected void onScaling(boolean scaleUp) {
        // Adds nothing beyond the base class scaling.
        super.onScaling(scaleUp);
    }
}
