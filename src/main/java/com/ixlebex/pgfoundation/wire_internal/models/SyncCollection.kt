/*
 * Contract for sync payloads able to report holding no content.
 */
package com.ixlebex.pgfoundation.wire_internal.models

interface SyncCollection {
    fun isEmpty(): Boolean
}
