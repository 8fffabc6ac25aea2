/*
 * Shows one tab's grid of stickers, where the pager position picks a numeric range of drawable
 * names of the form "s" plus a number. The names are built by an AsyncTask and then bound to an
 * adapter that loads each drawable by resource name with Glide. Selection lives in the shared
 * Constants.stickerArrayList and the count in Constants.stickerValue, so a tap here changes state
 * that other tabs and the hosting activity also see. The activity is sent the new count after each
 * change, and the adapter colours each cell by looking its name up in that shared list.
 */
package com.selnelix.babystorycamera.Sticker;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.selnelix.babystorycamera.R;
import com.selnelix.babystorycamera.SelectedImageActivity;
import com.selnelix.babystorycamera.view.Constants;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Sticker extends Fragment {
    StickerAdapter stickerAdapter;
    GridView gridView;
    ArrayList<String> selectedStrings;
    /**
     * Inclusive name bounds, set by fillSticker and read by fetchSticker. For a position outside
     * 0–5 both stay 0, so the loop yields the single name "s0".
     */
    int end_pos = 0;
    int start_pos = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager stores this page's index in the fragment arguments, and that index chooses the
        // sticker range below.
        int position = FragmentPagerItem.getPosition(getArguments());

        gridView = view.findViewById(R.id.gridView);
        fillSticker(position);
        selectedStrings = new ArrayList<>();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Toggle the selection of the tapped sticker, allowing at most 10 selected stickers
                for (int i = 0; i < Constants.stickerArrayList.size(); i++) {
                    // Stickers are matched by name, not by index. The position here is the grid
                    // index into stringArrayList and shadows the outer page position.
                    if (Constants.stickerArrayList.get(i).getName().equals(stringArrayList.get(position))) {
                        if (Constants.stickerArrayList.get(i).isSelected()) {
                            Constants.stickerArrayList.get(i).setSelected(false);
                            // The running count is shared across all tabs and is passed to the
                            // host activity as a string.
                            Constants.stickerValue = Constants.stickerValue - 1;
                            if (getActivity() instanceof SelectedImageActivity) {
                                ((SelectedImageActivity) getActivity()).stickerCounting(String.valueOf(Constants.stickerValue));
                            }
                            // Redraws the grid so the tapped cell's background shows its new
                            // state.
                            stickerAdapter.notifyDataSetChanged();

                        } else {
                            // Once 10 stickers are selected, new selections are refused, but
                            // deselecting still lowers the count.
                            if (Constants.stickerValue==10){
                                Toast.makeText(getActivity(),"Can't select more than 10 sticker.",Toast.LENGTH_SHORT).show();
                            }else {
                                Constants.stickerArrayList.get(i).setSelected(true);
                                Constants.stickerValue = Constants.stickerValue + 1;
                                if (getActivity() instanceof SelectedImageActivity) {
                                    ((SelectedImageActivity) getActivity()).stickerCounting(String.valueOf(Constants.stickerValue));
                                }
                                stickerAdapter.notifyDataSetChanged();
                            }
                        }
                        // Only the first shared entry with a matching name is toggled.
                        break;
                    }
                }
            }
        });
    }

    /**
     * Names shown on this page, for example "s151" to "s300" for position 1. The adapter keeps
     * this same list, so it is cleared and refilled in place.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();

    /**
     * Maps the tab position to a range: 0 gives 1–150, 1 gives 151–300, 2 gives 301–450, 3 gives
     * 451–550, 4 gives 551–680 and 5 gives 681–800. Position 3, for example, yields 100 names,
     * s451 through s550.
     */
    public void fillSticker(int position) {
        stringArrayList.clear();
        if (position == 0) {
            start_pos = 1;
            end_pos = 150;
        }
        if (position == 1) {
            start_pos = 151;
            end_pos = 300;
        }
        if (position == 2) {
            start_pos = 301;
            end_pos = 450;
        }
        if (position == 3) {
            start_pos = 451;
            end_pos = 550;
        }
        if (position == 4) {
            start_pos = 551;
            end_pos = 680;
        }
        if (position == 5) {
            start_pos = 681;
            end_pos = 800;
        }
        // Runs asynchronously, so the grid has no adapter until onPostExecute.
        new fetchSticker().execute();
    }

    /**
     * onPreExecute clears the name list, doInBackground appends the range, and onPostExecute binds
     * a new adapter on the UI thread.
     */
    public class fetchSticker extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {

                // Both bounds are inclusive, so 1..150 gives 150 names.
                for (int j = start_pos; j <= end_pos; j++) {
                    stringArrayList.add("s" + j);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            stringArrayList.clear();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A new adapter replaces any earlier one each time a fetch finishes.
            stickerAdapter = new StickerAdapter(getActivity(), stringArrayList);
            gridView.setAdapter(stickerAdapter);
            super.onPostExecute(aVoid);
        }
    }


    public class StickerAdapter extends BaseAdapter {
        ArrayList<String> stickers;
        List<Integer> selectedPositions = new ArrayList<>();
        Context context;

        LayoutInflater inflater;

        public StickerAdapter(Context mcontext, ArrayList<String> stickerNames) {
            stickers = stickerNames;
            inflater = LayoutInflater.from(mcontext);
            context = mcontext;
        }

        @Override
        public int getCount() {
            return stickers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not the sticker name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class MyViewHolder {
            ImageView imageView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call, and convertView is not used.
            View rowView = inflater.inflate(R.layout.sticker, parent, false);
            final MyViewHolder holder = new MyViewHolder();
            holder.imageView = rowView.findViewById(R.id.sticker_img);

            // Scans the shared list for this cell's name. A selected entry gets the accent
            // background, and an unselected one gets colorPrimaryDark.
            for (int i = 0; i < Constants.stickerArrayList.size(); i++) {
                if (Constants.stickerArrayList.get(i).getName().equals(stickers.get(position))) {

                    if (Constants.stickerArrayList.get(i).isSelected()) {
                        holder.imageView.setBackgroundResource(R.color.colorAccent);
                    } else {
                        holder.imageView.setBackgroundResource(R.color.colorPrimaryDark);
                    }

                    // getIdentifier turns a name such as "s12" into the drawable's resource id in
                    // the app package, and Glide loads that id.
                    Glide.with(getActivity()).load(getResources().getIdentifier(stickers.get(position), "drawable", getActivity().getPackageName())).into(holder.imageView);
                    return rowView;
                }
            }

            // A name missing from the shared list still shows its image but keeps the layout's
            // default background.
            Glide.with(getActivity()).load(getResources().getIdentifier(stickers.get(position), "drawable", getActivity().getPackageName())).into(holder.imageView);

            return rowView;
        }
    }
}
