package com.ixlebex.android.memberpicker.compose.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ixlebex.android.memberpicker.MemberPickerDependencies
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius
import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration

/**
 * MemberPicker composable that forms the standard surface for client applications.  Customized
 * through the dependencies property, a holder class for concrete implementations injected by Dagger
 * and Dagger Assisted Injection.  The MemberPickerConfiguration details exactly how the MemberPicker
 * will be configured for our client.
 */
@Composable
fun MemberPickerComponent(
    modifier: Modifier = Modifier,
    dependencies: MemberPickerDependencies,
    configuration: MemberPickerConfiguration
) {

    // Key of the ViewModel Compose is managing on behalf of the client application
    val viewModelModel = with(configuration) {
        "${MemberPickerMobius::class.simpleName}-" +
            listOf(maxMembers, title, selectionMode, selectedIds, customIds, headersConfig, doneEnabled).hashCode()
    }

    // The key combines the class simple name with the configuration's values, so each configuration under
    // one ViewModelStoreOwner gets its own ViewModel. The factory only runs when none exists yet
    // for that key.
    val mobiusViewModel = viewModel(
        modelClass = MemberPickerMobius::class.java,
        key = viewModelModel,
        factory = dependencies.mobiusFactory.create(configuration)
    )

    // Starts from a default RenderData so the text renders before the stream first emits.
    val renderData by mobiusViewModel.renderDataStream
        .subscribeAsState(initial = MemberPickerMobius.RenderData())

    Text(text = "Total users is ${renderData.members.users.size}", modifier = modifier)
}
