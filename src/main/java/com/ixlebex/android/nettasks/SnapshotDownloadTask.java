/*
 * Fetches the project's snapshot list for the current user and stores each snapshot in the local
 * database. run sends an asynchronous request; the callback then checks the source file and the
 * thumbnail of each snapshot on their own. A file is queued for download only when it is not
 * already queued and its cached copy does not exist. On failure the callback only logs, telling
 * network errors apart from server errors.
 */
package com.ixlebex.android.nettasks;

import android.content.Context;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.parsers.json.SnapshotJson;
import com.ixlebex.android.parsers.json.UserJson;

import java.io.File;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SnapshotDownloadTask implements Runnable {
    private String mProjectUid;
    private IxleBexApp mApp;

    public SnapshotDownloadTask(String projectUid, IxleBexApp app) {
        this.mProjectUid = projectUid;
        this.mApp = app;
    }

    @Override
    public void run() {
        final UserJson currentUser = mApp.getCurrentUserInfo();
        // The user id of the current user is sent with the project uid; the reply is handled in
        // DownloadSnapshotCallback.
        mApp.getPgApiService().getSnapshots(mProjectUid, currentUser.userId(), new DownloadSnapshotCallback(mApp.getApplicationContext()));
    }

    /**
     * An inner class, so it reaches the outer task's mApp.
     */
    public class DownloadSnapshotCallback implements Callback<List<SnapshotJson>> {
        public final String TAG = DownloadSnapshotCallback.class.getSimpleName();

        private Context mContext;

        public DownloadSnapshotCallback(final Context context) {
            this.mContext = context;
        }

        @Override
        public void success(List<SnapshotJson> snapshotList, Response response) {
            for (final SnapshotJson snapshotJson : snapshotList) {
                final SnapshotDoc snapshotDoc = new SnapshotDoc(snapshotJson);

                //save Snapshot to Local DB
                mApp.getDB().insert(snapshotDoc);

                boolean isDownloading = DownloadQueueService.isSnapshotSourceFileDownloading(snapshotDoc.uid, mApp);

                File sourceFile = snapshotDoc.getCachedSourceFile(mApp);

                // One queue per snapshot, shared by the source and the thumbnail requests.
                DownloadQueue downloadQueue = new DownloadQueue(mApp);

                if (isDownloading) {
                    Log.v(TAG, "Snapshot source file is queued for downloading: " + snapshotDoc.uid);
                } else {
                    // Checked only when nothing is already queued, so a file still being
                    // downloaded is not queued twice.
                    if (sourceFile.exists()) {
                        Log.v(TAG, "Snapshot source file already exists: " + snapshotDoc.uid);
                    } else {
                        Log.v(TAG, "Download Snapshot source file " + snapshotDoc.uid);
                        downloadQueue.downloadSnapshot(snapshotDoc);
                    }
                }

                File thumbFile = snapshotDoc.getCachedThumbFile(mApp);

                isDownloading = DownloadQueueService.isSnapshotThumbFileDownloading(snapshotDoc.uid, mApp);
                if (isDownloading) {
                    Log.v(TAG, "Snapshot thumb file is queued for downloading: " + snapshotDoc.uid);
                } else {
                    if (thumbFile.exists()) {
                        Log.v(TAG, "Snapshot thumb file already exists: " + snapshotDoc.uid);
                    } else {
                        Log.v(TAG, "Download Snapshot thumb file: " + snapshotDoc.uid);
                        downloadQueue.downloadSnapshotThumb(snapshotDoc);
                    }
                }
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // Network errors have no response body, so only other errors log the body text.
            if (retrofitError.isNetworkError()) {
                Log.w(TAG, "Could not connect!");
            } else {
                Log.e(TAG, "Error when getting snapshot list metadata! "
                        + StringHelper.getBodyString(retrofitError.getResponse()));
            }
        }
    }
}
