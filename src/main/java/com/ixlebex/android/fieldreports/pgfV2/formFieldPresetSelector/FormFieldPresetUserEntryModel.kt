/*
 * Binds an Epoxy row where the user types a free-text value. bind shows the title, hint and
 * current value, caps the input length, reports each edit to the listener after trimming it, and
 * shows or hides the error line. The holder keeps the active TextWatcher so that bind and unbind
 * can detach it before a recycled view is bound again.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyEditTextSolid
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.tablerow.AlloyTableRowTextOnly
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import kotlin.math.max

abstract class FormFieldPresetUserEntryModel(
    var title: String,
    var hint: String,
    var error: String,
    var value: String,
    var listener: FormFieldPresetSelectionListener
) : EpoxyModelWithHolder<FormFieldPresetUserEntryModel.Holder>() {

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.editRow.titleText = title
        // Remove a watcher left by an earlier bind first; otherwise setText below would fire it
        // and an old listener would receive this model's value.
        holder.textWatcher.let { watcher ->
            if (watcher != null) {
                holder.editRow.getAccessory<AlloyEditTextSolid>()?.removeTextChangedListener(watcher)
            }
        }
        holder.textWatcher = null

        holder.editRow.getAccessory<AlloyEditTextSolid>()?.let { editText ->
            // Never cut off a preset value that is already longer than the usual limit
            val maxLength = max(MAX_USER_ENTRY_LENGTH, value.length)

            // With a 62-character value the filter allows 62 characters; with a 10-character value
            // it allows 50.
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            editText.hint = hint

            editText.setText(value)
            editText.setSelection(value.length)
            // The watcher is added only after setText, so loading the initial value does not call
            // userEntryTextChanged.
            holder.textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) =
                    listener.userEntryTextChanged(s.toString().trim())

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit
            }.also {
                editText.addTextChangedListener(it)
            }
        }

        if (error.isEmpty()) {
            // INVISIBLE rather than GONE keeps the error line's space, so the row height does not
            // change when an error appears.
            holder.errorText.visibility = View.INVISIBLE
        } else {
            holder.errorText.text = error
            holder.errorText.visibility = View.VISIBLE
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.textWatcher.let { watcher ->
            if (watcher != null) {
                holder.editRow.getAccessory<AlloyEditTextSolid>()?.removeTextChangedListener(watcher)
            }
        }
        holder.textWatcher = null
    }

    override fun getDefaultLayout(): Int = R.layout.form_field_item_user_entry

    class Holder : KotlinEpoxyHolder() { val editRow by bind<AlloyTableRowTextOnly>(R.id.userEntryText)
        val errorText by bind<AlloyTextView>(R.id.userEntryErrorText)
        var textWatcher: TextWatcher? = null

    }

    companion object {
        const val MAX_USER_ENTRY_LENGTH = 50
    }
}
