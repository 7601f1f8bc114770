/*
 * Turns a SearchTags effect into a Single of the first list the repository search emits for its
 * query; firstOrError makes an empty, completing stream an error.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Effect
import com.ixlebex.android.photos.tags.PhotoTagsMobius.PhotoTagsProcessor
import io.reactivex.SingleSource

internal class SearchTagsSource(
  private val processor: PhotoTagsProcessor
) : (Effect.SearchTags) -> SingleSource<out List<PhotoTag>> {
  override fun invoke(
    effect: Effect.SearchTags
  ) = processor.tagsRepository
      .searchTags(effect.searchQuery)
      .firstOrError()
}
