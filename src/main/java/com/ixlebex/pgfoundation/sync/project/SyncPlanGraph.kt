/*
 * Schedules a set of download tasks plus their transitive dependencies as a dependency graph,
 * keeping all progress in one mutable map from task to run state. Construction gives each task a
 * skip state or a waiting state, then promotes tasks whose dependencies are finished. The caller
 * then takes work with popNext and reports each result through markComplete, which either releases
 * dependents or turns them into dependency errors. Construction and each markComplete report the
 * map as a copied snapshot through the state callback, and the query methods read the same map to
 * report overall, blocking, successful, errored and unfinished progress.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.CheckSyncStatusProvider
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.feature.admin.EntitlementsProvider
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState.Complete
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState.Complete.Error.DependencyError
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState.Complete.Error.TaskError
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState.Complete.Success
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState.Ready
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState.Running
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState.Waiting
import com.ixlebex.pgfoundation.sync.project.ProjectEntryDuringSync.Blocking
import com.ixlebex.pgfoundation.sync.project.ProjectTypeSupport.Build
import com.ixlebex.pgfoundation.sync.project.ProjectTypeSupport.IxleBex
import com.ixlebex.pgfoundation.sync.project.SyncPlanRunningTaskState.MaxTasksRunning
import com.ixlebex.pgfoundation.sync.project.SyncPlanRunningTaskState.NextTask
import com.ixlebex.pgfoundation.sync.project.SyncPlanRunningTaskState.NoReadyTasks

/**
 * concurrentDownloadTasks caps how many tasks may be Running at once. An empty onlyTasks lets
 * every supported task run, while a non-empty one skips the rest. cascadeToDependents decides
 * whether a TaskError turns all dependents into DependencyError instead of releasing them like any
 * other completion.
 */
class SyncPlanGraph(
  private val concurrentDownloadTasks: Int = 4,
  private val syncOption: SyncOption,
  private val projectType: ProjectType,
  private val entitlementsProvider: EntitlementsProvider,
  private val checkDownloadTaskRunPermission: CheckDownloadTaskRunPermission,
  private val runFrequencyChecker: RunFrequencyChecker,
  private val syncStatusProvider: CheckSyncStatusProvider,
  private val cascadeToDependents: Boolean = true,
  private val onlyTasks: Set<DownloadTask> = emptySet(),
  private val downloadTaskSuccessCallback: (DownloadTask) -> Unit,
  private val downloadTaskStateCallback: (Map<DownloadTask, DownloadTaskRunState>) -> Unit
) : TaskStateProvider {

  /**
   * Holds only plan tasks that support the project type, and every transition is written here;
   * lookups through getValue throw if a task outside it is passed in or referenced as a
   * dependency.
   */
  private val graphMap: MutableMap<DownloadTask, DownloadTaskRunState>

  init {
    Logging.debug(ProjectSync.tag(this), "Init with SyncOption: $syncOption ProjectType: $projectType")

    // The map must exist before the release step below, which reads and rewrites it.
    graphMap = initGraphMap()

    // Tasks skipped while resolving the init graph must release their own waiting dependents
    updateAndCompleteDependantTasks(graphMap.filterValues { it is Complete }.keys)

    // toMap hands listeners a copy, so later transitions don't change what they received.
    downloadTaskStateCallback(graphMap.toMap())
  }

  private fun initGraphMap(): MutableMap<DownloadTask, DownloadTaskRunState> {
    // Requested tasks are merged with all their transitive dependencies before filtering, so a
    // dependency that doesn't support the project type is left out of the graph.
    val tasksThatSupportProjectType =
      (syncOption.downloadTasks + dependenciesFromDownloadTasks(syncOption.downloadTasks, projectType)).filter {
        when (projectType) {
          ProjectType.BUILD -> it.build is Build.Supported
          ProjectType.IXLEBEX -> it.ixleBex is IxleBex.Supported
        }
      }

    tasksThatSupportProjectType.map {
      // Skip rules apply in order: outside onlyTasks, missing entitlement, then recently run. Only
      // a task passing all three becomes Waiting, with its permission and token flags captured
      // now.
      if (onlyTasks.isNotEmpty() && !onlyTasks.contains(it)) {
        Pair(it, Complete.Skip.TaskNotInServiceSet)
      } else {
        Pair(
          it,
          when {
            !it.hasRequiredEntitlements(projectType, entitlementsProvider) -> Complete.Skip.TaskMissingEntitlement
            !runFrequencyChecker.shouldRun(it) -> Complete.Skip.TaskWasRecentlyRun
            else -> Waiting(
              hasPermission = checkDownloadTaskRunPermission.hasPermission(it.runPermission),
              hasDirtyOrFailedToken = it.hasDirtyOrFailedSyncStatusToken(projectType, syncStatusProvider)
            )
          }
        )
      }
    }.onEach {
      Logging.debug(ProjectSync.tag(this), "initGraphMap(): ${it.first} - ${it.second}")
    }.let { mapWithSkips ->
      val graphMap = hashMapOf(*mapWithSkips.toTypedArray())

      // Waiting tasks whose dependencies are already complete can be resolved right away
      waitingTasksWithCompletedDependencies(graphMap).forEach { (downloadTask, waitingState) ->

        when {
          // Missing permission is checked before a clean token, so a task lacking both is recorded
          // as TaskNoPermission; if no branch matches, the task stays Waiting.
          waitingState.expectedToRun() -> graphMap[downloadTask] = DownloadTaskRunState.Ready
          !waitingState.hasPermission -> graphMap[downloadTask] = Complete.Skip.TaskNoPermission
          !waitingState.hasDirtyOrFailedToken -> graphMap[downloadTask] = Complete.Skip.TaskNotDirty
        }
      }

      return graphMap
    }
  }

  internal fun popNext(): SyncPlanRunningTaskState {
    val numberOfRunningState = graphMap.values.count { it is Running }

    // With the default of 4 and four Running tasks, this returns MaxTasksRunning even while Ready
    // tasks exist.
    if (numberOfRunningState >= concurrentDownloadTasks) {
      return MaxTasksRunning
    }

    // Takes the first Ready entry in hash map iteration order, so ready tasks have no priority;
    // marking it Running before returning keeps a later call from handing it out again.
    val nextItem = graphMap.entries.firstOrNull { it.value is Ready }?.key

    return if (nextItem != null) {
      graphMap[nextItem] = Running

      NextTask(nextItem)
    } else {
      NoReadyTasks
    }
  }

  fun markComplete(downloadTaskWithRunState: DownloadTaskWithRunState<out Complete>) {
    // getValue throws for a task not in the graph, and require rejects any task not currently
    // Running, such as one reported twice.
    val currentState = graphMap.getValue(downloadTaskWithRunState.downloadTask)

    require(currentState is Running) {
      "Cannot complete task that hasn't been started: $downloadTaskWithRunState"
    }

    Logging.debug(ProjectSync.tag(this), "markComplete(): $downloadTaskWithRunState")

    graphMap[downloadTaskWithRunState.downloadTask] = downloadTaskWithRunState.downloadTaskRunState

    // The cascade runs before dependents are re-evaluated, so they are already DependencyError
    // when the update below looks at them.
    if (downloadTaskWithRunState.downloadTaskRunState is TaskError && cascadeToDependents) {
      cascadeErrorToDependents(downloadTaskWithRunState.downloadTask)
    }

    if (downloadTaskWithRunState.downloadTaskRunState is Success) {
      downloadTaskSuccessCallback(downloadTaskWithRunState.downloadTask)
    }

    // Errored tasks are filtered out inside this call when cascading, so their dependents then change
    // only through the cascade.
    updateAndCompleteDependantTasks(setOf(downloadTaskWithRunState.downloadTask))

    downloadTaskStateCallback(graphMap.toMap())
  }

  fun isComplete(): Boolean {
    // An empty graph counts as complete, since all over no values is true.
    val allComplete = graphMap.values.all { it is Complete }

    Logging.debug(ProjectSync.tag(this), "isComplete(): $allComplete")

    return allComplete
  }

  fun blockingTasksComplete(): Boolean {
    // Only tasks whose projectEntryDuringSync is Blocking are checked; with none, the result is
    // true.
    val blockingTasks = graphMap.toList().filter { it.first.projectEntryDuringSync is Blocking }

    val allComplete = if (blockingTasks.isNotEmpty()) {
      blockingTasks.all { it.second is Complete }
    } else {
      true
    }

    Logging.debug(ProjectSync.tag(this), "blockingTasksComplete(): $allComplete")

    return allComplete
  }

  override fun completed(): List<DownloadTaskWithRunState<Success>> =
    graphMap.toList().filter { it.second is Success }
      .map { DownloadTaskWithRunState(it.first, it.second as Success) }

  override fun errors(): List<DownloadTaskWithRunState<Complete.Error>> =
    graphMap.toList().filter { it.second is Complete.Error }
      .map { DownloadTaskWithRunState(it.first, it.second as Complete.Error) }

  /**
   * Any state that isn't Complete, such as Waiting, Ready or Running, counts as incomplete.
   */
  override fun incomplete(): List<DownloadTask> =
    graphMap.toList().filter { it.second !is Complete }
      .map { it.first }

  private fun waitingTasksWithCompletedDependencies(graph: Map<DownloadTask, DownloadTaskRunState>): MutableMap<DownloadTask, Waiting> =
    mutableMapOf<DownloadTask, Waiting>().also { map ->
      graph.forEach { (downloadTask, downloadTaskRunState) ->
        if (downloadTaskRunState is Waiting) {
          // A task with no dependencies passes at once because all over an empty list is true;
          // getValue throws if a dependency is absent from the graph.
          if (downloadTask.dependsOn(projectType).all { graph.getValue(it) is Complete }) {
            map[downloadTask] = downloadTaskRunState
          }
        }
      }
    }

  // Re-evaluates the waiting dependents of the given completed tasks (errored ones only when not
  // cascading) and recurses into the dependents of those that were skipped in turn
  private fun updateAndCompleteDependantTasks(downloadTasks: Set<DownloadTask>): Set<DownloadTask> {
    // Errored tasks pass this filter only when not cascading, so with cascading off an error
    // releases dependents just as a success does.
    val downloadTasksClearedByTaskSkip = downloadTasks
      .filter { task -> graphMap[task].let { currentState -> currentState is Complete && (currentState !is Complete.Error || !cascadeToDependents) } }
      .toSet()
      .takeUnless { it.isEmpty() }
      ?.let { completedTasks ->

        val updatedWaiting = dependentsFromDownloadTasks(completedTasks)
          .filter { graphMap[it] is Waiting }
          .map {
            // Every Waiting dependent, direct or transitive, has its permission and token flags
            // re-read and stored, even if its own dependencies are still unfinished.
            Pair(
              it,
              Waiting(
                hasPermission = checkDownloadTaskRunPermission.hasPermission(it.runPermission),
                hasDirtyOrFailedToken = it.hasDirtyOrFailedSyncStatusToken(projectType, syncStatusProvider)
              ).also { newState -> graphMap[it] = newState }
            )
          }

        // filter runs over the whole list before any state is written, so a dependent whose
        // dependency is skipped in this same pass still looks blocked. Example: with C depending
        // on B and B on A, A completes and B has a clean token; B becomes TaskNotDirty, and C
        // stays Waiting until the recursive call on {B} resolves it.
        val dependentAsClear = updatedWaiting.filter { dependenciesCompleted(it.first) }.map { (download, state) ->
          graphMap[download] = when {
            !state.hasDirtyOrFailedToken -> Complete.Skip.TaskNotDirty
            !state.hasPermission -> Complete.Skip.TaskNoPermission
            else -> Ready
          }

          Pair(download, state)
        }

        val completed = dependentAsClear.filter { (_, state) -> !state.hasDirtyOrFailedToken or !state.hasPermission }

        val completedSet = completed.map { it.first }.toSet()

        // Only skipped tasks recurse, since Ready ones haven't finished; the result gathers every
        // task skipped along the chain.
        completedSet + updateAndCompleteDependantTasks(completedSet)
      } ?: emptySet()

    return downloadTasksClearedByTaskSkip
  }

  /**
   * For the given complete, non-error tasks, promotes each Waiting dependent whose dependencies
   * are all complete and for which expectedToRun holds to Ready. It returns the promoted set and
   * leaves the others Waiting unchanged.
   */
  private fun updateWaitingTasksToReady(downloadTasks: Set<DownloadTask>): Set<DownloadTask> =
    downloadTasks
      .filter { task -> graphMap[task].let { currentState -> currentState is Complete && currentState !is Complete.Error } }
      .toSet()
      .let { completedTasks ->
        dependentsFromDownloadTasks(completedTasks)
          .filter { graphMap[it] is Waiting && dependenciesCompleted(it) }
      }
      .mapNotNull {
        val state = graphMap[it] as Waiting
        when {
          state.expectedToRun() -> {
            graphMap[it] = Ready
            it
          }
          else -> null
        }
      }
      .toSet()

  private fun dependenciesCompleted(downloadTask: DownloadTask) =
    downloadTask.dependsOn(projectType).all { graphMap.getValue(it) is Complete }

  /**
   * Each transitive dependent is overwritten with a DependencyError naming the failed task,
   * whatever its current state; whether that error is fatal comes from the dependent's own
   * projectEntryDuringSync.
   */
  private fun cascadeErrorToDependents(downloadTaskWithError: DownloadTask) {
    dependentsFromDownloadTasks(setOf(downloadTaskWithError))
      .forEach { dependent ->
        DependencyError(
          downloadTaskWithError,
          dependent.projectEntryDuringSync.isAnErrorFatal()
        ).also {
          Logging.debug(ProjectSync.tag(this), "markComplete(): $dependent - $it")
          graphMap[dependent] = it
        }
      }
  }

  // All tasks in the graph that depend on the given tasks, directly or transitively
  private fun dependentsFromDownloadTasks(downloadTasks: Set<DownloadTask>): Set<DownloadTask> {
    // Example: with C depending on B and B on A, {A} yields {B}, {B} yields {C} and {C} yields
    // nothing, giving {B, C}. Recursion stops only at a level with no dependents, so the
    // dependency relation must be acyclic.
    if (downloadTasks.isEmpty()) return emptySet()

    val taskDependencies = graphMap.keys
      .filter { potentialDependent ->
        downloadTasks.any { potentialDependency ->
          potentialDependent.dependsOn(projectType).contains(potentialDependency)
        }
      }
      .toSet()

    return taskDependencies + dependentsFromDownloadTasks(taskDependencies)
  }

  companion object {
    /**
     * Collects dependencies transitively for the project type without needing a graph, which lets
     * init call it before the map exists. An input appears in the result only if another input
     * depends on it.
     */
    internal fun dependenciesFromDownloadTasks(
      downloadTasks: Set<DownloadTask>,
      projectType: ProjectType
    ): Set<DownloadTask> {
      if (downloadTasks.isEmpty()) return emptySet()

      val taskDependencies = downloadTasks.flatMap {
        it.dependsOn(projectType)
      }.toSet()

      return taskDependencies + dependenciesFromDownloadTasks(taskDependencies, projectType)
    }
  }
}
