/*
 * Passes only single selections and rejects every multi-selected set.
 */
package com.ixlebex.android.viewmodels

object PhotoListFilter : (AnnotationsToShowDetailFor) -> Boolean {
  override fun invoke(it: AnnotationsToShowDetailFor) = !it.wasMultiSelected
}
