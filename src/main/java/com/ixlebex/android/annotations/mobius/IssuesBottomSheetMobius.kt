/*
 * Runs an issue bottom sheet as a Mobius-style view model. Its public methods turn UI calls into
 * Actions, and BottomSheetUpdater reduces each Action against the current State into a new State
 * plus zero or more BottomSheetEvents. State records whether the sheet is showing and which kind
 * of sheet it is, and isShowing and getBottomSheetType read those values back. handleOnBack and
 * clearBackStack skip the updater and emit View events directly, so they never change State.
 */
package com.ixlebex.android.annotations.mobius

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.Action
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.BottomSheetEvent
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.BottomSheetEvent.OnAnnotationUpdated
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.BottomSheetEvent.OnDismissed
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.BottomSheetEvent.OnIssueAnnotationDeleted
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.BottomSheetEvent.SetToolAndBoundEntityType
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.BottomSheetEvent.View
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.State
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.tools.Tool
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The defaults use Android's main-thread scheduler and treat only the main Looper's thread as the
 * main thread. Callers can pass another scheduler and predicate instead.
 */
class IssuesBottomSheetMobius(
  uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
  mainThreadCheck: (thread: Thread) -> Boolean = { thread ->
    thread == Looper.getMainLooper().thread
  },
  val repository: V2AnnotationRepository,
  globalState: GlobalState
) : MobiusViewModel<Action, Nothing, State, State, BottomSheetEvent>(
  State(globalState),
  updater = BottomSheetUpdater(repository),
  uiScheduler = uiScheduler,
  mainThreadCheck = mainThreadCheck
) {

  fun showIssueTypesTemplatesFragment() {
    action(Action.ShowIssuesTypesTemplatesFragment)
  }

  fun showIssueDetailsFragment(issueUid: String) {
    action(Action.ShowIssueDetailsFragment(issueUid))
  }

  fun hide() {
    action(Action.Hide)
  }

  fun hideByCreationTool() {
    action(Action.HideByCreationTool)
  }

  fun deleteAnnotation() {
    action(Action.DeleteAnnotation)
  }

  fun updateAnnotation() {
    action(Action.UpdateAnnotation)
  }

  fun updateGlobalState(globalState: GlobalState) {
    action(Action.UpdateGlobalState(globalState))
  }

  fun handleOnBack() {
    // This emits OnBackPressed straight away without going through an Action, so isShowing and
    // bottomSheetType keep their values after this call.
    event(View.OnBackPressed)
  }

  /**
   * Asks the view to clear the bottom sheet's back stack
   */
  fun clearBackStack() {
    event(View.ClearBackStack)
  }

  fun isShowing(): Boolean {
    // This reflects the State returned for the most recently reduced Action.
    return currentState.isShowing
  }

  fun getBottomSheetType(): BottomSheetType? {
    return currentState.bottomSheetType
  }

  class Factory @Inject constructor(
    val annotationRepository: V2AnnotationRepository,
    val globalState: GlobalState
  ) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted. The result is always an IssuesBottomSheetMobius, cast unchecked
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      @Suppress("UNCHECKED_CAST")
      return IssuesBottomSheetMobius(
        repository = annotationRepository,
        globalState = globalState
      ) as T
    }
  }

  // Every Hide variant sets isShowing to false and bottomSheetType to null together. Each Show
  // variant sets isShowing to true and sets a non-null type.
  data class State(
    val globalState: GlobalState,
    val isShowing: Boolean = false,
    val bottomSheetType: BottomSheetType? = null
  ) {
    /**
     * This is read from globalState each time, so it follows the latest UpdateGlobalState.
     */
    fun getAnnotations(): AnnotationSet = globalState.selectedAnnotations
  }

  // The View subtypes are the events aimed at the view, such as the back-stack clear. The other
  // subtypes report outcomes like deletion, update or dismissal.
  sealed class BottomSheetEvent {
    data class SetToolAndBoundEntityType(
      val tool: Tool,
      val boundEntityType: BoundEntityType,
      val payload: AnnotationBoundEntityPayload?
    ) : BottomSheetEvent()

    object OnIssueAnnotationDeleted : BottomSheetEvent()

    object OnAnnotationUpdated : BottomSheetEvent()

    object OnDismissed : BottomSheetEvent()

    sealed class View : BottomSheetEvent() {
      data class ShowIssueDetailsFragment(val issueUid: String) : View()
      object ShowTypesTemplatesFragment : View()
      object Close : View()
      object OnBackPressed : View()
      object ClearBackStack : View()
    }
  }

  sealed class Action {
    object ShowIssuesTypesTemplatesFragment : Action()
    data class ShowIssueDetailsFragment(val issueUid: String) : Action()
    object ShowIssuesCommentsFragment : Action()
    object Hide : Action()
    object HideByBackPressed : Action()
    object HideByCreationTool : Action()
    object DeleteAnnotation : Action()
    object UpdateAnnotation : Action()
    data class SetToolAndBoundEntityType(
      val tool: Tool,
      val boundEntityType: BoundEntityType,
      val payload: AnnotationBoundEntityPayload?
    ) : Action()
    data class UpdateGlobalState(val globalState: GlobalState) : Action()
  }

  enum class BottomSheetType {
    TYPES_TEMPLATES,
    DETAILS,
    COMMENTS,
  }

  class BottomSheetUpdater(private val repository: V2AnnotationRepository) : NextUpdater<State, Action, Nothing, BottomSheetEvent> {
    /**
     * Each branch queues its events on the builder and returns the next State. The events come out
     * in the order they were added, for example Close before OnDismissed.
     */
    override fun Next.Builder<State, Nothing, BottomSheetEvent>.next(action: Action): State {
      val builder = this
      return when (action) {
        Action.Hide -> {
          builder.addEvent(View.Close)
          // OnDismissed is emitted only when the sheet was showing. Hide on a hidden sheet with
          // isShowing=false yields the events [Close] and leaves the flags at false and null.
          if (builder.currentState.isShowing) builder.addEvent(OnDismissed)
          builder.currentState.copy(isShowing = false, bottomSheetType = null)
        }
        // Unlike Hide, this never emits OnDismissed, even when the sheet was showing.
        Action.HideByCreationTool -> {
          builder.addEvent(View.Close)
          builder.currentState.copy(isShowing = false, bottomSheetType = null)
        }
        Action.HideByBackPressed -> {
          // Back-press hiding always emits both Close and OnDismissed, whatever the previous
          // isShowing value was.
          builder.addEvent(View.Close)
          builder.addEvent(OnDismissed)
          builder.currentState.copy(isShowing = false, bottomSheetType = null)
        }
        Action.DeleteAnnotation -> {
          // Deletion and update only announce an event here and return the State unchanged.
          builder.addEvent(OnIssueAnnotationDeleted)
          builder.currentState
        }
        Action.UpdateAnnotation -> {
          builder.addEvent(OnAnnotationUpdated)
          builder.currentState
        }
        is Action.SetToolAndBoundEntityType -> {
          // This copies the Action's three fields unchanged into the event of the same name.
          builder.addEvent(SetToolAndBoundEntityType(action.tool, action.boundEntityType, action.payload))
          builder.currentState
        }
        is Action.UpdateGlobalState -> builder.currentState.copy(globalState = action.globalState)
        Action.ShowIssuesTypesTemplatesFragment -> {
          builder.addEvent(View.ShowTypesTemplatesFragment)
          builder.currentState.copy(isShowing = true, bottomSheetType = BottomSheetType.TYPES_TEMPLATES)
        }
        is Action.ShowIssueDetailsFragment -> {
          builder.addEvent(View.ShowIssueDetailsFragment(action.issueUid))
          builder.currentState.copy(isShowing = true, bottomSheetType = BottomSheetType.DETAILS)
        }
        // This changes State to COMMENTS but queues no View event, unlike the other Show branches.
        Action.ShowIssuesCommentsFragment -> builder.currentState.copy(isShowing = true, bottomSheetType = BottomSheetType.COMMENTS)
      }
    }
  }
}
