/*
 * Turns local edits to photos, snapshots, RFIs, punches, stamp defaults, annotations and comments
 * into PushItem records. Each record gets a destination uid, a verb, a body and/or url, a
 * description and a project. Every public edit method passes its record to add, which calls
 * item.create and then starts PushQueueService. All of them except deletePhoto and archivePhoto
 * then call updateProjectCachedVersion, which increments the project's cached version and saves
 * it. Descriptions are built from two static lookup maps that every instance shares.
 */
package com.ixlebex.android.nettasks;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.CommentDoc;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.dmodel.PushItem;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.dmodel.RfiReferenceDoc;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.helpers.PGUrlHelper;
import com.ixlebex.android.parsers.json.PunchStampDefaultJson;

import java.util.HashMap;

public class PushQueue {
    public static final String TAG = PushQueue.class.getSimpleName();
    /**
     * The application supplies the API server address, resources, the database, and the context
     * used to start the service; every method here depends on it.
     */
    private IxleBexApp mApp = null;
    /**
     * Only the verbs delete, post, post-photo and put have a wording here. Any other verb, such as
     * post-snapshot, gets null from get, and that null is formatted into the description as is.
     */
    private static HashMap<String, String> mVerbToHuman = new HashMap<String, String>();
    /**
     * Holds display names for annotation types; describe falls back to the raw type string for any
     * type missing here.
     */
    private static HashMap<String, String> mTypeToHuman;

    static {
        mVerbToHuman.put("delete", "Deleting");
        mVerbToHuman.put("post", "Adding");
        mVerbToHuman.put("post-photo", "Adding");
        mVerbToHuman.put("put", "Updating");

        mTypeToHuman = new HashMap<String, String>();
        mTypeToHuman.put("cloud", "Cloud");
    }

    public PushQueue(IxleBexApp app) {
        mApp = app;
    }

    /**
     * item.create runs before startService, so the record has already been handed to the app when
     * the service is asked to run. Calling startService on a service that is already running
     * delivers another start command to it rather than launching a second instance.
     */
    public void add(final PushItem item) {
        Log.v(TAG, "Pushing ==>" + item.description);
        item.create(mApp);

        // start up service
        mApp.startService(new Intent(mApp.getBaseContext(), PushQueueService.class));
    }

    /**
     * Builds the text as verb wording, then "annotation", then the type. For example, method "put"
     * with type "cloud" gives "Updating annotation Cloud". A type not in the map, say "xyz", gives
     * "Updating annotation xyz".
     */
    private static String describe(Annotation ann, PushItem item) {
        String action = mVerbToHuman.get(item.method);
        String type = mTypeToHuman.get(ann.type);
        if (type == null)
            type = ann.type;

        return String.format("%s annotation %s", action, type);
    }

    /**
     * Also overwrites destUid, which the callers have already set to the same ann.uid.
     */
    private static void updatePushWithAnn(PushItem item, Annotation ann) {
        item.description = describe(ann, item);
        item.project = ann.project;
        item.sheet = ann.sheet;
        item.destUid = ann.uid;
    }

    private static void updatePushWithPhotoDoc(PushItem item, PhotoDoc photoDoc) {
        // For the verbs used with photos, this gives "Updating photo", "Deleting photo" or "Adding
        // photo".
        item.description = String.format("%s photo", mVerbToHuman.get(item.method));
        item.project = photoDoc.project;
        item.sheet = photoDoc.sheet;
        item.destUid = photoDoc.uid;
    }

    private static void updatePushWithSnapshotDoc(PushItem item, SnapshotDoc snapshotDoc) {
        item.description = String.format("%s snapshot", mVerbToHuman.get(item.method));
        item.project = snapshotDoc.project;
        item.sheet = snapshotDoc.sheet;
        item.destUid = snapshotDoc.uid;
    }

    public void updatePhoto(PhotoDoc photoDoc){
        Log.v(TAG, "Update photo: " + photoDoc.toJSON());
        PushItem photoDocItem = new PushItem();
        photoDocItem.destUid = photoDoc.uid;
        // The PUT goes to the photos collection url for the project and sheet, not to a per-photo
        // url. The photo is identified only by destUid and by the uid inside the JSON body.
        photoDocItem.url = PGUrlHelper.getPhotosUrl(mApp.getApiServer(),photoDoc.project,photoDoc.sheet);
        photoDocItem.method = "put";
        photoDocItem.body = photoDoc.toJSON();
        updatePushWithPhotoDoc(photoDocItem, photoDoc);
        add(photoDocItem);
        updateProjectCachedVersion(photoDoc.project);
    }

    public void deletePhoto(PhotoDoc photoDoc){
        Log.v(TAG, "Remove photo: " + photoDoc.toJSON());
        PushItem photoDocItem = new PushItem();
        photoDocItem.destUid = photoDoc.uid;
        // This is the only difference from archivePhoto: both send a delete to the same per-photo
        // url, and this one appends archive=false. Neither of them bumps the project's cached
        // version.
        photoDocItem.url = PGUrlHelper.getPhotosUniqueUrl(mApp.getApiServer(),photoDoc.project, photoDoc.uid) + "?archive=false";
        photoDocItem.method = "delete";
        updatePushWithPhotoDoc(photoDocItem, photoDoc);
        add(photoDocItem);
    }

    public void archivePhoto(PhotoDoc photoDoc){
        Log.v(TAG, "Remove photo: " + photoDoc.toJSON());
        PushItem photoDocItem = new PushItem();
        photoDocItem.destUid = photoDoc.uid;
        photoDocItem.url = PGUrlHelper.getPhotosUniqueUrl(mApp.getApiServer(),photoDoc.project, photoDoc.uid);
        photoDocItem.method = "delete";
        updatePushWithPhotoDoc(photoDocItem, photoDoc);
        add(photoDocItem);
    }

    public void addSnapshot(SnapshotDoc snapshotDoc) {
        Log.v(TAG, "Adding snapshot: " + snapshotDoc.toJSON());
        PushItem snapshotItem = new PushItem();
        snapshotItem.destUid = snapshotDoc.uid;
        // Unlike the server-bound items, url holds the path of the locally cached source file.
        snapshotItem.url = snapshotDoc.getCachedSourceFile(mApp).toString();
        // This verb has no entry in mVerbToHuman, so the description built below starts with
        // "null".
        snapshotItem.method = "post-snapshot";
        snapshotItem.body = snapshotDoc.toJSON();
        updatePushWithSnapshotDoc(snapshotItem, snapshotDoc);
        add(snapshotItem);
        updateProjectCachedVersion(snapshotDoc.project);
    }

    public void updateSnapshot(SnapshotDoc snapshotDoc) {
        Log.v(TAG,"Update snapshot: " + snapshotDoc);
        PushItem snapshotDocItem = new PushItem();
        snapshotDocItem.destUid = snapshotDoc.uid;
        snapshotDocItem.url = PGUrlHelper.getSnapshotUrl(mApp.getApiServer(),snapshotDoc.project, snapshotDoc.uid);
        snapshotDocItem.method = "put";
        snapshotDocItem.body = snapshotDoc.toJSON();
        // Project and description are set directly here instead of through
        // updatePushWithSnapshotDoc, so sheet stays unset on this item.
        snapshotDocItem.project = snapshotDoc.project;
        snapshotDocItem.description = "Snapshot \"" + snapshotDoc.title + "\"";
        add(snapshotDocItem);
        updateProjectCachedVersion(snapshotDoc.project);
    }

    public void deleteSnapshot(SnapshotDoc snapshotDoc) {
        Log.v(TAG, "Delete snapshot: " + snapshotDoc);
        PushItem snapshotItem = new PushItem();
        snapshotItem.destUid = snapshotDoc.uid;
        snapshotItem.url = PGUrlHelper.getSnapshotUrl(mApp.getApiServer(),snapshotDoc.project,snapshotDoc.uid);
        snapshotItem.method = "delete";
        snapshotItem.project = snapshotDoc.project;
        snapshotItem.description = "Delete Snapshot \"" + snapshotDoc.title + "\"";
        add(snapshotItem);
        updateProjectCachedVersion(snapshotDoc.project);
    }

    public void addOrUpdateRfi(RfiDoc rfiDoc) {
        Log.v(TAG,"Add rfiDoc: " + rfiDoc.toJSON());
        PushItem rfiItem = new PushItem();
        rfiItem.destUid = rfiDoc.uid;
        // RFI items leave url unset; the custom verb alone names the operation.
        rfiItem.method = "add-or-update-rfi";
        rfiItem.body = rfiDoc.toJSON();
        // A null or empty title is replaced with the localized untitled-RFI string.
        rfiItem.description = "Add or update RFI " + (TextUtils.isEmpty(rfiDoc.title) ? mApp.getResources().getString(R.string.rfi_untitled) : rfiDoc.title);
        rfiItem.project = rfiDoc.project;
        add(rfiItem);
        updateProjectCachedVersion(rfiDoc.project);
    }

    public void updateRfiLockStatus(RfiDoc rfiDoc) {
        Log.v(TAG,"Add rfiDoc: " + rfiDoc.toJSON());
        PushItem rfiItem = new PushItem();
        rfiItem.destUid = rfiDoc.uid;
        rfiItem.method = "update-rfi-lock";
        rfiItem.body = rfiDoc.toJSON();
        rfiItem.description = "Update the RFI Lock status to: " + rfiDoc.locked;
        rfiItem.project = rfiDoc.project;
        add(rfiItem);
        updateProjectCachedVersion(rfiDoc.project);
    }

    public void addRfiReference(RfiReferenceDoc rfiReferenceDoc) {
        Log.v(TAG,"Add rfi reference: " + rfiReferenceDoc.toJSON());
        PushItem rfiItem = new PushItem();
        // The target is the parent RFI, not the reference itself.
        rfiItem.destUid = rfiReferenceDoc.rfi_uid;
        rfiItem.method = "add-rfi-reference";
        rfiItem.body = rfiReferenceDoc.toJSON();
        rfiItem.description = "Add RFI reference " + rfiReferenceDoc.type;
        // The RFI must be present in the cache, because its project is read directly to fill in
        // the item and to pick which project's version to bump.
        RfiDoc rfiDoc = CacheHelper.getRfiByUid(rfiReferenceDoc.rfi_uid,mApp);
        rfiItem.project = rfiDoc.project;
        add(rfiItem);
        updateProjectCachedVersion(rfiDoc.project);
    }

    public void deleteRfiReference(RfiReferenceDoc rfiReferenceDoc) {
        Log.v(TAG,"Remove rfi reference: " + rfiReferenceDoc.toJSON());
        PushItem rfiItem = new PushItem();
        rfiItem.destUid = rfiReferenceDoc.rfi_uid;
        rfiItem.method = "delete-rfi-reference";
        rfiItem.body = rfiReferenceDoc.toJSON();
        rfiItem.description = "Delete RFI reference " + rfiReferenceDoc.type;
        // Same cache lookup as addRfiReference; a missing RFI fails here before anything is
        // queued.
        RfiDoc rfiDoc = CacheHelper.getRfiByUid(rfiReferenceDoc.rfi_uid,mApp);
        rfiItem.project = rfiDoc.project;
        add(rfiItem);
        updateProjectCachedVersion(rfiDoc.project);
    }

    public void addPhoto(PhotoDoc photoDoc) {
        Log.v(TAG, "Adding photo: " + photoDoc.toJSON());
        PushItem photoItem = new PushItem();
        photoItem.destUid = photoDoc.uid;
        // Like addSnapshot, the url is the local cached file path; the post-photo verb yields the
        // description "Adding photo".
        photoItem.url = photoDoc.getCachedSourceFile(mApp).toString();
        photoItem.method = "post-photo";
        photoItem.body = photoDoc.toJSON();
        updatePushWithPhotoDoc(photoItem, photoDoc);
        add(photoItem);
        updateProjectCachedVersion(photoDoc.project);
    }

    public void addPunch(PunchDoc punch) {
        Log.v(TAG, "Add punch: " + punch);
        PushItem punchDocItem = new PushItem();
        punchDocItem.destUid = punch.uid;
        punchDocItem.url = PGUrlHelper.getPunchUrl(mApp.getApiServer(),punch.project);
        punchDocItem.method = "post";
        punchDocItem.body = punch.toJSON();
        punchDocItem.project = punch.project;
        punchDocItem.description = "Punch \"" + punch.title + "\"";
        add(punchDocItem);
        updateProjectCachedVersion(punch.project);
    }

    /**
     * The caller's projectUid sets the item's project and also picks which project's cached
     * version is bumped.
     */
    public void addStampDefault(PunchStampDefaultJson stamp, String projectUid) {
        Log.v(TAG, "Add stampdefault: " + stamp);
        PushItem item = new PushItem();
        item.destUid = stamp.uid;
        item.method = "add-stamp";
        item.body = stamp.toJson();
        item.description = "Add Stamp \"" + stamp.title + "\"";
        item.project = projectUid;
        add(item);
        updateProjectCachedVersion(item.project);
    }

    public void updateStampDefault(PunchStampDefaultJson stamp, String projectUid) {
        Log.v(TAG, "Update stamp default: " + stamp);
        PushItem item = new PushItem();
        item.destUid = stamp.uid;
        item.method = "update-stamp";
        item.body = stamp.toJson();
        item.description = "Updating Stamp \"" + stamp.title + "\"";
        item.project = projectUid;
        add(item);
        updateProjectCachedVersion(item.project);
    }

    public void deleteStampDefault(PunchStampDefaultJson stamp, String projectUid) {
        Log.v(TAG, "Delete stamp default: " + stamp);
        PushItem item = new PushItem();
        item.destUid = stamp.uid;
        item.method = "delete-stamp";
        item.description = "Delete Stamp \"" + stamp.title + "\"";
        item.project = projectUid;
        // Unlike the punch and annotation deletes, the stamp delete still carries the full JSON
        // body.
        item.body = stamp.toJson();
        add(item);
        updateProjectCachedVersion(item.project);
    }

    public void updatePunch(PunchDoc punch) {
        Log.v(TAG, "Update punch: " + punch);
        PushItem punchDocItem = new PushItem();
        punchDocItem.destUid = punch.uid;
        punchDocItem.url = PGUrlHelper.getPunchUrl(mApp.getApiServer(),punch.project);
        punchDocItem.method = "put";
        punchDocItem.body = punch.toJSON();
        punchDocItem.project = punch.project;
        punchDocItem.description = "Punch \"" + punch.title + "\"";
        add(punchDocItem);
        updateProjectCachedVersion(punch.project);
    }

    public void deletePunch(PunchDoc punch) {
        Log.v(TAG, "Delete punch: " + punch);
        PushItem punchDocItem = new PushItem();
        punchDocItem.destUid = punch.uid;
        // The delete uses the per-punch url overload, while addPunch and updatePunch post to the
        // project-level punch url.
        punchDocItem.url = PGUrlHelper.getPunchUrl(mApp.getApiServer(),punch.project,punch.uid);
        punchDocItem.method = "delete";
        punchDocItem.project = punch.project;
        punchDocItem.description = "Delete Punch \"" + punch.title + "\"";
        add(punchDocItem);
        updateProjectCachedVersion(punch.project);
    }

    public void addAnnotation(Annotation ann) {
        Log.v(TAG, "Adding annotation: " + ann.type);
        PushItem p = new PushItem();
        p.destUid = ann.uid;
        p.url = PGUrlHelper.getAnnotationsUrl(mApp.getApiServer(), ann.project, ann.sheet);
        p.method = "post";
        // The annotation is sent wrapped in a one-element JSON array, both when posting and when
        // putting.
        p.body = "[" + ann.toJSON() + "]";
        updatePushWithAnn(p, ann);
        add(p);
        updateProjectCachedVersion(ann.project);
    }

    public void updateAnnotation(Annotation ann) {
        Log.v(TAG, "Updating Annotation: " + ann.type);
        PushItem p = new PushItem();
        p.destUid = ann.uid;
        p.url = PGUrlHelper.getAnnotationsUrl(mApp.getApiServer(), ann.project, ann.sheet);
        p.method = "put";
        p.body = "[" + ann.toJSON() + "]";
        updatePushWithAnn(p, ann);
        add(p);
        updateProjectCachedVersion(ann.project);
    }

    public void addComment(CommentDoc commentDoc) {
        Log.v(TAG,"Adding comment: " + commentDoc.uid);
        PushItem p = new PushItem();
        p.destUid = commentDoc.uid;
        p.method = "add-comment";
        p.body = commentDoc.toJSON();
        p.description = "Add comment";
        p.project = commentDoc.project;
        add(p);
        updateProjectCachedVersion(commentDoc.project);
    }

    public void updateCommentStatus(CommentDoc commentDoc) {
        Log.v(TAG,"Updating comment");
        PushItem p = new PushItem();
        p.destUid = commentDoc.uid;
        p.method = "update-comment-status";
        p.body = commentDoc.toJSON();
        p.description = "Update comment status";
        p.project = commentDoc.project;
        add(p);
        updateProjectCachedVersion(commentDoc.project);
    }

    public void removeAnnotation(Annotation ann) {
        Log.v(TAG, "Removing Annotation: " + ann.type);
        PushItem p = new PushItem();
        p.destUid = ann.uid;
        // The delete url is built from the project and annotation uid only; no sheet and no body
        // are needed.
        p.url = PGUrlHelper.getAnnotationDeleteUrl(mApp.getApiServer(), ann.project, ann.uid);
        p.method = "delete";
        updatePushWithAnn(p, ann);
        add(p);
        updateProjectCachedVersion(ann.project);
    }

    /**
     * Clears the project's cache entry, loads the project through CacheHelper, increments
     * mCachedVersion by one, for example from 4 to 5, and writes it back to the database. The
     * project must be loadable, because the result is dereferenced with no null check. Calling
     * this once per queued edit means that several edits in a row raise the version several times.
     */
    public void updateProjectCachedVersion(String projectUid) {
        CacheHelper.clearProjectCache(projectUid);
        Project project = CacheHelper.getProject(projectUid, mApp);
        project.mCachedVersion++;
        mApp.getDB().update(project);
    }
}
