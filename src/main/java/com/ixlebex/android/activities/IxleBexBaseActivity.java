/*
 * Gives the app's screens a shared base that builds a non-cancelable loading dialog, turns on the
 * action-bar up arrow unless a subclass opts out, and wraps each resumed period in an analytics
 * session and a Facebook app activation. It also offers helpers to log analytics events, to show
 * long centered toasts from any thread, and to read a Retrofit response body through StringHelper.
 */
package com.ixlebex.android.activities;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.bugsnag.android.activity.BugsnagFragmentActivity;
import com.facebook.AppEventsLogger;
import com.ixlebex.android.R;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.services.IxleBexAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

public abstract class IxleBexBaseActivity extends BugsnagFragmentActivity {

    ProgressDialog mProgress;

    // subclasses set this to false before onCreate to hide the action bar up arrow
    protected boolean mAllowActionBarBack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mProgress = new ProgressDialog(this);
        mProgress.setMessage(getResources().getString(R.string.loading_message));
        mProgress.setCancelable(false);

        ActionBar actionbar = getActionBar();

        // The flag is read here, so a subclass has to assign it before calling super.onCreate;
        // assigning it later leaves the arrow showing.
        if(actionbar != null && mAllowActionBarBack) {
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        // The analytics session starts before super.onResume and ends after super.onPause, so each
        // resumed period gets one start and one end.
        IxleBexAnalytics.getService().startSession(this);
        AppEventsLogger.activateApp(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        IxleBexAnalytics.getService().endSession();
        AppEventsLogger.deactivateApp(this, getResources().getString(R.string.facebook_app_id));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch(item.getItemId()) {
            case android.R.id.home:
                // Calls the parent's back handling directly, so a subclass's own onBackPressed
                // override does not run when the up arrow is tapped.
                super.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public void logEvent(String event) {
        IxleBexAnalytics.getService().logEvent(event);

    }

    public void logEvent(String event, String prop, String propValue) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(prop, propValue);
        } catch (JSONException e) {
            // event without properties
        }
        // If put fails, the event is still sent, with an empty property object.
        IxleBexAnalytics.getService().logEvent(event, jsonObject);
    }

    public void showToastOnMainThread(final int resourceId) {
        // Posts the toast to the UI thread, so background callbacks can call this.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast t = Toast.makeText(IxleBexBaseActivity.this, resourceId, Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        });
    }

    protected void showToastOnMainThread(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast t = Toast.makeText(IxleBexBaseActivity.this, message, Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        });
    }

    protected String getBodyString(Response r) {
        return StringHelper.getBodyString(r);
    }

    protected void makeToast(String toastText) {
        // Unlike the helpers above, this builds the toast on the calling thread and places it 50
        // pixels above the bottom edge.
        Toast t = Toast.makeText(this, toastText, Toast.LENGTH_LONG);
        t.setGravity(Gravity.BOTTOM, 0, 50);
        t.show();
    }

}
