package com.ixlebex.android.components.extensions

import android.content.res.Resources
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.references.ReferenceType
import java.util.Locale

const val EMPTY_RFI_ID = ""

/**
 * Utility [String] extension to get a [ReferenceType]. We make comparisons between the
 * [Resources.getString] of the respective views as the design for both mobile and tablet calls
 * for the same translations.
 * @param resources the resources to get the corresponding translations.
 * @return the right [ReferenceType] or null if nothing is matched.
 */
fun String.toReferenceType(resources: Resources): ReferenceType? {
    // Both sides are lowercased with Locale.ROOT, so "Photo" and "PHOTO" match the same label
    // regardless of device locale.
    val type = lowercase(Locale.ROOT)
    return when {
        // Branches are checked in order, so if two labels translate to the same text, the earlier
        // type wins.
        type == resources.getString(R.string.reference_rfi).lowercase(Locale.ROOT)  -> {
            ReferenceType.ACS_RFI
        }
        type == resources.getString(R.string.reference_photo).lowercase(Locale.ROOT) -> {
            ReferenceType.PHOTO
        }
        type == resources.getString(R.string.reference_document).lowercase(Locale.ROOT) -> {
            ReferenceType.DOCUMENT
        }
        type == resources.getString(R.string.reference_form).lowercase(Locale.ROOT) -> {
            ReferenceType.FORM
        }
        type == resources.getString(R.string.reference_issue).lowercase(Locale.ROOT) -> {
            ReferenceType.ISSUE
        }
        type == resources.getString(R.string.reference_asset).lowercase(Locale.ROOT) -> {
            ReferenceType.ASSET
        }
        type == resources.getString(R.string.reference_submittal).lowercase(Locale.ROOT) -> {
            ReferenceType.ACS_SUBMITTAL
        }
        type == resources.getString(R.string.referencer_name_schedule_activity)
            .lowercase(Locale.ROOT) -> {
            ReferenceType.SCHEDULE_ACTIVITY
        }
        type == resources.getString(R.string.reference_sheet).lowercase(Locale.ROOT) -> {
            ReferenceType.SHEETS
        }
        type == resources.getString(R.string.referencer_name_markup).lowercase(Locale.ROOT) -> {
            ReferenceType.MARKUP
        }
        else -> {
            // Text matching none of the translated labels yields null rather than throwing.
            null
        }
    }
}
