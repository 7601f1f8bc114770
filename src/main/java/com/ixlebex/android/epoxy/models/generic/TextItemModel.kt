/*
 * Displays one line of text and, when a Callback is attached through setCallback before binding,
 * reports clicks on the line with that text.
 */
package com.ixlebex.android.epoxy.models.generic

import android.widget.TextView

import com.ixlebex.android.epoxy.models.BaseModel
import com.ixlebex.android.genericviews.R

data class TextItemModel(
        private val name: String) : BaseModel(R.layout.single_line_text_item) {

    private var callback : Callback? = null

    init {
        // The text itself is the model id, so two items with equal text get the same id.
        id(name)
    }

    private val itemTextView: TextView by bind(R.id.name)

    /**
     * Returns this so the call can be chained right after construction.
     */
    fun setCallback(callback: Callback) : TextItemModel {
        this.callback = callback
        return this
    }

    override fun bind() {
        // With no callback set, bind clears any click listener.
        callback?.let {
            itemTextView.setOnClickListener { _ ->
                it.onItemClicked(name)
            }
        } ?: itemTextView.setOnClickListener(null)
        itemTextView.text = name
    }

    interface Callback {
        fun onItemClicked(item : String)
    }
}
