/*
 * Maps a FetchTags effect to the repository's tag stream for that photo uid; take(1) keeps only
 * the first emitted list, so the source completes after one value.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Effect
import com.ixlebex.android.photos.tags.PhotoTagsMobius.PhotoTagsProcessor
import io.reactivex.ObservableSource

internal class FetchTagsSource(
  private val processor: PhotoTagsProcessor
) : (Effect.FetchTags) -> ObservableSource<out List<PhotoTag>> {
  override fun invoke(
    effect: Effect.FetchTags
  ) = processor.tagsRepository
      .fetchTagsAndPhotoTags(effect.photoUid)
      .take(1)
}
