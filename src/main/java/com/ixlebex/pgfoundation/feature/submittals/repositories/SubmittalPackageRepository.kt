/*
 * Declares the read queries for submittal packages: the full list, a filtered list, one package by
 * uid, and spec sections.
 */
package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatusStrings
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageModel

/**
 * Reading of Submittal packages.
 *
 */
interface SubmittalPackageRepository {

    /**
     * Each package query takes SubmittalPackageStatusStrings so that implementations can turn
     * stored statuses into display text.
     */
    fun packageList(submittalPackageStatusStrings: SubmittalPackageStatusStrings): ListQuery<SubmittalPackageListModel>
    /**
     * Same list as the overload above, narrowed by the given SubmittalFilterModel.
     */
    fun packageList(
        filters: SubmittalFilterModel,
        submittalPackageStatusStrings: SubmittalPackageStatusStrings
    ): ListQuery<SubmittalPackageListModel>

    /**
     * Returns a single-row query for the package with this uid.
     */
    fun packageForUid(
        uid: SubmittalPackageUid,
        submittalPackageStatusStrings: SubmittalPackageStatusStrings
    ): OneQuery<SubmittalPackageModel>

    fun specSections(): ListQuery<SpecModel>
}
