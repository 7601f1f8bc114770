/*
 * Lets a menu item open the markup activity for the current photo and feeds that activity's result
 * into photo creation through a progress presenter. bindView registers the result launcher under a
 * fixed key, binds the progress presenter to a dialog view, and collects progress events, passing
 * the uid of a single created photo to the callback. The launcher is unregistered on ON_DESTROY,
 * so later clicks launch nothing. The presenter may be bound only once; bindMenuItem can be called
 * again for a recreated menu.
 */
package com.ixlebex.android.photos

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope

import com.ixlebex.android.R
import com.ixlebex.android.di.photos.PhotoReferencesEffectsHandlerFactory
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler
import com.ixlebex.android.photos.references.PhotoReferencesProgressDialogView
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenter
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents
import com.ixlebex.android.photos.references.Referencer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

import timber.log.Timber
import javax.inject.Inject

/**
 * Responsible for setting up the markup flow and handling the result from the markup activity.
 */
class ImageMarkupPresenter private constructor(
    private val context: Context,
    private val creationHandler: PhotoReferencesEffectsHandler,
    private val progressEvents: PhotoReferencesProgressPresenterEvents,
    private val photoUtils: PhotoModelUtils,
    private val imageMarkupBundleFactory: ImageMarkupBundle.Factory,
    private val viewDependencies: ViewDependencies
) : BasePresenter<ImageMarkupView>() {

    /**
     * Built on first access, from the result callback or from bindView. ViewModelProvider returns
     * the owner's existing PhotoReferencesCreationMobius if there is one, so creationHandler only
     * matters when the view model is first created.
     */
    private val photoReferencesProgressPresenter by lazy {
        PhotoReferencesProgressPresenter(
            ViewModelProvider(viewDependencies.viewModelStoreOwner, PhotoReferencesCreationMobius.Factory(creationHandler))
                    .get(PhotoReferencesCreationMobius::class.java),
            progressEvents
        )
    }

    /**
     * Read from viewDependencies on each access.
     */
    private val referencer get() = viewDependencies.referencer

    /**
     * Factory.create fills all of these from one fragment: the fragment is the view model store
     * owner, its view lifecycle is the lifecycle owner, and its activity is the result registry
     * owner.
     */
    class ViewDependencies(
        val fragmentManager: FragmentManager,
        val viewModelStoreOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner,
        val activityResultRegistryOwner: ActivityResultRegistryOwner,
        val photo: Flow<PhotoModel>,
        val referencer: Referencer,
        val onPhotoCreationSuccess: (String) -> Unit
    )

    /**
     * Null before bindView and after ON_DESTROY.
     */
    private var markupImageLauncher: ActivityResultLauncher<ImageMarkupBundle>? = null

    override fun bindView(lifecycleOwner: LifecycleOwner, view: ImageMarkupView, savedInstanceState: Bundle?) {
        // Checked before super.bindView, so a second call throws before it registers a second
        // launcher or observer.
        if (isAlreadyBound) throw IllegalStateException("Shouldn't bind more than once!!")
        super.bindView(lifecycleOwner, view, savedInstanceState)

        // The callback ignores any result other than RESULT_OK, so a cancelled markup starts
        // nothing.
        markupImageLauncher = viewDependencies.activityResultRegistryOwner.activityResultRegistry.register(
            KEY_IMAGE_MARKUP_RESULT,
            ImageMarkupContract()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Passes the returned intent and the current referencer on to the progress
                // presenter.
                photoReferencesProgressPresenter.onActivityResult(
                    400,
                    result.resultCode,
                    result.intent,
                    referencer
                )
            }
        }
        // Observes the lifecycle given to bindView, which Factory sets to the fragment's view
        // lifecycle.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                markupImageLauncher?.unregister()
                markupImageLauncher = null
            }
        })

        // Shows progress in a dialog view backed by the child fragment manager.
        photoReferencesProgressPresenter.bindView(
            lifecycleOwner,
            PhotoReferencesProgressDialogView(viewDependencies.fragmentManager),
            savedInstanceState
        )

        // Collection runs in the lifecycle's scope and stops when that lifecycle is destroyed.
        // Events other than PhotoCreationSuccess are ignored.
        lifecycleOwner.lifecycleScope.launch {
            progressEvents.events.asFlow().collect { event ->
                if (event is PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess) {
                    // One markup is expected to give one photo; with two results, for example, the
                    // error is logged and the callback does not run.
                    if (event.results.size != 1) {
                        Timber.e("Should only contain a single result. Actual # of results: ${event.results.size}")
                    } else {
                        val result = event.results[0]
                        viewDependencies.onPhotoCreationSuccess(result.photo.stringUid())
                    }
                }
            }
        }

        // Uses the view just bound by super.bindView.
        bindMenuItem(lifecycleOwner, view().markupMenuItem)
    }

    /**
     * Sets the markup action on [menuItem]. The item of a re-created menu gets it through this
     * call, without a second bind.
     */
    fun bindMenuItem(lifecycleOwner: LifecycleOwner, menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            // The photo is read asynchronously, so the markup activity opens after the click
            // handler has returned.
            withCurrentPhoto(lifecycleOwner.lifecycle) { photo ->
                if (photoUtils.doesSourceFileExistOnDisk(photo)) {
                    // Does nothing when the launcher is null, as it is after ON_DESTROY.
                    markupImageLauncher?.launch(imageMarkupBundleFactory.createBundle(photo))
                } else {
                    Toast.makeText(
                        context,
                        R.string.photo_module_photo_not_yet_downloaded,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Marks the click as handled.
            true
        }
    }

    /**
     * Takes only the first photo the flow emits. If the flow never emits, action never runs. The
     * coroutine is cancelled with the given lifecycle.
     */
    private fun withCurrentPhoto(lifecycle: Lifecycle, action: (PhotoModel) -> Unit) {
        lifecycle.coroutineScope.launch {
            viewDependencies.photo.take(1).collect { photo ->
                action(photo)
            }
        }
    }

    class Factory @Inject constructor(
        private val progressEvents: PhotoReferencesProgressPresenterEvents,
        private val photoUtils: PhotoModelUtils,
        private val imageMarkupBundleFactory: ImageMarkupBundle.Factory,
        private val effectsHandlerFactory: PhotoReferencesEffectsHandlerFactory
    ) {

        fun create(
            fragment: Fragment,
            photo: Flow<PhotoModel>,
            referencer: Referencer,
            onPhotoCreationSuccess: (String) -> Unit
        ): ImageMarkupPresenter {
            // The effects handler is created per referencer, so each presenter gets its own.
            return ImageMarkupPresenter(
                fragment.requireContext(),
                effectsHandlerFactory.create(referencer),
                progressEvents,
                photoUtils,
                imageMarkupBundleFactory,
                ViewDependencies(
                    fragment.childFragmentManager,
                    fragment,
                    fragment.viewLifecycleOwner,
                    fragment.requireActivity(),
                    photo,
                    referencer,
                    onPhotoCreationSuccess
                )
            )
        }
    }

    companion object {
        /**
         * Key under which the launcher is registered in the activity's result registry.
         */
        const val KEY_IMAGE_MARKUP_RESULT = "IMAGE_MARKUP_RESULT"
    }
}
