/*
 * Holds one form-section record as typed Kotlin values and names the SQLDelight column adapters
 * that turn those values into String columns and back. Each Adapter property serves the
 * FormSection property whose name it carries before the Adapter suffix: encode writes the typed
 * value as its stored String, decode rebuilds it on read.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

/**
 * The seven non-null properties must hold a value on every row. The six nullable ones cover the
 * update, the last completion and the last reopening, each as a separate who column and when
 * column. So one column of a pair can be null while the other is set. status and assignee_type are
 * kept wrapped in DbEnum, not as the bare enum.
 */
data class FormSection(
    val uid: FormSectionUid,
    val project_uid: ProjectUid,
    val form_uid: FormUid,
    val status: DbEnum<FormSectionStatus>,
    val assignee_id: String,
    val assignee_type: DbEnum<FormAssigneeType>,
    val created_at: AbsoluteDateTime,
    val created_by: OxygenUid,
    val updated_at: AbsoluteDateTime?,
    val updated_by: OxygenUid?,
    val last_completed_by: OxygenUid?,
    val last_reopened_by: OxygenUid?,
    val last_completed_at: AbsoluteDateTime?,
    val last_reopened_at: AbsoluteDateTime?,
) {
    /**
     * Ids, enums and timestamps are stored as String. Nullable columns take a non-null
     * adapter, so a null value skips the adapter and stays null. assignee_id needs no adapter
     * because it is already a plain String.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormSectionUid, String>,
        val project_uidAdapter: ColumnAdapter<ProjectUid, String>,
        val form_uidAdapter: ColumnAdapter<FormUid, String>,
        val statusAdapter: ColumnAdapter<DbEnum<FormSectionStatus>, String>,
        val assignee_typeAdapter: ColumnAdapter<DbEnum<FormAssigneeType>, String>,
        val created_atAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val created_byAdapter: ColumnAdapter<OxygenUid, String>,
        val updated_atAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val updated_byAdapter: ColumnAdapter<OxygenUid, String>,
        val last_completed_byAdapter: ColumnAdapter<OxygenUid, String>,
        val last_reopened_byAdapter: ColumnAdapter<OxygenUid, String>,
        val last_completed_atAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val last_reopened_atAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    )
}
