/*
 * Declares an Rx transformer from Mobius effects to actions, with a value type pairing a
 * CreatePhotos effect with its per-photo creation results.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.PhotoCreationResult

import io.reactivex.ObservableTransformer

interface PhotoReferencesEffectsHandler : ObservableTransformer<PhotoReferencesCreationMobius.Effect, PhotoReferencesCreationMobius.Action> {
  data class CreatePhotosResult(val event: PhotoReferencesCreationMobius.Effect.CreatePhotos, val photoCreationResults: List<PhotoCreationResult>)
}
