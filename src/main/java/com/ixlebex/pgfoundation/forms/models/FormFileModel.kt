/*
 * Links a stored file, by file UID and path, to a project, field report type and field report
 * instance.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFileUid

data class FormFileModel(
    val uid: FormFileUid,
    val fileUid: String,
    val filePath: String,
    val projectUid: String,
    val fieldReportTypeUid: String,
    val fieldReportInstanceUid: String
)
