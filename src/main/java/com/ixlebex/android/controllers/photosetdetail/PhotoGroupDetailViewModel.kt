/*
 * Exposes one sheet, one photo-group annotation, that group's photos and the annotation's layers
 * as lazily built reactive streams, keyed by the sheet uid and annotation uid it is given. Each
 * stream is built on first access and registers its connection in subs, which onCleared clears.
 * The annotation streams each call getPhotoAnnotation, and photos is derived from photoAnnotation.
 * Factory builds the view model from the app's project component and DAO factory.
 */
package com.ixlebex.android.controllers.photosetdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.dmodel.AnnotationLayer
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.dao.AnnotationDao
import com.ixlebex.android.dmodel.dao.AnnotationLayerDao
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PhotoGroupDetailViewModel(
    private val sheetUid: String,
    private val photoAnnUid: String,
    private val sheetViewableRepository: SheetViewableRepository,
    private val annotationDao: AnnotationDao,
    private val annotationLayerDao: AnnotationLayerDao,
    internal val photoRepository: PhotoRepository,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {
    /**
     * Collects the disposables handed to every stream helper, so one clear in onCleared ends all
     * of them.
     */
    private val subs = CompositeDisposable()

    val sheet: Observable<SheetViewable> by lazy {
        sheetViewableRepository
            .getSheetByUid(SheetUid(sheetUid))
            .toDistinctAndCachedOnScheduler(scheduler = uiScheduler, disposables = subs)
    }

    /**
     * take(1) keeps only the first lookup result, while photoAnnotation keeps following later
     * updates of the same annotation.
     */
    val startingAnnotation: Flowable<Optional<PhotoGroup>> by lazy {
        getPhotoAnnotation(photoAnnUid)
            .take(1)
            .toDistinctAndCachedOnScheduler(disposables = subs, autoConnectCount = 0, scheduler = uiScheduler)
    }

    val photoAnnotation: Observable<Optional<PhotoGroup>> by lazy {
        getPhotoAnnotation(photoAnnUid)
            .toObservable()
            .toDistinctAndCachedOnScheduler(scheduler = uiScheduler, disposables = subs)
    }

    val photos: Observable<List<Photo>> by lazy {
        // switchMap drops the previous photo query whenever a new annotation value arrives, so the
        // list tracks the latest group; an absent annotation yields an empty list instead of an
        // error.
        photoAnnotation.switchMap { optional: Optional<PhotoGroup> ->
            if (optional.isPresent) {
                val photoGroup = optional.get()
                photoRepository.photos(photoGroup.photoUids).toObservable()
            } else {
                Observable.just<List<Photo>>(ArrayList())
            }
        }.toDistinctAndCachedOnScheduler(scheduler = uiScheduler, disposables = subs)
    }

    val layers: Observable<List<AnnotationLayer>> by lazy {
        annotationLayerDao.fetchLayersForAnnotation(photoAnnUid).toObservable()
            .toDistinctAndCachedOnScheduler(disposables = subs, scheduler = uiScheduler)
    }

    override fun onCleared() {
        subs.clear()
        super.onCleared()
    }

    /**
     * Queries a single uid: an empty result becomes Optional.empty, otherwise the first element is
     * cast to PhotoGroup, and the cast throws inside the stream if it is another annotation type.
     */
    private fun getPhotoAnnotation(uid: String): Flowable<Optional<PhotoGroup>> =
        annotationDao.fetchByUids(listOf(uid))
            .map { if (it.isEmpty()) Optional.empty() else Optional.of(it[0] as PhotoGroup) }
            .toDistinctAndCached(disposables = subs, autoConnectCount = 0)

    class Factory(
        private val app: IxleBexApp,
        private val projectUid: ProjectUid,
        private val sheetUid: String,
        private val photoAnnUid: String
    ) : ViewModelProvider.Factory {
        // create ignores modelClass and always builds this view model, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PhotoGroupDetailViewModel(
                sheetUid, photoAnnUid,
                app.getProjectComponent(projectUid).sheetViewableRepository,
                app.daoFactory.annotationDao,
                app.daoFactory.annotationLayerDao,
                app.getProjectComponent(projectUid).photoRepository()
            ) as T
    }
}
