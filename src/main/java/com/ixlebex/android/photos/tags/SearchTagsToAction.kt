/*
 * Wraps a search result list, unchanged, in a SetSearchData action, taking the list type that
 * SearchTagsSource yields.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action.SetSearchData

internal object SearchTagsToAction : (List<PhotoTag>) -> Action {
  override fun invoke(
    action: List<PhotoTag>
  ): Action {
    return SetSearchData(action)
  }
}
