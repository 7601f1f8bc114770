/*
 * Downloads a project's user groups from the API one page at a time and stores each page locally.
 * The groups sync token stream drives the work. Each token's page is fetched on the IO scheduler.
 * The parsed response is then handed to GroupSyncPersistence on the computation scheduler. The
 * caller's thread stays blocked until the stream finishes.
 */
package com.ixlebex.android.nettasks

import android.content.ContentResolver
import android.content.SharedPreferences

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.groups.ProjectUserGroupsSyncResponse
import com.ixlebex.android.services.retrofit.CApiService

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class UserGroupsDownloadTask(
        resolver: ContentResolver,
        private val api: CApiService,
        prefs: SharedPreferences,
        private val projectUid: String
) : BaseDownloadTask() {

    private val tokenRepo = SyncTokenPreferences(projectUid, prefs, Preferences.TOKEN.GROUPS_SYNC_TOKEN)
    /**
     * The persister gets the same token store that execute reads from, so both work on this
     * project's groups sync token.
     */
    private val persister = GroupSyncPersistence(resolver, tokenRepo, projectUid)

    override fun execute() {
        Timber.i("Start downloading groups for project [%s]", projectUid)

        tokenRepo.syncToken
            .observeOn(Schedulers.io())
            .doOnNext { Timber.i("Download page of Group for sync token [%s]", it) }
            .map { token ->
                val response = api.syncUserGroups(projectUid, token).execute()
                // Throwing inside map ends the stream with an error, and blockingAwait rethrows it
                // from execute.
                if (!response.isSuccessful) {
                    throw Exception("Failed to sync user groups: " + response.errorBody())
                }
                response.body() as ProjectUserGroupsSyncResponse
            }
            .observeOn(Schedulers.computation())
            .flatMapSingle { this.persister.persist(it) }
            .takeWhile { it && !isCancelled }
            .to { Completable.fromObservable(it) }
            .blockingAwait()

        Timber.i("Completed Groups Sync for [%s]", projectUid)
    }

    companion object {
        @JvmStatic
        fun getTask(app: IxleBexApp, projectUid: String): UserGroupsDownloadTask {
            return UserGroupsDownloadTask(
                    app.contentResolver,
                    app.environmentComponent.capi,
                    app.appComponent.preferences.userPreferences,
                    projectUid
            )
        }
    }
}
