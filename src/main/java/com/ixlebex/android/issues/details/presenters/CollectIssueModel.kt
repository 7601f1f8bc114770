package com.ixlebex.android.issues.details.presenters

import android.widget.LinearLayout

/**
 * The actual logic on how the UI reacts to the model change is in [IssueCustomFieldCollector]
 */
internal suspend fun IssueCustomFieldPresenter.collectIssueModel(view: LinearLayout) {
  // Suspends until the issue model flow completes or this coroutine is cancelled.
  issueModel.collect(IssueCustomFieldCollector(view, this))
}
