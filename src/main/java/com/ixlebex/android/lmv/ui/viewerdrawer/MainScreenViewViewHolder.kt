/*
 * Holds the generated binding for a main-screen row in the drawer list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerMainScreenItemBinding

class MainScreenViewViewHolder(val binding: ViewerDrawerMainScreenItemBinding) :
    ViewerDrawerViewHolder(binding)
