/*
 * Keeps only the active issue categories and converts each to its domain model, in input order; an
 * empty input gives an empty list.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueCategoryModel

internal object ActiveIssueCategoriesMapper : (List<GGIssueCategoryModel>) -> List<IssueCategoryModel> {

    override fun invoke(issueCategories: List<GGIssueCategoryModel>) = issueCategories
            .filter { it.isActive }
            .map { it.toDomain() }
}
