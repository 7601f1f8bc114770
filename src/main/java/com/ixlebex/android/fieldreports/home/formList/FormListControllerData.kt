/*
 * Input for FormListController: grouped forms and large-data ids keyed by form uid.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.util.ArrayMap

data class FormListControllerData(
  val displayList: Map<FormListHeaderType, List<FormListItemData>>,
  val largeDataUIds: ArrayMap<String, String>
)
