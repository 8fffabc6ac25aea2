/*
 * A callback that receives a tapped sticker view and its position.
 */
package com.selnelix.babystorycamera.Text;

import android.view.View;

public interface StickerClickListner {
    void onStickerClick(View view, int position);
}
