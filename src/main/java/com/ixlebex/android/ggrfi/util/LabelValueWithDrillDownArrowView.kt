/*
 * Composite row that inflates a label, an expandable subsection text, a drill-down icon and a
 * clickable container, then fills them from XML attributes while it is being built. The text
 * properties hide their view when the text is null or empty, and hasDrillDown shows or hides the
 * icon. Saving state skips the children's own dispatch. Only this view is frozen, and its parent
 * state is wrapped in a ChildSavedState, which the restore path unwraps.
 */
package com.ixlebex.android.ggrfi.util

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.ExpandableAlloyTextView
import com.ixlebex.android.ggrfi.R

class LabelValueWithDrillDownArrowView :
    FrameLayout {

    val label: AlloyTextView
    val subsection: ExpandableAlloyTextView
    val icon: AlloyImageView
    val container: ConstraintLayout

    var labelText: CharSequence? = null
        set(value) {
            field = value
            // isGone uses GONE, so null or "" removes the label from layout entirely, while any
            // non-empty text shows it.
            label.isGone = TextUtils.isEmpty(value)
            label.text = value
        }
    var subSectionText: CharSequence? = null
        set(value) {
            field = value
            subsection.isGone = TextUtils.isEmpty(value)
            subsection.text = value
        }
    var hasDrillDown: Boolean = false
        set(value) {
            field = value
            icon.isVisible = value
        }

    /**
     * Each assignment replaces the container's click listener with one that calls the value
     * captured at that moment.
     */
    var itemClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            container.setOnClickListener {
                value?.invoke()
            }
        }

    /**
     * Chains to the three-argument constructor with no attributes and a default style of 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.acs_rfi_text_vew_with_drill_down, this, true)
        label = findViewById(R.id.itemWithDrillDownLable)
        subsection = findViewById(R.id.itemWithDrillDownSubsection)
        icon = findViewById(R.id.itemWithDrillDownIcon)
        container = findViewById(R.id.itemWithDrillDownContainer)
        // This must run after the children are bound, because the property assignments go through
        // setters that update those views. A missing attribute gives null text, which hides that
        // view, or false, which hides the icon.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TextWithDrillDownArrowView,
            defStyleAttr,
            0
        ).run {
            try {
                labelText = getText(R.styleable.TextWithDrillDownArrowView_customLabelText)
                subSectionText = getText(R.styleable.TextWithDrillDownArrowView_customValuesText)
                hasDrillDown =
                    getBoolean(R.styleable.TextWithDrillDownArrowView_customHasDrillDown, false)
            } finally {
                // The typed array is recycled even if one of the reads throws.
                recycle()
            }
        }
    }

    // Child view state is kept in ChildSavedState, so only this view's own state is dispatched.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The parent state is wrapped first, then ChildSavedState.onSaveChildInstanceState is
        // given this view to record its children; the result is cast back to ChildSavedState.
        return super.onSaveInstanceState().let {
            ChildSavedState.onSaveChildInstanceState(
                this,
                ChildSavedState(it)
            ) as ChildSavedState
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state not produced by onSaveInstanceState above goes to the parent unchanged.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // The parent state is restored before the children, matching the order used when saving.
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
