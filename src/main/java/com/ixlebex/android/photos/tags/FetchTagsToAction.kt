/*
 * Wraps a fetched list of photo tags, unchanged, in a SetData action; it takes the same list type
 * that FetchTagsSource emits.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action.SetData

internal object FetchTagsToAction : (List<PhotoTag>) -> Action {
  override fun invoke(
    action: List<PhotoTag>
  ): Action {
    return SetData(action)
  }
}
