/*
 * Shorthands on Context for loading drawables and colors through ContextCompat, and for checking
 * whether the current configuration reports portrait orientation.
 */
package com.ixlebex.alloy.utils

import android.content.Context
import android.content.res.Configuration

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getDrawableCompat(@DrawableRes resId: Int) = ContextCompat.getDrawable(this, resId)

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.isPortraitMode() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
