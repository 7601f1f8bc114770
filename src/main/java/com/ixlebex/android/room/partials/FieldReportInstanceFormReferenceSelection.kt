/*
 * Holds one field report instance row as a fixed set of columns read from the
 * field_report_instances table. The SELECT constant lists those columns for use inside a query.
 * Nullable properties are columns that may hold no value, while uid, templateTypeUid, status and
 * createdBy are always expected.
 */
package com.ixlebex.android.room.partials

data class FieldReportInstanceFormReferenceSelection(
    val uid: String,
    val templateTypeUid: String,
    val status: String,
    val reportDate: Long?,
    val reportNum: Int?,
    val templateTypeName: String?,
    val updatedBy: String?,
    val updatedAt: Long?,
    val createdBy: String,
    val description: String?,
    val title: String?,
    val assigneeUid: String?,
    val formName: String?
) {
    companion object {
        /**
         * Every column is prefixed with field_report_instances so the list stays unambiguous when
         * the query joins other tables that share column names.
         */
        const val SELECT = """ 
        field_report_instances.uid,
        field_report_instances.template_type_uid,
        field_report_instances.status,
        field_report_instances.report_date,
        field_report_instances.report_num,
        field_report_instances.template_type_name,
        field_report_instances.updated_by,
        field_report_instances.updated_on,
        field_report_instances.created_by,
        field_report_instances.description,
        field_report_instances.title,
        field_report_instances.assignee_uid,
        field_report_instances.form_name
        """
    }
}
