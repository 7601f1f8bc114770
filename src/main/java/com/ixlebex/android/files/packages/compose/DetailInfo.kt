package com.ixlebex.android.files.packages.compose

import androidx.annotation.DrawableRes

/**
 * iconRes is nullable, so a detail may have no icon; when set it must be a drawable id. description
 * defaults to empty (a single-line row) and iconRes to none, as most rows in PackageInfoDialog use.
 */
data class DetailInfo(
    val title: String,
    val subTitle: String,
    val description: String = "",
    @DrawableRes val iconRes: Int? = null
)
