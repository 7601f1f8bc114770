/*
 * Shows a popup list of date range choices as Epoxy models inside an inflated layout, with one
 * tappable row per entry of items. Tapping a row passes that entry to selectionListener and then
 * closes the popup. When clearFilterListener is given, a divider and a clear button follow the
 * rows, and the button calls that listener and then closes the popup.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.epoxy.models.AlloyButtonFlatModel_
import com.ixlebex.android.epoxy.models.SelectableTextModel_
import com.ixlebex.android.epoxy.models.SideDrawerDividerItem_
import com.ixlebex.android.extensions.setupDefaultWindow
import com.ixlebex.android.genericviews.R

class DateRangeDropdown(
    private val context: Context,
    private val items: List<DateRangeSelection>,
    @LayoutRes private val layout: Int = R.layout.layout_recyclerview,
    @StringRes private val clearText: Int = R.string.clear_filter,
    private val clearFilterListener: (() -> Unit)? = null,
    private val selectionListener: (DateRangeSelection) -> Unit
) : PopupWindow(context) {

    init {
        contentView = LayoutInflater.from(context).inflate(layout, null)

        // The inflated layout must contain an EpoxyRecyclerView with id recyclerView. The model
        // block may run again whenever Epoxy rebuilds models.
        contentView.findViewById<EpoxyRecyclerView>(R.id.recyclerView).withModels {
            items.forEachIndexed { index, item ->
                val selectableText = SelectableTextModel_(
                    item.getString(context.resources),
                    AlloyTextView.TextColor.Primary
                )
                selectableText.clickListener {
                    selectionListener(items[index])
                    // The listener runs before the popup is dismissed, so it is called while the
                    // popup is still showing.
                    dismiss()
                }
                // Rows take ids 0 until items.size, so the divider and button use items.size + 1
                // and + 2 to stay distinct; with three items the ids are 0, 1, 2, 4 and 5.
                selectableText.id(index)
                add(selectableText)
            }

            if (clearFilterListener != null) {
                val divider = SideDrawerDividerItem_()
                divider.id(items.size + 1)
                add(divider)

                val clearButton = AlloyButtonFlatModel_({
                    clearFilterListener.invoke()
                    dismiss()
                }, context.getString(clearText))
                clearButton.id(items.size + 2)
                add(clearButton)
            }
        }

        setupDefaultWindow()
    }
}
