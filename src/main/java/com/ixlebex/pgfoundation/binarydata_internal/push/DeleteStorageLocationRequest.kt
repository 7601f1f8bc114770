/*
 * Builds a DELETE push-queue request to the Forge host that removes one object from object
 * storage, addressed by the bucket and object keys of the given OssObject.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.domain.utility.SerializableValue

internal class DeleteStorageLocationRequest(ossObject: OssObject): PushQueueNetwork.Request<Void>()
{
    /**
     * Void as the type argument and a null body mean no request body is serialized.
     */
    override val body: SerializableValue<Void>? = null
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.DELETE
    override val path = "/oss/v2/buckets/${ossObject.bucketKey}/objects/${ossObject.objectKey}"
}
