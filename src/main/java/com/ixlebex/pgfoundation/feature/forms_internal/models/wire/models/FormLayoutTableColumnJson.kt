package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableCalcType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableFormat
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableProminence
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutTableValueProvider
import kotlinx.serialization.Serializable

/**
 * Represents a FormLayoutTableColumn as payload received or sent over the network.
 */
@Serializable
data class FormLayoutTableColumnJson(
    val uid: FormLayoutTableColumnUid,
    val layoutUid: FormLayoutUid,
    val layoutSectionItemUid: FormLayoutSectionItemUid,
    val sortIndex: Int,
    val presets: List<FormPresetJson>? = null,
    val prominence: WireEnum<FormLayoutTableProminence>? = null,
    val valueName: WireEnum<FormTableColumnIdentifier>? = null,
    val valuesProvider: WireEnum<FormLayoutTableValueProvider>? = null,
    val label: String? = null,
    val labelI18n: String? = null,
    val shortLabel: String? = null,
    val shortLabelI18n: String? = null,
    val placeholderLabel: String? = null,
    val placeholderLabelI18n: String? = null,
    val calc: WireEnum<FormLayoutTableCalcType>? = null,
    val format: WireEnum<FormLayoutTableFormat>? = null,
    val size: WireEnum<FormLayoutTableSize>? = null,
    val type: WireEnum<FormLayoutTableType>
)
