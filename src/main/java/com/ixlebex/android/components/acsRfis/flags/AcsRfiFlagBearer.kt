/*
 * Reads RFI feature switches from the injected project and local flag stores and exposes them as
 * properties. Each property is computed once, when an instance is built, so later flag changes
 * don't reach an existing instance. Two properties combine flags and are true only when every flag
 * they read is enabled.
 */
package com.ixlebex.android.components.acsRfis.flags

import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import javax.inject.Inject

class AcsRfiFlagBearer @Inject constructor(
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags
) {

    val createRfiFromMarkupReferenceEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_CREATE_RFI_FROM_MARKUPS_REFERENCE_ENABLED)

    /**
     * Kept as the raw string flag value, with no parsing here.
     */
    val projectTimeZoneTimeStamp = projectFlags
        .stringValue(IxleBexProjectFeatureStringFlag.GG_RFI_PROJECT_TIME_ZONE)

    /**
     * Converts the raw maintenance-mode string with RfiMaintenanceMode.from.
     */
    val maintenanceModeType = RfiMaintenanceMode.from(
        projectFlags.stringValue(IxleBexProjectFeatureStringFlag.GG_RFI_MAINTENANCE_MODE)
    )

    val rfiTypeEnhancement = localFlags.isEnabled(LocalFlag.RFI_TYPE_ENHANCEMENT) &&
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_RFI_TYPE_ENHANCEMENT)

    val useNewStatusColors: Boolean = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.GG_RFI_STATUSES_NEW_COLORS
    )

    val orAttachments: Boolean = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.GG_RFI_OR_ATTACHMENTS_1
    )

    val orAttachmentsPhase2: Boolean = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.GG_RFI_OR_ATTACHMENTS_2
    )

    val disciplineNewValues: Boolean = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.GG_RFI_DISCIPLINE_NEW_VALUE
    )

    val keepPrevResponses: Boolean = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.GG_RFI_KEEP_PREV_RESPONSES
    )
    val responsesAttachments: Boolean = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS
    )

    /**
     * Reads responsesAttachments, so it must stay below that property. Initializers run in
     * declaration order, and reading an unset Boolean would give false.
     */
    val createResponseWithAttachments = responsesAttachments && projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.GG_RFI_CREATE_RESPONSE_WITH_ATTACHMENTS
    )
}
