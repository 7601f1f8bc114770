/*
 * Extends the Material check box with a three-way State that picks the button drawable and adds
 * the state's ordinal to the drawable state. init reads state and useStateOffVariant from the
 * layout and applies them through setState. setChecked maps true to ON and false to OFF. setState
 * only ever calls super.setChecked(true), so moving to OFF or INTERMEDIATE through setState leaves
 * the checked flag unchanged.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import com.google.android.material.checkbox.MaterialCheckBox
import com.ixlebex.android.alloy.R

class AlloyCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.alloyCheckBox
) : MaterialCheckBox(context, attrs, defStyle) {

    enum class State {
        OFF,
        INTERMEDIATE,
        ON
    }

    // Nullable because the super constructor can trigger drawable state creation before init runs.
    private var state: State? = null
    /**
     * Builds a one-element array from the state's ordinal, so INTERMEDIATE gives [1]. The !!
     * relies on onCreateDrawableState reading this only after state is set.
     */
    private val stateResource: IntArray
        get() = intArrayOf(state!!.ordinal)
    /**
     * When true, OFF uses the variant default selector instead of the plain one.
     */
    private var useStateOffVariant: Boolean = false

    init {
        state = State.OFF
        // Stops Material from tinting the button with theme colors, so the Alloy drawables keep
        // their own colors.
        setUseMaterialThemeColors(false)
        val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AlloyCheckBox,
                0, 0)
        // The value indexes State.values(), where 0 is OFF, 1 is INTERMEDIATE and 2 is ON. It
        // defaults to OFF, and an index outside 0..2 throws.
        val stateValue = attributes.getInt(R.styleable.AlloyCheckBox_state,
                                           State.OFF.ordinal)
        val state = State.values()[stateValue]
        // Read before setState, because updateButtonDrawable needs this flag to pick the OFF
        // drawable.
        this.useStateOffVariant =
                attributes.getBoolean(R.styleable.AlloyCheckBox_useStateOffVariant, false)
        setState(state)
        attributes.recycle()
    }

    fun setState(state: State) {
        this.state = state
        updateButtonDrawable()
        // ON also sets the checked flag directly on super, which avoids re-entering the override
        // below.
        if (state == State.ON) {
            super.setChecked(true)
        }
    }

    fun getState(): State? {
        return state
    }

    private fun updateButtonDrawable() {
        // The else branch exists only because state is nullable. setState always assigns a
        // non-null value before this runs.
        val stateRes = when (state) {
            State.OFF -> {
                if (useStateOffVariant) {
                    R.drawable.alloy_checkbox_variant_default_selector
                } else {
                    R.drawable.alloy_checkbox_default_selector
                }
            }
            State.INTERMEDIATE -> {
                R.drawable.alloy_checkbox_indeterminate_selector
            }
            State.ON -> {
                R.drawable.alloy_checkbox_selected_selector
            }
            else -> throw NoWhenBranchMatchedException()
        }
        setButtonDrawable(stateRes)
    }

    /**
     * Keeps the checked flag and State in step. For example, setChecked(false) leads to OFF and
     * the default drawable.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        this.setState(if (checked) State.ON else State.OFF)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // A null state means construction has not reached init yet, so no extra state is added.
        return if (state == null) {
            super.onCreateDrawableState(extraSpace)
        }
        else {
            // Reserves one extra slot for the merged ordinal. For example, ON adds 2.
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(drawableState, stateResource)
            drawableState
        }
    }
}
