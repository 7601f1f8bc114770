/*
 * Holds a field report type with an optional asset category, which is null when not given.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

data class FieldReportTypeData(
        val fieldReportTypeEntity: FieldReportTypePlaceholder,
        val assetCategory: String? = null
)
