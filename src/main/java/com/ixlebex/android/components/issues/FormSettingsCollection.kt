/*
 * Collects the view model's form-setting states for the picker fragment and reacts to each one: it
 * opens an issue's detail, shows a type banner, or clears the type and reveals the filter menu
 * item.
 */
package com.ixlebex.android.components.issues

import com.ixlebex.android.components.R

internal suspend fun collectFormSettings(fragment: IssueReferenceLogPickerFragment) {
    fragment.viewModel.formSettings.collect { state ->
        when (state) {
            is IssuesReferencesViewModel.FormSettingState.CreateIssueByType -> fragment.showIssueDetail(state.uid.uidString)
            is IssuesReferencesViewModel.FormSettingState.SetupBanner -> {
                // The uid comes from the navigation arguments, not the state; while it is set, FAB
                // clicks create issues of that type.
                fragment.typeUid = fragment.navArgs.typeUid
                fragment.setupTypeBanner(state.typeName)

            }
            is IssuesReferencesViewModel.FormSettingState.TypeNotFound -> {
                // Cleared so that FAB clicks fall back to launching the issues activity.
                fragment.typeUid = null
                fragment.menu?.findItem(R.id.filter)?.isVisible = true
            }
            IssuesReferencesViewModel.FormSettingState.NotInitialized -> {}
        }
    }
}
