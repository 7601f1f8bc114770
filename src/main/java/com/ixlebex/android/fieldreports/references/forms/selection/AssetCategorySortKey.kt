/*
 * Returns a reference's asset category as a sort key, falling back to the same placeholder string
 * that AssetCategoryComparator uses for null.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

internal object AssetCategorySortKey : (CheckableFormReferenceViewModel) -> String {
  override fun invoke(it: CheckableFormReferenceViewModel): String {
    return it.assetCategory ?: "ZZZZZZZzzzzzz"
  }
}
