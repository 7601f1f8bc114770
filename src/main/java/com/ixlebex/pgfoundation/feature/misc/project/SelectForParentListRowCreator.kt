/*
 * Builds a SelectForParentList from eleven positional values. Its parameter types match, one for
 * one, the mapper that SelectForParentListCursorMapper expects.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.GGLocationUid

/**
 * Forwards uid..hasChildren to SelectForParentList in order. Reordering either list silently swaps the
 * same-typed String fields.
 */
internal object SelectForParentListRowCreator : Function11<GGLocationUid, String?, String?, String?,
    String?, String?, Long?, Long?, Boolean?, String?, Boolean, SelectForParentList> {
  /**
   * hasChildren is the only non-nullable parameter, so a NULL must be resolved before this call.
   * Every other value, null included, goes to the constructor unchanged.
   */
  override fun invoke(
    uid: GGLocationUid,
    parents: String?,
    type: String?,
    name: String?,
    description: String?,
    barcode: String?,
    locationOrder: Long?,
    documentCount: Long?,
    areaDefined: Boolean?,
    parentName: String?,
    hasChildren: Boolean
  ): SelectForParentList = SelectForParentList(uid, parents, type, name, description, barcode, locationOrder, documentCount, areaDefined, parentName, hasChildren)
}
