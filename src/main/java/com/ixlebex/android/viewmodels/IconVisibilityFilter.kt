/*
 * Shows the icon for any non-empty selection, including multi-selection.
 */
package com.ixlebex.android.viewmodels

object IconVisibilityFilter : (AnnotationsToShowDetailFor) -> Boolean {
  override fun invoke(details: AnnotationsToShowDetailFor): Boolean =
    details.annotations.isNotEmpty()
}
