/*
 * Backs the What's New list for one project: it loads the project from the repository, asks the
 * Contentful repository for the features to show for it, and publishes them through a replaying
 * subject. A second stream recomputes whether unseen features exist whenever the project, a sync
 * result or a viewed event arrives. It runs the repository checks on the IO scheduler and delivers
 * the results on the UI scheduler. All subscriptions go into one CompositeDisposable that is
 * cleared with the ViewModel, and Factory with FactoryFactory lets Dagger build it from a project
 * uid and mode given at runtime.
 */
package com.ixlebex.android.features.whatsnew

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.features.whatsnew.contentful.ContentfulFeature
import com.ixlebex.android.features.whatsnew.contentful.ContentfulRepository
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import timber.log.Timber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class WhatsNewListViewModel(
    private val contentful: ContentfulRepository,
    projectRepository: ProjectRepository,
    projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val whatsNewAnalytics: WhatsNewAnalytics,
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val ioScheduler: Scheduler
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val onFeatureSelectedSubject: PublishSubject<ContentfulFeature> = PublishSubject.create()
    private val onWhatsNewViewed: PublishSubject<Unit> = PublishSubject.create()

    val onFeatureSelected: Observable<ContentfulFeature> = onFeatureSelectedSubject
    /**
     * Replays only the latest list, so a late subscriber still receives it and markFeaturesSeen
     * can read it through value.
     */
    val newFeatures: ReplaySubject<List<ContentfulFeature>> = ReplaySubject.createWithSize(1)
    /**
     * Both newFeatures and hasUnseenFeatures derive from this stream, so a change of project
     * refreshes both.
     */
    private val project: Flowable<Project> =
        projectRepository.observeProjectWithUid(projectUid)
            .map { it.toApp() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .toDistinctAndCached(disposables)

    /**
     * combineLatest waits until every source has emitted once, and the inner startWith values let
     * it fire on the first project alone. The combiner passes on only the project. The outer
     * startWith(false) gives subscribers an answer before the first check finishes.
     */
    val hasUnseenFeatures: Flowable<Boolean> =
    // Re-calculate whether there are unseen features any time
    // 1. the sync happens
    // 2. the user views whats new
    // 3. a new project is selected.
        Flowable.combineLatest(
            project,
            contentful.syncResults
                .toFlowable(BackpressureStrategy.LATEST)
                .startWith(false),
            onWhatsNewViewed
                .toFlowable(BackpressureStrategy.LATEST)
                .startWith(Unit)
        )
        { p, _, _ -> p }
            .observeOn(ioScheduler)
            .map { contentful.hasUnseenFeatures(it) }
            .observeOn(uiScheduler)
            .startWith(false)


    init {
        getFilteredFeatures()
    }

    private fun getFilteredFeatures() {
        // The sync starts as soon as the ViewModel is built and is disposed with it; its outcomes
        // reach hasUnseenFeatures through syncResults.
        contentful.sync()
            .addTo(disposables)

        project
            .observeOn(ioScheduler)
        .map {
            // Filtering runs on the IO scheduler for each project emission. If it throws, the
            // error is logged and the subscription ends, so newFeatures keeps its last list.
            contentful.getFilteredNewFeatures(it)
        }
            .observeOn(uiScheduler)
        .subscribe(
            newFeatures::onNext,
            { Timber.w(it, "Error subscribing to Contentful Whats New features") }
        )
            .addTo(disposables)
    }

    /**
     * Does nothing until a list has arrived. The features are marked seen before the viewed event
     * fires, so the recalculation it triggers reads the updated state.
     */
    fun markFeaturesSeen() {
        newFeatures.value?.let {
            contentful.markSeenFeatures(it)
            onWhatsNewViewed.onNext(Unit)
        }
    }

    fun sendSelectFeatureAnalytics(newFeature: ContentfulFeature) {
        whatsNewAnalytics.view(newFeature.analyticsId)
    }

    fun getStringByProjectType(): Int {
        return when (projectMode) {
            // Every mode other than BUILD uses the IxleBex title.
            ProjectMode.BUILD -> R.string.whats_new_in_construction_cloud
            else -> R.string.whats_new_in_ixlebex
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes the sync, the feature subscription and everything that project registered with
        // disposables.
        disposables.clear()
    }

    class Factory @AssistedInject constructor(
        private val contentful: ContentfulRepository,
        private val projectRepository: ProjectRepository,
        @Assisted private val projectUid: ProjectUid,
        @Assisted private val projectMode: ProjectMode,
        private val whatsNewAnalytics: WhatsNewAnalytics,
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val ioScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            WhatsNewListViewModel(
                contentful,
                projectRepository,
                projectUid,
                projectMode,
                whatsNewAnalytics,
                uiScheduler,
                ioScheduler
            ) as T

        /**
         * Includes the project uid, so each project gets its own key.
         */
        fun tag() = "WhatsNewListViewModel$projectUid"
    }

    @AssistedFactory
    interface FactoryFactory {
        /**
         * Callers pass only the uid and the mode; Dagger supplies the other Factory arguments.
         */
        fun create(projectUid: ProjectUid, projectMode: ProjectMode): Factory
    }
}
