/*
 * Maps reference and referrer enum values to display text and to ObjectType. Referrer labels go
 * through toDisplayStringRes, which throws on unlisted types, while reference labels fall back to
 * an em dash and identifier mappings fall back to ObjectType.NOT_IMPLEMENTED.
 */
package com.ixlebex.android.domain.utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlebex.android.domain.R
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType

/**
 * Returns a resource id, not text; any referrer outside the nine listed cases, such as
 * ASSET_SYSTEM or FORM, throws IllegalStateException via error(), and ReferrerType.toDisplayString
 * inherits that throw.
 */
@StringRes
fun ReferrerType.toDisplayStringRes(): Int {
  return when (this) {
    ReferrerType.PHOTO -> R.string.referencer_name_photo
    ReferrerType.ACS_SUBMITTAL -> R.string.referencer_name_submittal
    ReferrerType.ISSUE -> R.string.referencer_name_issue
    ReferrerType.ASSET -> R.string.referencer_name_asset
    ReferrerType.RFI -> R.string.referencer_name_rfi
    ReferrerType.SCHEDULE_ACTIVITY -> R.string.referencer_name_schedule_activity
    ReferrerType.MARKUP -> R.string.referencer_name_markup
    ReferrerType.MEETING -> R.string.referencer_name_meeting
    ReferrerType.MEETING_ITEM -> R.string.referencer_name_meeting_item
    else -> error("Not yet implemented for referrer type ${this.name}")
  }
}

fun ReferenceType.toDisplayString(context: Context) = toDisplayString(context.resources)

fun ReferenceType.toDisplayString(resources: Resources): String {
  val resId = when (this) {
    ReferenceType.ACS_RFI -> R.string.reference_rfi
    ReferenceType.ASSET -> R.string.reference_asset
    ReferenceType.FORM -> R.string.reference_form
    ReferenceType.FORM_FIELD -> R.string.reference_form_field
    ReferenceType.ISSUE -> R.string.reference_issue
    ReferenceType.PHOTO -> R.string.reference_photo
    ReferenceType.DOCUMENT -> R.string.reference_document
    ReferenceType.ACS_SUBMITTAL -> R.string.reference_submittal
    ReferenceType.SHEETS -> R.string.reference_sheet
    // MEETING_ITEM reuses the referrer's label string rather than a reference_ one.
    ReferenceType.MEETING_ITEM -> R.string.referencer_name_meeting_item
    else -> R.string.em_dash
  }

  return resources.getString(resId)
}

/**
 * Several reference types collapse onto one ObjectType: ASSET_SYSTEM becomes ASSET and FORM_FIELD
 * becomes FORM, so the result cannot tell them apart.
 */
fun ReferenceType.toIdentifierType(): ObjectType {
  return when(this) {
    ReferenceType.ACS_RFI -> ObjectType.RFI
    ReferenceType.ASSET, ReferenceType.ASSET_SYSTEM -> ObjectType.ASSET
    ReferenceType.FORM, ReferenceType.FORM_FIELD  -> ObjectType.FORM
    ReferenceType.ISSUE -> ObjectType.ISSUE
    ReferenceType.PHOTO-> ObjectType.PHOTO
    ReferenceType.SHEETS -> ObjectType.SHEET
    ReferenceType.MARKUP -> ObjectType.MARKUP
    ReferenceType.SCHEDULE_ACTIVITY -> ObjectType.SCHEDULE_ACTIVITY
    ReferenceType.PLAN_TASK -> ObjectType.PLAN_TASK
    else -> ObjectType.NOT_IMPLEMENTED
  }
}

/**
 * Covers only nine types, so MEETING_ITEM, which has a singular label above, gets the em dash
 * here.
 */
fun ReferenceType.toDisplayString(resources: Resources, quantity: Int): String {
  val resId = when (this) {
    ReferenceType.ACS_RFI -> R.plurals.reference_rfi_plural
    ReferenceType.ASSET -> R.plurals.reference_asset_plural
    ReferenceType.FORM -> R.plurals.reference_form_plural
    ReferenceType.FORM_FIELD -> R.plurals.reference_form_field_plural
    ReferenceType.ISSUE -> R.plurals.reference_issue_plural
    ReferenceType.PHOTO -> R.plurals.reference_photo_plural
    ReferenceType.DOCUMENT -> R.plurals.reference_document_plural
    ReferenceType.ACS_SUBMITTAL -> R.plurals.reference_submittal_plural
    ReferenceType.SHEETS -> R.plurals.reference_sheet_plural
    else -> null
  }
  // quantity picks the plural form and also fills the format argument, so ISSUE with 3 in English
  // selects the "other" form and shows 3; the em dash fallback ignores quantity.
  return resId?.let { resources.getQuantityString(it, quantity, quantity)} ?:
    resources.getString(R.string.em_dash)
}

fun ReferrerType.toDisplayString(resources: Resources): String {
  return resources.getString(this.toDisplayStringRes())
}


/**
 * FIELD_REPORT and FORM both give ObjectType.FORM, while MEETING and MEETING_ITEM, though they
 * have labels, fall through to NOT_IMPLEMENTED.
 */
fun ReferrerType.toIdentifierType(): ObjectType {
  return when(this) {
    ReferrerType.PHOTO -> ObjectType.PHOTO
    ReferrerType.ISSUE -> ObjectType.ISSUE
    ReferrerType.ASSET, ReferrerType.ASSET_SYSTEM -> ObjectType.ASSET
    ReferrerType.RFI -> ObjectType.RFI
    ReferrerType.SCHEDULE_ACTIVITY -> ObjectType.SCHEDULE_ACTIVITY
    ReferrerType.MARKUP -> ObjectType.MARKUP
    ReferrerType.FIELD_REPORT -> ObjectType.FORM
    ReferrerType.FIELD_REPORT_ITEM -> ObjectType.FORM_ITEM
    ReferrerType.FORM -> ObjectType.FORM
    else -> ObjectType.NOT_IMPLEMENTED
  }
}
