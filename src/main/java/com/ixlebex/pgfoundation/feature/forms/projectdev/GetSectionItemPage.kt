/*
 * Holds one form layout section item as a flat set of values. Alongside the item's own fields, it
 * carries the display and sort indexes of the section that holds it.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

/**
 * The item has a required sortIndex and a nullable displayIndex, while both section indexes are
 * non-null. Enum-typed values are wrapped in DbEnum, and size, valueName, modifier and icon may be
 * absent. Each add-row and empty-state label has an I18n counterpart. A null presets value is a
 * separate state from an empty list.
 */
data class GetSectionItemPage(
    val uid: FormLayoutSectionItemUid,
    val layoutUid: FormLayoutUid,
    val sectionUid: FormLayoutSectionUid,
    val sortIndex: Long,
    val displayIndex: Long?,
    val type: DbEnum<FormLayoutSectionItemType>,
    val size: DbEnum<FormLayoutSectionItemSize>?,
    val label: String?,
    val formFieldUid: FormFieldUid,
    val valueName: DbEnum<FormLayoutSectionItemValue>?,
    val description: String?,
    val isRequired: Boolean,
    val modifier: DbEnum<FormLayoutSectionItemModifier>?,
    val presets: List<String>?,
    val addRowLabel: String?,
    val addRowLabelI18n: String?,
    val emptyStateLabel: String?,
    val emptyStateLabelI18n: String?,
    val emptyStateReadOnlyLabel: String?,
    val emptyStateReadOnlyLabelI18n: String?,
    val icon: DbEnum<FormLayoutSectionItemIcon>?,
    val sectionDisplayIndex: Long,
    val sectionSortIndex: Long,
)
