/*
 * A row view that inflates a label, a value, an optional trailing button and a separator, and sets
 * them up from XML attributes. Label and value go through the shared "unspecified" fallback, so a
 * null shows placeholder text. The view saves and restores its children's state inside its own
 * saved state instead of the window-wide container.
 */
package com.ixlebex.android.schedule.timeline.schedule.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.databinding.ViewLabelValueRowBinding
import com.ixlebex.android.schedule.timeline.schedule.util.ScheduleExtensions.setTextOrUnspecified

class LabelValueRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = ViewLabelValueRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Defaults: the separator is shown, the button is hidden, and a missing label or value
        // becomes an empty string rather than the "unspecified" placeholder.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LabelValueRowView,
            defStyle,
            0
        ).apply {
            showSeparator(getBoolean(R.styleable.LabelValueRowView_showSeparator, true))
            setLabel(getString(R.styleable.LabelValueRowView_labelText).orEmpty())
            setText(getString(R.styleable.LabelValueRowView_valueText).orEmpty())
            showButton(getBoolean(R.styleable.LabelValueRowView_showButton, false))

            // With no buttonSrc attribute the button falls back to the right chevron icon.
            binding.button.setImageResource(
                getResourceId(
                    R.styleable.LabelValueRowView_buttonSrc,
                    R.drawable.ic_chevron_right
                )
            )

            // The typed array must be recycled once all attributes are read; reading from it after
            // this is not allowed.
            recycle()
        }
    }

    fun setLabel(text: String?) {
        binding.label.setTextOrUnspecified(text)
    }

    fun setText(text: String?) {
        binding.value.setTextOrUnspecified(text)
    }

    fun showButton(show: Boolean) {
        binding.button.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showSeparator(show: Boolean) {
        binding.separator.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Freezing only this view keeps the children out of the shared, id-keyed container, where
     * several rows with the same child ids would overwrite each other's state.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * The children's state is bundled into a ChildSavedState that wraps the parent's state, so it
     * travels with this view's own saved state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return ChildSavedState.onSaveChildInstanceState(this@LabelValueRowView, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State not made by this class is handed straight to the superclass, and no child state is
        // restored.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // The parent's state must be unwrapped and restored before the child state is applied.
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
