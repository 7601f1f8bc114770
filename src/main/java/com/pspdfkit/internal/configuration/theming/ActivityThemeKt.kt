package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat

/**
 * Returns the color that is located at [styleAttribute] of the resource, and falls back to the
 * [theme][Context.getTheme] value of [defaultThemeAttribute], or the [defaultColor] if not found.
 */
internal fun TypedArray.getColor(
    context: Context,
    @StyleableRes styleAttribute: Int,
    @AttrRes defaultThemeAttribute: Int,
    @ColorRes defaultColor: Int
): Int {
    // Only a value stored directly in the style is used. A missing entry, or one of another type,
    // falls through to the theme attribute.
    return if (hasValue(styleAttribute) && isColorType(styleAttribute)) {
        getColor(styleAttribute, 0)
    } else {
        // Try to grab the theme's value from the given attribute.
        val outValue = TypedValue()
        // References are followed because resolveRefs is true. data is returned without checking
        // its type.
        if (context.theme.resolveAttribute(defaultThemeAttribute, outValue, true)) {
            outValue.data
        } else {
            // Default to the fallback color from resources.
            ContextCompat.getColor(context, defaultColor)
        }
    }
}

/**
 * Returns the color that is located at [styleAttribute] of the resource, and returns the [defaultColor] if not found.
 */
internal fun TypedArray.getColor(
    context: Context,
    @StyleableRes styleAttribute: Int,
    @ColorRes defaultColor: Int
): Int {
    // This overload never looks at the theme. Anything not usable from the style falls straight
    // back to defaultColor.
    return if (hasValue(styleAttribute) && isColorType(styleAttribute)) {
        getColor(styleAttribute, 0)
    } else {
        ContextCompat.getColor(context, defaultColor)
    }
}

/**
 * Checks if the value of the attribute at [styleAttribute] is actually a color, instead of a color ref, font ref, etc.
 */
fun TypedArray.isColorType(styleAttribute: Int): Boolean {
    val value = TypedValue()
    // getValue returns false when the index holds no data, which makes this false too. Null,
    // integer and string types pass; every other type is rejected.
    return getValue(styleAttribute, value) && (value.type == TypedValue.TYPE_NULL || value.type in TypedValue.TYPE_FIRST_INT..TypedValue.TYPE_LAST_INT || value.type == TypedValue.TYPE_STRING)
}
