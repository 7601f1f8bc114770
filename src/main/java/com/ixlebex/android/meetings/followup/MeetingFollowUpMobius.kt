/*
 * Shows every meeting in the current meeting's series as an ordered list, with the current meeting
 * marked as selected. The view model starts in Loading and fires FetchMeetingFollowUps once. The
 * processor turns that effect into a live stream that watches the current meeting and then every
 * meeting sharing its seriesId. Each emitted list becomes a SetMeetingFollowUps action, which the
 * reducer stores as State.Data and the mapper turns into RenderData.
 */
package com.ixlebex.android.meetings.followup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingModel
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

internal class MeetingFollowUpMobius(processor: MeetingFollowUpProcessor) :
  MobiusViewModel<MeetingFollowUpMobius.Action, MeetingFollowUpMobius.Effect, MeetingFollowUpMobius.State, MeetingFollowUpMobius.RenderData, Nothing>(
    State.Loading,
    setOf(Effect.FetchMeetingFollowUps),
    MeetingFollowUpUpdated,
    processor,
    MeetingFollowUpStateMapper()
  ) {

  internal class Factory @Inject constructor(private val processorFactory: MeetingFollowUpProcessor.Factory) :
    ViewModelProvider.Factory {

    /**
     * Must be assigned before create is called, since reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var meetingUid: String

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return MeetingFollowUpMobius(processorFactory.create(MeetingUid(meetingUid))) as T
    }
  }

  internal data class RenderData(
    val meetingFollowUps: List<MeetingFollowUp>? = null,
    val isLoading: Boolean
  )

  internal class MeetingFollowUpProcessor(
    private val meetingUid: MeetingUid,
    private val meetingRepository: MeetingRepository
  ) : (Observable<Effect>) -> Observable<out Action> {

    private val fetchMeetingFollowUps: (Observable<Effect>) -> Observable<Action> = { effects ->
      effects.ofType<Effect.FetchMeetingFollowUps>()
        .switchMap {
          getMeetingFollowUps()
            .map { Action.SetMeetingFollowUps(it) }
            .toObservable()
        }
    }

    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> =
      effectsOnBgThread.publish { effects ->
        effects.compose(fetchMeetingFollowUps)
      }

    // Fails the stream when the meeting no longer exists.
    private fun getMeeting(): Flowable<MeetingModel> {
      return meetingRepository
        .meetingWithUid(meetingUid)
        .flowableOptional()
        .map {
          when (it) {
            is Optional.None -> throw IllegalStateException("Meeting is missing")
            is Optional.Some -> it.item
          }
        }
    }

    internal fun getMeetingFollowUps(): Flowable<List<MeetingFollowUp>> {
      // Every new emission of the current meeting restarts the series query, so a changed seriesId
      // re-targets the list. The meeting is required to have a non-null seriesId, because the !!
      // operator throws otherwise.
      return getMeeting().switchMap { currentMeeting ->
        meetingRepository
          .meetingsWithSeriesId(currentMeeting.seriesId!!)
          .flowableList()
          .map { meetingList -> processFollowUps(meetingList, currentMeeting) }
      }
    }

    internal fun processFollowUps(
      meetingList: List<MeetingModel>,
      currentMeeting: MeetingModel
    ): List<MeetingFollowUp> {
      // sortedBy places meetings with a null numInSeries before all numbered ones, and they are
      // then shown as 0. For example, numbers 3, null, 1 come out as 0, 1, 3. isSelected compares
      // uids, so only the row for currentMeeting is true.
      return meetingList.sortedBy { meeting -> meeting.numInSeries }
        .map { meetingModel ->
          MeetingFollowUp(
            uid = meetingModel.uid.uidString,
            numInSeries = meetingModel.numInSeries ?: 0,
            title = meetingModel.title,
            date = meetingModel.startsAt,
            isSelected = meetingModel.uid == currentMeeting.uid
          )
        }
    }

    internal class Factory @Inject constructor(
      private val meetingRepository: MeetingRepository
    ) {
      fun create(meetingUid: MeetingUid) =
        MeetingFollowUpProcessor(meetingUid, meetingRepository)
    }
  }

  internal sealed class Effect {
    object FetchMeetingFollowUps : Effect()
  }

  internal sealed class Action {
    data class SetMeetingFollowUps(val meetingFollowUps: List<MeetingFollowUp>) : Action()
  }

  internal sealed class State {
    object Loading : State()
    data class Data internal constructor(
      val meetingFollowUps: List<MeetingFollowUp>
    ) : State()
  }

  internal data class MeetingFollowUp(
    val uid: String,
    val numInSeries: Long,
    val title: String,
    val date: AbsoluteDateTime?,
    val isSelected: Boolean
  )

  /**
   * The reducer ignores currentState and emits no effects, so each list from the processor fully
   * replaces whatever was shown before.
   */
  internal object MeetingFollowUpUpdated : (State, Action) -> Next<State, Effect, Nothing> {
    override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
      return when (action) {
        is Action.SetMeetingFollowUps -> Next<State, Effect, Nothing>(
          State.Data(
            meetingFollowUps = action.meetingFollowUps
          )
        )
      }
    }
  }

  private class MeetingFollowUpStateMapper : (State) -> RenderData {
    override fun invoke(currentState: State): RenderData {
      // Loading leaves meetingFollowUps at its null default, which lets the renderer tell "not
      // loaded yet" apart from an empty series.
      return when (currentState) {
        is State.Loading -> RenderData(isLoading = true)
        is State.Data -> RenderData(
          isLoading = false,
          meetingFollowUps = currentState.meetingFollowUps
        )
      }
    }
  }
}
