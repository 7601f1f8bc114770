package com.ixlebex.android.components.picker.bottomsheetmenu

import android.os.Parcelable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import kotlinx.parcelize.Parcelize

/**
 * @param key the unique reference used to identify the item.
 * @param iconRes an icon drawable resource.
 * @param iconColorInt a color value for the icon. Use [Color] as the utility.
 * @param subtitle will hide the text view if set to null or blank.
 */
@Parcelize
data class MenuItem(
    val key: String,
    @DrawableRes val iconRes: Int,
    @ColorInt val iconColorInt: Int? = null,
    val title: String,
    val subtitle: String? = null
) : Parcelable
