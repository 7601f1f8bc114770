/*
 * Shows a popup window that lists text items with icons in an Epoxy recycler view and marks the
 * row whose text matches the current selection. Tapping a row passes its text to the listener and
 * dismisses the popup. A flat button can report a clear instead. The layout must contain
 * recyclerView, button1 and button2 ids.
 */
package com.ixlebex.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.android.epoxy.models.SelectableTextWithIconOnTheRight_
import com.ixlebex.android.extensions.setRfiViewWithWidth
import com.ixlebex.android.genericviews.R

class SingleSelectTextDropDown(
        context: Context,
        private val items: List<ItemData>,
        private var selectedItem: String,
        passedWidth: Int,
        passedHeight: Int,
        showClear: Boolean = true,
        @LayoutRes private val layoutId : Int = R.layout.layout_recyclerview_white_with_buttons,
        private val selectionListener: (String?) -> Unit

        ) : PopupWindow(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutId, null)
        contentView = view
        contentView.findViewById<EpoxyRecyclerView>(R.id.recyclerView).withModels {
            items.forEachIndexed { idx, item ->
                val model = SelectableTextWithIconOnTheRight_(item.itemText, item.itemText == selectedItem) {
                    selectionListener(items[idx].itemText)
                    this@SingleSelectTextDropDown.dismiss()
                }
                model.itemIcon(item.itemIcon)
                model.id(idx)
                add(model)
            }
        }

        // The first button becomes Clear, shown only when showClear is true, and the second button
        // is always hidden.
        val button1: AlloyButtonFlat = contentView.findViewById(R.id.button1)
        val button2: AlloyButtonFlat = contentView.findViewById(R.id.button2)
        button1.setText(R.string.single_select_clear)
        button1.visibility = if (showClear) View.VISIBLE else View.GONE
        button2.visibility = View.GONE

        button1.setOnClickListener {
            // A null result tells the listener that the selection was cleared, as opposed to any
            // item text.
            selectionListener(null)
            this@SingleSelectTextDropDown.dismiss()
        }

        setRfiViewWithWidth(passedWidth, passedHeight)
    }
}
