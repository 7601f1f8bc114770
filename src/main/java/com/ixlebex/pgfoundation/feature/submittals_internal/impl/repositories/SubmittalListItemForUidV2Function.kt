/*
 * Wraps the repository's V2 list item mapper as a named Function22 object, so it can be passed
 * wherever a 22-argument mapper producing GGSubmittalV2ListItemModel is expected.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel

/**
 * Every call is delegated to the bound reference repository::ggSubmittalV2ListItemModelMapper, so
 * these type arguments must list that mapper's parameters in the same order and with the same
 * nullability.
 */
internal class SubmittalListItemForUidV2Function(
    repository: GGSubmittalItemRepositoryImpl
) : Function22<
        GGSubmittalItemUid,
        GGSubmittalPackageUid?,
        String,
        String?,
        RelativeDate?,
        Int,
        String?,
        String,
        String?,
        List<String>?,
        List<String>?,
        List<String>?,
        String?,
        String,
        String?,
        Int?,
        String?,
        String?,
        String?,
        String?,
        String?,
        String?,
        GGSubmittalV2ListItemModel
        > by repository::ggSubmittalV2ListItemModelMapper
