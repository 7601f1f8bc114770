/*
 * Shows a location name as one line and reports clicks, with the current type and selection, to a
 * Callback.
 */
package com.ixlebex.android.epoxy.models.tasks

import android.widget.TextView

import com.ixlebex.android.epoxy.models.BaseModel
import com.ixlebex.android.genericviews.R

data class LocationItemModel(
    private val name: String
) : BaseModel(R.layout.single_line_text_item) {

    init {
        id(name)
    }

    interface Callback {
        /**
         * Callback to be invoked with the [type],
         * along with the selected [item] and the current [selection]
         */
        fun onItemClicked(item: String, type: String?, selection: String?)
    }

    /**
     * Must be assigned before the first click: only the click handler reads it, so binding works
     * without it.
     */
    lateinit var callback: Callback
    var type: String? = null
    var selection: String? = null

    private val itemTextView: TextView by bind(R.id.name)

    override fun bind() {
        itemTextView.text = name
        // type and selection are read when the click happens, so later changes reach the callback
        // without rebinding.
        itemTextView.setOnClickListener {
            callback.onItemClicked(name, type, selection)
        }
    }
}
