/*
 * Runnable that fetches a project's annotation digest from the API server and replaces the
 * project's local annotations, photos and punches with its contents. It then queues every photo
 * source or thumbnail file that is neither on disk nor already queued. Next it stores the digest's
 * user_ver on the project record and posts an AnnotationDigestDownloadedEvent on the UI thread.
 * Downloading and parsing go through ProjectDownloadTask.downloadDigest, with a parser that stamps
 * the project uid onto the digest.
 */
package com.ixlebex.android.nettasks;

import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.events.AnnotationDigestDownloadedEvent;
import com.ixlebex.android.helpers.PGUrlHelper;
import com.ixlebex.android.nettasks.ProjectDownloadTask.Parser;
import com.ixlebex.android.parsers.AnnotationParser;
import com.ixlebex.android.parsers.AnnotationParser.AnnotationDigest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public final class AnnotationDownloadTask implements Runnable {

    public static final String TAG = AnnotationDownloadTask.class.getSimpleName();
    private IxleBexApp mApp;
    /**
     * This is the project's uid, not a Project object.
     */
    private String mProject;

    public AnnotationDownloadTask(String uid, IxleBexApp app) {
        super();
        mApp = app;
        mProject = uid;
    }

    private static AnnotationDigest downloadAnnotationDigest(String host, final String uid, String authToken) {
        URL url = PGUrlHelper.getAnnotationsURL(host, uid);
        // The parser sets ad.project to uid, which updateLocalAnnotations and onDownloadComplete
        // rely on to pick the project's rows.
        final Parser p = new ProjectDownloadTask.Parser() {
            public Object streamFromJSON(InputStream in) {
                AnnotationDigest ad = AnnotationParser.streamFromJSON(in);
                ad.project = uid;
                return ad;
            }
        };
        final Object result = ProjectDownloadTask.downloadDigest(url, p, authToken);
        // Any result that is not a digest, including null, becomes null, and run treats that as an
        // unavailable digest.
        return result instanceof AnnotationDigest ? (AnnotationDigest) result : null;
    }

    public static void updateLocalAnnotations(AnnotationDigest digest,
            IxleBexApp app)  {

        // Each table is cleared for the project before its insert, so rows the server no longer
        // sends are removed. The order is annotations, then photos, then punches, and each table
        // is handled on its own.
        final Annotation[] ra = digest.annotations
                .toArray(new Annotation[digest.annotations.size()]);
        app.getDB().clearTableOfProject("annotations", digest.project);
        app.getDB().insertOrUpdate(ra);

        final PhotoDoc[] rph = digest.photos
                .toArray(new PhotoDoc[digest.photos.size()]);
        app.getDB().clearTableOfProject("photos", digest.project);
        app.getDB().insertOrUpdate(rph);

        final PunchDoc[] rpu = digest.punches
                .toArray(new PunchDoc[digest.punches.size()]);
        app.getDB().clearTableOfProject("punches", digest.project);
        app.getDB().insertOrUpdate(rpu);
    }

    @Override
    public void run() {
        AnnotationDigest digest = downloadAnnotationDigest(mApp.getApiServer(), mProject,
                mApp.getAuthToken());
        if (digest == null) {
            Log.w(TAG, "Annotation digest unavailable for " + mProject);
            return;
        }
        Log.d(TAG, "Project annotations JSON download complete!");
        onDownloadComplete(digest);
    }

    private void onDownloadComplete(final AnnotationDigest digest) {
        // Local rows are replaced and photos are queued before the version is updated. As a
        // result, the event fires only after the data is stored.
        updateLocalAnnotations(digest, mApp);
        downloadPhotos(digest);

        Log.d(TAG, "Updating project " + digest.project + " user_ver to " + String.valueOf(digest.user_ver));
        // Precondition: the project must already be stored locally, because the result is used
        // without a check.
        Project p = (Project) mApp.getDB().getFirst(Project.EMPTY,  digest.project);

        // When mCachedVersion is -1, the new user_ver is not stored and no event is posted.
        if (p.mCachedVersion != -1) {
            p.mCachedVersion = digest.user_ver;
            mApp.getDB().update(p);
            // The event is posted from the UI thread, so subscribers run there.
            IxleBexApp.runOnUiThread(new Runnable() {
                public void run() {
                    IxleBexApp.getBus().post(new AnnotationDigestDownloadedEvent(digest.project));
                }
            });
        }

    }

    void downloadPhotos(AnnotationDigest digest) {
        // Source and thumbnail are checked separately. A file already queued is skipped first,
        // then a file already on disk, and only otherwise is a download queued.
        for (PhotoDoc photoDoc : digest.photos) {

            final boolean sfd = DownloadQueueService.isPhotoSourceFileDownloading(photoDoc.uid, mApp);
            final File sourceFile = photoDoc.getCachedSourceFile(mApp);
            // A new DownloadQueue is created for each photo.
            final DownloadQueue downloadQueue = new DownloadQueue(mApp);
            if (sfd) {
                Log.v(TAG,"Photo source file is queued for downloading: "+photoDoc.uid);
            } else if (sourceFile.exists()) {
                Log.v(TAG,"Photo source file already exists: "+photoDoc.uid);
            } else {
                Log.v(TAG,"Download photo source file "+photoDoc.uid);
                downloadQueue.downloadPhoto(photoDoc);
            }

            final File thumbFile = photoDoc.getCachedThumbFile(mApp);
            final boolean tfd = DownloadQueueService.isPhotoThumbFileDownloading(photoDoc.uid, mApp);
            if (tfd) {
                Log.v(TAG,"Photo thumb file is queued for downloading: "+photoDoc.uid);
            } else
            if (thumbFile.exists()) {
                Log.v(TAG,"Photo thumb file already exists: "+photoDoc.uid);
            } else {
                Log.v(TAG,"Download photo thumb file: "+photoDoc.uid);
                downloadQueue.downloadPhotoThumb(photoDoc);
            }
        }
    }
}
