/*
 * Resolves the seven colors of the contextual toolbar once, at construction, from the
 * pspdf__ContextualToolbar styleable. Background, border and both submenu colors fall back first
 * to an AppCompat theme color and then to a library color resource, while the icon and alternate
 * colors fall back straight to a resource. When the theme yields no typed array, every color comes
 * from resources and each border or activated color copies its base color. Only
 * iconsColorActivated is a var, so it can be reassigned after construction.
 */
package com.pspdfkit.internal.configuration.theming

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.pspdfkit.R

/**
 * Style information related to the contextual toolbar.
 */
internal class ContextualToolbarStyle(val context: Context) {

    /**
     * Background color of the contextual toolbar.
     */
    @ColorInt
    val backgroundColor: Int

    /**
     * Border color of the contextual toolbar.
     */
    @ColorInt
    val borderColor: Int

    /**
     * Background color of the submenus shown when long-clicking this toolbar.
     */
    @ColorInt
    val submenuBackgroundColor: Int

    /**
     * Border color of the submenus shown when long-clicking this toolbar.
     */
    @ColorInt
    val submenuBorderColor: Int

    /**
     * Color for the icons in this toolbar.
     */
    @ColorInt
    val iconsColor: Int

    /**
     * Color for the icons in this toolbar when they are activated.
     */
    @ColorInt
    var iconsColorActivated: Int

    /**
     * Alternate background color.
     */
    @ColorInt
    val alternateBackgroundColor: Int

    init {
        // Passing null as the attribute set means values come only from the theme's
        // pspdf__contextualToolbarStyle style or, if the theme doesn't set that attribute, from
        // PSPDFKit_ContextualToolbar.
        val typedArray = context.theme?.obtainStyledAttributes(
            null, R.styleable.pspdf__ContextualToolbar, R.attr.pspdf__contextualToolbarStyle, R.style.PSPDFKit_ContextualToolbar
        )
        if (typedArray != null) {
            // Example: if the style leaves pspdf__backgroundColor unset and the theme defines
            // colorPrimaryDark, that theme color is used; pspdf__color_dark applies only when
            // neither resolves.
            backgroundColor = typedArray.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__backgroundColor,
                androidx.appcompat.R.attr.colorPrimaryDark,
                R.color.pspdf__color_dark
            )

            // Border uses the same fallback chain as the background, so with no explicit border
            // color the two come out equal.
            borderColor = typedArray.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__borderColor,
                androidx.appcompat.R.attr.colorPrimaryDark,
                R.color.pspdf__color_dark
            )

            // Submenus fall back to colorPrimary rather than colorPrimaryDark, so under theme
            // defaults they differ from the toolbar only if the theme's two colors differ.
            submenuBackgroundColor = typedArray.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBackgroundColor,
                androidx.appcompat.R.attr.colorPrimary,
                R.color.pspdf__color
            )

            submenuBorderColor = typedArray.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBorderColor,
                androidx.appcompat.R.attr.colorPrimary,
                R.color.pspdf__color
            )

            // The three-argument overload skips the theme lookup, so an unset icons color goes
            // straight to pspdf__color_white whatever the app theme is.
            iconsColor = typedArray.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColor,
                R.color.pspdf__color_white
            )

            // Without an explicit activated color, activated icons get the same white as normal
            // icons.
            iconsColorActivated = typedArray.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColorActivated,
                R.color.pspdf__color_white
            )

            alternateBackgroundColor = typedArray.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__alternateBackgroundColor,
                R.color.pspdf__gray_10
            )
            // Recycled only after every read, since a TypedArray must not be read once recycled.
            typedArray.recycle()
        } else {
            backgroundColor = ContextCompat.getColor(context, R.color.pspdf__color_dark)
            // Copying the background matches what the styled path yields when neither color is set
            // and the theme has no colorPrimaryDark.
            borderColor = backgroundColor
            submenuBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__color)
            submenuBorderColor = submenuBackgroundColor
            iconsColor = ContextCompat.getColor(context, R.color.pspdf__color_white)
            iconsColorActivated = iconsColor
            alternateBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__gray_10)
        }
    }
}
