/*
 * Brings a project's RFIs from the server into the local database. run first clears and refetches
 * the status labels and waits until every cached RFI of the project has an empty push queue. It
 * then takes one of two paths, chosen by the journal sequence number stored in SharedPreferences
 * under getSeqKey: at zero it pages through the full initial RFI list, otherwise it replays
 * journal events in batches from that number. Last, it fetches externally referenced photos,
 * snapshots and attachments that are not cached. Local edits arrive through the event bus in
 * onLocalRfiChanged and can interrupt journal replay; the bus unregister is posted to the main
 * looper at most once.
 */
package com.ixlebex.android.nettasks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.EventJournalDoc;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.dmodel.RfiReferenceDoc;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.events.RfiLocalChangedEvent;
import com.ixlebex.android.parsers.RfiEventJournalParser;
import com.ixlebex.android.parsers.json.EventJournalJson;
import com.ixlebex.android.parsers.json.InitRfiList;
import com.ixlebex.android.parsers.json.RfiJson;
import com.ixlebex.android.services.callbacks.DownloadAttachmentResourceCallback;
import com.ixlebex.android.services.callbacks.DownloadPhotoResourceCallback;
import com.ixlebex.android.services.callbacks.DownloadRfiStatusLabelsCallback;
import com.ixlebex.android.services.callbacks.DownloadSnapshotResourceCallback;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RfiDownloadTask implements Runnable {
    public static String TAG = RfiDownloadTask.class.getSimpleName();

    private static final String RFI_JOURNAL_SEQ_NUMBER = "rfi_seq";
    /**
     * Filled by getSeqKey, so project "p1" gives the key "p1::rfi_seq".
     */
    private static final String rfi_seq_key_patter = "%s::%s";
    /**
     * Step added to the offset after each page of the initial list.
     */
    private static final int RFI_PAGE_LIMIT = 100;

    private String mProjectUid;
    private IxleBexApp mApp;
    /**
     * Volatile because the bus handler writes it while the download thread reads it between
     * journal events.
     */
    private volatile boolean mLocalRfiChanged = false;
    private boolean mLocalRfiDeleted = false;
    /**
     * Holds the RFI from the latest local change event; downloadRfi compares it by reference to
     * tell whether a newer event arrived while it was writing one back.
     */
    private volatile RfiDoc mLocalChangedRfiModel;
    /**
     * Set by whichever of downloadRfi or run posts the unregister first, so the other does not
     * post it again.
     */
    private boolean mBusUnregisterPosted = false;
    private SharedPreferences mSharedPrefs;

    public RfiDownloadTask(final String projectUid, final IxleBexApp app) {
        this.mProjectUid = projectUid;
        this.mApp = app;
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(mApp);

        // Registered so local RFI edits reach onLocalRfiChanged while the journal is replayed. The
        // unregister is posted by downloadRfi when it stops, or otherwise when run ends.
        IxleBexApp.getBus().register(this);
    }

    @Override
    public void run() {
        try {
            // A stored value of zero means no journal position exists yet, so the full list is
            // downloaded instead of the journal.
            final int seq = mSharedPrefs.getInt(getSeqKey(mProjectUid), 0);
            Log.v(TAG, "download comments. the seq is: " + seq);
            downloadRfiLabels();
            // Blocks this thread until all pushes of the project's cached RFIs are done, before
            // any server data is written.
            downloadAfterPush();

            if (seq == 0) {
                downloadInitRfiList();
            } else {
                downloadRfi();
            }

            // Runs after either path, so references stored by the initial list or by the journal
            // are both covered.
            downloadRfiExternalRef();
        } finally {
            if (!mBusUnregisterPosted) {
                mBusUnregisterPosted = true;
                // The unregister runs later on the main thread, not on this worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IxleBexApp.getBus().unregister(RfiDownloadTask.this);
                    }
                });
            }
        }
    }

    /**
     * Pages through the initial list and stores each RFI with its references, then records the
     * page's lastSeq. With totalRfis 250 the pages at offsets 0, 100 and 200 return 100, 100 and
     * 50 items; the last gives 250 - 200 - 50 = 0 and the loop stops.
     */
    private void downloadInitRfiList() {
        boolean downloadMore = true;
        int offset = 0;

        while (downloadMore) {
            final InitRfiList initRfiList = mApp.getPgApiService().getInitialRfiList(mProjectUid, 100, offset);
            List<RfiJson> rfiJsonList = initRfiList.rfis;
            RfiDoc[] rfiDocArray = new RfiDoc[rfiJsonList.size()];

            int index = 0;
            for (final RfiJson rfi : rfiJsonList) {
                RfiDoc rfiDoc = new RfiDoc(rfi);
                rfiDocArray[index] = rfiDoc;
                index++;

                List<RfiReferenceDoc> rfiReferenceDocs = rfiDoc.references;

                RfiReferenceDoc[] rfiReferenceDocArray = new RfiReferenceDoc[rfiReferenceDocs.size()];

                int subIndex = 0;
                for (RfiReferenceDoc rfiReferenceDoc : rfiReferenceDocs) {
                    // Each reference is stamped with the project uid before it is inserted.
                    rfiReferenceDoc.project = mProjectUid;
                    rfiReferenceDocArray[subIndex] = rfiReferenceDoc;
                    subIndex++;
                }

                //save RFI reference to local DB
                mApp.getDB().insert(rfiReferenceDocArray);
            }

            //save to local DB
            mApp.getDB().insert(rfiDocArray);

            downloadMore = initRfiList.totalRfis - offset - rfiJsonList.size() > 0;
            offset += RFI_PAGE_LIMIT;

            // Written after every page, so a later run that finds a nonzero number takes the
            // journal path.
            updateEventSeqNumber(initRfiList.lastSeq);
        }
    }

    /**
     * Replays up to 200 journal events per call, starting from the stored sequence number, and
     * calls itself until a batch is empty or a local edit is pending.
     */
    private void downloadRfi() {
        List<EventJournalJson> eventList;
        // Read again on each call because the previous batch stored a newer number.
        final int seq = mSharedPrefs.getInt(getSeqKey(mProjectUid), 0);

        if (seq == 0) {
            eventList = mApp.getPgApiService().getRfiJournal(
                    mProjectUid, 200);
        } else {
            eventList = mApp.getPgApiService().getRfiJournal(
                    mProjectUid, 200, seq);
        }

        EventJournalDoc[] eventJournalDocArray = new EventJournalDoc[eventList.size()];

        Log.v(TAG, "the rfi journal size is: " + eventList.size() + " the seq number is: " + seq);

        // Returning here leaves the stored number unchanged, and no event of this batch is parsed.
        if (eventList.size() == 0 || mLocalRfiChanged) {
            mBusUnregisterPosted = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    IxleBexApp.getBus().unregister(RfiDownloadTask.this);
                }
            });
            return;
        }

        Log.v(TAG, "the list size is: " + eventList.size());
        // Tracks the highest event seq in the batch, which becomes the next starting point.
        int seqNumber = 0;
        int i = 0;
        boolean localChangeHandled = false;
        RfiDoc handledRfiModel = null;
        for (EventJournalJson eventJournal : eventList) {
            // Checked before every event, so an edit that arrives mid-batch stops the replay at
            // that event.
            if (!mLocalRfiChanged) {
                Log.v(TAG, "how many times here " + i);
                RfiEventJournalParser.parseRfiEvent(eventJournal, mApp);
                EventJournalDoc eventJournalDoc = new EventJournalDoc(eventJournal);
                eventJournalDocArray[i] = eventJournalDoc;

                if (eventJournal.seq > seqNumber) {
                    seqNumber = eventJournal.seq;
                }

                i++;
            } else {
                // The locally changed RFI is written over whatever the replay stored, and the
                // pushes are awaited again.
                handledRfiModel = mLocalChangedRfiModel;
                if (handledRfiModel != null) {
                    mApp.getDB().update(handledRfiModel);
                    downloadAfterPush();
                }
                localChangeHandled = true;
                break;
            }
        }

        // When interrupted, neither the sequence number nor the journal docs are stored, so the
        // next call fetches the same batch again from the old number.
        if (!mLocalRfiChanged) {
            updateEventSeqNumber(seqNumber);
            mApp.getDB().insertOrUpdate(eventJournalDocArray);
        }

        Log.v(TAG, "The highest seq number for rfi journal is " + seqNumber);

        // Cleared so the next recursive batch replays normally, unless a local update arrived
        // that this batch has not written back.
        synchronized (this) {
            // The flags are reset only if no change is pending, or if the change just written back
            // is still the latest one by reference; a newer event keeps the flag set, so the
            // recursive call returns early.
            if (!mLocalRfiChanged || (localChangeHandled && mLocalChangedRfiModel == handledRfiModel)) {
                mLocalRfiChanged = false;
                mLocalChangedRfiModel = null;
                mLocalRfiDeleted = false;
            }
        }

        downloadRfi();
    }

    /**
     * The project's rows are cleared before the request, and the callback stores the new labels.
     */
    private void downloadRfiLabels() {
        mApp.getDB().clearTableOfProject("rfi_labels", mProjectUid);
        mApp.getPgApiService().getRfiStatusLabels(mProjectUid, new DownloadRfiStatusLabelsCallback(mProjectUid, mApp));
    }

    private void updateEventSeqNumber(final int seqNumber) {
        // update journal sequence number to shared preference
        SharedPreferences.Editor mEditor = mSharedPrefs.edit();
        mEditor.putInt(getSeqKey(mProjectUid), seqNumber);
        // apply updates the in-memory preferences at once, so the next getInt in downloadRfi
        // already sees the new number.
        mEditor.apply();
    }

    public static String getSeqKey(String projectUid) {
        return String.format(rfi_seq_key_patter, projectUid, RFI_JOURNAL_SEQ_NUMBER);
    }

    /**
     * Wait until the push queue is clean for every RFI of the project
     */
    private void downloadAfterPush() {
        List<RfiDoc> existedRfis = CacheHelper.getRfisByProjectUid(mProjectUid, mApp);

        for (RfiDoc rfiDoc : existedRfis) {
            // RFIs are checked one after another, and each call blocks until that RFI's queue is
            // clean.
            checkPushQueueStatus(rfiDoc.uid);
        }
    }

    /**
     * have to wait in this thread to finish the push queue
     */
    private void checkPushQueueStatus(String rfiUid) {
        // Returns at once if the queue is already clean; otherwise it keeps polling the cache
        // until it is.
        boolean isRfiPushQueueClean = CacheHelper.isPushQueueCleanForRfi(rfiUid, mApp);
        if (!isRfiPushQueueClean) {
            while (!isRfiPushQueueClean) {
                isRfiPushQueueClean = CacheHelper.isPushQueueCleanForRfi(rfiUid, mApp);
            }
        }
    }

    /**
     * Download External Reference
     */
    private void downloadRfiExternalRef() {
        // For each reference of type photo, snapshot or attachment whose dest is not cached, this
        // stores the project uid in externalRef and collects the dest; other types are skipped.
        List<RfiReferenceDoc> externalRfiReferenceDocs = CacheHelper.getExternalRfiReferenceDocByProject(mProjectUid, mApp);

        ArrayList<String> rfiSnapshotImages = new ArrayList<String>();
        ArrayList<String> rfiCustomImages = new ArrayList<String>();
        ArrayList<String> rfiFiles = new ArrayList<String>();

        for (RfiReferenceDoc externalReferenceDoc : externalRfiReferenceDocs) {
            if (externalReferenceDoc.type.equals("photo")) {
                PhotoDoc photo = CacheHelper.getPhotoDoc(externalReferenceDoc.dest, mApp);

                if (photo == null) {
                    externalReferenceDoc.externalRef = mProjectUid;
                    mApp.getDB().update(externalReferenceDoc);
                    rfiCustomImages.add(externalReferenceDoc.dest);
                }
            } else if (externalReferenceDoc.type.equals("snapshot")) {
                SnapshotDoc snapshot = CacheHelper.getSnapshotDoc(externalReferenceDoc.dest, mApp);

                if (snapshot == null) {
                    externalReferenceDoc.externalRef = mProjectUid;
                    mApp.getDB().update(externalReferenceDoc);
                    rfiSnapshotImages.add(externalReferenceDoc.dest);
                }
            } else if (externalReferenceDoc.type.equals("attachment")) {
                Attachment attachment = CacheHelper.getAttachment(externalReferenceDoc.dest, mApp);

                if (attachment == null) {
                    externalReferenceDoc.externalRef = mProjectUid;
                    mApp.getDB().update(externalReferenceDoc);
                    rfiFiles.add(externalReferenceDoc.dest);
                }
            }
        }

        downloadRfiRefIfNeeded(rfiCustomImages, rfiSnapshotImages, rfiFiles);
    }

    /**
     * Checks each collected uid again and sends one request per kind that covers all uids still
     * missing; a kind with nothing missing sends no request.
     */
    private void downloadRfiRefIfNeeded(ArrayList<String> rfiCustomImages, ArrayList<String> rfiSnapshotImages, ArrayList<String> rfiFiles) {
        if (!rfiCustomImages.isEmpty()) {
            ArrayList<String> notExistDoc = new ArrayList<String>();

            // check if the custom image exist.
            for (String rfiCustomImg : rfiCustomImages) {
                boolean exist = false;
                try {
                    PhotoDoc customImage = CacheHelper.getPhotoDoc(rfiCustomImg, mApp);
                    if (customImage != null) {
                        exist = true;
                    }
                } catch (Exception e) {
                    // A lookup that throws is logged and the uid is counted as missing, so it is
                    // requested again.
                    Log.e(TAG, "Photo broken: " + e.getMessage());
                }
                if (!exist) {
                    notExistDoc.add(rfiCustomImg);
                }
            }

            if (!notExistDoc.isEmpty()) {
                mApp.getPgApiService().getPhotoResource(mProjectUid, notExistDoc, new DownloadPhotoResourceCallback(mProjectUid, mApp));
            }
        }

        if (!rfiSnapshotImages.isEmpty()) {
            // check if the snapshotImage exist.
            ArrayList<String> notExistDoc = new ArrayList<String>();
            for (String rfiSnapshotImg : rfiSnapshotImages) {
                boolean exist = false;
                try {
                    SnapshotDoc snapshotImage = CacheHelper.getSnapshotDoc(rfiSnapshotImg, mApp);
                    if (snapshotImage != null) {
                        exist = true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Snapshot broken: " + e.getMessage());
                }
                if (!exist) {
                    notExistDoc.add(rfiSnapshotImg);
                }
            }

            if (!notExistDoc.isEmpty()) {
                mApp.getPgApiService().getSnapshotResources(mProjectUid, notExistDoc, new DownloadSnapshotResourceCallback(mProjectUid, mApp));
            }
        }

        if (!rfiFiles.isEmpty()) {
            ArrayList<String> notExistDoc = new ArrayList<String>();

            for (String file : rfiFiles) {
                boolean exist = false;
                try {
                    Attachment attachment = CacheHelper.getAttachment(file, mApp);
                    if (attachment != null) {
                        exist = true;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Attachment broken: " + e.getMessage());
                }
                if (!exist) {
                    notExistDoc.add(file);
                }
            }
            if (!notExistDoc.isEmpty()) {
                mApp.getPgApiService().getAttachmentResource(mProjectUid, notExistDoc, new DownloadAttachmentResourceCallback(mProjectUid, mApp));
            }
        }
    }


    /**
     * Synchronized with the reset block in downloadRfi, so an event cannot land between its check
     * and its reset. The model is stored for any action; "updated" sets the flag that stops
     * journal replay, and "deleted" sets only mLocalRfiDeleted.
     */
    @Subscribe
    public synchronized void onLocalRfiChanged(RfiLocalChangedEvent event) {
        mLocalChangedRfiModel = event.rfiDoc;
        if (event.action.equals("updated")) {
            mLocalRfiChanged = true;
        } else if (event.action.equals("deleted")) {
            mLocalRfiDeleted = true;
        }
    }
}
