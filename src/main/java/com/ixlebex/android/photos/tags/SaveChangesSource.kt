/*
 * Maps a SaveChanges effect to the repository update for its photo uid and tags. It emits a single
 * OnChangesSaved once that update completes.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Action.OnChangesSaved
import com.ixlebex.android.photos.tags.PhotoTagsMobius.Effect
import com.ixlebex.android.photos.tags.PhotoTagsMobius.PhotoTagsProcessor
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SaveChangesSource(
  private val processor: PhotoTagsProcessor
) : (Effect.SaveChanges) -> ObservableSource<out Action> {
  override fun invoke(
    effect: Effect.SaveChanges
  ) = processor.tagsRepository
      .updatePhotoTagsRx(effect.photoUid, effect.tags)
      .andThen(Observable.just(OnChangesSaved))
}
