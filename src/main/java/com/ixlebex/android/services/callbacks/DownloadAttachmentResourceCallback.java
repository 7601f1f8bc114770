/*
 * Handles the server's reply listing a project's attachment records. Each JSON entry becomes an
 * Attachment, and the whole batch is written to the database in one insert. Only then is each
 * attachment's file queued for download, unless it is already downloading or already cached.
 * Failures are only logged.
 */
package com.ixlebex.android.services.callbacks;

import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.nettasks.DownloadQueue;
import com.ixlebex.android.nettasks.DownloadQueueService;
import com.ixlebex.android.parsers.json.AttachmentJson;

import java.io.File;
import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DownloadAttachmentResourceCallback implements Callback<Map<String, AttachmentJson>> {

    public static final String TAG = DownloadAttachmentResourceCallback.class.getSimpleName();
    private IxleBexApp mApp;
    private String mProjectUid;

    public DownloadAttachmentResourceCallback(String projectUid, IxleBexApp app) {
        this.mProjectUid = projectUid;
        this.mApp = app;
    }

    @Override
    public void success(Map<String, AttachmentJson> stringAttachmentJsonMap, Response response) {

        Set<String> keys = stringAttachmentJsonMap.keySet();
        Log.v(TAG, "get back the resources snapshot " + stringAttachmentJsonMap.size());

        // Sized from the key count, so the loop fills exactly one slot per entry; an empty map
        // gives an empty array, an empty insert and no downloads.
        Attachment attachments[] = new Attachment[keys.size()];

        int index = 0;
        for (String key : keys) {
            Attachment attachment = new Attachment(stringAttachmentJsonMap.get(key));
            // Every record is stored with deleted set to true before the batch insert.
            attachment.deleted = true;
            attachments[index] = attachment;
            index++;
        }

        mApp.getDB().insert(attachments);

        DownloadQueue downloadQueue = new DownloadQueue(mApp);
        // download each attachment file
        for (Attachment attach : attachments) {
            // The in-progress check wins over the cache check, so a queued attachment is skipped
            // even while its file is still missing. A download is queued only when neither
            // applies.
            boolean isAttachmentDL = DownloadQueueService.isAttachmentDownloading(attach.uid, mApp);
            File cachedAttachment = attach.getCachedFile(mApp);
            if (isAttachmentDL) {
                Log.w(TAG, "Already downloading " + attach.uid + "!");
            } else if (cachedAttachment.exists()) {
                Log.w(TAG, "Cached attachment already exists " + attach.uid);
            } else {
                downloadQueue.downloadAttachment(attach);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {

        // Only the response body is logged; nothing is stored or retried.
        Log.v(TAG, "Error when try to download attachment for rfi  " + StringHelper.getBodyString(error.getResponse()));
    }
}
