/*
 * Builds Ixlebex project list render data from its state. Loading, network, storage, dialog, menu
 * and account fields pass straight through, the project list is filtered and sorted by name, and
 * the license banner flag is derived from the account state. Unlike the ACC mapper, it takes no
 * injected dependencies, so a nested Factory supplies instances.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex

import com.ixlebex.android.domain.model.UserAccountState
import javax.inject.Inject

class IxlebexProjectListStateMapper :
    (IxlebexProjectListMobius.State) -> IxlebexProjectListMobius.RenderData {

    override fun invoke(currentState: IxlebexProjectListMobius.State): IxlebexProjectListMobius.RenderData =
        with(currentState) {
            IxlebexProjectListMobius.RenderData(
                isLoading = isLoading,
                isConnectedToNetwork = isConnectedToNetwork,
                deviceStorageStatus = deviceStorageStatus,
                hasSearchQuery = searchQuery.isNotBlank(),
                // Case-insensitive name search, sorted by project name
                projects = projectsMap.values
                    .filter { projectData ->
                        if (searchQuery.isNotBlank()) {
                            // Passing true ignores case, so the query "TOWER" matches "North
                            // Tower".
                            projectData.project.name.contains(searchQuery, true)
                        } else {
                            // A blank or whitespace-only query keeps every project.
                            true
                        }
                    }.sortedBy { it.project.name }
                    .map { it.projectListItemState },
                dialogsStates = dialogsStates,
                projectMenu = projectMenu,
                userAccountState = userAccountState,
                isLicenseBannerVisible = userAccountState is UserAccountState.Expiring
                        || userAccountState is UserAccountState.Expired
                        || userAccountState is UserAccountState.SheetLimitExceeded,
            )
        }

    class Factory @Inject constructor(){
        fun create(): IxlebexProjectListStateMapper {
            return IxlebexProjectListStateMapper()
        }
    }
}
