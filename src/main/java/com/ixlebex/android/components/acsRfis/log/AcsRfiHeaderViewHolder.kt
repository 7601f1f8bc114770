/*
 * Holds a section header row for a RecyclerView, exposing the bound layout's title text and
 * divider view for an adapter to fill.
 */
package com.ixlebex.android.components.acsRfis.log

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.components.databinding.ReferenceAdapterHeaderBinding

class AcsRfiHeaderViewHolder(binding: ReferenceAdapterHeaderBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    val title: TextView = binding.title
    val divider: View = binding.divider.root
}
