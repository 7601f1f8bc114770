/*
 * Pairs a section label with its I18n form, and either may be null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

data class GetSectionLabelBySectionItemUid(
    val label: String?,
    val labelI18n: String?,
)
