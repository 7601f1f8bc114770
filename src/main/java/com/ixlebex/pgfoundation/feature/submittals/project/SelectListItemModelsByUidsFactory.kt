package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SelectListItemModelsByUids

/**
 * Creates SelectListItemModelsByUids from the mapped values. Parameter order and nullability must
 * stay aligned with SelectListItemModelsByUidsMapper's arguments.
 */
internal object SelectListItemModelsByUidsFactory : (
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
) -> SelectListItemModelsByUids by ::SelectListItemModelsByUids
