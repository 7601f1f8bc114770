/*
 * Gives a filter row a check-mark value view whose visibility follows the row's selected state.
 * The constructor inflates the mark into the parent's stub, and setSelected keeps it in step
 * afterwards.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.util.AttributeSet
import android.view.ViewStub
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.genericviews.R

/**
 * Filter row of a single-selection list: its value view is a check mark that shows only while the
 * row is selected (View.isSelected).
 */
class FilterTypeSingleSelection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.filterView
) : FilterTypeView(context, attrs, defStyleAttr) {

    private var selectionImage: AlloyImageView? = null

    init {
        findViewById<ViewStub>(R.id.viewStub)?.let { stub ->
            stub.layoutResource = R.layout.view_filter_component_single_selection
            selectionImage = (stub.inflate() as AlloyImageView).apply {
                setImageResource(R.drawable.ic_checkmark)
                // Starts in step with isSelected as it stands now, because any setSelected call
                // made before this point found selectionImage null and changed nothing.
                isVisible = this@FilterTypeSingleSelection.isSelected
            }
        }
        hideChevron()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Null-safe because, without the stub, no check mark was ever inflated.
        selectionImage?.isVisible = selected
    }
}
