/*
 * Serves as a completion callback taking an optional error, which reports a photo reference
 * addition when the shared photosAdded flag was set, whatever error is passed in.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.references.ReferenceType

import java.util.concurrent.atomic.AtomicReference

internal class PhotosAddedCompletionHandler(
  private val photosAdded: AtomicReference<Boolean>,
  private val notifyReferencesAdded: ((ReferenceType) -> Unit)?
) : (Throwable?) -> Unit {
  override fun invoke(error: Throwable?) {
    if (photosAdded.get()) {
      notifyReferencesAdded?.invoke(ReferenceType.PHOTO)
    }
  }
}
