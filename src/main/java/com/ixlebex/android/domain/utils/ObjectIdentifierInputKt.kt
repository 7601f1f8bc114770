/*
 * Maps each object type to a localized label taken from string resources. Forms, form items and
 * field reports share the same form label.
 */
@file:JvmName("ObjectIdentifierInputKt")

package com.ixlebex.android.domain.utils

import android.content.res.Resources
import com.ixlebex.android.domain.R

fun ObjectType.toDisplayName(resources: Resources): String =
    resources.getString(
        when (this) {
            ObjectType.ASSET -> R.string.reference_asset
            ObjectType.ISSUE -> R.string.reference_issue
            ObjectType.PLAN_TASK -> R.string.reference_plan_task
            ObjectType.RFI -> R.string.reference_rfi
            ObjectType.SHEET -> R.string.reference_sheet
            ObjectType.FORM, ObjectType.FORM_ITEM -> R.string.reference_form
            ObjectType.FIELD_REPORT -> R.string.reference_form
            ObjectType.SCHEDULE -> R.string.reference_schedule
            ObjectType.SCHEDULE_ACTIVITY -> R.string.reference_schedule_activity
            // Markup, photo and meeting item use the referencer_name strings instead of the
            // reference ones.
            ObjectType.MARKUP -> R.string.referencer_name_markup
            ObjectType.PHOTO -> R.string.referencer_name_photo
            ObjectType.MEETING_ITEM -> R.string.referencer_name_meeting_item
            // Unimplemented types show an em dash instead of a type label.
            ObjectType.NOT_IMPLEMENTED -> R.string.em_dash
        }
    )
