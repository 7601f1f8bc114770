/*
 * Describes a drawer entry for a category of views, built from one of two enum types that carry
 * its title and subtitle string resources.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import androidx.annotation.StringRes
import com.ixlebex.android.lmv.R

data class ViewCategoryItem(
    override val id: Long,
    val type: ItemType,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int
) : ViewerDrawerItem(id) {

    enum class ItemType(@StringRes val titleResId: Int, @StringRes val subtitleResId: Int) {
        VIEWS_2D(R.string.views_2d, R.string.views_2d_subtitle),
        VIEWS_3D(R.string.views_3d, R.string.views_3d_subtitle);

        /**
         * The id is the constant's ordinal, so VIEWS_2D maps to 0 and VIEWS_3D maps to 1;
         * reordering the constants changes these ids.
         */
        fun toViewCategoryItem(): ViewCategoryItem =
            ViewCategoryItem(ordinal.toLong(), this, titleResId, subtitleResId)
    }
}
