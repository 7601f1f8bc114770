/*
 * Converts AcsRfiCategory values into the foundation RfiCategory enum, into localized display text
 * and into a report string. The report string goes through the RfiCategory mapping, so it changes
 * whenever that mapping changes.
 */
package com.ixlebex.android.core.acsRfi

import android.content.res.Resources
import androidx.annotation.VisibleForTesting
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory

/**
 * Maps each constant to the RfiCategory of the same name. The when has no else branch, so a new
 * AcsRfiCategory constant will not compile until it gets a branch here.
 */
internal fun AcsRfiCategory.toPGFRfiCategory(): RfiCategory {
    return when (this) {
        AcsRfiCategory.CODE_COMPLIANCE -> RfiCategory.CODE_COMPLIANCE
        AcsRfiCategory.CONSTRUCTABILITY ->  RfiCategory.CONSTRUCTABILITY
        AcsRfiCategory.DESIGN_COORDINATION ->  RfiCategory.DESIGN_COORDINATION
        AcsRfiCategory.DOCUMENTATION_CONFLICT ->  RfiCategory.DOCUMENTATION_CONFLICT
        AcsRfiCategory.DOCUMENTATION_INCOMPLETE ->  RfiCategory.DOCUMENTATION_INCOMPLETE
        AcsRfiCategory.FIELD_CONDITION ->  RfiCategory.FIELD_CONDITION
        AcsRfiCategory.OTHER ->  RfiCategory.OTHER
        AcsRfiCategory.UNSPECIFIED ->  RfiCategory.UNSPECIFIED
    }
}

/**
 * OTHER and UNSPECIFIED use the generic rfi_other and rfi_unspecified strings, not rfi_category_
 * ones.
 */
internal fun AcsRfiCategory.toDisplayString(resources: Resources): String{
        return when (this) {
            AcsRfiCategory.CODE_COMPLIANCE ->
                resources.getString(R.string.rfi_category_code_compliance)
            AcsRfiCategory.CONSTRUCTABILITY ->
                resources.getString(R.string.rfi_category_constructability)
            AcsRfiCategory.DESIGN_COORDINATION ->
                resources.getString(R.string.rfi_category_design_coordination)
            AcsRfiCategory.DOCUMENTATION_CONFLICT ->
                resources.getString(R.string.rfi_category_documentation_conflict)
            AcsRfiCategory.DOCUMENTATION_INCOMPLETE ->
                resources.getString(R.string.rfi_category_documentation_incomplete)
            AcsRfiCategory.FIELD_CONDITION ->
                resources.getString(R.string.rfi_category_field_condition)
            AcsRfiCategory.OTHER ->
                resources.getString(R.string.rfi_other)
            AcsRfiCategory.UNSPECIFIED ->
                resources.getString(R.string.rfi_unspecified)
        }
}

/**
 * Public only so tests can call it; otherwise it is meant to be package-private. It returns the
 * reportFilterValue of the mapped RfiCategory.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
fun AcsRfiCategory.toReportString(): String{
    return this.toPGFRfiCategory().reportFilterValue
}
