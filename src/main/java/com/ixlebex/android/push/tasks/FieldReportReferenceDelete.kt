/*
 * Removes one reference from a field report by parsing the push item body into a single reference
 * bundle and issuing a synchronous delete call.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.dmodel.SingleFieldReportReferenceBundle
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.SyncItemReadException
import com.ixlebex.android.services.retrofit.CacahueteService

class FieldReportReferenceDelete(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {

    override fun makeRequest(): PushResponse {
        val bundle = SingleFieldReportReferenceBundle.fromJSON(pushItem.body)
            ?: throw SyncItemReadException(pushItem)
        // The asset type goes to the service in its legacy JSON form, alongside the project, type,
        // referrer and asset uids that identify the reference.
        val call = cacahueteService.deleteFieldReportReference(
            bundle.projectUid, bundle.typeUid, bundle.referrerUid, bundle.assetType.toJsonLegacy(), bundle.assetUid
        )
        val response = call.execute()
        return PushResponse.createFromRetrofitResponse(response)
    }

}
