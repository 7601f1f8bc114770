/*
 * Builds a POST push-queue request to the Forge host that creates a storage location for a named
 * file in a project's data-management storage.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.Serializable

internal class CreateStorageLocationRequest(fileName: String, projectUid: ProjectUid, environment: ForgeAPIEnvironment) :
    PushQueueNetwork.Request<CreateStorageLocationRequest.FileName>()
{
    @Serializable
    class FileName(val fileName: String)

    /**
     * The body serializes as an object with a single fileName field.
     */
    override val body = SerializableValue(FileName(fileName), FileName.serializer(), false)

    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    override val queryParameters: Map<String, String>? = null
    /**
     * This path uses environment.serviceSuffix, unlike the issues request, which uses
     * serviceSuffixQaStg.
     */
    override val path = "/dm${environment.serviceSuffix}/v2/projects/$projectUid/storage"
}
