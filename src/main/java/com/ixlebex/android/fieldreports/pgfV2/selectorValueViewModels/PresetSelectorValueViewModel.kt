/*
 * Supplies the view-model for a selector whose options are the presets in the element's layout
 * JSON. It passes its relays and selector id straight to SelectorValueViewModel and overrides only
 * the display texts, the analytics type and the option map. modelBuilder registers a
 * PresetSelectorValueModel_ bound to this instance with the controller, so that model can read the
 * texts and getMap from here.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModelData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPreset

class PresetSelectorValueViewModel(
    labelPrefix: String?,
    elementViewModelData: ElementViewModelData,
    formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>>,
    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
    onSelectorValueObjectLoaded: BehaviorRelay<Any>?,
    selectorId: String
): SelectorValueViewModel(
    labelPrefix,
    elementViewModelData,
    formFieldItemSelectorRelay,
    editableRelay,
    onPersistPgfValueUpdate,
    onUserPgfValuesRowUpdate,
    onSelectorValueObjectLoaded,
    selectorId
) {

    /**
     * Title and empty-state texts are resolved once at construction, so the getters below always
     * return the same strings.
     */
    private val title: String = resources.getString(R.string.field_reports_preset_selector_title)
    private val emptyTitle: String = resources.getString(R.string.field_reports_preset_selector_empty_title)
    private val emptyDescription: String = resources.getString(R.string.field_reports_preset_selector_empty_description)

    /**
     * The model id joins list index and identification with no separator, so index 3 with
     * identification "abc" gives "3abc".
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
            PresetSelectorValueModel_(this)
                .id("$listIndex$identification")
        )
    }

    override fun getTitle() = title

    override fun getEmptyTitle() = emptyTitle

    override fun getEmptyDescription() = emptyDescription

    /**
     * Presets without a shortLabel are dropped. The shortLabel serves as both key and title, and
     * when two presets share one, associateBy keeps the later preset.
     */
    fun getMap(): Map<String, FormFieldPreset> = layoutElementJson.presets.mapNotNull { presetJson ->
        presetJson.shortLabel?.let { shortLabel ->
            FormFieldPreset(
                key = shortLabel,
                title = shortLabel,
            )
        }
    }.associateBy { it.key }

    override fun analyticsQuestionType(): String = "preset_selection"

    /**
     * Unlike getTitle, this reads the same title resource again on each call.
     */
    override fun getFilledHintText() = resources.getString(R.string.field_reports_preset_selector_title)

    override fun getUnfilledHintText() = resources.getString(R.string.field_reports_preset_selector_unanswered_title)
}
