/*
 * Composable screen body that shows the fragment's details tab inside a Scaffold, in a top- and
 * start-aligned column, once the Mobius state is no longer loading.
 */
package com.ixlebex.android.acc.submittals.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class GGSubmittalsDetailsScreenContent(
    private val mobiusState: State<GGSubmittalV2DetailsMobius.State>,
    private val fragment: GGSubmittalV2DetailsFragment
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold {
            // While isLoading is true, the Scaffold shows nothing. Reading value here makes the
            // body recompose when the state changes.
            if (!mobiusState.value.isLoading) {
                Column(
                    modifier = Modifier.padding(it),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    fragment.DetailsTab(mobiusState.value)
                }
            }
        }
    }
}
