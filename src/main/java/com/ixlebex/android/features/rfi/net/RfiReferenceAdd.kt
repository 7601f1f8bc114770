/*
 * Turns one queued push item into a server call that attaches an asset reference to an RFI, taking
 * the referrer and asset ids from the parsed body and the project id from the item.
 */
package com.ixlebex.android.features.rfi.net

import com.ixlebex.android.dmodel.AssetReferenceBundle
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService
import java.io.IOException

class RfiReferenceAdd(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {
    @Throws(IOException::class)
    override fun makeRequest(): PushResponse {
        val assetReferenceBundle: AssetReferenceBundle =
            JsonHelper.getMapper().readValue(pushItem.body, AssetReferenceBundle::class.java)
        // Only the asset type travels in the request map; both ids go as separate call arguments.
        val map = HashMap<String, Any>()
        map["type"] = assetReferenceBundle.assetType.toJsonLegacy()
        // execute() blocks until the server answers and throws IOException on a network failure.
        return PushResponse.createFromRetrofitResponse(
            cacahueteService.addRfiReference(
                pushItem.projectUid,
                assetReferenceBundle.referrerUid,
                assetReferenceBundle.assetUid,
                map
            ).execute()
        )
    }
}
