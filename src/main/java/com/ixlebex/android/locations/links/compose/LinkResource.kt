/*
 * Pairs each kind of location link with a string and a drawable resource for display, and maps a
 * LocationLink value to its matching entry.
 */
package com.ixlebex.android.locations.links.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixlebex.android.locations.R
import com.ixlebex.pgfoundation.models.location.LocationLink

enum class LinkResource(
    @StringRes val textResId: Int,
    @DrawableRes val iconResId: Int
) {
    /**
     * Issue, Asset and Rfi have singular names while their texts and LocationLink types are
     * plural; fromLocationLink maps one onto the other.
     */
    Issue(
        textResId = R.string.issues,
        iconResId = R.drawable.ic_checkmark_circle
    ),
    Asset(
        textResId = R.string.assets,
        iconResId = R.drawable.ic_fan
    ),
    Rfi(
        textResId = R.string.rfis,
        iconResId = R.drawable.ic_speech_bubble_i
    ),
    Forms(
        textResId = R.string.forms,
        iconResId = R.drawable.ic_clipboard
    ),
    Sheets(
        textResId = R.string.sheets,
        iconResId = R.drawable.ic_sheet
    );

    companion object {
        /**
         * The when has no else branch, so it must cover every LocationLink subtype, and adding a
         * new subtype breaks compilation until a branch is added.
         */
        fun fromLocationLink(linkResult: LocationLink): LinkResource =
            when (linkResult) {
                is LocationLink.Assets -> Asset
                is LocationLink.Forms -> Forms
                is LocationLink.Issues -> Issue
                is LocationLink.Rfis -> Rfi
                is LocationLink.Sheets -> Sheets
            }
    }
}
