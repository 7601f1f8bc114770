/*
 * Wraps a reference-list header row and looks up its title and divider once through view binding,
 * so adapters only set them on each bind.
 */
package com.ixlebex.android.adapters

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.components.databinding.ReferenceAdapterHeaderBinding

class HeaderViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val title: TextView
    val divider: View

    init {
        val headerBinding = ReferenceAdapterHeaderBinding.bind(view)
        title = headerBinding.title
        divider = headerBinding.divider.root
    }
}
