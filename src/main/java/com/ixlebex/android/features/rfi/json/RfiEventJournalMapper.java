/*
 * Applies a project's locally stored event journals to the local RFI table, starting after the
 * sequence number saved in the given preferences. Journals are queried by project and by seq
 * greater than that number. Each one is sent by its action to create, update or delete an RFI, and
 * any other action is ignored. Afterwards the saved sequence moves to the highest seq applied and
 * never goes back.
 */
package com.ixlebex.android.features.rfi.json;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixlebex.android.dmodel.EventJournal;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.Selection;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.extensions.models.LegacyRfisKt;
import com.ixlebex.android.features.rfi.data.DbRfi;
import com.ixlebex.android.helpers.SyncSequencePreferences;
import com.ixlebex.android.io.json.JsonHelper;

import java.util.List;

public class RfiEventJournalMapper {

    private static final String ACTION_CREATED = "created";
    private static final String ACTION_DELETED = "deleted";
    private static final String ACTION_UPDATED = "updated";

    private final static ObjectMapper mapper = JsonHelper.getMapper();

    public static void parseRfiEventJournals(final Context context, final String projectUid,
                                             final SyncSequencePreferences syncSequencePreferences){

        final int sequenceRangeStart = syncSequencePreferences.getCurrentSyncSequence();
        final CrudMapper<EventJournal> crudMapper = new CrudMapper<>(context, EventJournal.EMPTY);
        final Selection projectSelection = BasicSelection.is("project_uid", projectUid);
        final Selection sequenceSelection = BasicSelection.gt("seq", sequenceRangeStart);
        final SqlQuery sqlQuery = SqlQuery.withWhere(BasicConjunction.and(projectSelection, sequenceSelection));
        // The highest seq is tracked separately from list order, so the order fetchAll returns
        // does not affect the saved sequence.
        final List<EventJournal> eventJournals = crudMapper.fetchAll(crudMapper.query(sqlQuery));

        int seqNum = 0;
        for (EventJournal eventJournal: eventJournals) {
            parseRfiEventJournal(eventJournal, context);
            if (eventJournal.seq > seqNum) {
                seqNum = eventJournal.seq;
            }
        }

        // With no matching journals seqNum stays 0 and max keeps the old start; with start 40 and
        // journals 41–45 it saves 45.
        syncSequencePreferences.updateSyncSequence(Math.max(seqNum, sequenceRangeStart));
    }

    private static void parseRfiEventJournal(final EventJournal eventJournal, final Context context) {

       final String action = eventJournal.action;

        // The action must be non-null and is matched case-insensitively, so "Created" and
        // "CREATED" both create.
        if (action.equalsIgnoreCase(ACTION_CREATED)) {
            createRfi(eventJournal.document, context);
        } else if (action.equalsIgnoreCase(ACTION_UPDATED)) {
            RfiEventJournalUpdater.updateRfi(eventJournal, context, mapper);
        } else if (action.equalsIgnoreCase(ACTION_DELETED)) {
            deleteRfi(eventJournal, context);
        }
    }

    /**
     * A created journal with no document is skipped, and its seq still counts toward the saved
     * sequence.
     */
    private static void createRfi(RfiPullJson rfiPullJson, final Context context) {
        if (rfiPullJson == null) {
            return;
        }
        // createWithoutPush inserts the RFI without queueing it for upload.
        LegacyRfisKt.createWithoutPush(LegacyRfisKt.toDomain(rfiPullJson), context);
    }

    /**
     * Deletes by the journal's rfiUid rather than by its document, so a delete journal needs no
     * payload.
     */
    private static void deleteRfi(final EventJournal eventJournal, final Context context){
        final CrudMapper<DbRfi> rfiMapper = new CrudMapper<>(context, DbRfi.EMPTY);
        final String rfiUid = eventJournal.rfiUid;
        final BasicSelection selection = BasicSelection.is("uid", rfiUid);
        rfiMapper.delete(selection);
    }

}
