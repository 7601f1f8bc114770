/*
 * Backs the notes entry of a form row. The text is read from and written to the row's notes value,
 * and two observables decide whether the text field or an add button is shown. The text shows at
 * start when a note exists and after onClick, and it hides again on unfocus or edit if the note is
 * blank. The button shows only while the text is hidden and the cell is editable.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import java.util.Objects

/**
 * Passes a null labelPrefix, so the inherited onFocused reports nothing unless labelPrefix is
 * assigned later.
 */
class NotesCellViewModel(
    private val pgfValuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    isEditable: Boolean,
    context: Context,
    focusChangeOrEditedListener: PGFFocusChangeOrEditedListener,
    pgfValuesListener: PgfValueRowUpdatedListener,
    val isInFocus: Boolean = false
) : CellViewModel(pgfValuesRow,
        layoutElementJson,
        isEditable,
        null,
        context,
        focusChangeOrEditedListener,
        pgfValuesListener) {
    val isShowingNotesText = ObservableBoolean()

    /**
     * Declared with both observables as dependencies, so a change to either one notifies bound
     * views. get recomputes the value each time instead of storing it.
     */
    val isAddNotesButtonVisible: ObservableBoolean =
        object : ObservableBoolean(isShowingNotesText, isEditableObservable) {
            override fun get(): Boolean = !isShowingNotesText.get() && isEditableObservable.get()
        }

    /**
     * isBlank and note are getters that read the row directly, so they already return correct
     * values when this block runs.
     */
    init {
        isShowingNotesText.set(!isBlank)
    }

    private val isBlank: Boolean
        get() {
            val note = note
            return note == null || note.isBlank()
        }

    /**
     * The setter bypasses setValueObject, so no placeholder substitution or error-flag change
     * happens.
     */
    var note: String?
        get() = pgfValuesRow.value("notes") as String?
        set(value) {
            pgfValuesRow.setValue("notes", value)
            // Notify the listener of the updated row
            pgfValuesListener?.onPgfValueRowUpdated(pgfValuesRow)
        }


    fun onClick(view: View) {
        isShowingNotesText.set(true)
    }

    /**
     * Notes are never required, so they always count as completed.
     */
    override val isRequiredAndCompleted: Boolean
        get() = true

    override fun onUnfocusedOrEdited() {
        super.onUnfocusedOrEdited()
        if (isBlank) {
            isShowingNotesText.set(false)
        }
    }

    /**
     * If either cell is in focus, they compare equal whatever their note text. Otherwise the notes
     * must match and CellViewModel's value and label check decides. A SignatureViewModel never
     * matches.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is NotesCellViewModel ->
                when {
                    other.isInFocus || isInFocus -> true
                    other.note == null && note == null -> super.equals(other)
                    other.note == note -> super.equals(other)
                    else -> false
                }
            is SignatureViewModel -> false
            else -> super.equals(other)
        }

    override fun hashCode(): Int = Objects.hash(pgfValuesRow, layoutElementJson, formattedLabel())
}
