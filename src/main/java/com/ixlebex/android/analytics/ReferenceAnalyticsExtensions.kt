/*
 * Bridges other reference models to ReferenceAnalytics and to user-facing text. Mapping functions
 * convert the legacy AssetReference referrer and asset types, and the domain ReferenceType, into
 * the analytics enums, with several inputs sometimes sharing one analytics value. The extensions
 * ending in Legacy take the legacy types, run them through those mappings and call the matching
 * ReferenceAnalytics method, so the payload is still built in one place. toUserString resolves a
 * localized lowercase label from Android Resources.
 */
package com.ixlebex.android.analytics

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.domain.references.ReferenceType

// Type mappings from legacy AssetReference types to analytics values

fun AssetReference.ReferrerType.toAnalyticsSource(): ReferenceAnalytics.ReferenceSource =
    when (this) {
        // This when has no else, so adding a ReferrerType constant breaks compilation until it is
        // mapped here; EMPTY is reported as UNKNOWN.
        AssetReference.ReferrerType.EMPTY -> ReferenceAnalytics.ReferenceSource.UNKNOWN
        AssetReference.ReferrerType.FIELD_REPORT -> ReferenceAnalytics.ReferenceSource.FIELD_REPORT
        AssetReference.ReferrerType.RFI -> ReferenceAnalytics.ReferenceSource.RFI
        AssetReference.ReferrerType.DOCUMENT -> ReferenceAnalytics.ReferenceSource.DOCUMENT
        AssetReference.ReferrerType.RFI_V2 -> ReferenceAnalytics.ReferenceSource.RFI_V2
        AssetReference.ReferrerType.RFI_V2_ANSWER -> ReferenceAnalytics.ReferenceSource.RFI_V2_ANSWER
        AssetReference.ReferrerType.ACS_RFI -> ReferenceAnalytics.ReferenceSource.ACS_RFI
        AssetReference.ReferrerType.MEETING -> ReferenceAnalytics.ReferenceSource.MEETING
        AssetReference.ReferrerType.MEETING_ITEM -> ReferenceAnalytics.ReferenceSource.MEETING_ITEM
        AssetReference.ReferrerType.SCHEDULE_ACTIVITY -> ReferenceAnalytics.ReferenceSource.SCHEDULE_ACTIVITY
        AssetReference.ReferrerType.PLAN_TASK -> ReferenceAnalytics.ReferenceSource.PLAN_TASK
        AssetReference.ReferrerType.ACS_ISSUE -> ReferenceAnalytics.ReferenceSource.ACS_ISSUE
        AssetReference.ReferrerType.ASSET -> ReferenceAnalytics.ReferenceSource.ASSET
        // Items are reported under their parent kind, so FIELD_REPORT_ITEM and FIELD_REPORT cannot
        // be told apart in the recorded source.
        AssetReference.ReferrerType.FIELD_REPORT_ITEM -> ReferenceAnalytics.ReferenceSource.FIELD_REPORT
        AssetReference.ReferrerType.PHOTO -> ReferenceAnalytics.ReferenceSource.PHOTO
        AssetReference.ReferrerType.ACS_SUBMITTAL -> ReferenceAnalytics.ReferenceSource.ACS_SUBMITTAL
    }

/**
 * Maps legacy asset types; DOCUMENT is reported as ATTACHMENT and TASK as ISSUE, and the return
 * type is inferred from the branches as ReferenceAnalytics.ReferenceType.
 */
fun AssetReference.AssetType.toAnalyticsReferenceType() = when (this) {
    AssetReference.AssetType.EMPTY -> ReferenceAnalytics.ReferenceType.UNKNOWN
    AssetReference.AssetType.PHOTO -> ReferenceAnalytics.ReferenceType.PHOTO
    AssetReference.AssetType.DOCUMENT -> ReferenceAnalytics.ReferenceType.ATTACHMENT
    AssetReference.AssetType.SNAPSHOT -> ReferenceAnalytics.ReferenceType.SNAPSHOT
    AssetReference.AssetType.TASK -> ReferenceAnalytics.ReferenceType.ISSUE
    AssetReference.AssetType.SHEET -> ReferenceAnalytics.ReferenceType.SHEET
    AssetReference.AssetType.FORM -> ReferenceAnalytics.ReferenceType.FORM
}

/**
 * Top level [ReferenceType] enum values to ReferenceAnalytics.ReferenceType analytics values
 */
fun ReferenceType.toAnalyticsType(): ReferenceAnalytics.ReferenceType {
    // With no else branch, every domain ReferenceType must be listed here or the code won't
    // compile. Several values collapse into one: FORM, FORM_FIELD and FORM_TEMPLATE all become
    // FORM, and ASSET and ASSET_SYSTEM both become ASSET.
    return when (this) {
        ReferenceType.PHOTO -> ReferenceAnalytics.ReferenceType.PHOTO
        // Domain DOCUMENT is reported as ATTACHMENT, matching the legacy AssetType.DOCUMENT
        // mapping, so both paths record the same value.
        ReferenceType.DOCUMENT -> ReferenceAnalytics.ReferenceType.ATTACHMENT
        ReferenceType.SNAPSHOT -> ReferenceAnalytics.ReferenceType.SNAPSHOT
        ReferenceType.ISSUE -> ReferenceAnalytics.ReferenceType.ISSUE
        ReferenceType.ACS_RFI -> ReferenceAnalytics.ReferenceType.ACS_RFI
        ReferenceType.MARKUP -> ReferenceAnalytics.ReferenceType.MARKUP
        ReferenceType.MEETING -> ReferenceAnalytics.ReferenceType.MEETING
        ReferenceType.MEETING_ITEM -> ReferenceAnalytics.ReferenceType.MEETING_ITEM
        ReferenceType.SCHEDULE_ACTIVITY -> ReferenceAnalytics.ReferenceType.SCHEDULE_ACTIVITY
        ReferenceType.PLAN_TASK -> ReferenceAnalytics.ReferenceType.PLAN_TASK
        ReferenceType.FORM -> ReferenceAnalytics.ReferenceType.FORM
        ReferenceType.SHEETS -> ReferenceAnalytics.ReferenceType.SHEET
        ReferenceType.FORM_FIELD -> ReferenceAnalytics.ReferenceType.FORM
        ReferenceType.ASSET, ReferenceType.ASSET_SYSTEM -> ReferenceAnalytics.ReferenceType.ASSET
        ReferenceType.ACS_SUBMITTAL -> ReferenceAnalytics.ReferenceType.ACS_SUBMITTAL
        ReferenceType.FORM_TEMPLATE -> ReferenceAnalytics.ReferenceType.FORM
        ReferenceType.CORRESPONDENCE -> ReferenceAnalytics.ReferenceType.CORRESPONDENCE
    }
}

/**
 * This function uses the [ReferenceType] enum values to return the user-facing localized strings
 */
fun ReferenceType.toUserString(resources: Resources): String =
    resources.getString(when (this) {
        // Only the listed types have their own label. Every other type, such as MARKUP, FORM or
        // ASSET, resolves to R.string.empty through the else branch. New types also fall back to
        // that entry without a compile error.
        ReferenceType.PHOTO -> R.string.photo_lowercased
        ReferenceType.DOCUMENT -> R.string.document_lowercased
        ReferenceType.SNAPSHOT -> R.string.snapshot_lowercased
        ReferenceType.ISSUE -> R.string.issue_lowercase
        ReferenceType.ACS_RFI -> R.string.acs_rfi_lowercase
        ReferenceType.MEETING -> R.string.meeting_lowercase
        ReferenceType.MEETING_ITEM -> R.string.meeting_item_lowercase
        ReferenceType.SCHEDULE_ACTIVITY -> R.string.schedule_activity_lowercase
        ReferenceType.PLAN_TASK -> R.string.plan_task_lowercase
        ReferenceType.SHEETS -> R.string.sheet_lowercased
        ReferenceType.ACS_SUBMITTAL -> R.string.acs_submittal_lowercase
        else -> R.string.empty
    })

/**
 * Converts both legacy enums with the mappings above and forwards to add; returning the call just
 * returns Unit.
 */
fun ReferenceAnalytics.addLegacy(
    projectUid: String,
    source: AssetReference.ReferrerType,
    sourceUid: String,
    referenceType: AssetReference.AssetType,
    option: String
) {
    return add(projectUid,
        source.toAnalyticsSource(),
        sourceUid,
        referenceType.toAnalyticsReferenceType(),
        option)
}

/**
 * Same two conversions as addLegacy, forwarding to addCancel, which sets no option or term.
 */
fun ReferenceAnalytics.addCancelLegacy(
    projectUid: String,
    source: AssetReference.ReferrerType,
    sourceUid: String,
    referenceType: AssetReference.AssetType
) {
    return addCancel(projectUid,
        source.toAnalyticsSource(),
        sourceUid,
        referenceType.toAnalyticsReferenceType())
}

/**
 * Passes referenceCountTotal through unchanged, so it is sent as a decimal string just as in
 * addSubmit.
 */
fun ReferenceAnalytics.addSubmitLegacy(
    projectUid: String,
    source: AssetReference.ReferrerType,
    sourceUid: String,
    referenceType: AssetReference.AssetType,
    referenceCountTotal: Int
) {
    return addSubmit(projectUid,
        source.toAnalyticsSource(),
        sourceUid,
        referenceType.toAnalyticsReferenceType(),
        referenceCountTotal)
}

/**
 * Forwards to remove; an EMPTY referrer or asset type is still logged, with the value "unknown".
 */
fun ReferenceAnalytics.removeLegacy(
    projectUid: String,
    source: AssetReference.ReferrerType,
    sourceUid: String,
    referenceType: AssetReference.AssetType
) {
    return remove(projectUid,
        source.toAnalyticsSource(),
        sourceUid,
        referenceType.toAnalyticsReferenceType())
}

/**
 * Forwards to removeCancel after the same two conversions.
 */
fun ReferenceAnalytics.removeCancelLegacy(
    projectUid: String,
    source: AssetReference.ReferrerType,
    sourceUid: String,
    referenceType: AssetReference.AssetType
) {
    return removeCancel(projectUid,
        source.toAnalyticsSource(),
        sourceUid,
        referenceType.toAnalyticsReferenceType())
}

/**
 * Forwards to removeSubmit with the count unchanged.
 */
fun ReferenceAnalytics.removeSubmitLegacy(
    projectUid: String,
    source: AssetReference.ReferrerType,
    sourceUid: String,
    referenceType: AssetReference.AssetType,
    referenceCountTotal: Int
) {
    return removeSubmit(projectUid,
        source.toAnalyticsSource(),
        sourceUid,
        referenceType.toAnalyticsReferenceType(),
        referenceCountTotal)
}
