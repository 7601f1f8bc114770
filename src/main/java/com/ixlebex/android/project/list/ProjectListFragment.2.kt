package com.ixlebex.android.project.list

import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.navigation.NavigationHandler
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@FragmentKey(clazz = ProjectListFragment::class)
@ContributesMultibinding(ProjectListScope::class, boundType = Fragment::class)
class ProjectListFragment @Inject constructor(
  private val userAccountRepository: UserAccountRepository,
  private val ioScheduler: Scheduler,
  private val uiScheduler: Scheduler
) :
  Fragment(),
  ServiceConnection,
  NavigationHandler.ProjectRefresher,
  ProjectDownloadDialogFragment.ProjectDownloader,
  NavigationHandler.NavigationRequestHandlerView,
  ProjectListController.ClickListener,
  ProjectListController.EventListener {

  private var textChangeFn: ((String?) -> Unit)? = null
  private val pauseDisposables = CompositeDisposable()
  private val deletionFinished = PublishSubject.create<Boolean>()

  @JvmField
  var downloadStatusChanged = PublishSubject.create<Boolean>()

  private fun mobiusObservations() {
    val renderStates = projectListMobius.renderableStream

    // Two consecutive current-page states count as equal, so the handler is not replaced while the
    // page stays current. Any state that is off the current page passes through.
    renderStates
      .distinctUntilChanged { state1, state2 ->
        state1.isCurrentPage && state2.isCurrentPage
      }
      .map { state -> state.textChangeFn }
      .subscribe { fn ->
        textChangeFn = { text -> fn(text) }
      }.addTo(pauseDisposables)

    // startWith(0) gives combineLatest a first value immediately, without waiting a minute. Each
    // later tick recomputes the list once a minute.
    val intervalMinutes = Observable.interval(1, TimeUnit.MINUTES).startWith(0)

    val pairs = renderStates.map {
      Pair(it.isSyncActive, it.syncProgressPercent)
    }.distinctUntilChanged()

    val booleans = renderStates.map {
      it.isSyncActive
    }.distinctUntilChanged()

    val ntuple = renderStates.map {
      NTuple4(it.projects, it.favorites, it.projectInitialized, it.sortOrder)
    }.distinctUntilChanged()

    // combineLatest emits nothing until every source has emitted. PublishSubject does not replay,
    // so both subjects are seeded with false.
    val download = downloadStatusChanged.startWith(false)

    // 'Flag for deletion ended' events
    val delete = deletionFinished.startWith(false)

    //license filter changes are reported through userAccountRepository#getGuestLicenseFilter
    val licenseFilter = userAccountRepository.getGuestLicenseFilter()
      .startWith(object : (ProjectModel) -> Boolean {
        // Accept every project until the repository sends its first filter.
        override fun invoke(project: ProjectModel): Boolean = true
      })

    // Fires only after all seven sources have emitted. The list is prepared on ioScheduler and
    // applied on uiScheduler.
    Observable.combineLatest(
      intervalMinutes,
      pairs,
      booleans,
      ntuple,
      download,
      delete,
      licenseFilter,
      ::ListData
    )
      .observeOn(ioScheduler)
      .map(::onProjectsPrepareUpdate)
      .observeOn(uiScheduler)
      .subscribe(
        ::onProjectsUpdate,
        { Timber.e(it) }
      ).addTo(pauseDisposables)

    renderStates
      .map { it.renderData }
      .subscribe { data ->
        binding.layoutPull.isRefreshing = data.isRefreshing && data.displayRefresh
      }.addTo(pauseDisposables)

    renderStates
      .map { it.projectResponse }
      .distinctUntilChanged()
      .filter { it is ProjectRepository.ProjectResponse.ProjectsReady }
      .subscribe(
        ::handleProjectsResponse,
        { Timber.e(it) }
      ).addTo(pauseDisposables)

    // The download and delete values are ignored and only retrigger the combination. Identical
    // triples are still dropped, and throttleLatest lets through at most one every two seconds,
    // emitting the latest at the end.
    Observables.combineLatest(
      renderStates.map { it.projectsPg }.distinctUntilChanged(),
      renderStates.map { it.projectsAcs }.distinctUntilChanged(),
      renderStates.map { it.isOfflineMode }.distinctUntilChanged(),
      download,
      delete
    ) { pgProjects, acsProjects, offlineMode, _, _ -> Triple(pgProjects, acsProjects, offlineMode) }
      .distinctUntilChanged()
      .throttleLatest(2, TimeUnit.SECONDS, true)
      .observeOn(Schedulers.computation())
      .subscribe({ (pgProjects, acsProjects, offlineMode) ->
        if (!offlineMode) informBrdManagerOfOnDeviceProjects(pgProjects, acsProjects)
      }, {
        Timber.e(it)
      })
      .addTo(pauseDisposables)

    // Only loaded states are used, and a repeated project list is not sent to navigation again.
    renderStates
      .filter { it.isLoaded }
      .map { it.loadedProjects }
      .distinctUntilChanged()
      .subscribe { projects ->
        navigationHandler.onProjectsLoaded(requireActivity().intent, projects)
      }
      .addTo(pauseDisposables)

    // take effects/events
    projectListMobius.eventRelay
      .subscribe({ event ->
        when (event) {
          is ProjectListMobius.Event.InitializeProjectRemovalService -> deleteProject(event.project)
          else -> {}
        }
      }, Timber.Forest::e)
      .addTo(pauseDisposables)
  }

}
