/*
 * Writes one page of a project's user-group sync response to the content provider in a single
 * batch, then stores the response's sync token. For each group it builds an insert for the group
 * row, a delete of that group's existing memberships, and one insert per member, in that order.
 * The Single emits moreData so the caller can decide whether to request another page.
 */
package com.ixlebex.android.nettasks

import android.content.ContentProviderOperation
import android.content.ContentResolver
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.dmodel.groups.UserGroup
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.parsers.json.groups.ProjectUserGroupsSyncResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class GroupSyncPersistence(
        private val resolver: ContentResolver,
        private val tokenRepo: SyncTokenPreferences,
        private val projectUid: String) {

    /**
     * A group with 3 members contributes 5 operations (group insert, membership delete, 3 member
     * inserts); an empty data list still applies an empty batch and saves the token.
     */
    fun persist(response: ProjectUserGroupsSyncResponse): Single<Boolean> {
        Timber.i(
                "Got results: %d groups, token [%s], more data? %b",
                response.current.data.size,
                response.syncToken,
                response.moreData
        )
        // Order is kept inside each group's stream, so the membership delete always comes before
        // that group's re-inserted members.
        return Observable.fromIterable(response.current.data).flatMap { currentGroup ->
            val selection = BasicSelection.`is`("group_uid", currentGroup.uid)
            // Insert the group and clear its memberships before re-inserting them
            Observable
                    .fromIterable(currentGroup.memberUserIds)
                    .map { userUid ->
                        PersistentGroupMembership(currentGroup.uid, userUid)
                    }
                    .map(PGDB.Data<*>::toContentValues)
                    .map { contentValues ->
                        ContentProviderOperation.newInsert(PersistentGroupMembership.CONTENT_URI)
                                .withValues(contentValues)
                                .build()
                    }
                    .startWith(
                            listOf(
                                    ContentProviderOperation.newInsert(UserGroup.CONTENT_URI)
                                            .withValues(UserGroup(projectUid, currentGroup).toContentValues())
                                            .build(),
                                    ContentProviderOperation.newDelete(PersistentGroupMembership.CONTENT_URI)
                                            .withSelection(selection.query(), selection.args())
                                            .build()
                            )
                    )
        }.toList().map(
                { ArrayList<ContentProviderOperation>(it) }
        ).observeOn(Schedulers.io()).map(
                {
                    // The batch write and token save run on the IO scheduler, not on the
                    // subscribing thread.
                    Timber.i("Saving sync token [%s]", response.syncToken)
                    // applyBatch needs an ArrayList, which is why the list is copied above; if it
                    // throws, the Single errors and the token below is not saved, so the same page
                    // is requested again.
                    resolver.applyBatch("com.ixlebex.android.dmodel.IxleBexContentProvider", it)
                    // The token is updated only after the batch succeeds, keeping stored data and
                    // token in step.
                    tokenRepo.updateSyncToken(response.syncToken)
                    response.moreData
                }
        )
    }
}
