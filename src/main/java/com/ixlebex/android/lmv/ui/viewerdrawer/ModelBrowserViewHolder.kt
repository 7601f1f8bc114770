/*
 * Holds the generated binding for a model browser row in the viewer drawer list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerModelBrowserItemBinding

class ModelBrowserViewHolder(
    val binding: ViewerDrawerModelBrowserItemBinding
) : ViewerDrawerViewHolder(binding)
