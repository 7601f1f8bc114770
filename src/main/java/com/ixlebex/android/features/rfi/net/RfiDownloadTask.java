/*
 * Syncs one project's RFIs from the server in a fixed order. First the project's labels are
 * replaced. Then the task blocks until no pending push item targets any local RFI of the project.
 * Next it pages journal entries from the server into the local journal table, and finally it
 * applies them through RfiEventJournalMapper. Two counters are kept: RFI_SYNC_SEQUENCE in the
 * default shared preferences records download progress, and RFI_PARSE_SEQUENCE in the user
 * preferences records how far journals have been applied, so each step resumes on its own.
 */
package com.ixlebex.android.features.rfi.net;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.EventJournal;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.features.rfi.data.DbRfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;
import com.ixlebex.android.features.rfi.json.RfiEventJournalMapper;
import com.ixlebex.android.features.rfi.json.RfiLabelJson;
import com.ixlebex.android.helpers.SyncSequencePreferences;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.push.PushItem;
import com.ixlebex.android.services.retrofit.CacahueteService;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class RfiDownloadTask {
    /**
     * Sent as the page limit on each journal request.
     */
    private static final int RFI_PAGE_LIMIT = 200;
    private final String projectUid;
    private final IxleBexApp app;
    private final SyncSequencePreferences sequenceRepo;

    public RfiDownloadTask(IxleBexApp app, String projectUid) {
        this.app = app;
        this.projectUid = projectUid;
        sequenceRepo = new SyncSequencePreferences(
                projectUid,
                PreferenceManager.getDefaultSharedPreferences(app),
                Preferences.SEQUENCE.RFI_SYNC_SEQUENCE);
    }

    public void run() throws IOException, InterruptedException {
        // Read once before the label step; only downloadRfiJournals moves this counter afterwards.
        int sequenceNumberStart = sequenceRepo.getCurrentSyncSequence();
        Timber.v("Download RFI journals. Seq num is: %d", sequenceNumberStart);
        // Try to download rfi labels
        downloadRfiLabels();
        // Wait for push actions to be cleared
        waitUntilPush();
        // Download RFIs
        downloadRfiJournals(sequenceNumberStart);
        // Parse rfi journals
        SyncSequencePreferences preferenceSequenceRepo = new SyncSequencePreferences(
                projectUid,
                app.getPreferences().getUserPreferences(),
                Preferences.SEQUENCE.RFI_PARSE_SEQUENCE);

        // Uses the parse counter, not sequenceRepo, so journals saved by an earlier download that
        // were never applied are still picked up here.
        RfiEventJournalMapper.parseRfiEventJournals(app, projectUid, preferenceSequenceRepo);
    }

    /**
     * Each request asks for entries after the highest seq of the previous page; with start 100 and
     * a page holding 101–300, the next request uses 300. Paging stops on an unsuccessful response,
     * a null body or an empty page.
     */
    private void downloadRfiJournals(int sequenceNumberStart) throws IOException {
        final CacahueteService cacahueteService = app.getCacahueteService();
        Response<List<EventJournal>> response = cacahueteService.getRfiJournal(
                projectUid,
                RFI_PAGE_LIMIT,
                sequenceNumberStart).execute();
        List<EventJournal> journals = response.body();

        while (response.isSuccessful() && (journals != null) && (journals.size() != 0)) {
            int i = 0;
            final EventJournal[] eventJournalArray = new EventJournal[journals.size()];
            Timber.v("the list size is: %d", journals.size());
            // Starting from the current start keeps the value from moving backwards if a page
            // holds only lower seqs.
            int maxSeqNum = sequenceNumberStart;

            for (EventJournal eventJournal : journals) {
                eventJournalArray[i] = eventJournal;
                if (maxSeqNum < eventJournal.seq) {
                    maxSeqNum = eventJournal.seq;
                }
                i++;
            }
            final CrudMapper<EventJournal> eventJournalMapper = new CrudMapper<>(app, EventJournal.EMPTY);
            eventJournalMapper.bulkInsert(eventJournalArray);
            sequenceNumberStart = maxSeqNum;
            // Progress is saved after each page is inserted, so an interrupted sync resumes after
            // the last stored page.
            sequenceRepo.updateSyncSequence(maxSeqNum);

            response = app.getCacahueteService().getRfiJournal(
                    projectUid,
                    RFI_PAGE_LIMIT,
                    sequenceNumberStart).execute();

            journals = response.body();
        }
    }

    private void downloadRfiLabels() throws IOException {
        CrudMapper<RfiLabel> labelCrud = new CrudMapper<>(app, RfiLabel.EMPTY);
        // Existing labels are deleted before the request, so a failed or unsuccessful response
        // leaves the project without labels.
        labelCrud.delete(SqlQuery.withWhere(BasicSelection.is("project_uid", projectUid)));
        Response<List<RfiLabelJson>> labelsResponse = app.getCacahueteService()
                .getRfiStatusLabels(projectUid).execute();

        if (labelsResponse.isSuccessful() && labelsResponse.body() != null) {
            saveRfiLabels(labelsResponse.body());
        }
    }

    /**
     * Every label gets this task's projectUid, which the table requires to be non-null; an empty
     * color becomes red when written.
     */
    public void saveRfiLabels(List<RfiLabelJson> rfiLabelJsons) {

        final RfiLabel[] rfiLabels = new RfiLabel[rfiLabelJsons.size()];

        int i = 0;
        for (RfiLabelJson labelJson : rfiLabelJsons) {
            rfiLabels[i] = new RfiLabel(labelJson.uid, labelJson.color, labelJson.label, projectUid);
            i++;
        }

        final CrudMapper<RfiLabel> rfiLabelMapper = new CrudMapper<>(app, RfiLabel.EMPTY);
        rfiLabelMapper.bulkInsert(rfiLabels);
    }

    /**
     * Checks each of the project's local RFIs in turn and returns only when none has a pending
     * push item, so local edits are uploaded before server journals are downloaded.
     */
    private void waitUntilPush() throws InterruptedException {
        final CrudMapper<DbRfi> rfiMapper = new CrudMapper<>(app, DbRfi.EMPTY);
        List<DbRfi> rfis = rfiMapper.fetchAll(
                rfiMapper.query(SqlQuery.withWhere(BasicSelection.is("project_uid", projectUid))));

        for (DbRfi rfi : rfis) {
            checkPushQueueStatus(rfi.getUid());
        }
    }

    /**
     * Polls every 66 ms and returns only when the count reaches zero; an interrupt during sleep
     * ends the wait with InterruptedException.
     */
    private void checkPushQueueStatus(String uid) throws InterruptedException {
        boolean isPushQueueClear = isPushQueueCleanForRfi(app, uid);

        if (!isPushQueueClear) {
            while (!isPushQueueClear) {
                isPushQueueClear = isPushQueueCleanForRfi(app, uid);
                Thread.sleep(66);
            }
        }
    }

    /**
     * A queued push item belongs to an RFI when its dest column equals that RFI's uid.
     */
    private boolean isPushQueueCleanForRfi(final Context context, final String rfiUid) {
        return new CrudMapper<>(context, PushItem.EMPTY)
                .count(SqlQuery.withWhere(BasicSelection.is("dest", rfiUid))) == 0;
    }
}
