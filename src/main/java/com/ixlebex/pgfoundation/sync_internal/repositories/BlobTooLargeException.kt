/*
 * Exception whose message joins a blob identifier and a size as name:size.
 */
package com.ixlebex.pgfoundation.sync_internal.repositories

import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier

class BlobTooLargeException(name: BlobIdentifier, size: Int) : Exception("$name:$size")
