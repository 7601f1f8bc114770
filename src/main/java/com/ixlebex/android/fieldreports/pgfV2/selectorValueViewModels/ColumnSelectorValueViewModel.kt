/*
 * Supplies a column selector's texts and row model. It builds a title from the layout element's
 * label and, once at construction, derives the empty-state, list-header and optional free-text
 * entry strings from it. userEntryAllowed only decides whether getUserEntryData returns data or
 * null; every other constructor argument goes to SelectorValueViewModel. modelBuilder adds one row
 * model per list index, and map turns the layout presets into a lookup that the model passes to
 * its holder.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.android.fieldreports.pgf.PgfResources
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModelData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPreset
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetUserEntryData

class ColumnSelectorValueViewModel(
    labelPrefix: String?,
    elementViewModelData: ElementViewModelData,
    formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>>,
    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
    onSelectorValueObjectLoaded: BehaviorRelay<Any>?,
    selectorId: String,
    userEntryAllowed: Boolean = false,
    debounceOnValueObjectUpdate: Boolean = true,
) : SelectorValueViewModel(
    labelPrefix,
    elementViewModelData,
    formFieldItemSelectorRelay ,
    editableRelay,
    onPersistPgfValueUpdate,
    onUserPgfValuesRowUpdate,
    onSelectorValueObjectLoaded,
    selectorId,
    debounceOnValueObjectUpdate,
) {
    private val title: String =
        PgfResources.getString(resources, layoutElementJson.labelI18n, layoutElementJson.label)
    private val emptyTitle: String =
        resources.getString(R.string.field_reports_column_selector_empty_title, title)
    private val emptyDescription: String =
        resources.getString(R.string.field_reports_column_selector_empty_description, title)
    /**
     * The title is lowercased in the current locale for use mid-sentence in the list header and
     * entry header, but keeps its case in the empty texts and the hint.
     */
    private val listHeaderText: String =
        resources.getString(R.string.field_reports_column_selector_list_header, title.toLowerCase(Locale.current))
    private val userEntryData =
        if (userEntryAllowed) {
            FormFieldPresetUserEntryData(
                resources.getString(R.string.field_reports_column_selector_user_entry_header, title.toLowerCase(Locale.current)),
                resources.getString(R.string.field_reports_column_selector_user_entry_exists_error),
                resources.getString(R.string.field_reports_column_selector_user_entry_hint, title),
            )
        } else null

    override fun getTitle() = title

    override fun getEmptyTitle() = emptyTitle

    override fun getEmptyDescription() = emptyDescription

    override fun getListHeaderText() = listHeaderText

    override fun getUserEntryData() = userEntryData

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The id joins the list index and identification, so index 3 and identification "abc" give
        // "3abc".
        controller.add(ColumnSelectorValueModel_(this@ColumnSelectorValueViewModel).id("$listIndex$identification"))
    }

    override fun analyticsQuestionType(): String = "discipline_selection"

    /**
     * Recomputed on every read. Presets without a shortLabel are dropped, and the short label
     * fills both constructor arguments. Entries are keyed by FormFieldPreset::key, and when two
     * presets share a key, associateBy keeps the last one.
     */
    val map: Map<String, FormFieldPreset>
        get() = layoutElementJson.presets.mapNotNull {
            it.shortLabel?.let { shortLabel -> FormFieldPreset(shortLabel, shortLabel) }
        }.associateBy(FormFieldPreset::key)

}
