/*
 * Turns the view model's Effect stream into its Action stream. Each effect type is filtered into
 * its own branch, which queries a repository and maps the result to an Action. invoke merges the
 * two branches.
 */
package com.ixlebex.android.photos.gg.photodetail

import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.Action
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.Effect
import io.reactivex.Observable
import javax.inject.Inject

class PhotoDetailProcessor @Inject constructor(
  internal val photoRepository: PhotoRepository,
  internal val userRepository: UserRepository
) : (Observable<Effect>) -> Observable<out Action> {

  private val fetchPhoto: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
      effects.ofType(Effect.FetchPhoto::class.java)
          .switchMap { effect ->
            photoRepository.fetchByUid(effect.photoUid)
                .map { photo ->
                  Action.SetPhoto(photo)
                }.toObservable()
          }
  }

  private val fetchPhotoCreator: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
    effects.ofType(Effect.FetchPhotoCreator::class.java)
        .switchMapMaybe { effect ->
          userRepository.getGGUserByOxygenUid(effect.oxygenUid)
        }
        .map { user ->
          Action.SetCreator(user)
        }
  }

  override fun invoke(effects: Observable<Effect>): Observable<out Action> {
    // Under merge, an error from either branch ends the combined stream, so later effects get no
    // Actions.
    return Observable.merge(
        effects.compose(fetchPhoto),
        effects.compose(fetchPhotoCreator))
  }
}
