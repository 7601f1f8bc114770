/*
 * Holds one item of a form layout section, linking it by uid to its layout, its section and the
 * form field it shows.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid

data class FormLayoutSectionItemModel(
    val uid: FormLayoutSectionItemUid,
    val layoutUid: FormLayoutUid,
    val sectionUid: FormLayoutSectionUid,
    val sortIndex: Int,
    val displayIndex: Int?,
    val type: FormLayoutSectionItemType,
    val size: FormLayoutSectionItemSize?,
    val label: String?,
    val formFieldUid: FormFieldUid,
    val valueName: FormLayoutSectionItemValue?,
    val description: String?,
    val isRequired: Boolean,
    val modifier: FormLayoutSectionItemModifier?,
    val presets: List<String>,
    val addRowLabel: String?,
    val addRowLabelI18n: String?,
    val emptyStateLabel: String?,
    val emptyStateLabelI18n: String?,
    val emptyStateReadOnlyLabel: String?,
    val emptyStateReadOnlyLabelI18n: String?,
    val icon: FormLayoutSectionItemIcon?,
)
