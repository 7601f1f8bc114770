/*
 * Builds the translated title for an activity-log entry that records a reference to another entity
 * being added or removed. The constructor supplies one TranslationResource for each title variant
 * and each entity label. getReferenceTitle uses the RelationshipEntityType and the add/remove flag
 * to choose a title resource and a label resource. It translates the label and passes it to the
 * title translation. Entity types with no mapping fall back to a general added or removed title,
 * and all translation goes through the PlatformTranslator passed to each call.
 */
package com.ixlebex.pgfoundation.activityLog

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.utility.PlatformTranslator
import com.ixlebex.pgfoundation.utility.TranslationResource

/**
 * Holds only read-only resources, so one instance can serve any number of calls; it is open, so
 * subclasses may extend it.
 */
open class ActivityLogTranslations(
    val acs_activity_log_title_reference_added: TranslationResource,
    val acs_activity_log_title_reference_added_an: TranslationResource,
    val acs_activity_log_title_reference_removed: TranslationResource,
    val acs_activity_log_title_reference_removed_an: TranslationResource,
    val acs_activity_log_title_reference_added_general: TranslationResource,
    val acs_activity_log_title_reference_removed_general: TranslationResource,
    val acs_activity_log_reference_to_photo: TranslationResource,
    val acs_activity_log_reference_to_document: TranslationResource,
    val acs_activity_log_reference_to_issue: TranslationResource,
    val acs_activity_log_reference_to_rfi: TranslationResource,
    val acs_activity_log_reference_to_meeting: TranslationResource,
    val acs_activity_log_reference_to_meeting_item: TranslationResource,
    val acs_activity_log_reference_to_form: TranslationResource,
    val acs_activity_log_reference_to_sheet: TranslationResource,
    val acs_activity_log_reference_to_asset: TranslationResource,
    val acs_activity_log_reference_to_submittal: TranslationResource,
    val acs_activity_log_reference_to_schedule_activity: TranslationResource,
) {
    /**
     * Always returns a non-null string: a type-specific title when the type is mapped for the
     * requested direction, otherwise the general title for that direction.
     */
    fun getReferenceTitle(
        referenceType: RelationshipEntityType,
        isAddReference: Boolean,
        platformTranslator: PlatformTranslator
    ): String {
        // Only the branch for the requested direction is evaluated, so in a removal call this
        // value is null without any translation work; each mapped case yields a Pair of (title
        // resource, entity label resource).
        val addReferenceSubtitle = if (!isAddReference) null else when (referenceType) {
            RelationshipEntityType.PHOTO ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_photo
            RelationshipEntityType.DOCUMENT_LINEAGE ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_document
            // ISSUE, RFI and ASSET take the _an title variant in both directions, while the other
            // mapped types take the plain variant.
            RelationshipEntityType.ISSUE ->
                acs_activity_log_title_reference_added_an to acs_activity_log_reference_to_issue
            RelationshipEntityType.RFI ->
                acs_activity_log_title_reference_added_an to acs_activity_log_reference_to_rfi
            RelationshipEntityType.MEETING ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_meeting
            RelationshipEntityType.MEETING_ITEM ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_meeting_item
            RelationshipEntityType.FORM ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_form
            RelationshipEntityType.SHEET_LINEAGE ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_sheet
            RelationshipEntityType.ASSET ->
                acs_activity_log_title_reference_added_an to acs_activity_log_reference_to_asset
            RelationshipEntityType.SUBMITTAL ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_submittal
            RelationshipEntityType.SCHEDULE_ACTIVITY ->
                acs_activity_log_title_reference_added to acs_activity_log_reference_to_schedule_activity
            else -> null
        }?.let {
            // The label is translated first and its result is given as the argument of the title
            // translation; for example, SUBMITTAL when adding translates
            // acs_activity_log_reference_to_submittal and passes that text to
            // translate(acs_activity_log_title_reference_added, ...).
            platformTranslator.translate(
                it.first,
                platformTranslator.translate(it.second)
            )
        }

        // Mirrors the add mapping with the removed titles; a type added to one when must also be
        // added to the other, or that direction silently falls back to the general title.
        val removeReferenceSubTitle = if (isAddReference) null else when (referenceType) {
            RelationshipEntityType.PHOTO ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_photo
            RelationshipEntityType.DOCUMENT_LINEAGE ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_document
            RelationshipEntityType.ISSUE ->
                acs_activity_log_title_reference_removed_an to acs_activity_log_reference_to_issue
            RelationshipEntityType.RFI ->
                acs_activity_log_title_reference_removed_an to acs_activity_log_reference_to_rfi
            RelationshipEntityType.MEETING ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_meeting
            RelationshipEntityType.MEETING_ITEM ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_meeting_item
            RelationshipEntityType.FORM ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_form
            RelationshipEntityType.SHEET_LINEAGE ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_sheet
            RelationshipEntityType.ASSET ->
                acs_activity_log_title_reference_removed_an to acs_activity_log_reference_to_asset
            RelationshipEntityType.SUBMITTAL ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_submittal
            RelationshipEntityType.SCHEDULE_ACTIVITY ->
                acs_activity_log_title_reference_removed to acs_activity_log_reference_to_schedule_activity
            else -> null
        }?.let {
            platformTranslator.translate(
                it.first,
                platformTranslator.translate(it.second)
            )
        }

        // A null here means the type had no case in the when, such as any RelationshipEntityType
        // outside the eleven listed; it then gets the general title, translated with no argument.
        return if (isAddReference) {
            addReferenceSubtitle ?: platformTranslator.translate(acs_activity_log_title_reference_added_general)
        } else {
            removeReferenceSubTitle ?: platformTranslator.translate(acs_activity_log_title_reference_removed_general)
        }
    }
}
