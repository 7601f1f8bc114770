/*
 * Shows one header line filled from a string resource, whose resource id doubles as the model id,
 * so headers from the same resource share an id.
 */
package com.ixlebex.android.epoxy.models.generic

import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.epoxy.models.BaseModel
import com.ixlebex.android.genericviews.R

data class TextHeaderItemModel(
        private val headerTextRes: Int) : BaseModel(R.layout.single_line_header_text_item) {

    init {
        id(headerTextRes)
    }

    private val headerTextView: AlloyTextView by bind(R.id.name)

    override fun bind() {
        headerTextView.setText(headerTextRes)
    }
}
