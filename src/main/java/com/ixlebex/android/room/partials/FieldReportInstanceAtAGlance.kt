/*
 * Keeps only a report instance's uid and template type uid, the two members it overrides from
 * FieldReportInstancePlaceholder, and SELECT lists those two columns.
 */
package com.ixlebex.android.room.partials

import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder

data class FieldReportInstanceAtAGlance(
    override val uid: String,
    override val templateTypeUid: String
) : FieldReportInstancePlaceholder() {
    companion object {
        const val SELECT = """ 
            field_report_instances.uid,
            field_report_instances.template_type_uid
        """
    }
}
