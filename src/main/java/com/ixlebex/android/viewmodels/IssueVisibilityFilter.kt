package com.ixlebex.android.viewmodels

/**
 * Hidden when several annotations were selected or none are selected.
 */
object IssueVisibilityFilter : (AnnotationsToShowDetailFor) -> Boolean {
  override fun invoke(details: AnnotationsToShowDetailFor): Boolean {
    return !details.wasMultiSelected && details.annotations.isNotEmpty()
  }
}
