/*
 * Describes the drawer's top-level entries: each ItemType constant carries its icon, title and
 * subtitle resources, and toMainScreenItem copies them into a MainScreenItem whose id is the
 * constant's ordinal.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixlebex.android.lmv.R

/**
 * Resource ids are stored apart from type, so an item built directly can hold values other than
 * its type's own.
 */
data class MainScreenItem(
    override val id: Long,
    val type: ItemType,
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int
) : ViewerDrawerItem(id) {

    /**
     * Declaration order sets each constant's ordinal and therefore the item id, so reordering
     * constants changes ids.
     */
    enum class ItemType(
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int
    ) {
        VIEWS(
            R.drawable.ic_view,
            R.string.views,
            R.string.views_subtitle
        ),
        LEVELS(
            R.drawable.ic_levels,
            R.string.levels,
            R.string.levels_subtitle
        ),
        VIEWPOINTS(
            R.drawable.ic_bookmark,
            R.string.viewpoints,
            R.string.viewpoints_subtitle
        ),
        MODEL_BROWSER(
            R.drawable.ic_model_browser,
            R.string.model_browser,
            R.string.model_browser_subtitle
        );

        /**
         * Example: LEVELS has ordinal 1, so it yields an item with id 1, type LEVELS and LEVELS'
         * three resources.
         */
        fun toMainScreenItem(): MainScreenItem {
            return MainScreenItem(
                ordinal.toLong(),
                this,
                iconResId,
                titleResId,
                subtitleResId
            )
        }
    }
}
