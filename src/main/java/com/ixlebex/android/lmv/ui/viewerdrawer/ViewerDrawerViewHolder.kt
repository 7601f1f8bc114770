/*
 * Sealed base for drawer row holders, each rooted on its binding's view.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

sealed class ViewerDrawerViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
