/*
 * Requires implementers to expose a read-only map from string keys to string values.
 */
package com.ixlebex.pgfoundation.domain_internal.interfaces

interface DownloadSyncStatePayload {
    val requestQueryParams: Map<String, String>
}
