/*
 * Turns a stream of effects into a stream of UI actions for a paged asset list. A LoadAssets
 * effect starts a paged query, and its result becomes either a ShowAssets action or a
 * ShowEmptyAssets action with a reason. Booleans pushed into loadingSubject become LoadingData
 * actions. The same subject is also handed to the paged-list builder. invoke subscribes to the
 * effect stream once and merges both branches into one output.
 */
package com.ixlebex.assets.references

import androidx.paging.PagedList

import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.assets.interfaces.PagedListObservableBuilder
import com.ixlebex.assets.models.FetchReferencedAnswer
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class AssetsReferenceProcessor @Inject constructor(
    private val foundationRepository: AssetRepository,
    private val assetsRepository: AssetsRepository,
    private val pagedListObservableBuilder: PagedListObservableBuilder<FetchReferencedAnswer>
) : (Observable<Effect>) -> Observable<out Action> {

    companion object {
        private const val ENABLE_PAGING_PLACEHOLDERS = true
    }

    private val config: PagedList.Config = PagedList.Config.Builder()
        .setPageSize(20)
        .setInitialLoadSizeHint(20)
        .setEnablePlaceholders(ENABLE_PAGING_PLACEHOLDERS)
        .build()

    /**
     * switchMap drops the previous query when a new LoadAssets effect arrives. The lambda reads
     * loadingSubject only when it runs, so that field is set by then even though it is declared
     * below.
     */
    private val fetchAssets: (Observable<Effect>) -> Observable<Action> = {
        it.ofType(Effect.LoadAssets::class.java)
            .switchMap { loadAssetsEffect ->
                pagedListObservableBuilder.getObservable(
                    loadAssetsEffect.filterWithSearchModel,
                    foundationRepository,
                    config,
                    loadingSubject,
                    false
                )
            }
            .map {
                // Picks the empty reason when no items are loaded. If the project is set up and a
                // filter is applied, the reason is NoAssetsMatchingSearch. If it is set up with no
                // filter, the reason is NoAssetsInProject. Otherwise the reason is
                // ProjectIsNotSetup.
                if (it.pagedList.loadedCount == 0) {
                    Action.ShowEmptyAssets(
                        when {
                            assetsRepository.isProjectSetup() && it.appliedFilter.isApplyingFilter() -> AssetsEmptyReason.NoAssetsMatchingSearch
                            assetsRepository.isProjectSetup() -> AssetsEmptyReason.NoAssetsInProject
                            else -> AssetsEmptyReason.ProjectIsNotSetup
                        }
                    )
                } else {
                    Action.ShowAssets(it.pagedList)
                }
            }
            .onErrorResumeNext { exception: Throwable ->
                Timber.e(exception)
                // After this single action the fetch branch completes, so it no longer reacts to
                // later LoadAssets effects.
                Observable.just(Action.ShowEmptyAssets(AssetsEmptyReason.ErrorGettingAssets))
            }
    }

    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * This branch ignores its effect input and only mirrors loadingSubject. switchMap over
     * Observable.just behaves like a plain map here.
     */
    private val listenLoadingChanges: (Observable<Effect>) -> Observable<Action> = {
        loadingSubject.switchMap { loadingMore ->
            Observable.just(Action.LoadingData(loadingMore)) }
    }

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        // publish shares one upstream subscription between both branches, so each effect is seen
        // by both without subscribing to the source twice.
        return effectsOnBgThread
            .publish { effects ->
                Observable.merge(
                    effects.compose(fetchAssets),
                    effects.compose(listenLoadingChanges)
                )
            }
    }
}
