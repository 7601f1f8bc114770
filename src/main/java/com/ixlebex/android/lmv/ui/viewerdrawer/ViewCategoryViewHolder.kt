/*
 * Holds the generated binding for a view category row in the drawer list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerViewCategoryItemBinding

class ViewCategoryViewHolder(
    val binding: ViewerDrawerViewCategoryItemBinding
) : ViewerDrawerViewHolder(binding)
