/*
 * A tappable row that inflates an icon, a label and a radio button into itself. Tapping anywhere
 * on the row checks the button and then passes the row to an optional listener. The icon, text and
 * initial checked state are read once from styled XML attributes, and the public setters change
 * the same children later. The children's state is kept inside this view's own ChildSavedState, so
 * several rows that reuse the same child ids do not overwrite each other in the shared container.
 */
package com.ixlebex.android.genericviews

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyRadioButton
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.genericviews.extensions.addRipple

class RadioSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    private var onClickListener: ((RadioSelectionView) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_radio_selection, this, true)
        addRipple()
        // The button ignores taps itself, so every tap reaches the row's click listener below,
        // which does the checking.
        selectionRadioButton.isClickable = false
        setOnClickListener {
            // This only ever sets true, so tapping an already checked row keeps it checked;
            // unchecking has to go through setChecked.
            selectionRadioButton.isChecked = true
            onClickListener?.invoke(this)
        }

        val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.RadioSelectionView, 0, 0)
        // -1 means the attribute is absent, and the icon is then left as the layout defines it.
        val iconSrcId = arr.getResourceId(R.styleable.RadioSelectionView_iconSrc, -1)
        if (iconSrcId != -1) setImageResource(iconSrcId)

        arr.getString(R.styleable.RadioSelectionView_text)?.let(::setText)

        setChecked(arr.getBoolean(R.styleable.RadioSelectionView_isChecked, false))
        arr.recycle()
    }

    /**
     * These getters have no backing field and look the child up on every access, so using them in
     * init above works once the layout has been inflated.
     */
    private val selectionRadioButton: AlloyRadioButton get() = findViewById(R.id.selectionRadioButton)
    private val selectionIcon: ImageView get() = findViewById(R.id.selectionIcon)
    private val selectionText: AlloyTextView get() = findViewById(R.id.selectionText)

    fun setImageResource(resource: Int) {
        selectionIcon.setImageResource(resource)
        selectionIcon.visibility = View.VISIBLE
    }

    fun setText(text: String) {
        selectionText.text = text
    }

    fun setChecked(isChecked: Boolean) {
        selectionRadioButton.isChecked = isChecked
    }

    fun setClickListener(listener: ((RadioSelectionView) -> Unit)?) {
        onClickListener = listener
    }

    //only this view is frozen/thawed; the children's state travels inside ChildSavedState
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    //saves and restores the children's state inside this view's own state
    override fun onSaveInstanceState(): Parcelable? =
            ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // The parent state is restored before the children's.
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }

}
