/*
 * Builds, per project, a stream of the newest unseen user event of a valid type, reduced to an
 * avatar string and a description string for the project list. getUserEventObservable runs the
 * database lookup, and provide turns the row into a view model, merges its description and avatar
 * streams, and keeps the last result per project in an in-memory map. That map seeds each new
 * stream, so a later call for the same project shows the previous value before the query finishes.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex

import android.content.Context

import com.ixlebex.android.controllers.userevents.UserEventViewModel
import com.ixlebex.android.dmodel.UserEvent
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.PGRxJavaInterop
import com.ixlebex.android.project.list.compose.domain.ixlebex.model.ProjectListUserEvent
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Observable
import io.reactivex.Scheduler

import timber.log.Timber
import javax.inject.Inject

class UserEventObservableProvider @Inject constructor(
  @AppContext private val context: Context,
  @DbScheduler private val dbScheduler: Scheduler
) {
  private val userEventCrudMapper = CrudMapper(context, UserEvent.EMPTY)
  /**
   * Last emitted event per project; written in doOnNext and read when provide builds its startWith
   * value.
   */
  private val projectsUserEventsMap: MutableMap<ProjectUid, ProjectListUserEvent> = mutableMapOf()

  /**
   * Emits the cached value (or empty) first, then query results; the cached value is read from the
   * map when provide is called, not at subscription, and distinctUntilChanged drops repeated equal
   * values.
   */
  fun provide(projectUid: String): Observable<Optional<ProjectListUserEvent>> {
    // Moves the query in getUserEventObservable onto the database scheduler.
    return getUserEventObservable(projectUid)
      .subscribeOn(dbScheduler)
      .flatMap { onlyFirstUserEvent ->
        if (onlyFirstUserEvent.isPresent) {
          Observable
            .just(UserEventViewModel.Builder.fromEvent(context, onlyFirstUserEvent.get()))
            .switchMap { userEventViewModel ->
              val descriptionObservable = userEventViewModel
                .description()
                .map { Optional.of(it) }
                .to { PGRxJavaInterop.toV2Observable(it, "User event's description") }
                .startWith(Optional.empty())

              // Both streams start with empty so combineLatest can emit as soon as either side has
              // a real value instead of waiting for both.
              val avatarObservable = userEventViewModel
                .userAvatar()
                .map { Optional.of(it) }
                .to { PGRxJavaInterop.toV2Observable(it, "User event's avatar") }
                .startWith(Optional.empty())

              // The first pair is always (empty, empty); the filter below drops it and any other
              // pair where both parts are empty.
              Observable.combineLatest(
                descriptionObservable,
                avatarObservable
              ) { description, avatar -> description to avatar }
            }.filter { (description, avatar) ->
              !description.isEmpty || !avatar.isEmpty
            }.map { (description, avatar) ->
              val avatarString = if (avatar.isEmpty) "" else avatar.get()
              // A missing part becomes an empty string, e.g. a description with no avatar yet
              // yields ProjectListUserEvent("", description).
              val descriptionString = if (description.isEmpty) "" else description.get()

              Optional.of(
                ProjectListUserEvent(
                  avatarString,
                  descriptionString
                )
              )
            }
        } else {
          Observable.just<Optional<ProjectListUserEvent>>(Optional.empty())
        }
      }.doOnNext { optionalUserEvent ->
        if (optionalUserEvent.isPresent) {
          // Each event replaces the cached entry for this project, so the latest one is kept.
          projectsUserEventsMap[ProjectUid(projectUid)] = optionalUserEvent.get()
        } else {
          // Clearing the entry makes the next provide call for this project start from empty
          // rather than from an older event.
          projectsUserEventsMap.remove(ProjectUid(projectUid))
        }
      }.startWith(
        projectsUserEventsMap[ProjectUid(projectUid)]?.let { Optional.of(it) } ?: Optional.empty()
      ).onErrorReturn { e ->
        Timber.e(e)
        // After an error the stream emits this empty value and completes.
        Optional.empty()
      }.distinctUntilChanged()
  }

  /**
   * Selects rows for this project with seen equal to 0 and a type from
   * UserEventViewModel.getValidTypes, newest created_at first, and wraps the row getOne returns in
   * Optional; the lookup runs in map at subscription time.
   */
  private fun getUserEventObservable(projectUid: String): Observable<Optional<UserEvent>> {
    return Observable.just(
      SqlQuery
        .withWhere(
          BasicConjunction
            .and(
              BasicSelection.`is`("project_uid", projectUid),
              BasicSelection.`is`("seen", 0),
              BasicSelection.isOneOf(
                "type",
                UserEventViewModel.getValidTypes()
              )
            )
        ).order(BasicOrder.desc("created_at"))
    )
      .map { sqlQuery ->
        Optional.of(userEventCrudMapper.getOne(sqlQuery))
      }
  }
}
