/*
 * Shows an empty-state column of an image, a title, a description and a button, and hides each
 * part whose value is empty. The binding inflates the children into this layout. The init block
 * reads the styled attributes and assigns them through the property setters, so each child's
 * visibility matches its content from the start. For saved state, the normal per-id pass skips the
 * children; their state is wrapped with this view's own state in a ChildSavedState.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyEmptyStateBinding

/**
 * A widget used to display an empty state screen. This should only be shown when the user has no
 * items to interact with. For example: if an dashboard will be shown to the user, but there are no
 * items, an empty state screen should be shown instead
 *
 *   <com.ixlebex.alloy.widget.AlloyEmptyState
 *       android:id="@+id/empty_state"
 *       android:layout_width="match_parent"
 *       android:layout_height="match_parent"
 *       android:visibility="gone"
 *       />
 */
class AlloyEmptyState @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the properties and the init block so that their setters can already reach
     * the inflated children.
     */
    private val binding = AlloyEmptyStateBinding.inflate(LayoutInflater.from(context), this)

    var imageSrc: Int? = null
        set(value) {
            field = value
            // A null value leaves the current image in place, but the next line still hides the
            // view.
            value?.run { binding.imageView.setImageResource(this) }
            // Only a positive resource id shows the image. The init block passes 0 when the
            // attribute is missing, so the image is cleared and hidden.
            binding.imageView.visibility = if (value != null && value > 0) View.VISIBLE else View.GONE
        }

    var titleText: CharSequence? = null
        set(value) {
            field = value
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the title.
            binding.titleTextView.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
            binding.titleTextView.text = value
        }

    var descriptionText: CharSequence? = null
        set(value) {
            field = value
            binding.descriptionTextView.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
            binding.descriptionTextView.text = value
        }

    var buttonText: CharSequence? = null
        set(value) {
            field = value
            binding.button.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
            binding.button.text = value
        }

    var buttonClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            // The listener is wrapped in a new lambda, so setting null still installs a click
            // listener, which then does nothing.
            binding.button.setOnClickListener {
                value?.invoke()
            }
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // Uses defStyleAttr but no default style resource.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyEmptyState, defStyleAttr, 0)
        try {
            imageSrc = typedArray.getResourceId(R.styleable.AlloyEmptyState_alloyImageSrc, 0)
            titleText = typedArray.getText(R.styleable.AlloyEmptyState_alloyTitleText)
            descriptionText = typedArray.getText(R.styleable.AlloyEmptyState_alloyDescriptionText)
            buttonText = typedArray.getText(R.styleable.AlloyEmptyState_alloyButtonText)
        } finally {
            // Runs in finally so the TypedArray is recycled even if a setter throws.
            typedArray.recycle()
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // Children are not saved by id in the tree-wide pass; their state goes through
        // ChildSavedState in onSaveInstanceState instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the LinearLayout's own state so that onRestoreInstanceState can separate it from
        // the children's state.
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is passed to the superclass unchanged.
        if (state is ChildSavedState) {
            super.onRestoreInstanceState(state.parentState)
            ChildSavedState.onRestoreChildInstanceState(this, state)
            return
        }
        super.onRestoreInstanceState(state)
    }
}
