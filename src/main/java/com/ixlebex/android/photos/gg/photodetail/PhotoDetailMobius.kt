/*
 * Defines the photo detail screen's State, Actions and Effects and wires them into a
 * MobiusViewModel that starts as NotInitialized. PhotoDetailUpdater is given as the updater for
 * Actions and State. Effects go to PhotoDetailProcessor, whose output comes back as Actions such
 * as SetPhoto and SetCreator.
 */
package com.ixlebex.android.photos.gg.photodetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.model.ReferencedBy
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.OxygenUid
import javax.inject.Inject

class PhotoDetailMobius(processor: PhotoDetailProcessor) :
  MobiusViewModel<PhotoDetailMobius.Action, PhotoDetailMobius.Effect, PhotoDetailMobius.State, PhotoDetailMobius.State, Nothing>(
  initialState = PhotoDetailMobius.State.NotInitialized,
  updater = PhotoDetailUpdater,
  processor = processor
) {

  sealed class State {
    object NotInitialized : State()

    /**
     * Creator and referencedBy have defaults, so a Data state can be built from the photo alone
     * before any SetCreator arrives.
     */
    data class Data(
      val photo: Photo,
      val creator: UserModel.Build.User? = null,
      val referencedBy: ReferencedBy = ReferencedBy()
    ) : State()
  }

  sealed class Action {
    data class SetPhotoUid(val photoUid: String): Action()
    data class SetPhoto(val photo: Photo): Action()
    data class SetCreator(val creator: UserModel.Build.User): Action()
  }

  sealed class Effect {
    data class FetchPhoto(val photoUid: String) : Effect()
    data class FetchPhotoCreator(val oxygenUid: OxygenUid) : Effect()
  }

  /**
   * Ignores modelClass and always builds a PhotoDetailMobius, so the unchecked cast only fails
   * when a caller asks for another ViewModel type.
   */
  class Factory @Inject constructor(private val processor: PhotoDetailProcessor) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return PhotoDetailMobius(processor) as T
    }
  }
}
