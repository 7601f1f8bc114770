/*
 * A horizontal row of a checkbox and a title, inflated from a merge layout, whose checked state
 * and text come from XML attributes or from properties. The isChecked and text setters push each
 * value straight into the child views, and clickListener makes the whole row clickable. The row's
 * state is saved as one unit: child views are skipped by the normal per-id dispatch, and their
 * state goes through ChildSavedState instead.
 */
package com.ixlebex.android.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.genericviews.R

class CheckableTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    private val checkBox: AlloyCheckBox
    private val textView: AlloyTextView

    // init sets this only after checkBox is assigned, so the setter can always reach the child.
    var isChecked: Boolean = false
        set(checked) {
            field = checked
            checkBox.isChecked = checked
        }

    // Holds a string resource id, with -1 meaning none has been set. Text from the XML attribute
    // is written to the child directly and leaves this at -1.
    @StringRes
    var text: Int = -1
        set(value) {
            field = value
            textView.setText(value)
        }

    // Each assignment installs a new click listener on the row. Assigning null still leaves a
    // listener in place that does nothing. A row click never toggles isChecked by itself.
    var clickListener: (() -> Unit)? = null
        set(value) {
            field = value
            setOnClickListener {
                value?.invoke()
            }
        }

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.merge_checkable_text, this, true)
        checkBox = findViewById(R.id.checkBox)
        textView = findViewById(R.id.title)

        // defStyle is passed as the default style attribute and 0 as the default style resource. A
        // null attrs leaves only theme values.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CheckableTextView,
            defStyle,
            0
        )
        // The TypedArray is recycled in finally, so it is released even if a read throws.
        try {
            isChecked = attributes.getBoolean(R.styleable.CheckableTextView_checked, false)
            textView.text = attributes.getString(R.styleable.CheckableTextView_text)
        } finally {
            attributes.recycle()
        }
    }

    // Freezes only this view, so the children's own ids are never written to the container.
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val currentView = ChildSavedState(superState)
        return ChildSavedState.onSaveChildInstanceState(this, currentView) as ChildSavedState
    }

    // A state that is not a ChildSavedState goes to the superclass unchanged.
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
