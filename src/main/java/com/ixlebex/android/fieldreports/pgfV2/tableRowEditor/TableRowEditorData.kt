/*
 * Parcelable arguments for the table row editor, identifying the project, form and row and
 * carrying the layout JSON, version and optional title.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TableRowEditorData(
    val projectUid: String,
    val formUid: String,
    val rowUid: String,
    val schemaOrAliasUid: String?,
    val layoutElementJson: String,
    val isSamsungKeyboard: Boolean,
    val version: Float,
    val title: String?
): Parcelable
