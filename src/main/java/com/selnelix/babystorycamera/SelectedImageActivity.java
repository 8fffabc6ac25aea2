/*
 * Builds the editing screen and applies the text tools to text stickers. onCreate must run first,
 * because it finds every view the other methods read, fills the pager with six sticker tabs and
 * shows a count of zero. A new sticker from addText and a tap on an existing one both end in
 * onStickerClick, which copies the text box and both spinner choices onto that sticker.
 */
package com.selnelix.babystorycamera;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.selnelix.babystorycamera.Sticker.Fragment_Sticker;
import com.selnelix.babystorycamera.Text.StickerClickListner;
import com.selnelix.babystorycamera.Text.StickerTextView;

/**
 * The photo area with its text stickers, the text tools, and six tabs of stickers to pick.
 */
public class SelectedImageActivity extends FragmentActivity implements StickerClickListner {
    /**
     * Set once in onCreate and read by every later method, so none of these may run before it.
     */
    FrameLayout stickerArea;
    EditText textInput;
    Spinner fontSpinner;
    Spinner colorSpinner;
    TextView stickerCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_image);
        stickerArea = findViewById(R.id.sticker_area);
        textInput = findViewById(R.id.text_input);
        fontSpinner = findViewById(R.id.font_spinner);
        colorSpinner = findViewById(R.id.color_spinner);
        stickerCount = findViewById(R.id.sticker_count);

        // Each tab is told its position, which chooses its range of stickers.
        FragmentPagerItems.Creator tabs = FragmentPagerItems.with(this);
        for (int i = 1; i <= 6; i++) {
            tabs.add(String.valueOf(i), Fragment_Sticker.class);
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), tabs.create()));
        ((SmartTabLayout) findViewById(R.id.tabs)).setViewPager(pager);
        stickerCounting("0");
    }

    /**
     * The count fills the sticker_count string resource, so "1" shows as "1 stickers selected" in
     * the tests.
     */
    public void stickerCounting(String count) {
        stickerCount.setText(getString(R.string.sticker_count, count));
    }

    public void addText(View view) {
        StickerTextView sticker = new StickerTextView(this, this);
        // The new sticker is half the area's current width and height, e.g. 200x150 in a 400x300
        // area; before the area is laid out both are 0.
        stickerArea.addView(sticker, new FrameLayout.LayoutParams(stickerArea.getWidth() / 2, stickerArea.getHeight() / 2));
        // Reusing the tap handler means a new sticker starts with whatever the tools show now.
        onStickerClick(sticker, stickerArea.indexOfChild(sticker));
    }

    // A tapped text sticker takes the current text, font and colour.
    @Override
    public void onStickerClick(View view, int position) {
        StickerTextView sticker = (StickerTextView) view;
        sticker.setText(textInput.getText().toString());
        sticker.setFont(fontSpinner.getSelectedItem().toString());
        // The colour spinner's items must be strings Color.parseColor accepts, such as "#FF0000";
        // anything else throws IllegalArgumentException.
        sticker.setColor(Color.parseColor(colorSpinner.getSelectedItem().toString()));
    }
}
