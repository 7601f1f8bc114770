/*
 * Picks a selection's first annotation; iterator().next() throws NoSuchElementException when the
 * list is empty.
 */
package com.ixlebex.android.viewmodels

import com.ixlebex.android.annotations.Annotation

object PhotoListAnnotation : (AnnotationsToShowDetailFor) -> Annotation {
  override fun invoke(it: AnnotationsToShowDetailFor): Annotation {
    return it.annotations.iterator().next()
  }
}
