/*
 * Holds one viewpoint row and exposes its binding so callers can fill the views.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerViewpointItemBinding

class ViewpointViewHolder(val binding: ViewerDrawerViewpointItemBinding) : ViewerDrawerViewHolder(binding)
