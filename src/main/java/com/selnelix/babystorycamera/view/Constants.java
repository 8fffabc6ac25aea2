/*
 * Static, so all tabs share one selection for the whole process; item s<n> sits at index n-1, e.g.
 * s153 at 152.
 */
package com.selnelix.babystorycamera.view;

import java.util.ArrayList;

/**
 * The sticker selection shared by every sticker tab: an unselected entry for each of s1..s800,
 * and how many are selected.
 */
public class Constants {
    public static ArrayList<StickerItem> stickerArrayList = new ArrayList<>();
    public static int stickerValue = 0;

    static {
        for (int i = 1; i <= 800; i++) {
            stickerArrayList.add(new StickerItem("s" + i));
        }
    }
}
