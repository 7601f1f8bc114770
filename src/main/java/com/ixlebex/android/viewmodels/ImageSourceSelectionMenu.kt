/*
 * Builds and shows a bottom-sheet menu of image sources for a fragment, then turns the user's pick
 * into a capture or gallery request. show chooses the items from a project feature flag and the
 * project mode, builds the menu fragment, and passes its selection events to a view model scoped
 * to the calling fragment. That view model subscribes to selections once and dismisses the sheet
 * on each pick. For every known key it emits a FetcherSourceOption on the log stream, then either
 * calls the project's ImageRequestHandler or, for the project gallery, emits on a separate stream
 * for callers to act on.
 */
package com.ixlebex.android.viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.fetchers.FetcherSourceOption
import com.ixlebex.android.components.photos.ImageSourceMenuItems
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment.Events.Selection
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment.Menu
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment.ResultSource.Event
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import kotlin.jvm.JvmStatic

import timber.log.Timber

class ImageSourceSelectionMenu : ViewModel() {
    companion object {
        private val TAG = ImageSourceSelectionMenu::class.java.name

        /**
         * Displays a bottom sheet, asking the user to select a picture source
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragment: Fragment,
            projectUid: String,
            menuBuilder: Menu.Builder = Menu.Builder(fragment.resources),
            showAppPhotoGalleryOption: Boolean,
            showAppTakeVideoOption: Boolean = true
        ) {
            // ViewModelProvider(fragment) returns the same instance on repeated calls for one
            // fragment, so state from an earlier show, including the registered listener, carries
            // over.
            val menu = ViewModelProvider(fragment).get(ImageSourceSelectionMenu::class.java)
            val context = fragment.requireContext()
            val projectComponent = IxleBexApp.getApp(context).getProjectComponent(projectUid)

            // Multicapture replaces both camera and video only when the flag is enabled and the
            // project is in BUILD mode. Otherwise camera is added, plus video unless
            // showAppTakeVideoOption is false.
            if (projectComponent.projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_MULTI_CAPTURE)
                && projectComponent.projectMode == ProjectMode.BUILD
            ) {
                menuBuilder.addItem(ImageSourceMenuItems.MULTICAPTURE.getItem(fragment.resources))
            } else {
                menuBuilder.addItem(ImageSourceMenuItems.CAMERA.getItem(fragment.resources))
                if (showAppTakeVideoOption) {
                    menuBuilder.addItem(ImageSourceMenuItems.VIDEO.getItem(fragment.resources))
                }
            }

            // The device gallery is added in every case, and the project photos gallery only when
            // showAppPhotoGalleryOption is true.
            menuBuilder.addItem(ImageSourceMenuItems.DEVICE_GALLERY.getItem(fragment.resources))
            if (showAppPhotoGalleryOption) {
                menuBuilder.addItem(ImageSourceMenuItems.PROJECT_PHOTOS_GALLERY.getItem(fragment.resources))
            }

            menuBuilder.resultSource(Event)

            val menuFragment = menuBuilder
                .build(TAG)

            menuFragment.show(fragment)

            // Registration runs after the sheet is shown. On later calls with the same fragment,
            // the null check in registerListeners keeps the first subscription and ignores this
            // onSelect.
            menu.registerListeners(projectComponent.imageRequestHandler, menuFragment.events(fragment).onSelect)
        }
    }

    /**
     * Non-null once a selection subscription exists, which makes registerListeners subscribe at
     * most once per view model.
     */
    private var listenerDisposable: Disposable? = null
    /**
     * PublishSubjects deliver only to current subscribers, so events emitted before a caller
     * subscribes are not replayed.
     */
    private val appGalleryClickedPublisher = PublishSubject.create<Boolean>()
    private val logEventPublisher = PublishSubject.create<FetcherSourceOption>()
    private var disposables = CompositeDisposable()

    private fun registerListeners(
        imageRequestHandler: ImageRequestHandler,
        onSelect: Observable<Selection>
    ) {
        // subscribe to selections only once per view model
        if (listenerDisposable == null) {
            onSelect
                .subscribe { selection: Selection ->
                    Timber.d("Hey: we got a selection: %s", selection)
                    // The sheet is dismissed before any action is taken, including when the key is
                    // unexpected.
                    selection.menuFragment.dismiss()
                    // Each known key logs its source before acting. Handler calls receive the
                    // sheet's parent fragment, and requireParentFragment throws if the sheet has
                    // none.
                    when (selection.key) {
                        ImageSourceMenuItems.CAMERA.key -> {
                            logEventPublisher.onNext(FetcherSourceOption.take_photo)
                            imageRequestHandler.getPhotoFromCamera(
                                selection.menuFragment.requireParentFragment()
                            )
                        }
                        ImageSourceMenuItems.VIDEO.key -> {
                            logEventPublisher.onNext(FetcherSourceOption.video)
                            imageRequestHandler.getVideoFromCamera(
                                selection.menuFragment.requireParentFragment()
                            )
                        }
                        ImageSourceMenuItems.DEVICE_GALLERY.key -> {
                            logEventPublisher.onNext(FetcherSourceOption.device_library)
                            imageRequestHandler.getPhotosFromGallery(
                                selection.menuFragment.requireParentFragment()
                            )
                        }
                        ImageSourceMenuItems.PROJECT_PHOTOS_GALLERY.key -> {
                            logEventPublisher.onNext(FetcherSourceOption.ixlebex_photos)
                            // No handler call is made here; opening the project gallery is left to
                            // subscribers of getAppGalleryClickedObservable.
                            appGalleryClickedPublisher.onNext(true)
                        }
                        ImageSourceMenuItems.MULTICAPTURE.key -> {
                            logEventPublisher.onNext(FetcherSourceOption.multi_capture)
                            imageRequestHandler.multiCapture(
                                selection.menuFragment.requireParentFragment()
                            )
                        }
                        else -> Timber.e("Unexpected menu key: " + selection.key)
                    }
                }
                .also {
                    // Kept in disposables so onCleared ends it, and in listenerDisposable for the
                    // once-only check.
                    disposables += it
                    listenerDisposable = it
                }
        }
    }

    /**
     * Returns the subject typed as a plain Observable for callers to subscribe to.
     */
    fun getLogEventObservable(): Observable<FetcherSourceOption> {
        return logEventPublisher
    }

    fun getAppGalleryClickedObservable(): Observable<Boolean> {
        return appGalleryClickedPublisher
    }

    override fun onCleared() {
        // Unlike clear, dispose also disposes anything added to the composite afterwards.
        disposables.dispose()
        super.onCleared()
    }
}
