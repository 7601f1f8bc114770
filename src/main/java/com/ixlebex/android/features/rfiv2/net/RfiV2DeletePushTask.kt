/*
 * Sends a queued RFI delete to the server using the push item's project and destination uids, and
 * wraps the Retrofit response in a PushResponse; no local database rows are changed here.
 */
package com.ixlebex.android.features.rfiv2.net

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CApiService

class RfiV2DeletePushTask(
    private val capi: CApiService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {

    override fun makeRequest(): PushResponse {
        val response = capi.deleteRfiV2(pushItem.projectUid, pushItem.destUid).execute()

        return PushResponse.createFromRetrofitResponse(response)
    }
}
