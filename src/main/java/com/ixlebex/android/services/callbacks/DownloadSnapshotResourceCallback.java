/*
 * Turns the server's snapshot map for a project into SnapshotDoc records and inserts them into the
 * database in one batch. The isDeleted flag depends on whether the app's current user took the
 * snapshot. Then the source file and the thumbnail of each snapshot are checked separately for
 * download. Each file is skipped when it is already queued or already cached. Failures are only
 * logged.
 */
package com.ixlebex.android.services.callbacks;

import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.nettasks.DownloadQueue;
import com.ixlebex.android.nettasks.DownloadQueueService;
import com.ixlebex.android.parsers.json.SnapshotJson;
import com.ixlebex.android.parsers.json.UserJson;

import java.io.File;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DownloadSnapshotResourceCallback implements Callback<Map<String, SnapshotJson>> {

    public static final String TAG = DownloadSnapshotResourceCallback.class.getSimpleName();
    private String mProjectUid;
    private IxleBexApp mApp;

    public DownloadSnapshotResourceCallback(String projectUid, IxleBexApp app) {
        this.mProjectUid = projectUid;
        this.mApp = app;
    }

    @Override
    public void success(Map<String, SnapshotJson> stringSnapshotJsonMap, Response response) {

        Set<String> keys = stringSnapshotJsonMap.keySet();
        Log.v(TAG, "get back the resources snapshot " + keys.size());

        SnapshotDoc snapshots[] = new SnapshotDoc[keys.size()];

        int index = 0;
        // Read once before the loop. It must be non-null, because its userId() is called for every
        // snapshot. The match ignores case, so ids "ab12" and "AB12" count as the same user.
        UserJson currentUser = mApp.getCurrentUserInfo();
        for (String key : keys) {
            SnapshotDoc snapshot =  new SnapshotDoc(stringSnapshotJsonMap.get(key));
            // snapshots taken by the current user are marked as deleted
            if (currentUser.userId().equalsIgnoreCase(snapshot.user_id)) {
                snapshot.isDeleted = true;
            }
            snapshots[index] = snapshot;
            index++;
        }
        // All records are inserted before any download is queued.
        mApp.getDB().insert(snapshots);

        for (SnapshotDoc snapshot : snapshots) {
            downLoadSnapshot(snapshot, mApp);
        }
    }

    @Override
    public void failure(RetrofitError error) {

        Log.v(TAG, "Error when try to download snapshot for rfi  " + StringHelper.getBodyString(error.getResponse()));
    }

    private void downLoadSnapshot(SnapshotDoc snapshot, IxleBexApp app) {

        // The queue check runs before the file check, so a snapshot already queued is skipped even
        // when its file does not exist yet.
        boolean skipDl = DownloadQueueService.isSnapshotSourceFileDownloading(snapshot.uid, app);
        File sourceFile = snapshot.getCachedSourceFile(app);
        DownloadQueue downloadQueue = new DownloadQueue(app);
        if (skipDl) {
            Log.v(TAG, "Snapshot source file is queued for downloading: " + snapshot.uid);
        } else if (sourceFile.exists()) {
            Log.v(TAG, "Snapshot source file already exists: " + snapshot.uid);
        } else {
            Log.v(TAG, "Download Snapshot source file " + snapshot.uid);
            downloadQueue.downloadSnapshot(snapshot);
        }

        // The thumbnail is handled whatever happened to the source file, so a cached source with a
        // missing thumbnail still queues the thumbnail.
        File thumbFile = snapshot.getCachedThumbFile(app);
        if (DownloadQueueService.isSnapshotThumbFileDownloading(snapshot.uid, app)) {
            Log.v(TAG, "Snapshot thumb file is queued for downloading: " + snapshot.uid);
        } else if (thumbFile.exists()) {
            Log.v(TAG, "Snapshot thumb file already exists: " + snapshot.uid);
        } else {
            Log.v(TAG, "Download Snapshot thumb file: " + snapshot.uid);
            downloadQueue.downloadSnapshotThumb(snapshot);
        }
    }

}
