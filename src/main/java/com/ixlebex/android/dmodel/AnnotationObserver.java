/*
 * Passes annotation changes to storage and sync for one sheet of one project. Additions are
 * stamped with the sheet, project and current user's email, written to the app database, then
 * queued on this observer's own PushQueue. Removals and updates are handed to the annotation's own
 * remove and save methods with the app.
 */
package com.ixlebex.android.dmodel;

import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.nettasks.PushQueue;

public class AnnotationObserver {
    public static final String TAG = AnnotationObserver.class.getSimpleName();
    public String mProjectUid;
    public String mSheetUid;
    IxleBexApp mApp;
    PushQueue mPushQueue;

    public AnnotationObserver(IxleBexApp app, String projectUid, String sheetUid){
        mApp = app;
        mProjectUid = projectUid;
        mSheetUid = sheetUid;
        mPushQueue = new PushQueue(app);
    }

    public void addAnnotation(Annotation annotation){
        annotation.sheet = mSheetUid;
        annotation.project = mProjectUid;
        annotation.user = mApp.getCurrentUserInfo().email;
        Log.v(TAG, "Adding annotation: " + annotation);
        mApp.getDB().insertOrUpdate(annotation);
        // Queued only after the database write.
        mPushQueue.addAnnotation(annotation);
    }

    public void removeAnnotation(Annotation annotation){
        Log.v(TAG, "Removing annotation: " + annotation);
        annotation.remove(mApp);
    }

    public void updateAnnotation(Annotation annotation){
        Log.v(TAG, "Update annotation: " + annotation);
        annotation.save(mApp);
    }
}
