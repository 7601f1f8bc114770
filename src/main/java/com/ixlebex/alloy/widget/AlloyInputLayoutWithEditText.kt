/*
 * Text input layout that inflates a given layout into itself and looks up a text view with the id
 * editText. The init block reads input type, autofill hints, IME options, enabled and focusable
 * from the styled attributes and passes them to that view. It also sets maxLines and the
 * placeholder on the layout's EditText. Each private setter keeps a copy of its value in a field
 * of the same name.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.ixlebex.android.alloy.R

abstract class AlloyInputLayoutWithEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyInputLayoutOutline,
    editTextViewResource: Int = R.layout.alloy_input_layout_outline
) : AlloyInputLayout(context, attrs, defStyle) {

    private var inputType: Int = 0
    private var autofillHints: String? = null
    private var imeOptions: Int = 0
    /**
     * Inside this class, isFocusable and isEnabled refer to these private fields, not to the View
     * properties.
     */
    private var isFocusable: Boolean? = true
    private var isEnabled: Boolean? = true

    private val textView: TextView

    val edit: EditText
        get() = editText!!

    init {
        LayoutInflater.from(context).inflate(editTextViewResource, this, true)
        // Must run after the inflate on the line above, or the lookup finds nothing.
        textView = findViewById(R.id.editText)
        // Unlike the FAB and the image view, this call passes defStyle, so values from the default
        // style also apply.
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyInputLayout, defStyle, 0)
        try {
            setInputType(typeArray.getInt(R.styleable.AlloyInputLayout_android_inputType, 0))
            setAutofillHints(typeArray.getString(R.styleable.AlloyInputLayout_android_autofillHints))
            setImeOptions(typeArray.getInt(R.styleable.AlloyInputLayout_android_imeOptions, 0))
            // The nullable type selects the private setters below over the inherited View ones
            setEnabled(typeArray.getBoolean(R.styleable.AlloyInputLayout_android_enabled, true) as Boolean?)
            setFocusable(typeArray.getBoolean(R.styleable.AlloyInputLayout_android_focusable, true) as Boolean?)
            // Defaults to one line when maxLines is not set.
            edit.maxLines = typeArray.getInteger(R.styleable.AlloyInputLayout_android_maxLines, 1)
            // The placeholder becomes the EditText's hint, not the layout's hint.
            edit.hint = typeArray.getString(R.styleable.AlloyInputLayout_placeholder)
        } finally {
            typeArray.recycle()
        }
    }

    // These are all setters because they need to update the textView when they're set
    private fun setInputType(value: Int) {
        inputType = value
        textView.inputType = value
    }

    private fun setAutofillHints(value: String?) {
        autofillHints = value
        textView.setAutofillHints(value)
    }

    private fun setImeOptions(value: Int) {
        imeOptions = value
        textView.imeOptions = value
    }

    private fun setFocusable(value: Boolean?) {
        isFocusable = value
        // A null value counts as focusable.
        textView.isFocusable = value ?: true
    }

    private fun setEnabled(value: Boolean?) {
        isEnabled = value
        // The non-null argument calls the public setEnabled, which also sets the layout's
        // focusability. Null counts as enabled.
        setEnabled(value ?: true)
        textView.isEnabled = value ?: true
    }
}
