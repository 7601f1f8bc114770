/*
 * Maps each asset reference type to its localized header text via Android string resources.
 */
package com.ixlebex.assets.references

import android.content.Context
import com.ixlebex.assets.R

internal fun AssetReferenceType.getStringName(context: Context): String {
    // The when is an expression with no else branch, so it covers every enum constant, and a new
    // AssetReferenceType constant will not compile until it gets a header here.
    return when (this) {
        AssetReferenceType.PHOTOS -> context.getString(R.string.reference_header_photos)
        AssetReferenceType.FORMS -> context.getString(R.string.reference_header_forms)
        AssetReferenceType.ISSUES -> context.getString(R.string.reference_header_issues)
        AssetReferenceType.FILES -> context.getString(R.string.reference_header_files)
        AssetReferenceType.SHEETS -> context.getString(R.string.reference_header_sheets)
        AssetReferenceType.SUBMITTALS -> context.getString(R.string.reference_header_submittals)
        AssetReferenceType.SCHEDULE_ACTIVITIES -> context.getString(R.string.reference_header_schedule_activities)
        // The singular RFI constant uses the plural rfis header resource.
        AssetReferenceType.RFI -> context.getString(R.string.reference_header_rfis)
    }
}
