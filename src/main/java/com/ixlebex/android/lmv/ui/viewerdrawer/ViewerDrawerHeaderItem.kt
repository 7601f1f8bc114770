/*
 * Base for drawer header items that pair an id with a title string resource.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import androidx.annotation.StringRes

sealed class ViewerDrawerHeaderItem(
    override val id: Int,
    @StringRes
    val titleResId: Int
) : ViewerDrawerItem(id)
