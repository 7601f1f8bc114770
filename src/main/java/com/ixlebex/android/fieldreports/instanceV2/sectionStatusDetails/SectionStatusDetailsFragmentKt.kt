/*
 * Prepares the fragment's arguments and converts section status data into ready-to-show text and
 * colours. attachArguments stores the data in the fragment's bundle. toEpoxyData counts complete
 * and incomplete sections, formats the summary strings and each section's label, and resolves
 * status text and colours through the three FormSectionStatus extensions. JvmName fixes the Java
 * facade class name for these top-level functions.
 */
@file:JvmName("SectionStatusDetailsFragmentKt")

package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.ixlebex.android.R
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

fun SectionStatusDetailsFragment.attachArguments(
    sectionStatusDetailsData: SectionStatusDetailsData
): SectionStatusDetailsFragment {
    // A bundle is created only when none exists, so existing arguments are kept and putAll just
    // adds or replaces this one key.
    if (arguments == null) {
        arguments = bundleOf()
    }
    requireArguments().putAll(
        bundleOf(
            SectionStatusDetailsFragment.SECTION_STATUS_DETAILS_DATA to sectionStatusDetailsData
        )
    )
    // Returns the same fragment so the call can be chained right after construction.
    return this
}

fun SectionStatusDetailsData.toEpoxyData(context: Context): SectionStatusDetailsEpoxyData {
    // UNDEFINED sections fall into neither count: 3 COMPLETE, 1 INCOMPLETE and 1 UNDEFINED give 3
    // and 1.
    val completeCount = sections.count { it.status == FormSectionStatus.COMPLETE }
    val incompleteCount = sections.count { it.status == FormSectionStatus.INCOMPLETE }
    val sectionsCompleteText =
        context.resources.getString(R.string.form_status_sections_details_complete, completeCount)
    val sectionsIncompleteText =
        context.resources.getString(
            R.string.form_status_sections_details_incomplete,
            incompleteCount
        )
    // Output rows keep the input order and each section's uid, which the controller uses as the
    // row id.
    val sectionDataList = sections.map {
        SectionStatusEpoxyData(
            sectionUid = it.sectionUid,
            sectionNumber = context.resources.getString(
                R.string.form_status_sections_details_section,
                it.sectionNumber
            ),
            sectionTitle = it.sectionTitle,
            sectionStatusText = it.status.getLocalizedText(context.resources),
            sectionStatusColor = it.status.getDisplayColor(context),
            sectionStatusTextColor = it.status.getTextColor(context)
        )
    }
    return SectionStatusDetailsEpoxyData(
        sectionsCompleteText = sectionsCompleteText,
        sectionsIncompleteText = sectionsIncompleteText,
        sections = ArrayList(sectionDataList)
    )
}

fun FormSectionStatus.getLocalizedText(resources: Resources): String {
    // With no else branch, a new status value stops this from compiling until it gets its own
    // branch.
    return when (this) {
        FormSectionStatus.COMPLETE -> resources.getString(R.string.form_section_status_complete)
        FormSectionStatus.INCOMPLETE -> resources.getString(R.string.form_section_status_incomplete)
        FormSectionStatus.UNDEFINED -> resources.getString(R.string.form_section_status_undefined)
    }
}

fun FormSectionStatus.getDisplayColor(context: Context): Int {
    return when (this) {
        FormSectionStatus.COMPLETE -> ContextCompat.getColor(context, R.color.green_500)
        FormSectionStatus.INCOMPLETE -> ContextCompat.getColor(context, R.color.yellow_orange_300)
        FormSectionStatus.UNDEFINED -> ContextCompat.getColor(context, R.color.red_500)
    }
}

/**
 * INCOMPLETE pairs its lighter badge with on-background text, while the other two statuses use
 * on-primary text.
 */
fun FormSectionStatus.getTextColor(context: Context): Int {
    return when (this) {
        FormSectionStatus.COMPLETE -> ContextCompat.getColor(context, R.color.colorOnPrimary)
        FormSectionStatus.INCOMPLETE -> ContextCompat.getColor(context, R.color.colorOnBackground)
        FormSectionStatus.UNDEFINED -> ContextCompat.getColor(context, R.color.colorOnPrimary)
    }
}
