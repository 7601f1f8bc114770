/*
 * Holds the name text, visibility icon parts and separator of one row, read once from the binding
 * so the adapter can set them on every bind.
 */
package com.ixlebex.android.lmv.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.lmv.databinding.ItemHiddenIsolatedObjectBinding

class HiddenIsolatedObjectViewHolder(
    binding: ItemHiddenIsolatedObjectBinding
) : RecyclerView.ViewHolder(binding.root) {

    val objectNameText: TextView = binding.objectNameText
    val visibilityIconContainer: ViewGroup = binding.visibilityIconContainer
    val visibilityIcon: View = binding.visibilityIcon
    /**
     * The adapter shows or hides this line over the icon to mark the item's state.
     */
    val visibilityIconLine: View = binding.visibilityIconLine
    val separator: View = binding.separator
}
