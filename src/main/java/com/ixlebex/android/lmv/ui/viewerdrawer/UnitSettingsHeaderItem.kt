/*
 * Settings header that passes the units string resource to the header base as its title.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.R

data class UnitSettingsHeaderItem(
    override val id: Int = 0
) : ViewerDrawerHeaderItem(id, R.string.units)
