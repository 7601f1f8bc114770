/*
 * Lets through only selections that hold at least one annotation.
 */
package com.ixlebex.android.viewmodels

object SelectAllVisibilityFilter : (AnnotationsToShowDetailFor) -> Boolean {
  override fun invoke(it: AnnotationsToShowDetailFor) = !it.annotations.isEmpty()
}
