/*
 * Base view model for selector fields, supplying the texts and data that SelectorValueModel shows
 * and passes to the preset picker. Subclasses provide the titles. The class holds the relay that
 * picker requests are published on, the selector id that tags each request, and an optional relay
 * that is told when a value object has been handled.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.dmodel.PgfValuesRow
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModelData
import com.ixlebex.android.fieldreports.pgfV2.ValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetUserEntryData

/**
 * debounceOnValueObjectUpdate defaults to true and is only forwarded to ValueViewModel.
 */
abstract class SelectorValueViewModel(labelPrefix: String?, elementViewModelData: ElementViewModelData, val formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>>,
                                      editableRelay: BehaviorRelay<Boolean>,
                                      onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
                                      onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
                                      private val onSelectorValueObjectLoaded: BehaviorRelay<Any>?,
                                      val selectorId: String,
                                      debounceOnValueObjectUpdate: Boolean = true) : ValueViewModel(labelPrefix, elementViewModelData, editableRelay, onPersistPgfValueUpdate, onUserPgfValuesRowUpdate, debounceOnValueObjectUpdate) {

    /**
     * Resolved once from resources when the view model is created, and returned by
     * getLoadingMessage unless a subclass overrides it.
     */
    private val loadingMessage: String = resources.getString(R.string.loading_message)
    abstract fun getTitle(): String?
    abstract fun getEmptyTitle(): String
    abstract fun getEmptyDescription(): String
    /**
     * The backing field is private and never assigned in this class, so the base result is null
     * unless a subclass overrides it.
     */
    open fun getListHeaderText(): String? {
        return listHeaderText
    }

    /**
     * As with the list header, the base result stays null unless a subclass overrides it.
     */
    open fun getUserEntryData(): FormFieldPresetUserEntryData? {
        return userEntryData
    }

    private var listHeaderText: String? = null
    private var userEntryData: FormFieldPresetUserEntryData? = null
    /**
     * Gives the current value object as text, so a key of 42 becomes "42"; a missing value stays
     * null instead of turning into "null".
     */
    fun getKeyOrValue(): String? {
        return valueObject?.toString()
    }

    /**
     * Emits this element's identification; when no relay was passed in, nothing happens.
     */
    fun valueObjectLoaded() {
        onSelectorValueObjectLoaded?.accept(identification)
    }

    open fun getLoadingMessage(): String {
        return loadingMessage
    }
}
