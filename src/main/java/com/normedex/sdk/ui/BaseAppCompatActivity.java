/*
 * Shared base for AppCompat screens. It has helpers for the window and the support action bar,
 * each doing nothing when there is no action bar. It reports every resume and pause to MtaHelper.
 * It keeps one progress dialog, created lazily and reused. setProgressMessage and dismissProgress
 * do nothing until showProgress has run once.
 */
package com.normedex.sdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;

import com.app.video.MtaHelper;

public class BaseAppCompatActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public Activity getActivity() {
        return this;
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /** Flat action bar: no shadow under it. */
    public void setElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // the up arrow shown by setDisplayHomeAsUpEnabled
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back key, so both leave the screen the same way;
            // returning true marks the item as handled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so MtaHelper hears of the resume only once the framework's
        // own resume has finished.
        MtaHelper.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MtaHelper.onActivityPause(this);
    }

    public void showProgress(String message) {
        // The dialog is created once and then reused. Because it cannot be cancelled by the user,
        // the screen must call dismissProgress to close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void setProgressMessage(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
