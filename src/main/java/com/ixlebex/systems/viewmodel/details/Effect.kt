/*
 * Lists the three effects of the system details screen, each naming the system it acts on: loading
 * its details, setting its status with an operation description, and deleting its reference from a
 * typed referrer.
 */
package com.ixlebex.systems.viewmodel.details

import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemUid

/**
 * Work the processor runs for the system details screen.
 */
sealed interface Effect {
    data class LoadSystemDetails(val systemUid: AssetSystemUid) : Effect

    data class SetStatusId(
        val statusId: AssetStatusUid,
        val systemUid: AssetSystemUid,
        val operationDescription: String,
    ) : Effect

    data class DeleteReferencedSystem(
        val referrerId: String,
        val referrerType: ReferrerType,
        val systemUid: AssetSystemUid,
    ) : Effect
}
