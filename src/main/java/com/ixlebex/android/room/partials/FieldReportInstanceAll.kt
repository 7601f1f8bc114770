/*
 * Holds one row of field_report_instances with thirteen columns. SELECT lists those columns in the
 * same order as the constructor parameters, so a query can splice it into its column list.
 */
package com.ixlebex.android.room.partials

data class FieldReportInstanceAll(
    val uid: String,
    val dueDate: Long?,
    val updatedBy: String?,
    val createdBy: String,
    val reportNum: Int?,
    val templateTypeName: String?,
    val reportDate: Long?,
    val status: String?,
    val title: String?,
    val updatedAt: Long?,
    val assigneeUid: String?,
    val locationId: String?,
    val formName: String?
) {
    companion object {
        /**
         * The raw string has no leading SELECT keyword and no trailing comma, so the caller writes
         * SELECT before it and FROM after it.
         */
        const val SELECT = """ 
        field_report_instances.uid,
        field_report_instances.due_date,
        field_report_instances.updated_by,
        field_report_instances.created_by,
        field_report_instances.report_num,
        field_report_instances.template_type_name,
        field_report_instances.report_date,
        field_report_instances.status,
        field_report_instances.title,
        field_report_instances.updated_on,
        field_report_instances.assignee_uid,
        field_report_instances.location_id,
        field_report_instances.form_name
    """
    }
}
