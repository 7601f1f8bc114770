/*
 * Describes a DELETE call with no body and no query parameters, addressed by path and host, for
 * the push-queue network.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

class DefaultDeleteRelationshipRequest(apiPath: String, apiHost: APIHost?) :
  PushQueueNetwork.Request<Nothing>() {

  override val body: Nothing? = null
  override val queryParameters: Map<String, String>? = null
  override val method = Request.Method.DELETE
  /**
   * A null host falls back to APIHost.CACAHUETE, so callers may omit it.
   */
  override val host = apiHost ?: APIHost.CACAHUETE
  override val path = apiPath

}
