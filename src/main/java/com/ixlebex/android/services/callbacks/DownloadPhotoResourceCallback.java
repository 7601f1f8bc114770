/*
 * Processes the server's photo records for a project. Each JSON entry becomes a PhotoDoc flagged
 * with isDeleted, and all of them are inserted into the database together. Then the full-size
 * source file and the thumbnail of each photo are checked separately for download. Each file is
 * queued only when it is neither already downloading nor already cached, so a photo may get its
 * source, its thumbnail, both or neither queued. Errors are only logged.
 */
package com.ixlebex.android.services.callbacks;

import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.nettasks.DownloadQueue;
import com.ixlebex.android.nettasks.DownloadQueueService;
import com.ixlebex.android.parsers.json.PhotoJson;

import java.io.File;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DownloadPhotoResourceCallback implements Callback<Map<String, PhotoJson>> {

    public static final String TAG = DownloadPhotoResourceCallback.class.getSimpleName();
    private IxleBexApp mApp;
    private String mProjectUid;
    public DownloadPhotoResourceCallback(String projectUid, IxleBexApp app) {

        this.mApp = app;
        this.mProjectUid = projectUid;
    }


    @Override
    public void success(Map<String, PhotoJson> stringPhotoJsonMap, Response response) {

        Set<String> keys = stringPhotoJsonMap.keySet();
        Log.i(TAG, "Downloaded " + keys.size() + " rfi photos");

        // One slot per key, filled in the map's iteration order; an empty map leaves nothing to
        // insert or download.
        PhotoDoc photos[] = new PhotoDoc[keys.size()];

        int index = 0;
        for (String key : keys) {
            PhotoDoc photo = new PhotoDoc(stringPhotoJsonMap.get(key));
            photo.isDeleted = true;
            photos[index] = photo;
            index++;
        }

        // The records are inserted before any file is queued, so they exist locally whatever
        // happens to the downloads.
        mApp.getDB().insert(photos);

        for (int i = 0; i < photos.length; i++) {
            downloadPhoto(photos[i],mApp);
        }

    }

    @Override
    public void failure(RetrofitError error) {

        Log.v(TAG, "Error when try to download photo for rfi  " + StringHelper.getBodyString(error.getResponse()));
    }

    private void downloadPhoto(PhotoDoc photoRef, IxleBexApp app){

        File photoSourceFile = photoRef.getCachedSourceFile(app);
        // A fresh DownloadQueue is built on each call, that is once per photo.
        DownloadQueue downloadQueue = new DownloadQueue(app);
        boolean skipDl = DownloadQueueService.isPhotoSourceFileDownloading(photoRef.uid, app);
        //Photos get downloaded automatically. Check if we're already downloading it
        //or if it's in our device because of a previous download.
        if (skipDl) {
            Log.v(TAG, "Photo source file is queued for downloading: " + photoRef.uid);
        } else if (photoSourceFile.exists()) {
            Log.v(TAG, "Photo source file already exists: " + photoRef.uid);
        } else {
            Log.v(TAG, "Download photo source file " + photoRef.uid);
            downloadQueue.downloadPhoto(photoRef);
        }

        //the photo thumb only download once
        File thumbFile = photoRef.getCachedThumbFile(app);
        if (DownloadQueueService.isPhotoThumbFileDownloading(photoRef.uid, app)) {
            Log.v(TAG, "Photo thumb file is queued for downloading: " + photoRef.uid);
        } else if (thumbFile.exists()) {
            Log.v(TAG, "Photo thumb file already exists: " + photoRef.uid);
        } else {
            Log.v(TAG, "Download photo thumb file: " + photoRef.uid);
            downloadQueue.downloadPhotoThumb(photoRef);
        }
    }
}
