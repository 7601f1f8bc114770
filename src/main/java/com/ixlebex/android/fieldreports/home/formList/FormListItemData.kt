/*
 * Holds the data shown for one form in the list, keyed by fieldReportInstanceUid. Only location
 * and isStatusExpansionEnabled have defaults, so callers may omit just those two.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.core.forms.Status
import com.ixlebex.pgfoundation.models.location.GGLocationModel

data class FormListItemData(
    val fieldReportInstanceUid: String,
    val dueDate: Long?,
    val updatedByName: String,
    val createdByName: String,
    val reportNum: Int?,
    val templateTypeName: String?,
    val reportDate: Long?,
    val status: Status,
    val title: String?,
    val updatedAt: Long?,
    val assigneeUid: String?,
    val createdBy: String,
    val location: GGLocationModel? = null,
    val isStatusExpansionEnabled : Boolean = false,
    val formName: String?
)
