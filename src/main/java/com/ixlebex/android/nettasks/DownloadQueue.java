/*
 * Turns sheets, attachments, photos and snapshots into DownloadItem rows for DownloadQueueService.
 * Each download method sets the item's type tag, uid, description, absolute target path and
 * project uid, then calls add. add starts the service and stores the row. The exception is an item
 * whose project is found locally but is not cached: then the project's pending downloads are
 * cancelled and the item is not stored.
 */
package com.ixlebex.android.nettasks;

import android.content.Intent;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.DownloadItem;
import com.ixlebex.android.dmodel.PGDB;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.dmodel.SnapshotDoc;

import java.io.File;

public class DownloadQueue {
    public static final String TAG = DownloadQueue.class.getSimpleName();
    private PGDB mDb;
    private IxleBexApp mApp;
    
    public DownloadQueue(IxleBexApp app) {
        mDb = app.getDB();
        mApp = app;
    }

    public void add(DownloadItem dltItem) {
        Log.v(TAG, "Downloading ==> " + dltItem.file);

        // A project that is not found locally (null) still has its item queued. Only a found
        // project that is not cached is turned away.
        Project project = CacheHelper.getProject(dltItem.project, mApp);
        if (project != null && !project.isCached()) {
            DownloadQueueService.cancelDownloadsForProject(project.getUid(), mApp);
        } else {
            final Intent dt = new Intent(mApp.getBaseContext(), DownloadQueueService.class);
            mApp.startService(dt);

            mDb.insertOrUpdate(dltItem);
        }
    }

    public void downloadSheet(Sheet sheet) {

        Log.v(TAG, "Retrofit Downloading downloadSheet "+sheet.uid);
        final DownloadItem download_item_sheet = new DownloadItem();
        // Each method uses its own downloadType string. A photo and its thumb share the same uid,
        // so only this tag tells their rows apart.
        download_item_sheet.downloadType = "download_item_sheet";
        download_item_sheet.uid = sheet.uid;
        download_item_sheet.description = sheet.name;
        File file_cache_dir = sheet.getCacheDir(mApp);

        // Only sheets create their cache directory here. The sheet is written to
        // <cacheDir>/<uid>.zip.
        if (!file_cache_dir.exists()) {
            file_cache_dir.mkdirs();
        }

        File file = new File(file_cache_dir, sheet.uid + ".zip");
        download_item_sheet.file = file.getAbsolutePath();
        download_item_sheet.project = sheet.projectUid;

        add(download_item_sheet);
    }

    public void downloadAttachment(Attachment attach) {
        Log.v(TAG, "Downloading attachment" + attach.uid);
        final DownloadItem download_item_attach = new DownloadItem();
        download_item_attach.downloadType = "download_item_attachment";
        download_item_attach.uid = attach.uid;
        final File attach_file = attach.getCachedFile(mApp);
        download_item_attach.file = attach_file.getAbsolutePath();
        download_item_attach.project = attach.projectUid;
        // Uses sourceName when the attachment has no name.
        download_item_attach.description = attach.name != null ? attach.name
                : attach.sourceName;
        this.add(download_item_attach);
    }

    public void downloadPhoto(PhotoDoc photoDoc) {

        Log.v(TAG, "Downloading photo source "+photoDoc.uid);
        final DownloadItem download_item_photo = new DownloadItem();
        download_item_photo.downloadType = "download_item_photo";
        download_item_photo.uid = photoDoc.uid;
        // For example, title "Roof" gives the description "Photo Roof".
        download_item_photo.description = "Photo "+photoDoc.title;
        final File photo_file = photoDoc.getCachedSourceFile(mApp);
        download_item_photo.file = photo_file.getAbsolutePath();
        download_item_photo.project = photoDoc.project;
        this.add(download_item_photo);
    }

    public void downloadPhotoThumb(PhotoDoc photoDoc) {
       final DownloadItem download_item_photo = new DownloadItem();
       download_item_photo.downloadType = "download_item_photo_thumb";
       download_item_photo.uid = photoDoc.uid;
       // Thumb rows get a "Photo Thumb " prefix and target the cached thumbnail path rather than
       // the source path.
       download_item_photo.description = "Photo Thumb "+photoDoc.title;
       final File photo_file = photoDoc.getCachedThumbFile(mApp);
       download_item_photo.file = photo_file.getAbsolutePath();
       download_item_photo.project = photoDoc.project;
       Log.v(TAG, "Downloading photo thumb dest: "+download_item_photo.file);
       this.add(download_item_photo);
    }

    public void downloadSnapshot(SnapshotDoc snapshotDoc) {
        Log.v(TAG, "Downloading photo source "+snapshotDoc.uid);
        final DownloadItem download_item_snapshot = new DownloadItem();
        download_item_snapshot.downloadType = "download_item_snapshot";
        download_item_snapshot.uid = snapshotDoc.uid;
        // Snapshot descriptions are the bare title, with no prefix.
        download_item_snapshot.description = snapshotDoc.title;
        final File photo_file = snapshotDoc.getCachedSourceFile(mApp);
        download_item_snapshot.file = photo_file.getAbsolutePath();
        download_item_snapshot.project = snapshotDoc.project;
        this.add(download_item_snapshot);

    }

    public void downloadSnapshotThumb(SnapshotDoc snapshotDoc) {
        final DownloadItem download_item_snapshot = new DownloadItem();
        download_item_snapshot.downloadType = "download_item_snapshot_thumb";
        download_item_snapshot.uid = snapshotDoc.uid;
        download_item_snapshot.description = snapshotDoc.title;
        final File photo_file = snapshotDoc.getCachedThumbFile(mApp);
        download_item_snapshot.file = photo_file.getAbsolutePath();
        download_item_snapshot.project = snapshotDoc.project;
        Log.v(TAG, "Downloading photo thumb dest: "+download_item_snapshot.file);
        this.add(download_item_snapshot);
    }

}
