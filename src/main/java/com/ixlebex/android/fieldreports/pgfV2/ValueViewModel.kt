/*
 * Binds one form element to a values row. Each PgfValues emitted on onPersistPgfValueUpdate is
 * reduced to the first row of the element's schema, or a newly built row, and stored in value.
 * That row feeds onValueObjectUpdate and onNoteUpdate. User edits go the other way through
 * setValueObject and setNote, which write into the same row and push it on
 * onUserPgfValuesRowUpdate. shouldShowError carries required-field validation, and the label and
 * hint helpers build display text from the layout element.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.pgf.PgfResources
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.time.format.DateTimeFormatter
import java.util.UUID
import timber.log.Timber

abstract class ValueViewModel(
    private val labelPrefix: String?,
    private val elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    private val onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    private val onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>,
    val debounceOnValueObjectUpdate: Boolean = true
) : ElementViewModel(editableRelay, elementViewModelData.resources, elementViewModelData.layoutElementJson) {
    val layoutElementJsonHashCode: String
        get() = elementViewModelData.layoutElementJson.hashCode().toString()

    private val valueName: String? = layoutElementJson.valueName
    /**
     * Starts false; isRequiredAndCompleted sets it true for an empty required field, and a later
     * setValueObject on a required field sets it back to false.
     */
    val shouldShowError: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    val onValueObjectUpdate: Observable<Optional<Any>>
    val onNoteUpdate: Observable<Optional<Any>>
    val isSamsungKeyboard: Boolean = elementViewModelData.isSamsungKeyboard
    val sectionUid: FormSectionUid?
    var value: Optional<PgfValuesRow> = Optional.None

    protected val valueRow: PgfValuesRow?
        get() = value.toNullable()

    /**
     * Assigning goes through setValueObject, so subclasses store a value the same way callers do.
     */
    @set:JvmName("assignValueObject")
    protected var valueObject: Any?
        get() = valueRow?.value(valueName)
        set(value) {
            setValueObject(value)
        }

    val isEditable: Boolean
        get() = this.isEditableRelay.value ?: false

    val onValueSelected: PublishRelay<ValueSelectedData>

    var onlyOnceDisposable: Disposable?

    private fun observeValueRow(): Observable<Optional<PgfValuesRow>> {
        // The map both records the row in value and passes it on, so every subscriber of this
        // stream rewrites value on each emission.
        return onPersistPgfValueUpdate
            .map { pgfValues: PgfValues ->
                value = getValueRowFromValues(pgfValues)
                value
            }
    }

    val isRequired: Boolean
        get() = layoutElementJson.isRequired

    open fun isEmpty(): Boolean {
        // A stored blank placeholder counts as empty: clearing a text_val field stores a single
        // space, whose toString is blank, so this returns true.
        return valueObject == null || valueObject.toString().isBlank()
    }

    open fun isRequiredAndCompleted(): Boolean {
        if (!layoutElementJson.isRequired) {
            return true
        }
        // An empty collection prints as "[]", which isBlank does not catch, so collections get
        // their own emptiness check.
        if (isEmpty() || valueObject is Collection<*> && (valueObject as Collection<*>).isEmpty()) {
            shouldShowError.accept(true)
            return false
        }
        return true
    }

    fun setValueObject(value: Any?) {
        // Compared against what the row currently holds for valueName, not against the last value
        // passed in.
        val changed = value != valueObject
        // Emitted before the early return, so listeners hear about every call, and changed tells
        // them whether anything was written.
        onValueSelected.accept(ValueSelectedData(Optional.of(value), changed))
        if (!changed) {
            return
        }
        // Cleared values are stored as a blank placeholder for text-like fields and as empty for columns
        val finalValue = if ((valueName == "text_val" || valueName == "name" || valueName == "number_val") && value == null) {
            " "
        } else if (isColumn() && value == null) {
            ""
        } else {
            // A date_val arrives as UTC epoch millis and is stored as an ISO local date string; a
            // null or non-Long date stores an empty string.
            when (valueName) {
                "date_val" -> (value as? Long)
                    ?.let { it.utcMillisToLocalDate() }?.format(DateTimeFormatter.ISO_DATE) ?: ""

                else -> value
            }
        }

        val valuesRow = valueRow
        // Without a row, both the write and the update are skipped, but the error state below is
        // still cleared.
        valuesRow?.setValue(valueName, finalValue)
        valuesRow?.let { onUserPgfValuesRowUpdate.accept(it) }
        // After the write, valueObject reads back finalValue; if clearing left an empty
        // collection, the error flag is left as it was.
        if (value == null && valueObject is Collection<*> && (valueObject as Collection<*>).isEmpty()) {
            return
        }
        if (layoutElementJson.isRequired) {
            shouldShowError.accept(false)
        }
    }

    fun setNote(note: String?) {
        val valuesRow = valueRow
        // Writes only when the element is editable and the note differs, so repeating the same
        // note publishes nothing.
        if (valuesRow != null && isEditable && valuesRow.value("notes") != note) {
            valuesRow.setValue("notes", note)
            onUserPgfValuesRowUpdate.accept(valuesRow)
        }
    }

    fun isColumn(): Boolean {
        // These value names count as columns; they decide both the cleared-value placeholder in
        // setValueObject and which hint text is shown.
        return when (valueName) {
            "timespan", "description", "quantity", "ot_timespan", "company_id", "headcount", "item", "unit", "trade", "role_id" -> true
            else -> false
        }
    }

    fun getHintText(isFilled: Boolean): String {
        return if (isFilled) getFilledHintText() else getUnfilledHintText()
    }

    open fun getUnfilledHintText(): String {
        // Columns show their own placeholder label from the layout element; other fields share one
        // generic hint string.
        return if (isColumn()) {
            PgfResources.getString(
                resources,
                layoutElementJson.placeholderLabelI18n,
                layoutElementJson.placeholderLabel
            )
        } else {
            resources.getString(R.string.field_reports_stringed_cell_unfilled_hint)
        }
    }

    open fun getFilledHintText(): String {
        return if (isColumn()) {
            PgfResources.getString(
                resources,
                layoutElementJson.labelI18n,
                layoutElementJson.label
            )
        } else {
            resources.getString(R.string.field_reports_stringed_cell_filled_hint)
        }
    }

    fun formattedLabel(): String {
        // Builds prefix, label, then the required marker; for example, a prefix of "2. ", a label
        // of "Crew" and a required element give "2. Crew *".
        val sb = StringBuilder()
        labelPrefix?.let {
            // The prefix is added only when it is non-blank and isShowingLabelPrefix is true.
            if (!labelPrefix.isBlank() && isShowingLabelPrefix) {
                sb.append(labelPrefix)
            }
        }

        sb.append(PgfResources.getString(resources, layoutElementJson.labelI18n, layoutElementJson.label))
        if (layoutElementJson.isRequired) {
            sb.append(REQUIRED_INDICATOR)
        }
        return sb.toString()
    }

    // Uses the first row of the schema, or a new empty row when there is none yet
    private fun getValueRowFromValues(pgfValues: PgfValues): Optional<PgfValuesRow> {
        var rowToUpdate: Optional<PgfValuesRow> = Optional.None
        // Without a schema or alias uid, no row is looked up and None is returned.
        if (elementViewModelData.schemaOrAliasUid != null) {
            val pgfValuesRows = pgfValues.rows(elementViewModelData.schemaOrAliasUid!!)
            rowToUpdate =
                if (pgfValuesRows.isEmpty()) {
                    // Runs on each emission, so a schema with no rows yields a different new row,
                    // with its own random UUID, every time.
                    val newRow = ValuesRowJson.newInstance(UUID.randomUUID().toString(), 0)
                    Optional.of(
                        PgfValuesRow(
                            newRow,
                            elementViewModelData.projectUid.uidString,
                            elementViewModelData.formUid.uidString,
                            elementViewModelData.schemaOrAliasUid,
                            elementViewModelData.schemaOrAliasUid
                        )
                    )
                } else {
                    Optional.of(pgfValuesRows.first())
                }
        }
        return rowToUpdate
    }

    init {
        // Takes just the first emission, so value is filled once here; a BehaviorRelay replays its
        // latest item on subscribe, so a relay that already holds values sets value during
        // construction. Errors are only logged through Timber.
        onlyOnceDisposable = observeValueRow().first(value).observeOn(AndroidSchedulers.mainThread())
            .subscribe({},
                { throwable: Throwable? -> Timber.e(throwable) })
        // Missing rows come out as None, and each subscription here also runs the map that updates
        // value; onNoteUpdate below does the same for the row's notes.
        onValueObjectUpdate = observeValueRow().map { optionalValuesRow: Optional<PgfValuesRow> -> optionalValuesRow.flatMap { pgfValuesRow: PgfValuesRow -> Optional.of(pgfValuesRow.value(valueName)) } }
        onNoteUpdate = observeValueRow().map { optionalValuesRow: Optional<PgfValuesRow> -> optionalValuesRow.flatMap { pgfValuesRow: PgfValuesRow -> Optional.of(pgfValuesRow.value("notes")) } }
        sectionUid = elementViewModelData.sectionUid
        onValueSelected = PublishRelay.create()
    }

    /**
     * changed defaults to true; setValueObject always passes it explicitly.
     */
    data class ValueSelectedData(val value : Optional<Any>, val changed: Boolean = true)

    companion object {
        const val REQUIRED_INDICATOR = " *"
    }
}
