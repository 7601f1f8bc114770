/*
 * Turns a FormFieldPresetSelectorEpoxyData into the list's rows: an optional header, one row per
 * preset, then an optional user-entry section. Every preset row and the entry row get the same
 * listener, so taps and text edits flow back to whoever built the controller. Preset rows are
 * keyed by their map key, and fixed string ids keep the header and entry rows stable across
 * rebuilds.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import com.airbnb.epoxy.TypedEpoxyController

class FormFieldPresetSelectorEpoxyController (
    private val listener: FormFieldPresetSelectionListener
) : TypedEpoxyController<FormFieldPresetSelectorEpoxyData>(){

    override fun buildModels(data: FormFieldPresetSelectorEpoxyData) {
        // Header text that is null or empty adds no header row.
        data.listHeaderText?.takeIf { it.isNotEmpty() }?.let {
            FormFieldPresetHeaderModel_(
                it,
                isFirst = true
            ).id(LIST_HEADER_UID).addTo(this)
        }
        data.presetMap.forEach {
            val isSelected = it.key == data.selectedKey
            // A preset without an image resource uses the plain row; any image resource selects
            // the image row.
            when (it.value.imageResourceId == null) {
                true -> FormFieldPresetDisplayModel_(
                    key = it.key,
                    formFieldPreset = it.value,
                    isSelected = isSelected,
                    listener = listener
                ).id(it.key).addTo(this)
                false -> FormFieldPresetDisplayImageModel_(
                    it.key,
                    it.value,
                    isSelected,
                    listener
                ).id(it.key).addTo(this)
            }
        }
        data.userEntryData?.let{ userEntryData ->
            FormFieldPresetHeaderModel_(
                userEntryData.headerText,
                isFirst = false
            ).id(USER_ENTRY_HEADER_UID).addTo(this)
            FormFieldPresetUserEntryModel_(
                userEntryData.titleText,
                userEntryData.hintText,
                userEntryData.errorText ?: "",
                userEntryData.value ?: "",
                listener
            ).id(USER_ENTRY_UID).addTo(this)
        }
    }

    companion object {
        const val LIST_HEADER_UID = "1f158070-604e-4e2e-9472-81eeb14f6e73"
        const val USER_ENTRY_HEADER_UID = "89de6757-144e-4042-87b6-a54693a0aed2"
        const val USER_ENTRY_UID = "0044f84b-194f-4bc1-aec3-2c40e223536a"
    }

}
