/*
 * Supplies an Rx transformer that, for each creation result whose event carries a referencer,
 * hands the UIDs of the successful photos to the adder, then passes the result along.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler.CreatePhotosResult
import io.reactivex.ObservableTransformer

object PhotoReferencesCreation {
    fun transformer(adder: PhotoReferencesAdder): ObservableTransformer<CreatePhotosResult, CreatePhotosResult> =
        ObservableTransformer { actions ->
            actions.map { result ->
                val referencer = result.event.referencer

                // Attach every successfully created photo to the referencer, if there is one
                referencer?.let {
                    val photoUids = result.photoCreationResults.getSuccesses().map { it.photo.stringUid() }
                    adder.addReference(referencer, photoUids)
                }

                // The same result is emitted whether or not a reference was added, so downstream
                // sees every item.
                result
            }
        }
}
