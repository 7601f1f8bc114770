/*
 * Enumerates referrer kinds. Each kind converts to a ReferenceType, and a kind can be parsed from
 * its constant name.
 */
package com.ixlebex.android.domain.references

enum class ReferrerType {
    UNDEFINED,
    ASSET,
    ASSET_SYSTEM,
    FIELD_REPORT,
    FORM,
    FIELD_REPORT_ITEM,
    FORM_ITEM,
    ISSUE,
    RFI,
    MARKUP,
    MEETING,
    MEETING_ITEM,
    SCHEDULE_ACTIVITY,
    PLAN_TASK,
    PHOTO,
    CORRESPONDENCE,
    ACS_SUBMITTAL;

    /**
     * Most constants map to a ReferenceType of the same name, but FORM_ITEM becomes FORM_FIELD and
     * RFI becomes ACS_RFI. FIELD_REPORT, FIELD_REPORT_ITEM, MARKUP and UNDEFINED throw
     * IllegalStateException, so callers must exclude them.
     */
    fun toReferenceType(): ReferenceType {
        return when (this) {
            PHOTO -> ReferenceType.PHOTO
            ASSET -> ReferenceType.ASSET
            ASSET_SYSTEM -> ReferenceType.ASSET_SYSTEM
            FORM -> ReferenceType.FORM
            FORM_ITEM -> ReferenceType.FORM_FIELD
            ISSUE -> ReferenceType.ISSUE
            RFI -> ReferenceType.ACS_RFI
            MEETING -> ReferenceType.MEETING
            MEETING_ITEM -> ReferenceType.MEETING_ITEM
            SCHEDULE_ACTIVITY -> ReferenceType.SCHEDULE_ACTIVITY
            PLAN_TASK -> ReferenceType.PLAN_TASK
            ACS_SUBMITTAL -> ReferenceType.ACS_SUBMITTAL
            CORRESPONDENCE -> ReferenceType.CORRESPONDENCE
            FIELD_REPORT -> throw IllegalStateException("Not yet implemented")
            FIELD_REPORT_ITEM -> throw IllegalStateException("Not yet implemented")
            MARKUP -> throw IllegalStateException("Not yet implemented")
            UNDEFINED -> throw IllegalStateException("Not yet implemented")
        }
    }

    companion object {
        /**
         * Uses an exact, case-sensitive match on the constant name. For example, "ISSUE" gives
         * ISSUE, while "issue", an unknown string or null gives null.
         */
        fun fromString(value: String?): ReferrerType? =
            entries.firstOrNull { it.name == value }
    }
}
