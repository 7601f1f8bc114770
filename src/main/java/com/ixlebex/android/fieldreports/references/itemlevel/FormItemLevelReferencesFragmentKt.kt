@file:JvmName("FormItemLevelReferencesFragmentKt")

package com.ixlebex.android.fieldreports.references.itemlevel

import android.os.Bundle

/**
 * Attaches the item level data and operation description arguments to this
 * [FormItemLevelReferencesFragment].
 *
 * This will reuse `this` fragment's existing arguments bundle, so this method can be called as
 * many times as desired to add all arguments that are needed.
 */
fun FormItemLevelReferencesFragment.attachArguments(
  itemLevelData: ItemLevelData,
  operationDescriptionRow: String,
  operationDescriptionNotes: String
): FormItemLevelReferencesFragment {
  // requireArguments throws when no bundle is set, so an empty one is created first.
  if (arguments == null) {
    arguments = Bundle()
  }
  // putAll merges into the existing bundle. Entries with these keys are overwritten and all other
  // entries are kept.
  requireArguments().putAll(Bundle().apply {
    putParcelable("item_level_data", itemLevelData)
    putString("operation_description_row", operationDescriptionRow)
    putString("operation_description_notes", operationDescriptionNotes)
  })
  return this
}
