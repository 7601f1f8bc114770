/*
 * Enumerates fourteen object kinds, from NOT_IMPLEMENTED through PHOTO, with no data attached to
 * any entry.
 */
package com.ixlebex.android.domain.utils

enum class ObjectType {
    NOT_IMPLEMENTED,
    ASSET,
    FIELD_REPORT,
    FORM,
    FORM_ITEM,
    ISSUE,
    MARKUP,
    SCHEDULE,
    SCHEDULE_ACTIVITY,
    PLAN_TASK,
    RFI,
    SHEET,
    MEETING_ITEM,
    PHOTO
}
