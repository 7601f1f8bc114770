/*
 * Action carrying a fetched collection list, its selected index and the keepSearch flag.
 */
package com.ixlebex.android.sheets.collection

sealed class Action {
  data class CollectionLisFetched(val collectionList: List<CollectionItem>,
                                  val navIndex: Int, val keepSearch: Boolean = false) :
      Action()
}
