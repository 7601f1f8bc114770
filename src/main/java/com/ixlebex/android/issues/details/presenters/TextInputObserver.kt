package com.ixlebex.android.issues.details.presenters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText

/**
 * Suspends the caller until the lifecycle is destroyed, so call it from a dedicated coroutine.
 */
internal suspend fun observeTextInputWhileStarted(
    lifecycle: Lifecycle,
    presenter: IssueCustomFieldPresenter,
    inputLayout: AlloyInputLayoutOutlineWithEditText
) {
    // Restarts the observation each time the lifecycle reaches STARTED and cancels it when it drops below.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeTextRequiredFieldEvents(presenter, inputLayout)
    }
}
