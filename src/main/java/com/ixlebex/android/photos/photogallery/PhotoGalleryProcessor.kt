/*
 * Turns a stream of gallery effects into a stream of gallery actions. The constructor flag picks
 * the transformers that run. Without pagination, one transformer loads whole photo maps from the
 * repository. With pagination, paged lists come from a data source factory, alongside a photo
 * count and page-loading flags. invoke shares one subscription to the effects among the chosen
 * transformers and merges their actions. A single PublishSubject, handed to every data source
 * factory, carries page-loading state into the output.
 */
package com.ixlebex.android.photos.photogallery

import androidx.paging.PagedList
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import com.evrinex.analyticslib.AnalyticsEvents.PhotoGalleryView
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.NavigationSource.GALLERY
import com.evrinex.analyticslib.NavigationSource.SHEET
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.photos.photogallery.PhotoGalleryMobius.Action
import com.ixlebex.android.photos.photogallery.PhotoGalleryMobius.Effect
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Being a function from effects to actions, an instance can be passed wherever such a transformer
 * is expected.
 */
class PhotoGalleryProcessor(
    private val photoRepository: PhotoRepository,
    private val analytics: ProjectAnalyticsFacade,
    isPhotoPaginationEnabled: Boolean = false
) : (Observable<PhotoGalleryMobius.Effect>) -> Observable<out PhotoGalleryMobius.Action> {

    companion object {
        /**
         * Used only by pagedConfig, so it applies only to the paginated paths.
         */
        private const val PAGE_SIZE = 20
    }

    private val pagedConfig = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .build()

    /**
     * Stands in for paging-rxjava2's DataSource.Factory.toObservable(config), which is not served:
     * the LiveData of paging-runtime's LivePagedListBuilder is observed on the main thread (as
     * LiveData requires) and each PagedList it publishes is emitted until disposal.
     */
    private fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toObservable(
        config: PagedList.Config
    ): Observable<PagedList<Value>> =
        Observable.create<PagedList<Value>> { emitter ->
            val liveData = LivePagedListBuilder(this, config).build()
            // Forwards each PagedList the LiveData publishes, including replacements after the
            // source is invalidated.
            val observer = Observer<PagedList<Value>> { emitter.onNext(it) }
            // observeForever must run on the main thread, which subscribeOn(mainThread) below
            // guarantees for this block.
            liveData.observeForever(observer)
            // Runs on disposal, for example when switchMap moves to a new filter; unsubscribeOn
            // keeps the removal on the main thread as LiveData requires.
            emitter.setCancellable { liveData.removeObserver(observer) }
        }.subscribeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())

    /**
     * switchMap drops the previous repository query when a new filter arrives. mapValues keeps
     * each key and wraps its photos in PhotoGalleryPhoto. The effect is paired with the result so
     * the analytics callback can read its filters. Each result is delayed 300 ms before it becomes
     * an action.
     */
    private val data = { effectsOnBgThread: Observable<PhotoGalleryMobius.Effect> ->
        effectsOnBgThread.ofType(PhotoGalleryMobius.Effect.LoadDataWithFilter::class.java)
            .switchMap { effect ->
                photoRepository.projectPhotosMap(effect.photoListQueryArgs)
                    .map { data ->
                        data.mapValues { photos ->
                            photos.value.map { PhotoGalleryPhoto(it) }
                        }
                    }
                    .map { effect to it }
                    .toObservable()
            }.compose(
                DoOnFirstTransformer.doOnFirstObservable { (filter, photos) ->
                    val sheetUid = filter.photoListQueryArgs.filters.sheet?.uid
                    // A filter with a sheet uid is logged with source SHEET, and one without is
                    // logged with GALLERY. isEmpty reflects an empty map.
                    analytics.logAnalyticsEvent(
                        PhotoGalleryView(
                            isEmpty = photos.isEmpty(),
                            sheetUid = sheetUid?.let { AnalyticsLibUid(sheetUid) },
                            source = if (sheetUid != null) SHEET else GALLERY
                        )
                    )
                }
            )
            .map { it.second }
            .delay(300L, TimeUnit.MILLISECONDS)
            .map { Action.SetPhotosWithHeadersData(it) }
    }

    /**
     * One subject shared by every factory this processor creates, so loading flags keep flowing
     * after switchMap replaces a factory. Being a PublishSubject, it drops values pushed before
     * listenLoadingPage subscribes.
     */
    private val loadingPageSubjet = PublishSubject.create<Boolean>()

    /**
     * Ignores the effects and emits one ChangePageIsLoading for each boolean the subject receives.
     */
    private val listenLoadingPage = { effectsOnBgThread: Observable<PhotoGalleryMobius.Effect> ->
        loadingPageSubjet.switchMap {
            val action = Action.ChangePageIsLoading(it)
            Observable.just(action)
        }
    }

    /**
     * Each filter effect builds a new factory. switchMap disposes the old paged-list stream, which
     * detaches its LiveData observer.
     */
    private val dataPaginated = { effectsOnBgThread: Observable<PhotoGalleryMobius.Effect> ->
        effectsOnBgThread.ofType(PhotoGalleryMobius.Effect.LoadDataWithFilter::class.java)
            .switchMap { effect ->
                PhotosDataSourceFactory(
                    photoRepository.pgfGGPhotoRepo,
                    effect.photoListQueryArgs,
                    photoRepository.projectUid,
                    loadingPageSubjet
                ).toObservable(pagedConfig)
                    .map { effect to it }
            }.compose(
                DoOnFirstTransformer.doOnFirstObservable { (filter, photos) ->
                    val sheetUid = filter.photoListQueryArgs.filters.sheet?.uid
                    // Same event as the unpaginated path, but here isEmpty is asked of the
                    // PagedList.
                    analytics.logAnalyticsEvent(
                        PhotoGalleryView(
                            isEmpty = photos.isEmpty(),
                            sheetUid = sheetUid?.let { AnalyticsLibUid(sheetUid) },
                            source = if (sheetUid != null) SHEET else GALLERY
                        )
                    )
                }
            )
            .map { it.second }
            .map { Action.SetPhotosPaginatedData(it) }
    }

    private val photosCount = { effectsOnBgThread: Observable<PhotoGalleryMobius.Effect> ->
        effectsOnBgThread.ofType(PhotoGalleryMobius.Effect.LoadDataWithFilter::class.java)
            .map { effect ->
                val photosCount = photoRepository.getPhotosCount(effect.photoListQueryArgs)
                // getPhotosCount is called synchronously inside map, on whichever thread delivers
                // the effect.
                Action.SetPhotosPaginatedCounter(photosCount)
            }
    }

    /**
     * Unlike dataPaginated, this path logs no analytics and passes 0 alongside each paged list.
     */
    private val dataPaginatedAndScrollTop = { effectsOnBgThread: Observable<PhotoGalleryMobius.Effect> ->
        effectsOnBgThread.ofType(PhotoGalleryMobius.Effect.LoadDataWithFilterAndScrollToTop::class.java)
            .switchMap { effect ->
                PhotosDataSourceFactory(
                    photoRepository.pgfGGPhotoRepo,
                    effect.photoListQueryArgs,
                    photoRepository.projectUid,
                    loadingPageSubjet
                ).toObservable(pagedConfig)
            }
            .map { Action.SetPhotosPaginatedData(it, 0) }
    }

    /**
     * With the flag set, four transformers react to effects; otherwise only data does.
     */
    private val dataEffect = if (isPhotoPaginationEnabled) {
        listOf(photosCount, dataPaginated, dataPaginatedAndScrollTop, listenLoadingPage)
    } else {
        listOf(data)
    }

    private val effectToActionTransformers = emptyList<(Observable<PhotoGalleryMobius.Effect>) -> Observable<out PhotoGalleryMobius.Action>>()
        .plus(dataEffect)

    /**
     * publish gives every transformer the same single upstream subscription rather than one each.
     * merge interleaves their actions, and an error from any one of them ends the merged stream.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
        effectsOnBgThread.publish { effects ->
            Observable.merge<Action>(effectToActionTransformers.map { transformer ->
                transformer(effects)
            })
        }
}
