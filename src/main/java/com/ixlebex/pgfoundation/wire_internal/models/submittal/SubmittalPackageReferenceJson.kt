/*
 * Wire JSON for a reference to a submittal package, holding only its uid.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.SubmittalPackageUid
import kotlinx.serialization.Serializable

@Serializable
data class SubmittalPackageReferenceJson(
    val uid: SubmittalPackageUid
)
