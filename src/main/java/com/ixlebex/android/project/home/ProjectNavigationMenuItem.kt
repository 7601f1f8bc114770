/*
 * Describes a project tab's navigation menu entry: icon, title and analytics title resources,
 * navigation id, optional start destination, and an order that defaults to Integer.MAX_VALUE.
 */
package com.ixlebex.android.project.home

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

data class ProjectNavigationMenuItem(
    val tab: ProjectActivity.Tab,
    @DrawableRes val iconId: Int,
    @StringRes val titleId: Int,
    val order: Int = Integer.MAX_VALUE,
    @IdRes val navigationId: Int,
    val startDestinationId: Int? = null,
    @StringRes val analyticsTitleResId: Int
)
