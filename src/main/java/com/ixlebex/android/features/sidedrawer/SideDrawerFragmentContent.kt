/*
 * Composable body for the side drawer. It gets the project and user view models from the
 * fragment's factories and turns their Rx streams, plus the unseen-features flag, into Compose
 * state. It hands the screen to the fragment only once both project and user are known.
 */
package com.ixlebex.android.features.sidedrawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.controllers.user.UserViewModel

private class SideDrawerFragmentContent(private val fragment: SideDrawerFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val itemList = fragment.getSideDrawerItems()
        // Both view models come from the factories the fragment holds, so their scope follows the
        // ViewModelStoreOwner of the composition.
        val vm1 = viewModel<ProjectViewModel>(factory = fragment.projectViewModelFactory)
        val vm2 = viewModel<UserViewModel>(factory = fragment.userViewModelFactory)
        // Both states start as null and hold that value until the stream first emits.
        val projectState = vm1.project.subscribeAsState(null)
        val userState = vm2.user.subscribeAsState(null)
        // The flag reads false until the stream's first emission.
        val userHasUnseenFeatures = fragment.whatsNewListViewModel.hasUnseenFeatures.subscribeAsState(false).value
        val project = projectState.value
        val user = userState.value
        // While either value is still null, nothing is drawn. Any later emission recomposes this
        // block.
        if (project != null && user != null) {
            fragment.SideDrawerScreen(itemList,
                                      project,
                                      user,
                                      userHasUnseenFeatures)
        }
    }
}
