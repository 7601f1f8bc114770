/*
 * Maps each relationship entity type to the entitlement of the module it belongs to, grouped by
 * the module comments. The when has no else branch and is used as a value, so a new enum value
 * will not compile until it is mapped here.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.admin.EntitlementType

fun RelationshipEntityType.toEntitlement(): EntitlementType {
    return when (this) {
        // Module is Forms
        RelationshipEntityType.FORM -> EntitlementType.FORMS
        RelationshipEntityType.FORM_FIELD -> EntitlementType.FORMS
        RelationshipEntityType.FORM_TEMPLATE -> EntitlementType.FORMS
        // Module is Assets
        RelationshipEntityType.ASSET -> EntitlementType.ASSETS
        RelationshipEntityType.ASSET_CATEGORY -> EntitlementType.ASSETS
        RelationshipEntityType.ASSET_SYSTEM -> EntitlementType.ASSETS
        // Module is Quality
        RelationshipEntityType.CHECKLIST -> EntitlementType.ISSUES
        RelationshipEntityType.ISSUE -> EntitlementType.ISSUES
        // Module is photos
        RelationshipEntityType.PHOTO -> EntitlementType.PHOTOS
        // Module is Documents
        RelationshipEntityType.DOCUMENT_VERSION -> EntitlementType.DOCUMENTS
        RelationshipEntityType.DOCUMENT_LINEAGE -> EntitlementType.DOCUMENTS
        // Module is RFIs
        RelationshipEntityType.RFI -> EntitlementType.RFI
        // Module is Submittals
        RelationshipEntityType.SUBMITTAL -> EntitlementType.SUBMITTALS
        // PCO has no module comment and gets HOME, the same value as UNKNOWN.
        RelationshipEntityType.PCO -> EntitlementType.HOME
        // Module is Plans
        RelationshipEntityType.MARKUP -> EntitlementType.SHEETS
        RelationshipEntityType.MARKUPSHEETHISTORY -> EntitlementType.SHEETS
        // Module is Meetings
        RelationshipEntityType.MEETING -> EntitlementType.MEETINGS
        RelationshipEntityType.MEETING_ITEM -> EntitlementType.MEETINGS
        // Sheet lineage maps to SHEETS like the markup types, although it sits under the Meetings
        // comment.
        RelationshipEntityType.SHEET_LINEAGE -> EntitlementType.SHEETS
        // Schedule activities and plan tasks both map to SCHEDULE.
        RelationshipEntityType.SCHEDULE_ACTIVITY -> EntitlementType.SCHEDULE
        RelationshipEntityType.PLAN_TASK -> EntitlementType.SCHEDULE
        RelationshipEntityType.CORR_THREAD -> EntitlementType.CORRESPONDENCE
        RelationshipEntityType.UNKNOWN -> EntitlementType.HOME
    }
}
