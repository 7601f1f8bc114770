/*
 * Orders form references by asset category, substituting the string "ZZZZZZZzzzzzz" for a null
 * category so compareValues always gets two non-null strings.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import kotlin.comparisons.compareValues

internal class AssetCategoryComparator : Comparator<CheckableFormReferenceViewModel> {
  override fun compare(
    o1: CheckableFormReferenceViewModel,
    o2: CheckableFormReferenceViewModel
  ): Int {
    // A real category spelled exactly like the placeholder compares equal to a missing one.
    val assetCategory1 = o1.assetCategory ?: "ZZZZZZZzzzzzz"
    val assetCategory2 = o2.assetCategory ?: "ZZZZZZZzzzzzz"
    return compareValues(assetCategory1, assetCategory2)
  }
}
