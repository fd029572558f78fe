/*
 * Plain Activity that stores a reference to itself in onCreate, so getActivity returns null until
 * onCreate has run.
 */
package com.normedex.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    public Activity getActivity() {
        return activity;
    }
}
