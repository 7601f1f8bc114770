/*
 * Builds one value view model for each column of a table element and routes edits of a single
 * table row through Rx relays. The constructor walks the table's children and picks a view model
 * kind for each column. It wires every column model to the same editable, persist and user-update
 * relays. When a column pushes an edited PgfValuesRow onto the user-update relay, the init
 * subscription stores it as the current row and republishes it as PgfValues on the persist relay,
 * which is also seeded with the starting row. Selector picks come back through setSelectorValue by
 * selectorId, and onClearDisposables stops the row-update subscription.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.pgfV2.ElementViewModelData
import com.ixlebex.android.fieldreports.pgfV2.StringedValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.ValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.ColumnSelectorValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.CompanySelectorValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.RoleSelectorValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.SelectorValueViewModel
import com.ixlebex.android.forms.domain.FieldValidators
import com.ixlebex.android.io.json.fieldreports.pgf.ColumnElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import timber.log.Timber

class TableRowEditViewModel(private val tableElementJson: TableElementJson,
                            private var _pgfValuesRow: PgfValuesRow,
                            private val tableElementViewModelData: ElementViewModelData,
                            private val companyRepository: CompanyRepository,
                            private val roleRepository: RoleRepository,
                            val version: Float,
                            fieldValidationEnabled: Boolean
) {

    /**
     * Holds only the row-update subscription made in init, so clearing it stops the persist relay
     * from receiving later edits.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * A BehaviorRelay replays its latest value, so column models subscribing at any time receive
     * the true accepted below.
     */
    private val editableRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    /**
     * Column models are created before this relay is seeded at the end of init. Because it is a
     * BehaviorRelay, they still receive the seed and every later PgfValues.
     */
    private val onPersistPgfValueUpdate: BehaviorRelay<PgfValues> = BehaviorRelay.create()
    private val onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow> = BehaviorRelay.create()
    /**
     * Keyed by the child's position in tableElementJson.children. For children [column, column,
     * column], the keys are 0, 1 and 2.
     */
    private val valueViewModels = mutableMapOf<Int, ValueViewModel>()
    /**
     * Null when validation is disabled. It is handed only to the plain StringedValueViewModel
     * columns, not to selector columns.
     */
    private val fieldValidators = if (fieldValidationEnabled) FieldValidators(tableElementViewModelData.resources) else null

    /**
     * Shared with the selector column view models
     */
    val formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>> = PublishRelay.create()

    init {
        // Only children whose type is exactly "column" get a view model. They are cast to
        // ColumnElementJson on that basis.
        tableElementJson.children.forEachIndexed { index, childElementJson ->
            if (childElementJson.type == "column") {
                val columnViewModel = getColumnViewModel(index, childElementJson as ColumnElementJson)
                valueViewModels[index] = columnViewModel
            } else {
                // require(false) always throws IllegalArgumentException after the lambda logs a
                // PgfException. Any non-column child therefore makes construction fail.
                require(false) {
                    Timber.e(PgfException("Unsupported type for a Table's child layout element: ${childElementJson.type}"))
                }
            }
        }

        // Editing starts enabled. Nothing in this class later pushes false.
        editableRelay.accept(true)

        /**
         * Update the persisted [PgfValuesRow] with PgfValues created
         * when this table row is edited
         */
        onUserPgfValuesRowUpdate
                .map {
                    // The row is replaced before it is converted, so getPgfValuesRow reflects the
                    // latest edit. An error from fromRows goes to Timber and, under Rx rules, ends
                    // this subscription.
                    _pgfValuesRow = it
                    PgfValues.fromRows(listOf(_pgfValuesRow), version)
                }
                .subscribe({
                    onPersistPgfValueUpdate.accept(it)
                }, {
                    Timber.e(it)
                })
                .addTo(compositeDisposable)

        /**
         * Seed onPersistPgfValueUpdate with the pgf value
         */
        onPersistPgfValueUpdate.accept(PgfValues.fromRows(listOf(_pgfValuesRow), version))
    }

    /**
     * Returns a new map ordered by column index on each call, leaving the backing map untouched.
     */
    fun getSortedValueViewModels() = valueViewModels.toSortedMap()

    /**
     * False when the table has no children.
     */
    val hasColumnsToEdit get() = valueViewModels.isNotEmpty()

    /**
     * After construction this is the constructor row until a column emits an update, then the most
     * recent emitted row.
     */
    fun getPgfValuesRow() = _pgfValuesRow

    fun getProjectUid() = tableElementViewModelData.projectUid

    /**
     * Create a view model for column.
     * This view model depends on whether column has picklist and/or valuesProvider
     * property defined.
     */
    private fun getColumnViewModel(columnIndex: Int,
                                   columnElementJson: ColumnElementJson): ValueViewModel {

        // Prefixing the column index keeps ids distinct per column within one table. For example,
        // index 2 with schemaOrAliasUid "abc" gives "2_abc", which setSelectorValue matches
        // against.
        val wrappedSchemaUid = "${columnIndex}_${tableElementViewModelData.schemaOrAliasUid}"
        // Every column shares the table's data except the layout element, which becomes this
        // column's JSON.
        val columnElementViewModelData = tableElementViewModelData.copy(layoutElementJson = columnElementJson)
        // Branch order decides the kind. "companies" and "roles" are tested before any other
        // non-null valuesProvider, and presets count only when valuesProvider is null. For
        // example, a column with valuesProvider "roles" and presets becomes a
        // RoleSelectorValueViewModel, while one with no provider and no presets becomes a
        // StringedValueViewModel.
        return when {
            columnElementJson.valuesProvider == "companies" ->
                CompanySelectorValueViewModel(
                        labelPrefix = "",
                        elementViewModelData = columnElementViewModelData,
                        formFieldItemSelectorRelay = formFieldItemSelectorRelay,
                        editableRelay = editableRelay,
                        onPersistPgfValueUpdate = onPersistPgfValueUpdate,
                        onUserPgfValuesRowUpdate = onUserPgfValuesRowUpdate,
                        null,
                        selectorId = wrappedSchemaUid,
                        companyRepository = companyRepository,
                        debounceOnValueObjectUpdate = false
                )
            columnElementJson.valuesProvider == "roles" ->
                RoleSelectorValueViewModel(
                        labelPrefix = "",
                        elementViewModelData = columnElementViewModelData,
                        formFieldItemSelectorRelay = formFieldItemSelectorRelay,
                        editableRelay = editableRelay,
                        onPersistPgfValueUpdate = onPersistPgfValueUpdate,
                        onUserPgfValuesRowUpdate = onUserPgfValuesRowUpdate,
                        null,
                        selectorId = wrappedSchemaUid,
                        roleRepository = roleRepository,
                        debounceOnValueObjectUpdate = false
                )
            columnElementJson.valuesProvider != null ->
                ColumnSelectorValueViewModel(
                        labelPrefix = "",
                        elementViewModelData = columnElementViewModelData,
                        formFieldItemSelectorRelay = formFieldItemSelectorRelay,
                        editableRelay = editableRelay,
                        onPersistPgfValueUpdate = onPersistPgfValueUpdate,
                        onUserPgfValuesRowUpdate = onUserPgfValuesRowUpdate,
                        null,
                        selectorId = wrappedSchemaUid,
                        debounceOnValueObjectUpdate = false
                )
            // Only this branch passes the extra positional true to ColumnSelectorValueViewModel,
            // distinguishing preset-based selectors from provider-based ones.
            !columnElementJson.presets.isNullOrEmpty() ->
                ColumnSelectorValueViewModel(
                        labelPrefix = "",
                        elementViewModelData = columnElementViewModelData,
                        formFieldItemSelectorRelay = formFieldItemSelectorRelay,
                        editableRelay = editableRelay,
                        onPersistPgfValueUpdate = onPersistPgfValueUpdate,
                        onUserPgfValuesRowUpdate = onUserPgfValuesRowUpdate,
                        null,
                        selectorId = wrappedSchemaUid,
                        true,
                        debounceOnValueObjectUpdate = false
                )
            else ->
                StringedValueViewModel(
                        labelPrefix = "",
                        elementViewModelData = columnElementViewModelData,
                        editableRelay = editableRelay,
                        onPersistPgfValueUpdate = onPersistPgfValueUpdate,
                        onUserPgfValuesRowUpdate = onUserPgfValuesRowUpdate,
                        debounceOnValueObjectUpdate = false,
                        fieldValidators = fieldValidators
                )
        }
    }

    /**
     * Sets the value of the selector column view model
     * with the given [selectorId]
     */
    fun setSelectorValue(selectorId: String, valueObject: Any?) {
        // Only selector column models are searched, and the first with a matching id wins. An
        // unknown id, or a table with only plain text columns, leaves everything unchanged.
        valueViewModels
                .values
                .filterIsInstance<SelectorValueViewModel>()
                .firstOrNull {
                    it.selectorId == selectorId
                }?.let {
                    it.setValueObject(valueObject)
                }
    }

    /**
     * Clear all event emitters on the [CompositeDisposable]
     */
    fun onClearDisposables() {
        // clear disposes the subscription but keeps the container reusable. After this call, user
        // edits no longer update _pgfValuesRow or reach the persist relay.
        compositeDisposable.clear()
    }

    /**
     * Whether all column values are empty
     */
    fun areAllValuesEmpty() = valueViewModels.values.all { it.isEmpty() }
}
