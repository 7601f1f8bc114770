/*
 * Filter row with an AlloyToggleSwitch that flips whenever the row is clicked and passes checked
 * changes on as a Boolean. It mirrors the checkbox row but offers no way to clear the change
 * listener.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlebex.alloy.widget.AlloyToggleSwitch
import com.ixlebex.android.genericviews.R

class FilterTypeToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.filterViewToggle
) : FilterTypeView(context, attrs, defStyleAttr) {

    private val toggleSwitch: AlloyToggleSwitch
            get() = findViewById(R.id.toggleSwitch)

    var isChecked: Boolean
        get() = toggleSwitch.isChecked
        set(value) {
            toggleSwitch.isChecked = value
        }

    init {
        // Makes the row flip the switch even if callers never set a click listener.
        setOnClickListener {}
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener { view ->
            l?.onClick(view)
            // Runs after the caller's listener, so that listener reads the switch state from
            // before the click.
            toggleSwitch.toggle()
        }
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }
}
