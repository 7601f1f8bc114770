/*
 * Invites the email held in the push item's body to the item's project, then downloads the
 * project's users again. The invite response becomes the PushResponse whatever its outcome, and an
 * analytics event is sent only when it succeeded.
 */
package com.ixlebex.android.push.tasks

import android.content.Context
import com.ixlebex.android.components.team.TeamManagementAnalytics
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.nettasks.UsersDownloadTask
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.room.daos.UserDao
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError

class InviteUser(
    private val context: Context,
    private val cacahueteService: CacahueteService,
    private val userDao: UserDao,
    private val teamManagementAnalytics: TeamManagementAnalytics,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {

    override fun makeRequest(): PushResponse {
        val params = HashMap<String, Any>()
        params["email"] = pushItem.body

        val inviteUserTask =
            cacahueteService.inviteUser(pushItem.projectUid, params)

        // Runs the Retrofit call synchronously on the calling thread.
        val response = inviteUserTask.execute()

        // refresh the project users after the invite, whatever its outcome
        syncProjectUsers()

        val pushResponse = PushResponse.createFromRetrofitResponse(response)

        if (response.isSuccessful) {
            reportAnalyticsSuccess()
        }

        return pushResponse
    }

    /**
     * Any Throwable from the user download is caught and returned as an ExternalError. makeRequest
     * ignores that value, so a failed refresh never changes the push result.
     */
    private fun syncProjectUsers(): DownloadSyncError? {
        var error: DownloadSyncError.ExternalError? = null

        try {
            UsersDownloadTask(
                context,
                cacahueteService,
                pushItem.projectUid,
                projectMode,
                userDao
            ).execute()
        } catch (e: Throwable) {
            error = DownloadSyncError.ExternalError(e)
        }

        return error
    }

    private fun reportAnalyticsSuccess() {
        teamManagementAnalytics.inviteCreate(pushItem.projectUid, pushItem.body)
    }
}
