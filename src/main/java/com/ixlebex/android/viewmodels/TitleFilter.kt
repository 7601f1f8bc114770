/*
 * Keeps only selections that contain at least one annotation.
 */
package com.ixlebex.android.viewmodels

object TitleFilter : (AnnotationsToShowDetailFor) -> Boolean {
  override fun invoke(it: AnnotationsToShowDetailFor): Boolean {
    return !it.annotations.isEmpty()
  }
}
