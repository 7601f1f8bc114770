/*
 * Paging state for a download sync, kept as an offset and a limit. It can be serialized for
 * persistence, and it turns into the "offset" and "limit" query parameters of the next request.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.wire_internal.models.Pagination
import kotlinx.serialization.Serializable

@Serializable
public class OffsetSyncStatePayload(
  private val offset: Int,
  private val limit: Int
) : DownloadSyncStatePayload {

  /**
   * Points at the page after the one described: offset 0 with limit 50 gives offset 50 and limit
   * 50.
   */
  public constructor(
    pagination: Pagination
  ) : this (pagination.offset + pagination.limit, pagination.limit)

  override val requestQueryParams: Map<String, String> get() =
    mapOf("offset" to offset.toString(), "limit" to limit.toString())

  /**
   * Returns a new instance rather than changing this one. The limit stays as it is.
   */
  public fun addToOffset(increaseBy: Int) : OffsetSyncStatePayload =
    OffsetSyncStatePayload(offset = this.offset + increaseBy, limit = limit)
}
