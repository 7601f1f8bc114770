/*
 * Carries the report instance fields used for filtering, together with the template type name read
 * from a second table.
 */
package com.ixlebex.android.room.partials

import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder

data class FieldReportInstanceFilterable(
    override val uid: String,
    override val templateTypeUid: String,
    val status: String?,
    val assigneeUid: String?,
    val createdBy: String,
    val reportDate: Long?,
    val locationUid: String?,
    val templateType: String?,
    val dueDate: Long?
) : FieldReportInstancePlaceholder() {
    companion object {
        /**
         * templateType is read from field_report_types, so any query that uses this column list
         * must join that table; the alias matches the templateType property.
         */
        const val SELECT = """ 
            field_report_instances.uid,
            field_report_instances.template_type_uid,
            field_report_instances.status,
            field_report_instances.assignee_uid,
            field_report_instances.created_by,
            field_report_instances.report_date,
            field_report_instances.location_id,
            field_report_types.template_type as templateType,
            field_report_instances.due_date
        """
    }
}
