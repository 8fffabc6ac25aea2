/*
 * A grid cell that inflates the sticker layout into itself, loads a drawable chosen by name
 * through Glide, and marks selection with the same two background colours the sticker adapter
 * uses.
 */
package com.selnelix.babystorycamera.Sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selnelix.babystorycamera.R;

public class GridItemView extends FrameLayout {

    ImageView imageView;
    Context context;

    public GridItemView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.sticker, this);
        imageView = getRootView().findViewById(R.id.sticker_img);
        this.context = context;
    }

    /**
     * Resolves the drawable by its name, such as "s5", in the app package, then applies the
     * selection background.
     */
    public void display(String number, boolean selected) {
        Glide.with(context).load(getResources().getIdentifier(number, "drawable", context.getPackageName())).into(imageView);
        display(selected);
    }


    public void display(boolean selected) {
        imageView.setBackgroundResource(selected ? R.color.colorAccent : R.color.colorPrimaryDark);
    }
}
