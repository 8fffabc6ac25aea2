/*
 * Keeps two sizes in px: maxTextSize, re-read after every setTextSize, is where fitting starts,
 * and minTextSize is the floor. Text changes, measuring and a new floor all call resize. It
 * searches downward 1 px at a time and applies its result through super.setTextSize, so the
 * largest size is kept for the next search.
 */
package com.selnelix.babystorycamera.Text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that lowers its text size, from the size last set with setTextSize, until the text
 * fits its box in at most maxLines lines, but never below the minimum size in px.
 */
public class AutoResizeTextView extends TextView {
    private float maxTextSize;
    private float minTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        resize(getWidth(), getHeight());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    // Lines past maxLines are hidden, so raising minLines raises maxLines with it.
    @Override
    public void setMinLines(int minLines) {
        super.setMinLines(minLines);
        if (getMaxLines() < minLines)
            setMaxLines(minLines);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resize(getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fitting runs before super.onMeasure so that the size used for measuring is already the
        // fitted one.
        resize(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void resize(int w, int h) {
        w -= getCompoundPaddingLeft() + getCompoundPaddingRight();
        h -= getCompoundPaddingTop() + getCompoundPaddingBottom();
        // Until the view is first measured getWidth is 0, so calls from onTextChanged and
        // setMinTextSize wait for onMeasure.
        if (w <= 0 || h <= 0)
            return;
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, w, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getLineCount() <= getMaxLines() && layout.getHeight() <= h)
                break;
            // Example with maxTextSize 40 and minTextSize 30: sizes 40 down to 31 are tried, and
            // if none fits, size becomes 30 and the loop ends, so 30 is used untried. A
            // maxTextSize at or below the floor is used as it is.
            size = Math.max(minTextSize, size - 1);
        }
        // Calling the super method skips the override above, which would otherwise make the shrunk
        // size the new largest size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
