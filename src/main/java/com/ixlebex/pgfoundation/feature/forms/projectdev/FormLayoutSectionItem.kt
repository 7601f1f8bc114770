/*
 * Models one item of a form layout section as a row, with column adapters that turn its typed
 * fields into String database columns and back. The data class carries the row values, and the
 * nested Adapter supplies one SQLDelight ColumnAdapter for each field whose Kotlin type is not a
 * plain String, Long or Boolean.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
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
 * Each item points to its layout, its section and exactly one form field. sortIndex is always
 * present while displayIndex may be null. presets is a list stored in a single String column
 * through presetsAdapter. Three of the labels pair with an I18n companion string.
 */
data class FormLayoutSectionItem (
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
) {
    /**
     * Holds ten adapters, each encoding to String. Plain Long, Boolean and String fields need no
     * adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormLayoutSectionItemUid, String>,
        val layoutUidAdapter: ColumnAdapter<FormLayoutUid, String>,
        val sectionUidAdapter: ColumnAdapter<FormLayoutSectionUid, String>,
        val typeAdapter: ColumnAdapter<DbEnum<FormLayoutSectionItemType>, String>,
        val sizeAdapter: ColumnAdapter<DbEnum<FormLayoutSectionItemSize>, String>,
        val formFieldUidAdapter: ColumnAdapter<FormFieldUid, String>,
        val valueNameAdapter: ColumnAdapter<DbEnum<FormLayoutSectionItemValue>, String>,
        val modifierAdapter: ColumnAdapter<DbEnum<FormLayoutSectionItemModifier>, String>,
        val presetsAdapter: ColumnAdapter<List<String>, String>,
        val iconAdapter: ColumnAdapter<DbEnum<FormLayoutSectionItemIcon>, String>,
    )
}
