/*
 * Multi-selection dropdown in which each row shows an item's label next to a checkbox. The
 * selection is kept as a list of label strings, not as items. The adapter starts from a mutable
 * copy of selectedLabels and updates it whenever the user toggles a checkbox. After each change it
 * passes that whole list to selectionListener. Toggling does not dismiss the popup.
 */
package com.ixlebex.android.dropDown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow.ListItem
import com.ixlebex.android.genericviews.R

/**
 * Generates a popup window that allows for multi-selection. It generates a list of items that have a title and a checkbox on the side.
 *
 * Callback returns a list of all current selected items
 */
class MultiSelectionDropdownWindow<T : ListItem>(
        context: Context,
        val items: List<T>,
        val selectionListener: ((List<String>) -> Unit),
        clearListener: (() -> Unit)? = null,
        clearText: Int = R.string.clear_task_type_filter,
        clearButtonWidthMatchParent: Boolean = false,
        showScrollBar: Boolean = false,
        fixedHeight: Int? = null,
        val selectedLabels: List<String> = listOf(),
        emptyButtonListener: (() -> Unit)? = null,
        emptyButtonText: Int = R.string.selection_empty_field) : AbstractDropdownPopupWindow<T>(context, clearListener, clearText, clearButtonWidthMatchParent, fixedHeight, showScrollBar, emptyButtonListener, emptyButtonText){

    /**
     * limitToScreenHeight is not passed to the base, so only fixedHeight can cap this window's
     * height.
     */
    init {
        contentView.findViewById<RecyclerView>(R.id.list).adapter = createAdapter()
        setupWindow()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // toMutableList copies selectedLabels, so toggles never change the caller's list.
        return MultiSelectionDropdownListAdapter(items, selectionListener, selectedLabels.toMutableList())
    }

    private class MultiSelectionDropdownListAdapter<T : ListItem>(private val items: List<T>,
                                                      private val selectionListener: (List<String>) -> Unit,
                                                      private var selectedLabels: MutableList<String>)
        : RecyclerView.Adapter<MultiSelectionDropdownListAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.text1)
            val checkBox: AlloyCheckBox = view.findViewById(R.id.checkBox)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dropdown_multi_selection_item, parent, false)
            return Holder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]

            val itemLabel = item.toLabel( holder.label.resources)
            holder.label.text = itemLabel

            // Rows are checked by label match, so two items with the same label share one checked
            // state.
            holder.checkBox.isChecked = selectedLabels?.contains(itemLabel) == true

            // A recycled holder still carries the listener from its previous bind when isChecked
            // is set above; the isPressed check keeps that programmatic change from editing the
            // selection.
            holder.checkBox.setOnCheckedChangeListener{ view, isChecked ->
                //check if this is being done by the user
                if(!view.isPressed){
                    return@setOnCheckedChangeListener
                }

                if(isChecked){
                    selectedLabels?.add(itemLabel)
                } else {
                    selectedLabels?.remove(itemLabel)
                }
                // The same mutable list is passed on every change, so a caller that keeps it will
                // also see later toggles.
                selectionListener.invoke(selectedLabels)
            }
        }
    }
}
