/*
 * Holds one table column's settings in a form layout as an immutable value. It links the column to
 * its layout and section item by uid, and groups its labels, ordering, display and calculation
 * options.
 */
package com.ixlebex.pgfoundation.forms.models.layout

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier

/**
 * Only the uids, presets and type must be given; every other property may be null, so code that
 * reads this model has to handle absent values.
 */
data class FormLayoutTableColumnModel(
    val uid: FormLayoutTableColumnUid,
    val layoutUid: FormLayoutUid,
    val layoutSectionItemUid: FormLayoutSectionItemUid,
    val sortIndex: Int?,
    val presets: List<String>,
    val prominence: FormLayoutTableProminence?,
    val valueName: FormTableColumnIdentifier?,
    val valuesProvider: FormLayoutTableValueProvider?,
    val label: String?,
    val labelI18n: String?,
    val shortLabel: String?,
    val shortLabelI18n: String?,
    val placeholderLabel: String?,
    val placeholderLabelI18n: String?,
    val calc: FormLayoutTableCalcType?,
    val format: FormLayoutTableFormat?,
    val size: FormLayoutTableSize?,
    val type: FormLayoutTableType,
)
