/*
 * Lists the kinds of entity a reference can point to and converts some of them to link types.
 */
package com.ixlebex.android.domain.references

import com.ixlebex.av2foundation.annotations.PgbsLinkType

enum class ReferenceType {
    PHOTO, DOCUMENT, SNAPSHOT, ISSUE, ACS_RFI, MARKUP, MEETING, MEETING_ITEM, SCHEDULE_ACTIVITY, PLAN_TASK, FORM, SHEETS, FORM_FIELD, ASSET, ASSET_SYSTEM, ACS_SUBMITTAL,
    FORM_TEMPLATE, CORRESPONDENCE;

    /**
     * Returns null for types with no link type, such as SNAPSHOT, ISSUE or MEETING; FORM and
     * FORM_FIELD both become FORM.
     */
    fun toPgbsLinkType(): PgbsLinkType? {
        return when (this) {
            PHOTO -> PgbsLinkType.PHOTO
            DOCUMENT -> PgbsLinkType.ACC_DOCUMENT
            ACS_RFI -> PgbsLinkType.RFI
            FORM -> PgbsLinkType.FORM
            SHEETS -> PgbsLinkType.ACC_SHEET_HISTORY
            FORM_FIELD -> PgbsLinkType.FORM
            ASSET -> PgbsLinkType.ASSET
            ACS_SUBMITTAL -> PgbsLinkType.SUBMITTAL
            else -> null
        }
    }
}
