/*
 * Binds a text cell whose title gets a required-style color span and whose description field
 * reports edits to the view model. A text watcher marks the text as changed and, for numeric
 * input, trims digits past the decimal limit. The focus listener reads that flag to call
 * onUnfocusedOrEdited once when focus is lost after a change, and it calls onFocused(false) when
 * focus is gained.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.fieldreports.pgf.StringedCellViewModel
import java.text.DecimalFormatSymbols
import java.util.Locale

class PgfStringedCellView : PgfElementView<StringedCellViewModel> {

    private val description: PgfTextInputEditText?
        get() = findViewById(R.id.description)

    private val title: AlloyTextView?
        get() = findViewById(R.id.pgfTitle)

    /**
     * The watcher sets this on any edit, and it is cleared only when focus is lost. The view model
     * therefore hears about an edit once per focus session, not once per keystroke.
     */
    private var textHasChanged = false

    private var textWatcher: SimpleTextWatcher? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)

    override fun bind(vm: StringedCellViewModel) {
        super.bind(vm)

        title?.let { setRequiredTextColorSpan(it, vm) }

        // Removes the watcher from an earlier bind, so a reused view does not keep running
        // watchers tied to old view models.
        textWatcher?.let { description?.removeTextChangedListener(it) }
        description?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                textHasChanged = true

                if (vm.isNumericalInput()) {
                    // The separator follows the default locale, so a comma-decimal locale looks
                    // for ',' rather than '.'.
                    val separator: Char =
                        DecimalFormatSymbols.getInstance(Locale.getDefault()).decimalSeparator
                    val delimiterIndex: Int = editable.indexOf(separator)
                    if (delimiterIndex > -1) {
                        val decimalLength: Int = editable.length - delimiterIndex - 1

                        // Example with a limit of 5: "1.1234567" has delimiterIndex 1, length 9
                        // and decimalLength 7, so characters 7 to 9 are deleted, leaving
                        // "1.12345".
                        if (decimalLength > PgfTextInputEditText.MAX_DECIMAL_LENGTH) {
                            editable.delete(
                                delimiterIndex + PgfTextInputEditText.MAX_DECIMAL_LENGTH + 1,
                                editable.length
                            )
                        }
                    }
                }
            }
        }.also { textWatcher = it })

        // A View holds only one focus listener, so this replaces the listener set by any earlier
        // bind.
        description?.setOnFocusChangeListener { _, isFocused ->
            when {
                // Losing focus without an edit matches neither branch and does nothing.
                !isFocused && textHasChanged -> {
                    textHasChanged = false
                    vm.onUnfocusedOrEdited()
                }
                isFocused -> vm.onFocused(false)
            }
        }
    }
}
