/*
 * Base screen for RFI detail fragments that holds the injected services, fragment arguments and
 * reference-list views its subclasses share. onAttach fills origin and widens allowedReferences
 * before the base attach runs, onStop drops every subscription in stopDisposables, and
 * onDestroyView hides the keyboard before the view goes away. The navigation view model is scoped
 * to the host activity, so fragments in that activity share one instance. setStatus turns an
 * RfiStatus into badge text and colour through toBadgeData.
 */
package com.ixlebex.android.ggrfi.details

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.acsRfis.facades.AcsRfiFacadeFragment
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.meetings.MeetingsNavigator
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.ggrfi.extensions.toBadgeData
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.disposables.CompositeDisposable

abstract class AcsRfiDetailsFragment(
  val navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
  val meetingsNavigator: MeetingsNavigator,
  val environment: RegionEnvironment,
  val preferences: Preferences? = null,
  val documentOpener: DocumentOpener2,
  val resourceFetcher: IResourceFetcher,
  val flagBearer: AcsRfiFlagBearer,
) : AcsRfiFacadeFragment() {

  companion object {
    const val TAP_THROTTLE_INCREMENT: Long = 500
    const val ASTERISK: String = "*"
  }

  protected val showBackBooleanRes: Int by FragmentIntArgument("ARG_SHOW_BACK_BOOLEAN_RES")
  internal val projectUid: String by FragmentStringArgument("ARG_PROJECT_UID")
  protected val isFromReference: Boolean by FragmentBooleanArgument("ARG_FROM_REF")
  protected val stopDisposables = CompositeDisposable()

  /**
   * activityViewModels ties the view model to the host activity; the factory is used only when no
   * instance exists there yet.
   */
  internal val navigationViewModel: AcsRfiNavigationViewModel by activityViewModels {
    navigationViewModelFactory
  }

  /**
   * Accessing any of these lateinit fields before it is assigned throws
   * UninitializedPropertyAccessException; origin is assigned in onAttach.
   */
  protected lateinit var currentStatusForAnalytics: RfiStatus
  protected lateinit var origin: String
  internal lateinit var rfiOperationIdentifierString: String


  private var referencesEmptyState: AlloyTextView? = null
  protected var referencesGroup: Group? = null
  protected var referencesRecycleView: RecyclerView? = null

  private var referenceSections: List<ReferenceSectionType> = arrayListOf()

  /**
   * This list is mutable because onAttach appends three more types to these nine.
   */
  protected val allowedReferences = mutableListOf(
    ReferenceType.ACS_SUBMITTAL,
    ReferenceType.FORM,
    ReferenceType.ISSUE,
    ReferenceType.ASSET,
    ReferenceType.SHEETS,
    ReferenceType.MARKUP,
    ReferenceType.MEETING_ITEM,
    ReferenceType.PHOTO,
    ReferenceType.DOCUMENT
  )
  /**
   * Declared as a read-only List, so callers cannot add to it even though it is built with
   * mutableListOf.
   */
  protected val allowedReferencesForRFIAsReference: List<ReferenceType> = mutableListOf(
    ReferenceType.SHEETS,
    ReferenceType.PHOTO,
    ReferenceType.DOCUMENT
  )
  override fun onAttach(context: Context) {
    // requireArguments throws if the fragment has no arguments, and a missing ORIGIN key gives an
    // empty string instead of null.
    origin = requireArguments().getString("ORIGIN") ?: ""
    allowedReferences.add(ReferenceType.SCHEDULE_ACTIVITY)
    allowedReferences.add(ReferenceType.PLAN_TASK)
    allowedReferences.add(ReferenceType.ACS_RFI)
    // The base attach runs only after origin and the widened allowedReferences are in place.
    super.onAttach(context)
  }

  override fun onStop() {
    super.onStop()
    // clear disposes every subscription but leaves the container usable, so subscriptions added
    // after a later restart still go into the same stopDisposables.
    stopDisposables.clear()
  }

  override fun onDestroyView() {
    // The keyboard is hidden before super.onDestroyView, while this fragment's view still exists.
    hideKeyboard()
    super.onDestroyView()
  }

  /**
   * This only hides the empty-state view when sections exist; an empty list leaves its visibility
   * unchanged, and a null view makes the call do nothing.
   */
  protected fun checkReferencesEmptyState() {
    if (referenceSections.isNotEmpty()) {
      referencesEmptyState?.visibility = View.GONE
    }
  }

  /**
   * useNewStatusColors picks which colour scheme toBadgeData uses; open so subclasses can override
   * how the badge is filled.
   */
  open fun setStatus(status: RfiStatus, statusView: AlloyBadge) {
    val activity = requireActivity()
    val data = status.toBadgeData(activity, flagBearer.useNewStatusColors)
    statusView.text = data.primaryText
    statusView.secondaryText = data.secondaryText
    statusView.setAlloyBadgeColor(data.badgeColor)
  }
}
