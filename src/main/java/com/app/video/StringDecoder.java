package com.app.video;

import android.content.Context;

/**
 * Hidden values stay hidden: nothing is decoded here.
 */
public class StringDecoder {

    public static void init(Context context) {
    }

    public static String decode(String text) {
        return null;
    }
}
