/*
 * Hosts the issue screens of an annotation bottom sheet as child fragments in one container, and
 * tells listeners through IssuesBottomSheetFragmentEvents how the sheet should be sized or closed.
 * While the view exists, it subscribes to view events from the Mobius event relay and to issue
 * events from IssueTemplatesFragmentEvents. It routes these to child-fragment swaps, Mobius
 * actions or sheet events. A back-press callback is enabled whenever a child attaches: it pops the
 * child back stack and, at the last entry, asks Mobius to hide the sheet. issuesBottomSheetMobius
 * must be set before the view is created or back is pressed.
 */
package com.ixlebex.android.annotations.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.fragments.IssuesBottomSheetFragment.FragmentTags.COMMENTS
import com.ixlebex.android.annotations.fragments.IssuesBottomSheetFragment.FragmentTags.ISSUE_DETAILS
import com.ixlebex.android.annotations.fragments.IssuesBottomSheetFragment.FragmentTags.ISSUE_TYPES_TEMPLATES
import com.ixlebex.android.annotations.interfaces.IssuesBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.Action.HideByBackPressed
import com.ixlebex.android.annotations.mobius.IssuesBottomSheetMobius.BottomSheetEvent
import com.ixlebex.android.annotations.views.IssuesFragmentFactory
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents
import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents.IssuesEvent
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.tools.Tools
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/**
 * Registers this class in the activity-scoped Fragment multibinding under its FragmentKey, so it
 * is built with these constructor dependencies.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(IssuesBottomSheetFragment::class)
class IssuesBottomSheetFragment @Inject constructor(
  private val events: IssuesBottomSheetFragmentEvents,
  private val fragmentFactory: IssuesFragmentFactory,
  private val issuesFragmentEvents: IssueTemplatesFragmentEvents,
  private val v2AnnotationFeatureFlag: V2AnnotationFeatureFlag
) : Fragment(R.layout.fragment_container), IssuesBottomSheetMobiusConsumer {

  /**
   * Requests sent through events: Hide, Expand and HalfExpand set the sheet state, and the rest
   * report annotation changes to listeners.
   */
  sealed class Event {
    object Hide : Event()
    object Expand : Event()
    object HalfExpand : Event()
    data class ExportAnnotation(val message: String) : Event()
    object DeleteAnnotation : Event()
    object UpdateAnnotation : Event()
  }

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, which
   * onViewCreated and the back callback would both do.
   */
  override lateinit var issuesBottomSheetMobius: IssuesBottomSheetMobius

  /**
   * Holds only the subscriptions made in onViewCreated.
   */
  private val viewDisposables = CompositeDisposable()

  /**
   * Starts disabled, so back presses reach the activity until a child fragment attaches.
   */
  private val onBackPressedCallback: OnBackPressedCallback =
    object : OnBackPressedCallback(false) {
      override fun handleOnBackPressed() {
        // With two or more entries only the top child is popped; for example, details then
        // comments gives 2 entries, so back returns to details.
        if (childFragmentManager.backStackEntryCount > 1) {
          childFragmentManager.popBackStack()
        } else {
          issuesBottomSheetMobius.action(HideByBackPressed)
          // Disabling after the hide lets the next back press fall through to the activity.
          this.isEnabled = false
        }
      }
    }

  override fun onAttach(context: Context) {
    // Registered before super.onAttach so it is in place before any child attaches; false limits
    // it to direct children, not nested ones.
    childFragmentManager.registerFragmentLifecycleCallbacks(
      object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
          onBackPressedCallback.isEnabled = true
          // Comments are shown fully expanded, any other child half expanded
          val commentsFragment = f.takeIf { it.tag == COMMENTS }
          // This repeats the size already sent by showFragment, but it also covers children
          // attached without going through it.
          if (commentsFragment != null) events.onEvent(Event.Expand) else events.onEvent(Event.HalfExpand)
        }
      },
      false
    )
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val viewLifecycleOwner = viewLifecycleOwner
    // Tied to the view lifecycle, so the dispatcher drops the callback when the view is destroyed,
    // and the next view adds it again.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

    issuesBottomSheetMobius.eventRelay
      .ofType<BottomSheetEvent.View>()
      .subscribe(this::processBottomSheetViewEvents)
      .addTo(viewDisposables)

    issuesFragmentEvents.events
      .subscribe(this::processIssuesFragmentEvents)
      .addTo(viewDisposables)

    super.onViewCreated(view, savedInstanceState)
  }

  override fun onDestroyView() {
    // clear rather than dispose keeps the composite usable, because onViewCreated subscribes again
    // for a recreated view.
    viewDisposables.clear()
    super.onDestroyView()
  }

  internal fun processBottomSheetViewEvents(event: BottomSheetEvent.View) {
    when (event) {
      // Calls the handler directly, so it runs even while the callback is disabled.
      BottomSheetEvent.View.OnBackPressed -> onBackPressedCallback.handleOnBackPressed()
      BottomSheetEvent.View.ShowTypesTemplatesFragment -> showIssueTypesTemplatesFragment()
      BottomSheetEvent.View.Close -> {
        // Disabled first so a later back press is not consumed by the hidden sheet.
        onBackPressedCallback.isEnabled = false
        events.onEvent(Event.Hide)
      }
      BottomSheetEvent.View.ClearBackStack -> {
        clearBackStack()
      }
      is BottomSheetEvent.View.ShowIssueDetailsFragment -> showIssueDetailsFragment(event.issueUid)
    }
  }

  /**
   * New-issue events become Mobius tool selections; other outcomes become sheet events.
   */
  internal fun processIssuesFragmentEvents(event: IssuesEvent) {
    when (event) {
      is IssuesEvent.OnIssueAnnotation -> {
        issuesBottomSheetMobius.dispatch(
          IssuesBottomSheetMobius.Action.SetToolAndBoundEntityType(
            Tools.issueStamp,
            BoundEntityType.ISSUE,
            AnnotationBoundEntityPayload.IssueSavePayload(
              issueTitle = event.issueTitle,
              issueTypeId = event.issueTypeId,
              stampId = event.stampId,
              category = event.category,
              locationUid = event.locationUid
            )
          )
        )
      }
      is IssuesEvent.OnIssueAnnotationFromTemplate -> {
        // Built positionally; the last two arguments are fixed as null and false.
        val payload = AnnotationBoundEntityPayload.IssueTemplateSavePayload(
          event.issueUid,
          event.typeUid,
          event.templateUid,
          event.issueTitle,
          null,
          false
        )
        issuesBottomSheetMobius.action(
          IssuesBottomSheetMobius.Action.SetToolAndBoundEntityType(
            tool = Tools.issueStamp,
            boundEntityType = BoundEntityType.ISSUE,
            payload = payload
          )
        )
      }
      is IssuesEvent.OnIssueDelete -> {
        events.onEvent(Event.DeleteAnnotation)
      }
      is IssuesEvent.OnIssueExport -> {
        events.onEvent(Event.ExportAnnotation(event.message))
      }
      is IssuesEvent.OnIssueUnpublish -> {
        // Hide is sent before UpdateAnnotation, so listeners see the sheet close first.
        events.onEvent(Event.Hide)
        events.onEvent(Event.UpdateAnnotation)
      }
      is IssuesEvent.OnIssueUpdate -> {
        events.onEvent(Event.UpdateAnnotation)
      }
      is IssuesEvent.OnShowComments -> {
        showCommentsFragment(event.issueUid, event.mentionees)
      }
    }
  }

  private fun showIssueTypesTemplatesFragment() {
    // Types/templates becomes the root with no back-stack entry, so with 0 entries a back press
    // goes straight to the Mobius hide.
    clearBackStack()
    showFragment(
      fragmentFactory.newIssuesTypesTemplatesFragment(),
      ISSUE_TYPES_TEMPLATES,
      addToBackStack = false,
      expanded = false
    )
  }

  private fun showIssueDetailsFragment(issueUid: String) {
    // Details replaces any history and adds one entry; a count of 1 is not above 1, so back from
    // details hides the sheet.
    clearBackStack()
    showFragment(
      fragmentFactory.newIssueDetailsFragment(issueUid),
      ISSUE_DETAILS,
      addToBackStack = true,
      expanded = false
    )
  }

  private fun showCommentsFragment(issueUid: String, mentionees: Array<String>) {
    // Comments stack on top without clearing, so from details the count becomes 2 and back pops to
    // details.
    showFragment(
      fragment = fragmentFactory.newCommentsFragment(
        issueUid = issueUid,
        mentionees = mentionees
      ),
      tag = COMMENTS,
      addToBackStack = true,
      expanded = true
    )
    // Mobius is told only after the transaction has been committed.
    issuesBottomSheetMobius.action(IssuesBottomSheetMobius.Action.ShowIssuesCommentsFragment)
  }

  private fun showFragment(
    fragment: Fragment,
    tag: String,
    addToBackStack: Boolean,
    expanded: Boolean
  ) {
    // The size is sent before the transaction; the attach callback sends it again when the child
    // attaches.
    if (expanded) {
      events.onEvent(Event.Expand)
    } else {
      events.onEvent(Event.HalfExpand)
    }

    // replace removes whatever child is in the container; commitAllowingStateLoss still commits
    // after state is saved, so such a change may not survive restoration.
    childFragmentManager.beginTransaction()
      .replace(R.id.fragmentContainerView, fragment, tag).apply {
        if (addToBackStack) {
          addToBackStack(tag)
        }
      }
      .commitAllowingStateLoss()
  }

  private fun clearBackStack() {
    // The count is read once and each pop is enqueued, so every entry present at the call is
    // scheduled for popping; with 0 entries nothing happens.
    repeat(childFragmentManager.backStackEntryCount) {
      childFragmentManager.popBackStack()
    }
  }

  /**
   * The tags double as back-stack names, and COMMENTS is checked on attach to choose the expanded
   * size.
   */
  object FragmentTags {
    const val ISSUE_TYPES_TEMPLATES = "ISSUE_TYPES_TEMPLATES"
    const val COMMENTS = "COMMENTS"
    const val ISSUE_DETAILS = "ISSUE_DETAILS"
  }
}
