package com.ixlebex.pgfoundation.feature.rfis_internal.push

import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.feature.rfis.models.RequestWithCosV3Header
import kotlinx.serialization.Serializable

/**
 * One request type sends either a custom-attribute change or a discipline change, chosen by the
 * body passed in.
 */
internal class ModifyRfiV3Request(
    override val body: RfiBody,
    override val cosCredentials: CosCredentials
) : RequestWithCosV3Header<RfiBody>() {

    /**
     * Sealed, so a body can only be one of the nested types below, and each keeps its own optional
     * sync tokens.
     */
    sealed interface RfiBody

    /**
     * Body parameters for adjusting Custom Attributes on an item.
     */
    @Serializable
    data class CustomAttributes(
        val customAttributes: List<CustomAttribute>,
        val syncToken : String? = null,
        val commentSyncToken : String? = null
    ) : RfiBody

    /**
     * Body for editing discipline.
     */
    @Serializable
    data class Disciplines(
        val discipline: List<RfiDiscipline>,
        val syncToken: String? = null,
        val commentSyncToken: String? = null
    ) : RfiBody

}
