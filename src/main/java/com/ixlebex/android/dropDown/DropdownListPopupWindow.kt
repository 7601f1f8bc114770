/*
 * Single-selection dropdown that puts an adapter over a fixed item list into the shared
 * RecyclerView and then sizes the window. Each row is inflated from the binder's layout and filled
 * in by the binder. Tapping a row passes that item to selectionListener and then dismisses the
 * popup. ItemBinder lets callers swap the row layout and binding; the default binder shows each
 * item's label in a single text view.
 */
package com.ixlebex.android.dropDown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow.ListItem
import com.ixlebex.android.genericviews.R

/**
 * Popup window that shows a list of items; selecting an item notifies the
 * listener and dismisses the window.
 */
class DropdownListPopupWindow<T : ListItem>(context: Context,
                                            private val items: List<T>,
                                            private val selectionListener: (T) -> Unit,
                                            clearListener: (() -> Unit)? = null,
                                            clearText: Int = R.string.clear_task_type_filter,
                                            clearButtonWidthMatchParent: Boolean = false,
                                            fixedHeight: Int? = null,
                                            showScrollBar: Boolean = false,
                                            private val itemsBinder: ItemBinder<T> = SingleLineTextViewBinder(),
                                            emptyButtonListener: (() -> Unit)? = null,
                                            emptyButtonText: Int = R.string.selection_empty_field,
                                            limitToScreenHeight: Boolean = false
) : AbstractDropdownPopupWindow<T>(context, clearListener, clearText, clearButtonWidthMatchParent, fixedHeight, showScrollBar, emptyButtonListener, emptyButtonText, limitToScreenHeight) {

    init {
        // Runs after the base init, so contentView already holds the inflated list; the adapter is
        // set before setupWindow measures the content.
        contentView.findViewById<RecyclerView>(R.id.list).adapter = createAdapter()
        setupWindow()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        // Wraps selectionListener so the popup closes only after the caller's callback returns.
        return DropdownListAdapter(items, itemsBinder) {
            selectionListener(it)
            dismiss()
        }
    }

    private class DropdownListAdapter<T : ListItem>(private val items: List<T>,
                                                    private val itemsBinder: ItemBinder<T>,
                                                    private val selectionListener: (T) -> Unit)
        : RecyclerView.Adapter<DropdownListAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * Every row uses the single binder layout; viewType is ignored.
             */
            val view = LayoutInflater.from(parent.context).inflate(itemsBinder.layoutResource, parent, false)
            return Holder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            // The click listener is replaced on every bind, so a recycled row always reports the
            // item at its current position.
            holder.itemView.setOnClickListener {
                selectionListener(item)
            }
            itemsBinder.bindHolder(item, holder)
        }
    }

    /**
     * The base binder only names the row layout and leaves the inflated row untouched, so
     * subclasses override bindHolder to fill in data.
     */
    open class ItemBinder<T>(val layoutResource: Int) {
        open fun bindHolder(item: T, holder: RecyclerView.ViewHolder) {
            // do nothing
        }
    }

    class SingleLineTextViewBinder<T : ListItem> : ItemBinder<T>(R.layout.listitem_1_line_selectable_textview) {
        override fun bindHolder(item: T, holder: RecyclerView.ViewHolder) {
            // Relies on the row layout holding an AlloyTextView with id text1.
            val textView = holder.itemView.findViewById<AlloyTextView>(R.id.text1)
            textView.text = item.toLabel(holder.itemView.resources)
        }
    }

}
