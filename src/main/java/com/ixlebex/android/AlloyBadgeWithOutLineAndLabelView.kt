/*
 * A ConstraintLayout that inflates an outlined badge frame holding a label, an AlloyBadge and a
 * chevron icon, then applies the enabled, focusable and hint values from XML. The hint becomes
 * labelText, whose setter also shows or hides the label. setEnabled passes the enabled state on to
 * the inner container and label and shows or hides the chevron. Saved state skips the usual per-id
 * freezing of children and bundles them into one ChildSavedState, which onRestoreInstanceState
 * unpacks.
 */
package com.ixlebex.android

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.genericviews.R

class AlloyBadgeWithOutLineAndLabelView : ConstraintLayout {

    private val label: TextView
    val badge: AlloyBadge
    private val icon: AlloyImageView
    val container: View

    var labelText: CharSequence? = null
        set(value) {
            field = value
            // The label shows only for non-empty text: null or "" hides it, while "Status" shows
            // it.
            label.isVisible = value.isNullOrEmpty().not()
            label.text = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) :
        this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {

        // With attachToRoot true, the inflated views become children of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.alloy_badge_with_outline_frame, this, true)

        label = findViewById(R.id.label)
        badge = findViewById(R.id.badge)
        icon = findViewById(R.id.chevronDown)
        container = findViewById(R.id.badgeLayout)

        val attributesArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloyBadgeWithOutline,
            defStyleAttr,
            0
        )

        try {
            // Setting isEnabled runs the setEnabled override, which uses container, label and
            // icon, so those lookups must come first. A missing attribute defaults to true.
            isEnabled = attributesArray.getBoolean(R.styleable.AlloyBadgeWithOutline_android_enabled, /* defValue = */ true)
            isFocusable = attributesArray.getBoolean(R.styleable.AlloyBadgeWithOutline_android_focusable, /* defValue = */ true)
            labelText = attributesArray.getText(R.styleable.AlloyBadgeWithOutline_android_hint)
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            attributesArray.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled badge loses touch-mode focus on its container and hides its chevron.
        container.isFocusableInTouchMode = enabled
        label.isEnabled = enabled
        container.setEnabled(enabled)
        icon.isVisible = enabled
    }

    // Child views are saved and restored through ChildSavedState instead.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // This freezes only this view's own state, so child ids never go into the shared array and
        // two instances with the same child ids cannot overwrite each other there.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(superState))
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type, such as a plain base-class state, goes straight to the superclass
        // unchanged.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        // The parent state is restored first, then the children are rebuilt from the same
        // ChildSavedState.
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
