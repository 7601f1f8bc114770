/*
 * Asks the view model for a report with email, passing whether the network was connected when the
 * click happened.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.io.network.NetworkState

class EmailClickAction(
    private val viewModel: FormInstanceScreenViewModel,
    private val network: NetworkState
) : () -> Unit {
    override operator fun invoke() {
        // True marks this as the email request; CopyClickAction sends false.
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.GenerateReportRequest(
                true,
                network.isConnected
            )
        )
    }
}
