/*
 * Holds the inputs of an issue screen (project, issue, optional punch, published punch uids,
 * assignees, followers) in behavior processors and turns them into permission flags through the
 * privilege engine. Assigning a delegated property pushes the value into its processor. Each
 * permission flow is built on first access, usually deduplicated, delivered on the main thread and
 * cached for later subscribers, with its upstream connection kept in `disposables` until
 * `onCleared`. Requests to save followers or assignees become a single event that combines the
 * current project and issue with whether the issue stays visible under the proposed people.
 */
package com.ixlebex.android.features.issues.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.permissions.PrivilegeEngine
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import timber.log.Timber

class IssuePermissionsViewModel(application: Application) : AndroidViewModel(application) {
  private val rules = PrivilegeEngine.obtainFrom(application)

  /**
   * A BehaviorProcessor replays its latest value to each new subscriber, so values assigned before
   * a flow is first built still reach it.
   */
  internal val projectProcessor = BehaviorProcessor.create<Project>()
  internal val issueProcessor = BehaviorProcessor.create<Issue>()
  private val punchProcessor = BehaviorProcessor.create<Optional<Punch>>()
  private val publishedPunchUidsProcessor = BehaviorProcessor.create<List<String>>()
  private val assigneesProcessor = BehaviorProcessor.create<List<ProjectUserOrGroup>>()
  internal val followersProcessor = BehaviorProcessor.create<List<ProjectUserOrGroup>>()

  /**
   * Reading one of these returns the processor's latest value, which is null until something has
   * been assigned.
   */
  var project by ProcessorVarDelegate(projectProcessor)
  var issue by ProcessorVarDelegate(issueProcessor)
  var punch by ProcessorVarDelegate(punchProcessor)
  var publishedPunchUids by ProcessorVarDelegate(publishedPunchUidsProcessor)
  var assignees by ProcessorVarDelegate(assigneesProcessor)
  var followers by ProcessorVarDelegate(followersProcessor)

  internal val disposables = CompositeDisposable()

  /**
   * Ends the upstream connections that the cached flows registered through `autoConnect`. After
   * this those flows stop updating.
   */
  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  internal val daoFactory by lazy { (application as IxleBexApp).daoFactory }

  /**
   * Re-queries membership only when the issue's project uid changes, and `switchMap` drops the
   * previous project's query. `replay(1).autoConnect(1)` connects on the first subscriber, stays
   * connected for later ones and hands the connection to `disposables`.
   */
  private val membershipFlow by lazy {
    issueProcessor.map { it.projectUid }
      .distinctUntilChanged()
      .switchMap { daoFactory.groupMembershipDao.fetchByProjectUid(it) }
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  /**
   * Emits once for every project assigned, with no deduplication at this stage.
   */
  private val permissionsFlow by lazy {
    projectProcessor.map { proj -> proj.roleJson.permissions }
  }

  private val issueVisibilityTester by lazy {
    rules.buildIssueVisibilityEvaluator(membershipFlow, isReferencedFlow, issueProcessor, punchProcessor, publishedPunchUidsProcessor)
  }

  /**
   * `hasReferences` runs inside `map`, so it runs on whichever thread assigns the issue, and only
   * when the issue uid differs from the previous one.
   */
  private val isReferencedFlow by lazy {
    issueProcessor.map { it.uid }
      .distinctUntilChanged()
      .map { daoFactory.referenceDao.hasReferences(it) }
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  /**
   * Same chain as most flags: `distinctUntilChanged` suppresses repeated values, `observeOn` moves
   * delivery to the main thread and `replay(1)` gives late subscribers the last result.
   */
  val canWeEditIssue: Flowable<Boolean> by lazy {
    rules.canWeEditIssue(issueProcessor, punchProcessor, permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canAddPhotoToIssue: Flowable<Boolean> by lazy {
    rules.canWeAddPhotosToIssue(issueProcessor, punchProcessor, membershipFlow, assigneesProcessor, permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canWePublishMarkup: Flowable<Boolean> by lazy {
    rules.isMarkupPublishable(punchProcessor, permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canWeUnPublishMarkup: Flowable<Boolean> by lazy {
    rules.isMarkupUnPublishable(punchProcessor, permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  /**
   * Uses the shared extension, given the disposables and the main-thread scheduler, in place of
   * the inline chain.
   */
  val canWeChangeStamp: Flowable<Boolean> by lazy {
    rules.isStampChangeable(issueProcessor, punchProcessor, permissionsFlow)
      .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
  }

  /**
   * Unlike its neighbours this flow is neither deduplicated, moved to the main thread nor cached.
   * Each subscriber subscribes to the rules' flow directly.
   */
  val canWeAssociateSheet: Flowable<Boolean> by lazy {
    rules.canWeAssociateSheet(issueProcessor, permissionsFlow)
  }

  val canWeDeleteIssue: Flowable<Boolean> by lazy {
    rules.canWeDeleteIssue(punchProcessor, issueProcessor, permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canWeUpdateIssueStatus: Flowable<Boolean> by lazy {
    rules.canWeModifyIssueStatus(punchProcessor, issueProcessor, membershipFlow, assigneesProcessor, permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canWeEditAssignees: Flowable<Boolean> by lazy {
    rules.canWeModifyAssignees(punchProcessor, issueProcessor, permissionsFlow)
      .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
  }

  val canWeEditWatchers: Flowable<Boolean> by lazy {
    // Users can always edit watchers in the UI.
    Flowable.just(true)
  }

  /**
   * Whether the issue can be resolved/unresolved; same as [canWeEditIssue].
   */
  val canWeCloseIssue: Flowable<Boolean> by lazy {
    // Returns the same cached flowable instance, so both flags share one upstream connection.
    canWeEditIssue
  }

  /**
   * Depends on the currently stored assignees and followers, not on pending save requests.
   */
  val willPunchDisappearIfUnpublished: Flowable<Boolean> by lazy {
    rules.willAnnotationDisappearOnUnPublish(punchProcessor, membershipFlow, assigneesProcessor, followersProcessor)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canWeEditIssueLists: Flowable<Boolean> by lazy {
    rules.canWeEditIssueLists(permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canWeCreateSheetlessIssue: Flowable<Boolean> by lazy {
    rules.canWeCreateSheetlessIssues(permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  val canWeCopyTask: Flowable<Boolean> by lazy {
    rules.canWeCopyIssue(issueProcessor, punchProcessor, permissionsFlow)
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .replay(1)
      .autoConnect(1) { disposables.add(it) }
  }

  data class OnSaveFollowersEvent(
    val willBeVisible: Boolean,
    val project: Project,
    val issue: Issue,
    val newFollowers: List<ProjectUserOrGroup>
  )

  private val onSaveFollowersRequest = PublishProcessor.create<List<ProjectUserOrGroup>>()
  val onSaveFollowersEvents: Flowable<OnSaveFollowersEvent> by lazy {
    /**
     * A new request cancels any event still being built for an earlier one. `zip` pairs the first
     * value from each source, and `take(1)` yields one event per request. If the project or issue
     * was never assigned, no event is emitted. `share()` gives all subscribers one upstream
     * subscription.
     */
    onSaveFollowersRequest.switchMap { newFollowers ->
      Flowable.zip(projectProcessor, issueProcessor, isIssueVisibleWithTheseFollowers(newFollowers),
        Function3 { proj: Project, iss: Issue, visible: Boolean ->
          OnSaveFollowersEvent(visible, proj, iss, newFollowers)
        })
        .take(1)
    }
      .observeOn(AndroidSchedulers.mainThread())
      .share()
  }

  data class OnSaveAssigneesEvent(
    val willBeVisible: Boolean,
    val project: Project,
    val issue: Issue,
    val newAssignees: List<ProjectUserOrGroup>,
    val newFollowers: List<ProjectUserOrGroup>
  )

  private val onSaveAssigneesRequest = PublishProcessor.create<List<ProjectUserOrGroup>>()
  val onSaveAssigneesEvents: Flowable<OnSaveAssigneesEvent> by lazy {
    /**
     * Same flow as the followers event, but the followers are read from the stored value and
     * passed along unchanged beside the new assignees.
     */
    onSaveAssigneesRequest.switchMap { newAssignees ->
      Flowable.zip(projectProcessor, issueProcessor, followersProcessor, isIssueVisibleWithTheseAssignees(newAssignees),
        Function4 { project: Project, issue: Issue, followers: List<ProjectUserOrGroup>, visible: Boolean ->
          OnSaveAssigneesEvent(visible, project, issue, newAssignees, followers)
        })
        .take(1)
    }
      .observeOn(AndroidSchedulers.mainThread())
      .share()
  }

  /**
   * Concatenates the two lists without removing duplicates. The visibility check sees assignees
   * first, then followers.
   */
  private fun isIssueVisibleWithTheseAssociates(assignees: List<ProjectUserOrGroup>, followers: List<ProjectUserOrGroup>): Flowable<Boolean> =
    issueVisibilityTester(assignees + followers)

  /**
   * Recomputes visibility each time the stored followers change, discarding the check based on the
   * previous followers.
   */
  internal fun isIssueVisibleWithTheseAssignees(assignees: List<ProjectUserOrGroup>): Flowable<Boolean> =
    followersProcessor.switchMap { followers ->
      isIssueVisibleWithTheseAssociates(assignees, followers)
    }

  /**
   * Mirror of the assignee version: the stored assignees stay fixed and the proposed followers
   * replace the stored ones in the check.
   */
  internal fun isIssueVisibleWithTheseFollowers(newFollowers: List<ProjectUserOrGroup>): Flowable<Boolean> =
    assigneesProcessor.switchMap { assignees ->
      isIssueVisibleWithTheseAssociates(assignees, newFollowers)
    }

  /**
   * PublishProcessor does not buffer, so a request made while nothing subscribes to
   * `onSaveFollowersEvents` is lost.
   */
  fun onRequestSaveFollowers(newFollowers: List<ProjectUserOrGroup>) {
    onSaveFollowersRequest.onNext(newFollowers)
  }

  /**
   * As with followers, this request is lost unless `onSaveAssigneesEvents` already has a
   * subscriber.
   */
  fun onRequestSaveAssignees(newAssignees: List<ProjectUserOrGroup>) {
    onSaveAssigneesRequest.onNext(newAssignees)
  }

  private class ProcessorVarDelegate<T>(private val processor: BehaviorProcessor<T>): ReadWriteProperty<Any?, T> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
      // Returns null before the first assignment, even though the declared type is T.
      return processor.value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
      Timber.d("Updating value of ${property.name} to $value")
      // A null assignment is dropped, so the processor and the property keep their previous value.
      value?.let {
        processor.onNext(it)
      }
    }
  }
}
