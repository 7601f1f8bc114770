/*
 * Connects PhotoReferencesCreationMobius to a PhotoReferencesProgressView and an optional event
 * listener. onActivityResult feeds activity results into the Mobius object via createPhotos.
 * onStart subscribes three observers to renderDataStream, one each for success, failure and the
 * loading flag. The success and failure observers report results, then call back into the Mobius
 * object to mark them handled. All three subscriptions are added to the inherited disposables.
 */
package com.ixlebex.android.photos.references

import android.content.Intent
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.photos.getSuccesses
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class PhotoReferencesProgressPresenter @Inject constructor(
    private val photoReferencesMobius: PhotoReferencesCreationMobius,
    val events: PhotoReferencesProgressPresenterEvents? = null
) : BasePresenter<PhotoReferencesProgressView>() {

    override fun onStart() {
        super.onStart()
        subscribeToSuccessState()
        subscribeToErrorState()
        subscribeToLoadingState()
    }

    private fun subscribeToSuccessState() {
        photoReferencesMobius.renderDataStream
            .ofType(PhotoReferencesCreationMobius.State.PhotoCreationSuccess::class.java)
            .subscribe {
                // When events is null, nothing is reported, but the state is still marked handled.
                events?.onEvent(
                    PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess(
                        it.photoCreationResults.getSuccesses()
                    )
                )
                photoReferencesMobius.handledSuccess()
            }.addTo(disposables)
    }

    private fun subscribeToErrorState() {
        photoReferencesMobius.renderDataStream
            .ofType(PhotoReferencesCreationMobius.State.PhotoCreationFailure::class.java)
            .subscribe {
                view().showError(it)
                // Even on failure, any results that did succeed are reported as a
                // PhotoCreationSuccess event, after the error dialog has been requested.
                events?.onEvent(
                    PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess(
                        it.photoCreationResults.getSuccesses()
                    )
                )
                photoReferencesMobius.handledFailures()
            }.addTo(disposables)
    }

    private fun subscribeToLoadingState() {
        photoReferencesMobius.renderDataStream.subscribe {
            // Every state sets the indicator: only Loading shows it, and any other state,
            // including success or failure, hides it.
            when (it) {
                PhotoReferencesCreationMobius.State.Loading -> view().showLoading(true)
                else -> view().showLoading(false)
            }
        }.addTo(disposables)
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        referencer: Referencer? = null
    ) {
        photoReferencesMobius.createPhotos(
            requestCode,
            resultCode,
            data,
            referencer
        )
    }
}
