/*
 * Holds the inputs for one item-level references screen as a Parcelable, so it can travel in a
 * Bundle or SavedStateHandle; actions is null when not given.
 */
package com.ixlebex.android.fieldreports.references.itemlevel

import android.os.Parcelable
import com.ixlebex.android.io.json.fieldreports.pgf.Action
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemLevelData(
  val layoutElementJsonString: String,
  val formattedLabel: String,
  val isEditable: Boolean,
  val projectUid: String,
  val fieldReportInstanceEntityUid: String,
  val fieldReportInstanceEntityTypeUid: String?,
  val fieldReportInstanceEntityTemplateTypeName: String?,
  val actions: List<Action>? = null
) : Parcelable
