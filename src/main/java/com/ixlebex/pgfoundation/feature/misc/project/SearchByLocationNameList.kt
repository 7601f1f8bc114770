/*
 * Holds one location row where every field except uid and hasChildren may be null, including name,
 * barcode, order and document count.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

data class SearchByLocationNameList(
  val uid: GGLocationUid,
  val parents: String?,
  val type: String?,
  val name: String?,
  val description: String?,
  val barcode: String?,
  val locationOrder: Long?,
  val documentCount: Long?,
  val areaDefined: Boolean?,
  val parentName: String?,
  val hasChildren: Boolean
)
