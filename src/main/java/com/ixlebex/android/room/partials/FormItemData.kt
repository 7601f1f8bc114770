/*
 * Holds one field_report_instances row as an immutable value, with uid and templateTypeUid
 * overriding the placeholder base so code typed against that base can read its ids.
 */
package com.ixlebex.android.room.partials

import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder

data class FormItemData(
    override val uid: String,
    override val templateTypeUid: String,
    val reportNum: Int?,
    val status: String?,
    val templateTypeName: String?,
    val reportDate: Long?,
    val locationId: String?,
    val updatedBy: String?,
    val createdBy: String?,
    val title: String?,
    val formName: String?
) : FieldReportInstancePlaceholder() {
    /**
     * SELECT lists the same eleven columns in the constructor's order, so a query built from it
     * fills every property; a new property needs its column added here as well.
     */
    companion object {
        // Column list of field_report_instances that maps onto this class
        const val SELECT = " \n            field_report_instances.uid,\n            field_report_instances.template_type_uid,\n            field_report_instances.report_num,\n            field_report_instances.status,\n            field_report_instances.template_type_name,\n            field_report_instances.report_date,\n            field_report_instances.location_id,\n            field_report_instances.updated_by,\n            field_report_instances.created_by,\n            field_report_instances.title,\n            field_report_instances.form_name\n        "
    }
}
