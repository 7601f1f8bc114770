/*
 * Renders a note field for a NotesViewModel, showing either the text input or an add-note button,
 * never both through isShowingNote. On bind it subscribes to the view model's note and editable
 * streams to update the views, and sends typing back through setNoteValue after trimming it to the
 * validator's maximum length. All subscriptions go into the holder's CompositeDisposable, which
 * preBind and unbind clear, so a recycled holder stops reacting to the previous model's streams.
 * Losing focus commits the trimmed text and hides an empty note, except for item-level references,
 * which stay visible.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.showKeyboard
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit

abstract class NotesModel(
        var notesViewModel: NotesViewModel
) : EpoxyModelWithHolder<NotesModel.Holder>() {

    /**
     * Clearing here, before bind adds new subscriptions, stops a holder reused from another model
     * from still receiving that model's note and editable updates.
     */
    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        view.compositeDisposable.clear()
    }

    override fun getDefaultLayout(): Int = R.layout.pgf_element_note_field

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Drops the listener left by an earlier binding; a new one that captures this model is set
        // near the end of bind.
        holder.noteInputEditText.onFocusChangeListener = null
        // Item-level notes are always shown, and the focus listener below never hides them.
        if (notesViewModel.isOnItemLevelReference) {
            isShowingNote(holder, true)
        }

        notesViewModel.notesValueRelay
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty Optional reaches setNote as null, which hides the input and shows
                    // the add button when the field holds any text.
                    setNote(holder, it.toNullable()?.toString())
                }, {
                    Timber.e(it)
                }).addTo(holder.compositeDisposable)

        // distinctUntilChanged means repeated values of the same editable state do not touch the
        // views again.
        notesViewModel.isEditableRelay
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isEditable ->
                    onEditChange(holder, isEditable)
                }, {
                    Timber.e(it)
                }).addTo(holder.compositeDisposable)

        // skipInitialValue drops the event emitted on subscribe, so binding does not write the
        // current text back. Debounce waits until typing pauses for 300 ms. It emits on a
        // computation thread, so observeOn moves the view updates back to the main thread.
        holder.noteInputEditText.afterTextChangeEvents()
                .skipInitialValue()
                .debounce(PgfConstants.DEBOUNCE_INCREMENT, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val text = holder.noteInputEditText.text.toString()
                    // The stored value is trimmed, but validation runs on the raw text, so an
                    // over-long entry still shows its error. With no validator the when gets null
                    // and does nothing.
                    notesViewModel.setNoteValue(getValidText(text))
                    when (val validation = notesViewModel.textFieldValidator?.invoke(text)) {
                        is ValidationResult.Success -> {
                            setInputIconCheckmark(holder)
                            holder.noteInputLayout.error = null
                        }
                        is ValidationResult.Fail -> {
                            setInputIconNone(holder)
                            holder.noteInputLayout.error = validation.message.text
                        }
                        is ValidationResult.Error -> {
                            Timber.e(validation.message)
                            holder.noteInputLayout.error = null
                        }
                        else -> Unit
                    }
                }, {
                    Timber.e(it)
                }).addTo(holder.compositeDisposable)

        // On focus loss the trimmed text replaces the field: with maxLength 5, "abcdefg" becomes
        // "abcde". A blank or whitespace-only note then hides the input and shows the add button.
        holder.noteInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val validText = getValidText(holder.noteInputEditText.text.toString())
                notesViewModel.setNoteValue(validText)
                holder.noteInputEditText.setText(validText)
                // remove the holder when the edit text is empty (unless, it's the text on the
                // note is a reference to the whole item, in this case, user can't remove it)
                if (!notesViewModel.isOnItemLevelReference) {
                    isShowingNote(holder, validText.isNotBlank())
                }
            }
        }

        holder.addNoteButton.setOnClickListener {
            isShowingNote(holder, true)
            holder.noteInputEditText.requestFocus()
            holder.noteInputEditText.showKeyboard()
        }
    }

    internal fun setInputIconNone(holder: Holder) {
        holder.noteInputLayout.endIconMode = TextInputLayout.END_ICON_NONE
    }

    internal fun setInputIconCheckmark(holder: Holder) {
        holder.noteInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        holder.noteInputLayout.setEndIconDrawable(R.drawable.ic_checkmark_circle_filled)
    }


    override fun unbind(holder: Holder) {
        holder.compositeDisposable.clear()
        super.unbind(holder)
    }

    /**
     * Skipped while the field has focus or already holds the same text, so a redundant setText
     * does not disturb editing. A null note leaves the text alone but hides the input. A blank
     * note is written but also hidden.
     */
    private fun setNote(holder: Holder, note: String?) {
        // Don't change the input text if it has focus to avoid override the working text
        if (!holder.noteInputEditText.hasFocus()) {
            if (holder.noteInputEditText.text?.toString() != note) {
                val isShowingNote = note?.apply {
                    holder.noteInputEditText.setText(this)
                }?.isNotBlank() ?: false
                holder.noteInputLayout.visibility = if (isShowingNote) View.VISIBLE else View.GONE
                holder.addNoteButton.visibility =
                        if (holder.noteInputLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }

    fun isShowingNote(holder: Holder, isShowingNote: Boolean) {
        holder.noteInputLayout.visibility = if (isShowingNote) View.VISIBLE else View.GONE
        holder.addNoteButton.visibility = if (!isShowingNote) View.VISIBLE else View.GONE
    }

    /**
     * The button appears only when editing is allowed and the input is hidden. An input that is
     * already visible stays visible, but is disabled when editing is not allowed.
     */
    private fun onEditChange(holder: Holder, isEditable: Boolean) {
        holder.addNoteButton.visibility =
                if (isEditable && holder.noteInputLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        holder.addNoteButton.isClickable = isEditable
        holder.noteInputEditText.isEnabled = isEditable
    }

    /**
     * Views are looked up by id through the bind delegates. The disposable belongs to the holder,
     * so it outlives any single model bound to it.
     */
    class Holder : KotlinEpoxyHolder() {

        val compositeDisposable = CompositeDisposable()

        val addNoteButton: AlloyButtonFlat by bind(R.id.add_note_button)
        val noteInputLayout: TextInputLayout by bind(R.id.note_input_layout)
        val noteInputEditText: TextInputEditText by bind(R.id.note_input_edit_text)

        fun bindItemView(itemView: View) {
            bindView(itemView)
        }
    }

    /**
     * Truncates only when the validator reports Fail and the text is longer than maxLength. For
     * example, 12 characters with maxLength 10 returns the first 10. A Fail for another reason, or
     * a missing validator, returns the text unchanged.
     */
    internal fun getValidText(text: String): String {
        var validText = text
        notesViewModel.textFieldValidator?.let {
            val validation = it.invoke(text)
            if (validation is ValidationResult.Fail &&
                    text.length > it.options.maxLength) {
                validText = text.substring(0, it.options.maxLength)
            }
        }
        return validText
    }

}
