/*
 * Maps a selection to its multi-select flag, so visibility is true only for multi-selections.
 */
package com.ixlebex.android.viewmodels

object SelectAllVisibilityMapper : (AnnotationsToShowDetailFor) -> Boolean {
  override fun invoke(it: AnnotationsToShowDetailFor) = it.wasMultiSelected
}
