/*
 * Holds a short summary of a field report instance (id, title and template type), with SELECT
 * listing the matching table-qualified columns.
 */
package com.ixlebex.android.room.partials

data class FieldReportInstanceRecentlyUsed(
        val uid: String,
        val title: String?,
        val templateTypeName: String?,
        val templateTypeUid: String?
) {
    companion object {
        const val SELECT = """ 
            field_report_instances.uid,
            field_report_instances.title,
            field_report_instances.template_type_name,
            field_report_instances.template_type_uid
        """
    }
}
