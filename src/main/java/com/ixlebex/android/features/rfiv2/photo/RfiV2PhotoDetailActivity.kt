/*
 * Shows an RFI's photos in the shared photo detail screen, where annotating, title editing and
 * removal all follow one flag set by the caller. newInstance packs the project, the photo uid
 * list, the selected uid and that flag into an Intent. onCreate loads those photos and emits them
 * on the base class's photos stream. Removing a photo does not delete it: the activity returns the
 * photo's uid as its result and closes.
 */
package com.ixlebex.android.features.rfiv2.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.activities.PhotoDetailActivity
import com.ixlebex.android.core.extensions.getStringArrayListExtraNotNull
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler
import com.ixlebex.pgfoundation.PhotoUid
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class RfiV2PhotoDetailActivity : PhotoDetailActivity() {

    companion object {
        private const val PHOTO_UIDS = "PHOTO_UIDS"
        private const val CAN_REMOVE = "CAN_REMOVE_REFERENCE"
        const val INTENT_ARG_PHOTO_UID = "INTENT_ARG_PHOTO_UID"

        fun newInstance(
            context: Context,
            projectUid: String,
            photoUids: List<String>,
            selectedPhotoUid: String,
            canRemovePhoto: Boolean
        ): Intent =
            Intent(context, RfiV2PhotoDetailActivity::class.java).apply {
                putExtra("PROJECT_UID", projectUid)
                putStringArrayListExtra(PHOTO_UIDS, ArrayList(photoUids))
                putExtra("PHOTO_UID", selectedPhotoUid)
                putExtra(CAN_REMOVE, canRemovePhoto)
            }
    }

    private val canRemove by lazy {
        // This throws if the Intent has no extras or lacks the flag, so the activity must be
        // started through newInstance.
        intent.extras!!.get(CAN_REMOVE) as Boolean
    }

    private val photoUids by lazy {
        intent.getStringArrayListExtraNotNull(PHOTO_UIDS)
    }

    private val compositeDisposable = CompositeDisposable()

    override val navigationSource = NavigationSource.RFI

    override val creationHandler: PhotoReferencesEffectsHandler get() =
        (application as ProjectComponentProvider).getProjectComponent(projectUid).rfiV2PhotoReferencesEffectsHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Deleted photos are fetched too, so a uid in the list still shows after its photo was
        // deleted; on failure the error is only logged and nothing is emitted.
        photoRepository.fetchByUidsIncludingDeleted(photoUids)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { photos.onNext(it) },
                { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    override fun onDestroy() {
        // Clearing disposes the pending load, so its callback cannot reach photos after the
        // activity is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun remove(photo: Photo) {
        // The photo itself is left untouched; only its uid goes back with RESULT_OK, for the
        // calling screen to act on.
        val intent = Intent()
        intent.putExtra(INTENT_ARG_PHOTO_UID, photo.uid)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Annotation, title editing and removal are all allowed or refused together by the single
     * canRemove flag.
     */
    override fun canAnnotatePhoto(): Observable<Boolean> = Observable.just(canRemove)

    override fun canEditPhotoTitle(photo: Photo): Observable<Boolean> = Observable.just(canRemove)
    override fun cancelRemovePhotoAnalytics(uid: PhotoUid) {
        // no analytics are sent here
    }
    /**
     * The photo menu's delete item (PhotoDetailsMenuFragment.Listener.remove, which
     * PhotoDetailActivity leaves to its subclasses) asks for confirmation before removing.
     */
    override fun remove() {
        removePhotoPressed()
    }

    override fun canRemovePhoto(photo: Photo): Observable<Boolean> = Observable.just(canRemove)
}
