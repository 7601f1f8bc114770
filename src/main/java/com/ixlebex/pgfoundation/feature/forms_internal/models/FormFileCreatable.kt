/*
 * Holds the data needed to create a form file and exposes it through CreatableModel as a FormFile
 * model plus that model's UID.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable

@Serializable
class FormFileCreatable(
    val uid: FormFileUid,
    val fileUid: String,
    val fileSize: Long,
    val filePath: String,
    val projectUid: String,
    val fieldReportTypeUid: String,
    val fieldReportInstanceUid: String,
) : CreatableModel<FormFile, FormFileUid> {

    /**
     * Rebuilt from the constructor values on every read, passing the camelCase properties to
     * FormFile's snake_case parameters.
     */
    override val model: FormFile
        get() = FormFile(
            uid = uid,
            file_uid = fileUid,
            file_path = filePath,
            project_uid = projectUid,
            field_report_type_uid = fieldReportTypeUid,
            field_report_instance_uid = fieldReportInstanceUid,
        )

    override val modelIdentifier: FormFileUid
        get() = uid
}
