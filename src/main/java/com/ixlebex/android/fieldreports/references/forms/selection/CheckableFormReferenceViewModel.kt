/*
 * Holds one selectable form reference row: its instance uid, checked and preselected flags, and
 * optional display and search fields, of which only isChecked and isPreSelected can change after
 * construction.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import android.graphics.ColorFilter
import com.ixlebex.android.core.forms.Status

/**
 * As a data class, equals and hashCode cover every constructor property, so changing isChecked or
 * isPreSelected changes both.
 */
data class CheckableFormReferenceViewModel(
    val instanceUid: String,
    var isChecked: Boolean,
    var isPreSelected: Boolean = false,
    val assetCategory: String? = null,
    val dateText: String? = null,
    val formNameText: String? = null,
    val statusText: String? = null,
    val statusColor: ColorFilter? = null,
    val status: Status? = null,
    val updatedAt: Long? = null,
    val reportDate: Long? = null,
    val updatedBy: String? = null,
    val createdBy: String? = null,
    val reportNum: Int? = null,
    val title: String? = null,
    val templateTypeName: String? = null,
    val description: String? = null
)
