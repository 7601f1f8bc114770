/*
 * Translates a ReferenceType into three related vocabularies: the relationship entity type, the
 * relationship domain, and the entitlements that gate the referenced item. The first two mappings
 * end in an else branch, so a reference type without an entry still compiles but throws
 * IllegalArgumentException when called. The third has no else, so a new ReferenceType value fails
 * compilation until it is given entitlements. The three functions do not depend on each other and
 * can be called in any order. Several reference types can share one domain or entitlement, while
 * the entity type mapping keeps them apart.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.admin.EntitlementType

/** Maps [ReferenceType] to the corresponding [RelationshipEntityType]; unmapped types throw. */
fun ReferenceType.toRelationshipType(): RelationshipEntityType = when (this) {
    ReferenceType.PHOTO -> RelationshipEntityType.PHOTO
    // Documents map to the lineage entity type here, while the domain mapping below uses
    // DOCUMENTS, so the two results are not parallel names.
    ReferenceType.DOCUMENT -> RelationshipEntityType.DOCUMENT_LINEAGE
    ReferenceType.ACS_RFI -> RelationshipEntityType.RFI
    ReferenceType.MEETING -> RelationshipEntityType.MEETING
    ReferenceType.MEETING_ITEM -> RelationshipEntityType.MEETING_ITEM
    ReferenceType.SCHEDULE_ACTIVITY -> RelationshipEntityType.SCHEDULE_ACTIVITY
    ReferenceType.PLAN_TASK -> RelationshipEntityType.PLAN_TASK
    ReferenceType.FORM -> RelationshipEntityType.FORM
    ReferenceType.SHEETS -> RelationshipEntityType.SHEET_LINEAGE
    ReferenceType.ISSUE -> RelationshipEntityType.ISSUE
    ReferenceType.FORM_FIELD -> RelationshipEntityType.FORM_FIELD
    ReferenceType.ASSET -> RelationshipEntityType.ASSET
    ReferenceType.ASSET_SYSTEM -> RelationshipEntityType.ASSET_SYSTEM
    ReferenceType.ACS_SUBMITTAL -> RelationshipEntityType.SUBMITTAL
    ReferenceType.FORM_TEMPLATE -> RelationshipEntityType.FORM_TEMPLATE
    // MARKUP has an entity type but no case in toRelationshipDomain, so asking a markup reference
    // for its domain throws. SNAPSHOT has no case in either of the first two mappings.
    ReferenceType.MARKUP -> RelationshipEntityType.MARKUP
    ReferenceType.CORRESPONDENCE -> RelationshipEntityType.CORR_THREAD
    else -> throw IllegalArgumentException(
        "Unhandled ReferenceType: $this – add mapping in ReferenceType.toRelationshipType()"
    )
}

/** Maps [ReferenceType] to the corresponding [RelationshipDomain]; unmapped types throw. */
fun ReferenceType.toRelationshipDomain(): RelationshipDomain = when (this) {
    ReferenceType.PHOTO -> RelationshipDomain.PHOTOS
    ReferenceType.DOCUMENT -> RelationshipDomain.DOCUMENTS
    ReferenceType.ACS_RFI -> RelationshipDomain.RFIS
    // Grouped cases make the domain mapping many-to-one: MEETING and MEETING_ITEM get distinct
    // entity types above but the same MEETING_MINUTES domain.
    ReferenceType.MEETING, ReferenceType.MEETING_ITEM -> RelationshipDomain.MEETING_MINUTES
    ReferenceType.SCHEDULE_ACTIVITY, ReferenceType.PLAN_TASK -> RelationshipDomain.SCHEDULE
    ReferenceType.FORM -> RelationshipDomain.FORMS
    ReferenceType.SHEETS -> RelationshipDomain.SHEETS
    ReferenceType.ISSUE -> RelationshipDomain.ISSUES
    // FORM, FORM_FIELD and FORM_TEMPLATE all resolve to FORMS, even though they are listed on
    // separate lines.
    ReferenceType.FORM_FIELD -> RelationshipDomain.FORMS
    ReferenceType.ASSET -> RelationshipDomain.ASSETS
    ReferenceType.ASSET_SYSTEM -> RelationshipDomain.ASSETS
    ReferenceType.ACS_SUBMITTAL -> RelationshipDomain.SUBMITTALS
    ReferenceType.FORM_TEMPLATE -> RelationshipDomain.FORMS
    ReferenceType.CORRESPONDENCE -> RelationshipDomain.CORRESPONDENCE
    else -> throw IllegalArgumentException(
        "Unhandled ReferenceType: $this – add mapping in ReferenceType.toRelationshipDomain()"
    )
}

/**
 * Maps [ReferenceType] to the entitlement types that gate the referenced artifact.
 *
 * Exhaustive — no `else`.
 *
 * PHOTO returns both [EntitlementType.PHOTOS] and [EntitlementType.PHOTOS_RESTRICTED].
 */
fun ReferenceType.toEntitlementType(): List<EntitlementType> = when (this) {
    ReferenceType.PHOTO -> listOf(EntitlementType.PHOTOS, EntitlementType.PHOTOS_RESTRICTED)
    ReferenceType.DOCUMENT -> listOf(EntitlementType.DOCUMENTS)
    ReferenceType.ACS_RFI -> listOf(EntitlementType.RFI)
    ReferenceType.MEETING, ReferenceType.MEETING_ITEM -> listOf(EntitlementType.MEETINGS)
    ReferenceType.SCHEDULE_ACTIVITY, ReferenceType.PLAN_TASK -> listOf(EntitlementType.SCHEDULE)
    ReferenceType.FORM, ReferenceType.FORM_FIELD, ReferenceType.FORM_TEMPLATE ->
        listOf(EntitlementType.FORMS)
    // Markups and snapshots are gated by the sheets entitlement, so access to them follows access
    // to sheets.
    ReferenceType.SHEETS, ReferenceType.MARKUP, ReferenceType.SNAPSHOT ->
        listOf(EntitlementType.SHEETS)
    ReferenceType.ISSUE -> listOf(EntitlementType.ISSUES)
    ReferenceType.ASSET, ReferenceType.ASSET_SYSTEM -> listOf(EntitlementType.ASSETS)
    ReferenceType.ACS_SUBMITTAL -> listOf(EntitlementType.SUBMITTALS)
    ReferenceType.CORRESPONDENCE -> listOf(EntitlementType.CORRESPONDENCE)
}
