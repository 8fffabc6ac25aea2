/*
 * Drives text stickers through SelectedImageActivity's own tools: add fills the text box and both
 * spinners and clicks the add control, set changes a sticker's text, and touch sends one synthetic
 * motion event. The tests check the text, colour and font a new sticker takes, how its text size
 * shrinks, how dragging moves and resizes it, and the px to sp conversion.
 */
package com.selnelix.babystorycamera.Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selnelix.babystorycamera.R;
import com.selnelix.babystorycamera.SelectedImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

// NATIVE graphics measure real text; LEGACY gives every character 1 px.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class TextStickerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    SelectedImageActivity activity = Robolectric.setupActivity(SelectedImageActivity.class);

    // Adds a text sticker through the screen's text tools and returns its text view.
    TextView add(String text, int font, int colour) {
        ((EditText) activity.findViewById(R.id.text_input)).setText(text);
        ((Spinner) activity.findViewById(R.id.font_spinner)).setSelection(font);
        ((Spinner) activity.findViewById(R.id.color_spinner)).setSelection(colour);
        activity.findViewById(R.id.add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout area = activity.findViewById(R.id.sticker_area);
        // The newest sticker is the area's last child, and its main view is the TextView that
        // shows the text.
        return (TextView) ((StickerTextView) area.getChildAt(area.getChildCount() - 1)).getMainView();
    }

    void set(TextView view, String text) {
        ((StickerTextView) view.getParent()).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void touch(View view, int action, float x, float y) {
        // An event from obtain has no offset, so its raw coordinates, which onTouch reads, equal x
        // and y.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addTextUsesTextFontAndColourAndSelectFontKeepsTypeface() {
        TextView view = add("Hello", 5, 1);
        StickerTextView sticker = (StickerTextView) view.getParent();
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.RED, view.getCurrentTextColor());
        // Text stickers hide the flip control.
        assertEquals(View.GONE, sticker.getImageViewFlip().getVisibility());
        Typeface heather = view.getTypeface();
        assertNotSame(Typeface.DEFAULT, heather);
        sticker.setFont("Select font");
        // Neither a placeholder nor an unknown name changes the typeface.
        sticker.setFont("Comic");
        assertSame(heather, view.getTypeface());
    }

    @Test
    public void textShrinksToFitButNotBelowMinimumAndNewlineTakesTwoLines() {
        TextView view = add("Hi", 0, 0);
        float big = view.getTextSize();
        set(view, "Hi Hi Hi Hi");
        assertTrue(view.getTextSize() < big && view.getTextSize() > 30);
        set(view, "Hi Hi Hi Hi Hi Hi Hi Hi Hi Hi Hi Hi Hi Hi Hi Hi");
        // Text too long to fit stops at exactly 30 px, the floor.
        assertEquals(30, view.getTextSize(), 0);
        set(view, "Hi Hi\nHi Hi");
        assertTrue(view.getTextSize() > 30);
        // The line break gives two lines that fit at a size above the floor.
        assertEquals(2, Math.min(view.getLineCount(), view.getMaxLines()));
    }

    @Test
    public void dragMovesScaleGrowsTapTellsHost() {
        List<Object> calls = new ArrayList<>();
        StickerTextView sticker = new StickerTextView(activity, (view, position) -> calls.add(position)) {
            @Override
            protected void onScaling(boolean scaleUp) {
                calls.add(scaleUp);
            }
        };
        FrameLayout area = activity.findViewById(R.id.sticker_area);
        // A plain view added first puts the sticker at index 1, the position the tap should
        // report.
        area.addView(new View(activity));
        area.addView(sticker, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        touch(sticker, MotionEvent.ACTION_MOVE, 120, 90);
        touch(sticker, MotionEvent.ACTION_UP, 120, 90);
        // Down at 50,50 then a move to 120,90 is a step of 70 and 40 from the start at 0,0; the
        // following UP reports no tap because the gesture moved.
        assertEquals("70.0 40.0", sticker.getX() + " " + sticker.getY());
        View handle = sticker.getChildAt(1);
        touch(handle, MotionEvent.ACTION_DOWN, 10, 10);
        touch(handle, MotionEvent.ACTION_MOVE, 50, 30);
        // Child 1 is the scale handle; a step of 40 and 20 turns 200x100 into 240x120 and calls
        // onScaling with true.
        assertEquals("240x120", sticker.getWidth() + "x" + sticker.getHeight());
        touch(sticker, MotionEvent.ACTION_DOWN, 60, 60);
        touch(sticker, MotionEvent.ACTION_UP, 60, 60);
        // The scaling call logs true and the final tap logs index 1; the drag's UP added nothing.
        assertEquals(List.of(true, 1), calls);
    }

    @Test
    public void pixelsToSpUsesScaledDensity() {
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        // Example: 30 px at a scaledDensity of 2 is 15 sp.
        assertEquals(30 / density, StickerTextView.pixelsToSp(activity, 30), 1e-6);
    }
}
