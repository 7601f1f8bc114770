package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectAllOpenOrRequired

/**
 * Builds SelectAllOpenOrRequired from the seventeen mapped values. Parameter order and nullability
 * must mirror the mapper's arguments.
 */
internal object SelectAllOpenOrRequiredFactory : (
    GGSubmittalItemUid,
    GGSubmittalPackageUid?,
    String,
    String?,
    RelativeDate?,
    Int,
    String,
    String?,
    String?,
    String,
    String?,
    Int?,
    String?,
    String?,
    String?,
    String?,
    String?
) -> SelectAllOpenOrRequired by ::SelectAllOpenOrRequired
