/*
 * Starts three coroutines in the receiver scope, each collecting one view-model flow. Selected
 * uids go to the adapter. Multi-select mode updates the adapter and the select menu title. Log
 * events either open issue details or clear the highlighted position.
 */
package com.ixlebex.android.issues.log

import com.ixlebex.android.issues.IssuesViewModel.IssuesLogEvent
import com.ixlebex.android.issues.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeIssuesLog(fragment: IssuesLogFragment) {
  launch {
    fragment.viewModel.issuesSelectedState.collect {
      fragment.issuesLogAdapter.updateSelectedUids(it)
    }
  }
  launch {
    fragment.viewModel.isIssueMultiSelectModeState.collect {
      fragment.issuesLogAdapter.isMultiSelectionMode = it
      // The title switches between the cancel and select-issues strings. Nothing changes here
      // while the menu is null.
      fragment.menu?.findItem(R.id.selectIssues)?.let { selectIssues ->
        selectIssues.title = if (it) {
          fragment.getString(R.string.cancel)
        } else {
          fragment.getString(R.string.issues_select_issues)
        }
      }
    }
  }
  launch {
    fragment.viewModel.issuesLogEvents.collect {
      if (it is IssuesLogEvent.NavigateToIssueDetails) {
        if (fragment.featureFlag.isSplitMasterDetailsEnabled) {
          // With split master/detail enabled, no navigation happens here
        } else {
          fragment.navigateIssueDetail(it.issueUid)
        }
      } else if (it is IssuesLogEvent.CloseIssueDetails){
        fragment.issuesLogAdapter.currentIssuePosition = null
      }
    }
  }
}
