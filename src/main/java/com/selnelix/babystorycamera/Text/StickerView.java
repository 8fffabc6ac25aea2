/*
 * One onTouch serves both the sticker and its scale handle, telling them apart by the view passed
 * in. They share lastX, lastY and moved, which ACTION_DOWN resets, so one gesture is tracked at a
 * time. Dragging the sticker changes its X and Y, dragging the handle changes its layout size and
 * calls onScaling, and a touch that never passes the touch slop counts as a tap on ACTION_UP.
 */
package com.selnelix.babystorycamera.Text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnelix.babystorycamera.R;

/**
 * A sticker that is moved by dragging it, resized by dragging its scale handle and mirrored by its
 * flip control. A tap without a drag tells the StickerClickListner, with the sticker's index in
 * its parent.
 */
public abstract class StickerView extends FrameLayout implements View.OnTouchListener {
    private ImageView iv_scale;
    private ImageView iv_flip;
    private StickerClickListner stickerClickListner;
    private float lastX, lastY;
    private boolean moved;

    /**
     * Stickers made through this constructor have no listener, so their taps report nothing.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public StickerView(Context context, StickerClickListner stickerClickListner) {
        super(context);
        this.stickerClickListner = stickerClickListner;
        init(context);
    }

    // The controls are made before getMainView, so that a sticker can hide one of them there.
    private void init(Context context) {
        iv_scale = new ImageView(context);
        iv_scale.setImageResource(R.drawable.sticker_scale);
        iv_flip = new ImageView(context);
        iv_flip.setImageResource(R.drawable.sticker_flip);
        // Child order is fixed: main view at 0, scale handle at 1, flip control at 2.
        addView(getMainView());
        addView(iv_scale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        addView(iv_flip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setOnTouchListener(this);
        iv_scale.setOnTouchListener(this);
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negating scaleX mirrors the main view, from 1 to -1 and back, so getMainView
                // must return the same view on every call.
                getMainView().setScaleX(-getMainView().getScaleX());
            }
        });
    }

    public abstract View getMainView();

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    /**
     * Called after each handle step; scaleUp is true when dx + dy is positive, e.g. dx 40 and dy
     * 20.
     */
    protected void onScaling(boolean scaleUp) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the sticker moves under the finger, which would
        // shift coordinates local to it.
        int dx = (int) (event.getRawX() - lastX);
        int dy = (int) (event.getRawY() - lastY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once the finger passes the touch slop; until then it may be a tap.
                if (!moved && Math.abs(dx) + Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    break;
                moved = true;
                // Adding the whole-pixel steps, not the raw position, carries any fraction over to
                // the next event. The first step after the slop covers the full distance from the
                // down point.
                lastX += dx;
                lastY += dy;
                if (v == iv_scale) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    // The new size is the size before this step plus the change, but never under
                    // twice the handle's size; it takes effect when the parent lays the sticker
                    // out again.
                    lp.width = Math.max(getWidth() + dx, 2 * iv_scale.getWidth());
                    lp.height = Math.max(getHeight() + dy, 2 * iv_scale.getHeight());
                    setLayoutParams(lp);
                    onScaling(dx + dy > 0);
                } else {
                    setX(getX() + dx);
                    setY(getY() + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved && v == this && stickerClickListner != null)
                    stickerClickListner.onStickerClick(this, ((ViewGroup) getParent()).indexOfChild(this));
                break;
        }
        return true;
    }
}
