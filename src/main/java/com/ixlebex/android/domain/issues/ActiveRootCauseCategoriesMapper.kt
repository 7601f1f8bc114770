/*
 * Keeps only the active root cause categories and converts each to its domain model, in input
 * order; an empty input gives an empty list.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseCategoryModel

internal object ActiveRootCauseCategoriesMapper : (List<GGRootCauseCategoryModel>) -> List<RootCauseCategoryModel> {

    override fun invoke(rootCauseCategories: List<GGRootCauseCategoryModel>) = rootCauseCategories
            .filter { it.isActive }
            .map { it.toDomain() }
}
