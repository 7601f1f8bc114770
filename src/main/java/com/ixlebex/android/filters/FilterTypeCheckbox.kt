/*
 * Filter row with an AlloyCheckBox. A click anywhere on the row toggles the box after running any
 * caller's click listener, and checked changes reach callers as a plain Boolean.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.android.genericviews.R

class FilterTypeCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.filterViewCheckbox
) : FilterTypeView(context, attrs, defStyleAttr) {

    private val checkbox: AlloyCheckBox
            get() = findViewById(R.id.checkbox)

    var isChecked: Boolean
        get() = checkbox.isChecked
        set(value) {
            checkbox.isChecked = value
        }

    init {
        // Installs the wrapping listener at construction, so the row toggles the box even if no
        // caller ever sets one.
        setOnClickListener {}
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Every listener passed in, null included, gets wrapped, so the toggle cannot be removed
        // this way. The caller's listener runs first and sees the state from before the click.
        super.setOnClickListener { view ->
            l?.onClick(view)
            checkbox.toggle()
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        checkbox.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }

    fun clearOnCheckedChangeListener() {
        // Swaps in a no-op listener instead of passing null.
        checkbox.setOnCheckedChangeListener { _, _ -> }
    }
}
