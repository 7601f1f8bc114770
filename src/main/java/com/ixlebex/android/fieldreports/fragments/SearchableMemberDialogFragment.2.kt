package com.ixlebex.android.fieldreports.fragments

import android.os.Bundle
import androidx.core.os.bundleOf

fun SearchableMemberDialogFragment.attachArguments(
    fieldReportInstanceUid: String,
    fieldReportTypeUid: String
): SearchableMemberDialogFragment {

    // Creates a Bundle only when none exists, so earlier arguments are kept alongside these two
    // keys.
    if (arguments == null) {
        arguments = Bundle()
    }

    requireArguments().putAll(
        bundleOf(
            "field_report_instance_uid" to fieldReportInstanceUid,
            "field_report_type_uid" to fieldReportTypeUid
        )
    )

    return this
}
