/*
 * Inflates a fixed child layout into this ConstraintLayout and exposes setters that forward text,
 * hint, icon, error and enabled state to those children. Taps on either the root or the inner edit
 * text go to one optional listener, which always receives the edit text. Attribute values for
 * icon, hint and text are applied once in init. Child view state is kept out of the shared save
 * container and stored inside this view's own saved state instead.
 */
package com.ixlebex.android.genericviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.text.Spannable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyImageView

/**
 * A view that displays a dropdown TextInputEditText
 * with associated clickListener, text value, and an optional icon.
 */
class DropdownView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    /**
     * Both click handlers read this field at tap time, so a listener set after init still takes
     * effect; null makes taps do nothing.
     */
    private var clickListener: ((TextInputEditText) -> Unit)? = null

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById getters below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_dropdown, this, true)

        dropdownTextInputEditTextLayout.setOnClickListener {
            clickListener?.invoke(dropdownTextInputEditTextLayout)
        }

        setOnClickListener {
            clickListener?.invoke(dropdownTextInputEditTextLayout)
        }

        with(context.theme.obtainStyledAttributes(attr, R.styleable.DropdownView, 0, 0)) {
            // -1 means the attribute is absent; only a given resource reaches setImageResource,
            // which is the only place the icon is made visible.
            val drawableResId = getResourceId(R.styleable.DropdownView_iconSrc, -1)
            if (drawableResId != -1) {
                setImageResource(drawableResId)
            }

            getString(R.styleable.DropdownView_hint)?.let { setHint(it) }

            // Hint and text are applied only when their attributes are present.
            getString(R.styleable.DropdownView_text)?.let { setText(it) }
            recycle()
        }
    }

    /**
     * These getters have no backing field, so they work in init above and look up the child on
     * every access.
     */
    private val dropdownTextInputEditTextLayout: TextInputEditText
        get() = findViewById(R.id.dropdownTextInputEditTextLayout)

    private val dropdownTextInputLayout: TextInputLayout
        get() = findViewById(R.id.dropdownTextInputLayout)

    private val dropdownIcon: AlloyImageView
        get() = findViewById(R.id.dropdownIcon)

    /*
     * Helper function to set an error message and error icon on the input layout.
     */
    fun showFieldRequiredError(message: String?, icon: Drawable?) {
        dropdownTextInputLayout.error = message
        dropdownTextInputLayout.errorIconDrawable = icon
    }

    fun setImageResource(@DrawableRes resource: Int) {
        dropdownIcon.setImageResource(resource)
        dropdownIcon.visibility = View.VISIBLE
    }

    fun setHint(hint: String) {
        dropdownTextInputLayout.hint = hint
    }

    fun setText(text: String?) {
        dropdownTextInputEditTextLayout.setText(text)
    }

    fun setText(text: Spannable) {
        dropdownTextInputEditTextLayout.setText(text)
    }

    fun getText(): String? {
        return dropdownTextInputEditTextLayout.text?.toString()
    }

    fun setTextResId(@StringRes textResId: Int) {
        dropdownTextInputEditTextLayout.setText(textResId)
    }

    /**
     * Sets a function that will be invoked on the DropdownView's root and the nested
     * TextInputEditText on click
     */
    fun setClickListener(listener: ((TextInputEditText) -> Unit)?) {
        clickListener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        // Of the children, only the edit text gets the enabled state.
        super.setEnabled(enabled)
        dropdownTextInputEditTextLayout.isEnabled = enabled
    }

    /**
     * Disable saving child view state
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>?) {
        // Every DropdownView inflates the same child IDs, so letting children save by ID would
        // make instances overwrite each other in the shared container.
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Disable restoring child view state
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Saves the child views' states inside a [ChildSavedState] along with this
     * [View]'s own state, so they can be reattached on restore.
     */
    override fun onSaveInstanceState(): Parcelable {
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is passed to super unchanged.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // The parent's own state is restored before the children's.
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
