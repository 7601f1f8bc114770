/*
 * Holds a resource's type, hash and data; unlike OTGResource, data_ here can never be null.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType

data class FindValidHashes(
    val type: OTGResourceType,
    val hash: OTGResourceHash,
    val data_: ByteArray,
)
