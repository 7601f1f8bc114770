/*
 * Collects the presenter's issue model into the layout whenever the lifecycle owner reaches
 * STARTED, cancelling below it and restarting on return.
 */
package com.ixlebex.android.issues.details.presenters

import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun IssueCustomFieldPresenter.bindIssueModel(
  lifecycleOwner: LifecycleOwner,
  view: LinearLayout
) {
  lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectIssueModel(view)
  }
}
