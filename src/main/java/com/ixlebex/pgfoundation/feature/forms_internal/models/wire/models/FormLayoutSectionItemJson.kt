package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property uid The uid of the section item
 * @property layoutUid The uid of the layout
 * @property sectionUid The uid of the section
 * @property sortIndex The API index of the section item
 * @property displayIndex The display index of the section item, can be null
 * @property type The type of the section item
 * @property size The UI size of the section item, this is how much space it will take up on the section
 * @property label The UI label of the section item
 * @property formFieldUid The uid of the form field represented by this item, serialized as "schema"
 * @property valueName To bind a form field that's data in the layout
 * @property description The UI description of the section item
 * @property isRequired To know if they're required to fill out the field
 * @property modifier To determine behavior overrides on the form field defined
 * @property presets The presets defined for this item in the layout
 * @property addRowLabel Label to show when the add row button is displayed
 * @property emptyStateLabel Label to show when the item is empty
 * @property emptyStateReadOnlyLabel Label to show for the empty state in read only mode
 * @property icon The icon to show near or on this item.
 */
@Serializable
data class FormLayoutSectionItemJson(
    val uid: FormLayoutSectionItemUid,
    val layoutUid: FormLayoutUid,
    val sectionUid: FormLayoutSectionUid,
    // The API index of the item
    val sortIndex: Int,
    val displayIndex: Int? = null,
    // Identify how the section item is built and displayed
    val type: WireEnum<FormLayoutSectionItemType>,
    val size: WireEnum<FormLayoutSectionItemSize>? = null,
    // UI label shown to the user in the layout row
    val label: String? = null,
    @SerialName("schema")
    val formFieldUid: FormFieldUid,
    val valueName: WireEnum<FormLayoutSectionItemValue>? = null,
    val description: String? = null,
    val isRequired: Boolean,
    val modifier: WireEnum<FormLayoutSectionItemModifier>? = null,
    val presets: List<FormPresetJson>? = null,
    val addRowLabel: String? = null,
    val addRowLabelI18n: String? = null,
    val emptyStateLabel: String? = null,
    val emptyStateLabelI18n: String? = null,
    val emptyStateReadOnlyLabel: String? = null,
    // The property name differs from its serial name
    @SerialName("emptyStateReadOnlyLabelI18n")
    val emptyStatReadOnlyLabelI18n: String? = null,
    val icon: WireEnum<FormLayoutSectionItemIcon>? = null
)
