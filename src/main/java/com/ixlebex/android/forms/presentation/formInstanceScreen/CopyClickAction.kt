/*
 * Asks the view model for a report without email, passing whether the network was connected when
 * the click happened.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.io.network.NetworkState

class CopyClickAction(
    private val viewModel: FormInstanceScreenViewModel,
    private val network: NetworkState
) : () -> Unit {
    override operator fun invoke() {
        // False marks this as the non-email request; EmailClickAction sends true.
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.GenerateReportRequest(
                false,
                network.isConnected
            )
        )
    }

}
