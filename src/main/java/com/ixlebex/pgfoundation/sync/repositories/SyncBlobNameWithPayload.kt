/*
 * Pairs a blob identifier with its optional payload, as listed by fetchOldestPages.
 */
package com.ixlebex.pgfoundation.sync.repositories

data class SyncBlobNameWithPayload(val blobIdentifier: BlobIdentifier, val payload: Payload?)
