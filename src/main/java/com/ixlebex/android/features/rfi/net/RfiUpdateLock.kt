/*
 * Sends only an RFI's locked flag to the server through the same addOrUpdateRfi endpoint that the
 * full upsert uses, with the uid and flag read from the queued body.
 */
package com.ixlebex.android.features.rfi.net

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.rfi.json.RfiPushJson
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService
import java.io.IOException

class RfiUpdateLock(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {
    @Throws(IOException::class)
    override fun makeRequest(): PushResponse {
        val rfiJson: RfiPushJson =
            JsonHelper.getMapper().readValue(pushItem.body, RfiPushJson::class.java)
        // The map allows nullable values so a missing locked flag can be stored; the cast below
        // only satisfies the call's signature and keeps any null.
        val map = HashMap<String, Any?>()
        map["locked"] = rfiJson.locked
        return PushResponse.createFromRetrofitResponse(
            cacahueteService.addOrUpdateRfi(
                pushItem.projectUid,
                rfiJson.uid,
                map as Map<String, Any>
            ).execute()
        )
    }
}
