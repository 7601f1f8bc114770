/*
 * Pulls a project's user events page by page with a sync token, saving each page's events of valid
 * types and storing the new token, until a page comes back empty. The token is kept in user
 * preferences per project, and cancellation is checked between steps; notifications are shown only
 * after that empty page, and only when requested.
 */
package com.ixlebex.android.nettasks

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.features.notifications.NotificationsUpdater
import com.ixlebex.android.helpers.SyncTokenPreferences
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.json.userevents.UserEventJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.controllers.userevents.UserEventViewModel
import com.ixlebex.android.services.retrofit.CApiService
import rx.Observable
import timber.log.Timber

class UserEventsDownloadTask(
    private val context: Context,
    private val capiService: CApiService,
    private val projectUid: String,
    private val sendNotifications: Boolean,
    private val notificationsUpdater: NotificationsUpdater
) : BaseDownloadTask() {

    private val userEventsTokenPreferences = SyncTokenPreferences(projectUid,
        IxleBexApp.getApp(context).preferences.userPreferences,Preferences.TOKEN.USER_EVENTS_SYNC_TOKEN)

    private fun saveToDb(userEventsToSave: List<UserEventJson>) {
        // Events whose type is not in the valid set are dropped before mapping, so the bulk insert
        // receives only the kept ones.
        Observable.from(userEventsToSave)
            .filter { userEvent: UserEventJson -> UserEventViewModel.getValidTypes().contains(userEvent.type) }
            .map { userEvent: UserEventJson? -> UserEvent(userEvent!!) }
            .toList()
            .toBlocking()
            .first()!!.let {
                CrudMapper(context, UserEvent.EMPTY).bulkInsert(it.toTypedArray())
            }
    }

    override fun execute() {
        if (isCancelled) return

        while (!isCancelled) {
            val currentSyncToken = userEventsTokenPreferences.currentSyncToken
            // With no stored token the project-wide request is made; otherwise the stored token is
            // sent.
            val response = if (currentSyncToken == null) {
                capiService.getUserEventsForProject(projectUid).execute()
            } else {
                capiService.getUserEventsForToken(currentSyncToken).execute()
            }
            // A failed request or missing body ends the task without throwing and without
            // notifications.
            if (!response.isSuccessful || response.body() == null) {
                Timber.i("Failed to download user events")
                return
            }

            val userEventSyncResponse = response.body()
            // A cancel here discards the fetched page before it is saved or the token changes.
            if (isCancelled) return

            val userEvents = userEventSyncResponse!!.events
            saveToDb(userEvents)

            if (!Utils.equals(userEventsTokenPreferences.currentSyncToken, userEventSyncResponse.nextSyncToken))
                userEventsTokenPreferences.updateSyncToken(userEventSyncResponse.nextSyncToken)

            // A cancel here keeps the saved events and the stored new token, so a later run sends
            // that token.
            if (isCancelled) return

            // A non-empty page loops for another request; for example, pages of 3 then 0 events
            // make two requests before notifying.
            if (userEventSyncResponse.events.isNotEmpty() && !isCancelled) continue

            if (sendNotifications)
                notificationsUpdater.showNotifications(projectUid)
            return
        }
    }
}
