/*
 * Drives the sticker tabs of SelectedImageActivity and checks the shared selection. setUp clears
 * it and makes background tasks run at once, tab pages a fragment into view, and tap clicks a grid
 * cell and reads its background colour. Together they check each tab's range, toggling, the limit
 * of ten shared by all tabs, GridItemView's colours and StickerCommon's screen size.
 */
package com.selnelix.babystorycamera.Sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.selnelix.babystorycamera.R;
import com.selnelix.babystorycamera.SelectedImageActivity;
import com.selnelix.babystorycamera.view.Constants;
import com.selnelix.babystorycamera.view.StickerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {
    SelectedImageActivity activity;
    int selected, unselected;

    @Before
    public void setUp() {
        // The selection lives in static fields, so it is cleared before each test, or taps from an
        // earlier test would still count.
        for (StickerItem item : Constants.stickerArrayList) item.setSelected(false);
        Constants.stickerValue = 0;
        // Any AsyncTask then runs at once on the calling thread, so its results exist before the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.setupActivity(SelectedImageActivity.class);
        selected = activity.getColor(R.color.colorAccent);
        unselected = activity.getColor(R.color.colorPrimaryDark);
    }

    Fragment_Sticker tab(int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // Idling after setCurrentItem lets the pager create the fragment and its views before the
        // page is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment_Sticker) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(position);
    }

    // Taps a cell of the tab and returns the cell's colour.
    int tap(Fragment_Sticker tab, int position) {
        GridView grid = tab.gridView;
        // No cell view is passed; only the position and the id, both the cell index, reach the
        // click listener.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((ColorDrawable) grid.getChildAt(position).getBackground()).getColor();
    }

    String count() {
        return ((TextView) activity.findViewById(R.id.sticker_count)).getText().toString();
    }

    @Test
    public void eachTabListsItsRange() {
        Fragment_Sticker tab = tab(3);
        // Tab 3 holds s451 to s550, so 100 cells.
        assertEquals(100, tab.gridView.getCount());
        String[] ranges = {"s1 s150", "s151 s300", "s301 s450", "s451 s550", "s551 s680", "s681 s800", "s681 s800"};
        for (int i = 0; i < ranges.length; i++) {
            // Position 6 is past the six tabs and lists the same range as position 5.
            tab.fillSticker(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ranges[i], tab.stringArrayList.get(0) + " " + tab.stringArrayList.get(tab.stringArrayList.size() - 1));
        }
    }

    @Test
    public void tapTogglesStickerAndCount() {
        assertEquals(selected, tap(tab(1), 2));
        assertEquals("1 stickers selected", count());
        // Tab 1 starts at s151, so cell 2 is s153, which sits at index 152 in the list.
        assertEquals(true, Constants.stickerArrayList.get(152).isSelected());
        assertEquals(unselected, tap(tab(1), 2));
        assertEquals("0 stickers selected", count());
    }

    @Test
    public void tabsShareTheLimitOfTen() {
        for (int i = 0; i < 5; i++) tap(tab(0), i);
        for (int i = 0; i < 5; i++) tap(tab(4), i);
        // Ten picks, five in each of two tabs, reach the limit without a warning; the eleventh is
        // refused.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(unselected, tap(tab(4), 5));
        assertEquals("Can't select more than 10 sticker.", ShadowToast.getTextOfLatestToast());
        assertEquals("10 stickers selected", count());
        // Unselecting still works at the limit, and from a different tab than the last pick.
        assertEquals(unselected, tap(tab(0), 0));
        assertEquals("9 stickers selected", count());
    }

    @Test
    public void gridItemViewShowsSelectionColour() {
        GridItemView view = new GridItemView(activity);
        view.display("s12", true);
        assertEquals(selected, ((ColorDrawable) view.imageView.getBackground()).getColor());
        view.display(false);
        assertEquals(unselected, ((ColorDrawable) view.imageView.getBackground()).getColor());
    }

    @Test
    public void screenSizeFollowsDisplayMetrics() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        StickerCommon common = new StickerCommon(activity);
        assertEquals(dm.widthPixels + "x" + dm.heightPixels, common.getScreenSizeInPixels()[0] + "x" + common.height);
        // The diagonal in inches comes from width and height in inches, e.g. 3 by 4 gives 5.
        assertEquals(Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi), common.getScreenSizeInInches(), 1e-6);
    }
}
