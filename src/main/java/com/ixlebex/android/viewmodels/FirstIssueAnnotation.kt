/*
 * Picks the first selected annotation for the issue section. It throws NoSuchElementException when
 * nothing is selected.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Annotation

object FirstIssueAnnotation : (AnnotationsToShowDetailFor) -> Annotation {
  override fun invoke(details: AnnotationsToShowDetailFor): Annotation =
    details.annotations.first()
}
