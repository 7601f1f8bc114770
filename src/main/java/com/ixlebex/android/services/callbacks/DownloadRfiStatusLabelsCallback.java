/*
 * Saves the project's RFI status labels sent by the server. Each label JSON becomes an RfiLabelDoc
 * tied to the project uid given at construction, and is created through the app. A null list is
 * ignored. Failures are logged, with an extra warning when the network could not be reached.
 */
package com.ixlebex.android.services.callbacks;

import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.RfiLabelDoc;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.parsers.json.RfiLabelJson;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DownloadRfiStatusLabelsCallback implements Callback<List<RfiLabelJson>> {

    public static final String TAG = DownloadRfiStatusLabelsCallback.class.getSimpleName();
    private String mProjectUid;
    private IxleBexApp mApp;

    public DownloadRfiStatusLabelsCallback(String projectUid, IxleBexApp app) {
        this.mProjectUid = projectUid;
        mApp = app;
    }

    @Override
    public void success(List<RfiLabelJson> rfiLabelListJson, Response response) {
        // A null body creates nothing and leaves existing labels as they are; an empty list also
        // creates nothing.
        if (rfiLabelListJson != null) {
            for (RfiLabelJson rfiLabel : rfiLabelListJson) {
                // The project uid comes from the constructor, not from the JSON.
                RfiLabelDoc label = new RfiLabelDoc(rfiLabel.uid, rfiLabel.color, rfiLabel.label, mProjectUid);
                label.create(mApp);
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if (retrofitError.isNetworkError()) {
            Log.w(TAG, "Could not connect!");
        }
        // Logged for every failure, including network errors after the warning above.
        Log.v(TAG, "Error when get rfi status label: " + StringHelper.getBodyString(retrofitError.getResponse()));
    }
}
