/*
 * Handles taps in a picker that chooses RFI assignees, built on BaseUsersListFragment's list, view
 * model and search. Each row tap goes through createClickHandler. The handler either forwards the
 * user to viewModel.itemClicked, shows a toast that includes maxAssignees, or, for the last
 * reviewer who has not responded, opens a confirmation dialog. Confirming that dialog reports
 * RemoveLastReviewer through bicEvents and navigates back. The companion's attachArguments fills
 * the fragment's argument Bundle, including responded users and the assignee limit, before the
 * fragment is shown.
 */
package com.ixlebex.android.components.acsRfis

import android.os.Bundle
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.drillDownLists.BaseUsersListFragment
import com.ixlebex.android.core.drillDownViews.BallInCourtFragmentEvents
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.ListSelectionType
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.Origin
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.drillDownViews.UsersListMobius
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.domain.model.UserModel
import javax.inject.Inject

class AcsRfiUsersListFragment @Inject constructor(
  viewModelFactory: UsersListMobius.Factory,
  drillDownScreenEvents: DrillDownItemListFragmentEvents,
  searchViewModelFactory: SearchViewModel.Factory,
  private val flags: AcsRfiFlagBearer,
  private val bicEvents: BallInCourtFragmentEvents
) : BaseUsersListFragment(
  viewModelFactory = viewModelFactory,
  drillDownScreenEvents = drillDownScreenEvents,
  searchViewModelFactory = searchViewModelFactory
) {

  override val origin: Origin
    get() = Origin.RFI

  /**
   * The rules depend on whether more than one assignee is allowed. Position is compared as a
   * 1-based count, so with two responded users a selected row at position 3 opens the dialog
   * instead of toggling.
   */
  override fun createClickHandler(isSelected: Boolean): (UserModel.Build, Int) -> Unit =
    { userUid, position ->
      if (maxAssignees > 1) {
        // Deselecting the last reviewer who has not yet responded needs confirmation
        if (isSelected && position == respondedItemIds.size + 1 && position > 1) {
          showLastReviewerDialogMR()
        } else if (isSelected && position == 1) {
          // A selected row at position 1 is refused with a toast instead of being toggled, so at
          // least one assignee stays selected.
          createSelectionErrorToast(R.string.min_assignees_error)
        } else {
          viewModel.itemClicked(userUid)

          // The click has already been forwarded at this point, so the toast only warns. With
          // maxAssignees 5, selecting the row at position 4 both adds the user and shows the limit
          // message.
          if (position == maxAssignees - 1 && !isSelected) {
            createSelectionErrorToast(R.string.max_assignees_error)
          }
        }
      } else {
        // With one assignee allowed, clearing the first row is blocked only for a SINGLE selection
        // list; other selection types toggle freely.
        if (isSelected && position == 1 && selectionType == ListSelectionType.SINGLE) {
          createSelectionErrorToast(R.string.min_assignees_error)
        } else {
          viewModel.itemClicked(userUid)
        }
      }
    }

  override fun initializeComponent() {
  }

  /**
   * The removal is not sent to viewModel. Confirming emits RemoveLastReviewer and leaves the
   * screen, while cancel only closes the dialog and keeps the selection unchanged.
   */
  private fun showLastReviewerDialogMR() {
    val multiReviewDialog = MaterialAlertDialogBuilder(requireContext())
      .setTitle(requireContext().getString(R.string.remove_reviewer_alert_title))
      .setMessage(requireContext().getString(R.string.remove_reviewer_alert_body_manager))
      .setPositiveButton(requireContext().getString(R.string.reference_remove)) { dialog, _ ->
        dialog.dismiss()
        bicEvents.onEvent(BallInCourtFragmentEvents.SelectionEvent.RemoveLastReviewer)
        // activity is null when the fragment is detached, and then no back navigation happens.
        activity?.onBackPressed()
      }
      .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
        dialog.dismiss()
      }
      .create()

    multiReviewDialog.show()
  }

  private fun createSelectionErrorToast(textRes: Int) {
    // maxAssignees is passed as a format argument for every message, so either error string can
    // embed the limit.
    val message = requireContext().getString(textRes, maxAssignees)

    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
  }

  companion object {

    fun attachArguments(
      fragment: AcsRfiUsersListFragment,
      projectUid: String,
      userIds: ArrayList<String> = arrayListOf(),
      title: String,
      showBackBooleanRes: Int,
      selectedUserIds: ArrayList<String> = arrayListOf(),
      selectionType: ListSelectionType? = ListSelectionType.NONE,
      fromReference: Boolean,
      source: UserListSource = UserListSource.UNSPECIFIED,
      displayRolesAndCompanies: Boolean,
      respondedUserIds: ArrayList<String> = arrayListOf(),
      maxAssignees: Int = 0
    ) =
      fragment.apply {
        // A new Bundle is created only when none exists, so putAll merges into any earlier
        // arguments and overwrites just the keys set below.
        if (arguments == null) {
          arguments = Bundle()
        }

        requireArguments().putAll(
          Bundle().apply {
            putString("ARG_PROJECT_UID", projectUid)
            putStringArrayList("ARG_ITEMS", userIds)
            putString("ARG_TITLE", title)
            putStringArrayList("ARG_SELECTED_ITEMS", selectedUserIds)
            putSerializable("ARG_SELECTION_TYPE", selectionType)
            putInt("ARG_SHOW_BACK_BOOLEAN_RES", showBackBooleanRes)
            putBoolean("FROM_REFERENCE", fromReference)
            putSerializable("SOURCE", source)
            putBoolean("DISPLAY_ROLES_AND_COMPANIES", displayRolesAndCompanies)
            // Responded users and the assignee limit use their own lowercase keys; maxAssignees is
            // stored as 0 when the caller gives none.
            putStringArrayList("responded_users", respondedUserIds)
            putInt("max_assignees", maxAssignees)
          }
        )
      }
  }
}
