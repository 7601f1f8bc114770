/*
 * Sends a batch of references to attach to a field report instance, taking the project, type and
 * instance uids and the reference list from the push item body.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.dmodel.FieldReportReferencesBundle
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.SyncItemReadException
import com.ixlebex.android.services.retrofit.CacahueteService

class FieldReportReferenceAdd(
    private val cacahueteService: CacahueteService,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX
) : PushTask {

    override fun makeRequest(): PushResponse {
        // Any exception while parsing, of whatever type, is rethrown as SyncItemReadException for
        // this push item.
        val bundle = try {
            FieldReportReferencesBundle.fromJSON(pushItem.body)
        } catch (e: Exception) {
            throw SyncItemReadException(pushItem)
        }
        val call = cacahueteService.addFieldReportReferences(
            bundle.projectUid, bundle.typeUid, bundle.instanceUid, mapOf("references" to bundle.references)
        )
        val response = call.execute()

        return PushResponse.createFromRetrofitResponse(response)
    }

}
