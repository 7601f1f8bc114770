/*
 * Turns one queued push item into a server call that removes an RFI reference, passing the item's
 * fields straight through without parsing.
 */
package com.ixlebex.android.features.rfi.net

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService
import java.io.IOException

class RfiReferenceDelete(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {

    @Throws(IOException::class)
    override fun makeRequest(): PushResponse {
        // The raw body string is the third argument as it was queued, and execute() blocks until
        // the server answers.
        return PushResponse.createFromRetrofitResponse(
            cacahueteService.deleteRfiReference(
                pushItem.projectUid,
                pushItem.destUid,
                pushItem.body
            ).execute()
        )
    }
}
