/*
 * Filter row wrapping an AlloyEditTextSolid, letting callers set its hint, empty it and attach
 * text watchers.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlebex.alloy.widget.AlloyEditTextSolid
import com.ixlebex.android.genericviews.R

class FilterTypeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.filterViewEdittext
) : FilterTypeView(context, attrs, defStyleAttr) {

    private val editText: AlloyEditTextSolid get() = findViewById(R.id.editText)

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun clearText() {
        // Passing null empties the field, and any attached watchers are notified of the change.
        editText.setText(null)
    }

    fun setTextWatcher(textWatcher: TextWatcher) {
        // Watchers accumulate, because each call adds another and none are removed here; calling
        // this twice with the same watcher reports every change twice.
        editText.addTextChangedListener(textWatcher)
    }
}
