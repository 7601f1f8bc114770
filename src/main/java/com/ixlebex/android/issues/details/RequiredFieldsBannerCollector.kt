/*
 * Collects the view model's required-fields events on the fragment to toggle the banner, show the
 * auto-open toast and then update the view model, or raise the missing-fields dialog.
 */
package com.ixlebex.android.issues.details

import android.view.View

internal suspend fun IssueDetailsFragment.collectRequiredFieldsBanner() {
    // collect suspends until the flow ends or is cancelled, so this needs its own coroutine.
    return viewModel.requiredFieldsEvent.collect { event ->
        when (event) {
            is IssueDetailsViewModel.RequiredFieldEvents.ShowBannerRequiredFields -> if (event.isShowing) {
                showBannerWhenRequiredFieldsAreEmpty()
            } else {
                binding.requiredFieldsBanner.visibility = View.GONE
            }
            IssueDetailsViewModel.RequiredFieldEvents.ShowToastIssueSetOpen -> {
                showToastAutoOpenIssue()
                viewModel.setAutoOpenIssue()
            }
            IssueDetailsViewModel.RequiredFieldEvents.ShowAlertDialog -> showMissingRequiredFieldsDialog()
            else -> Unit
        }
    }
}
