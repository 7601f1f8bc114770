/*
 * Fills the placeholders of the filtered list statement from one SelectFilteredListModelsQuery, in
 * a single dense run of positions starting at 0. Each filter binds a Long flag followed by its
 * values, and each uid list takes as many positions as it has elements, so every later index is
 * offset by the sizes of all lists bound before it. With B, M, S, R, W and P the ballInCourt,
 * manager, submitter, reviewer, watcher and specSection list sizes, the last index is
 * 3B+M+S+R+W+P+24.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectFilteredListModelsBinder(
    private val query: SubmittalPackageQueries.SelectFilteredListModelsQuery<*>,
    private val queries: SubmittalPackageQueries
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(it: SqlPreparedStatement) {
        // Flags are bound with bindLong exactly as the query holds them; nothing here checks or
        // converts their values.
        it.bindLong(0, query.ballInCourtFilterEnabled)
        // Ball-in-court uids fill positions 1 to B; this is the first of three passes over the
        // same list.
        query.ballInCourtUids.withIndex().forEach { (index, item) ->
            it.bindString(index + 1, item)
        }
        // Second pass binds the same uids again at B+1 to 2B, in the same order; for B = 2 that is
        // positions 3 and 4.
        query.ballInCourtUids.withIndex().forEach { (index, item) ->
            it.bindString(index + query.ballInCourtUids.size + 1, item)
        }
        // Third pass at 2B+1 to 3B; because the list is bound three times, every later index
        // starts with three copies of its size.
        query.ballInCourtUids.withIndex().forEach { (index, item) ->
            it.bindString(index + query.ballInCourtUids.size +
                query.ballInCourtUids.size + 1, item)
        }
        // Manager flag at 3B+1; with an empty ball-in-court list it lands at 1, right after the
        // first flag, because empty lists take no positions.
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size + 1, query.managersFilterEnabled)
        // Manager uids at 3B+2 through 3B+M+1.
        query.managerUids.withIndex().forEach { (index, item) ->
            it.bindString(index + query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.ballInCourtUids.size + 2, item)
        }
        // The trailing constant rises by one for each flag bound so far, and the sizes of all
        // lists bound so far are added; the submitters flag sits at 3B+M+2.
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size + 2,
            query.submittersFilterEnabled)
        // Submitter uids run from 3B+M+3 onward.
        query.submitterUids.withIndex().forEach { (index, item) ->
            it.bindString(index + query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.managerUids.size + 3, item)
        }
        // Reviewers flag at 3B+M+S+3; for B = 2, M = 1 and S = 0 that is 10.
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size + 3,
            query.reviewersFilterEnabled)
        // Reviewer uids start at 3B+M+S+4.
        query.reviewerUids.withIndex().forEach { (index, item) ->
            it.bindString(index + query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.managerUids.size +
                query.submitterUids.size + 4, item)
        }
        // Watchers flag at 3B+M+S+R+4.
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size + 4,
            query.watchersFilterEnabled)
        // Watcher uids start at 3B+M+S+R+5 and are the last list before a run of single values.
        query.watcherUids.withIndex().forEach { (index, item) ->
            it.bindString(index + query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.managerUids.size +
                query.submitterUids.size +
                query.reviewerUids.size + 5, item)
        }
        // With T = 3B+M+S+R+W, six single values follow at T+5 to T+10: showVoided, status flag,
        // status, latest-response flag, latestResponseUid and spec-section flag.
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size + 5,
            query.showVoided)
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size + 6,
            query.statusFilterEnabled)
        // Status, at T+7, is the one value in this run encoded by an adapter, the package status
        // adapter, before binding.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size + 7,
            queries.`SubmittalPackageAdapter`.statusAdapter.encode(query.status))
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size + 8,
            query.latestReviewResponseFilterEnabled)
        // latestResponseUid at T+9 is bound directly as a string, with no adapter.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size + 9, query.latestResponseUid)
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size + 10,
            query.specSectionFilterFilterEnabled)
        // Spec-section uids start at T+11; as the last list, their size P is added to every later
        // index.
        query.specSectionUids.withIndex().forEach { (index, item) ->
            it.bindString(index + query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.ballInCourtUids.size +
                query.managerUids.size +
                query.submitterUids.size +
                query.reviewerUids.size +
                query.watcherUids.size + 11, item)
        }
        // dueDateFrom flag at T+P+11; for B = 2, M = 1, P = 1 and the other lists empty, T+P = 8
        // and this is 19.
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 11,
            query.dueDateFromFilterEnabled)
        // A null dueDateFrom skips the due-date adapter and binds null, while the flag before it
        // is bound either way.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 12,
            query.dueDateFrom?.let {
               		queries.`SubmittalPackageAdapter`.submittalDueDateAdapter.encode(it)
            	}
        )
        it.bindLong(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 13,
            query.dueDateToFilterEnabled)
        // dueDateTo, at T+P+14, follows the same null rule through the due-date adapter.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 14,
            query.dueDateTo?.let {
               		queries.`SubmittalPackageAdapter`.submittalDueDateAdapter.encode(it)
            	}
        )
        // Ordering values begin at T+P+15: direction, four copies of orderColumn, direction again,
        // then four more copies, ten positions in total.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 15, query.orderDirection)
        // orderColumn is bound as a string parameter, here at T+P+16 through T+P+19.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 16, query.orderColumn)
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 17, query.orderColumn)
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 18, query.orderColumn)
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 19, query.orderColumn)
        // Second orderDirection, at T+P+20, binds the same value as T+P+15.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 20, query.orderDirection)
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 21, query.orderColumn)
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 22, query.orderColumn)
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 23, query.orderColumn)
        // Last position, T+P+24; for the example sizes it is 32, so that statement takes 33
        // parameters.
        it.bindString(query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.ballInCourtUids.size +
            query.managerUids.size +
            query.submitterUids.size +
            query.reviewerUids.size +
            query.watcherUids.size +
            query.specSectionUids.size + 24, query.orderColumn)
    }
}
