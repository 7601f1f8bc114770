package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.mvi.MobiusViewModel

/**
 * The screen starts from a State built only from its default values, so State must be
 * constructible with no arguments.
 */
class AccProjectListMobius : MobiusViewModel<
        AccProjectListMobius.Action,
        AccProjectListMobius.Effect,
        AccProjectListMobius.State,
        AccProjectListMobius.RenderData,
        AccProjectListMobius.Event>(
        initialState = State()
) {

    /**
     * Nested sealed classes let a when branch match a whole group, such as any Dialog, or stay
     * exhaustive over single actions.
     */
    sealed class Action {

        sealed class View : Action() {

            sealed class Dialog : View() {

                sealed class UnusableExternalStorage : Dialog() {
                    data object OnConfirmed : UnusableExternalStorage()
                    data object OnDismissed : UnusableExternalStorage()
                }

                sealed class ProjectUpdatesAvailable : Dialog() {

                    /**
                     * Update and skip each carry the project uid, tying the choice to one project;
                     * dismissal carries none.
                     */
                    data class OnUpdateClicked(val projectUid: String) :
                        ProjectUpdatesAvailable()

                    data class OnUpdateSkipped(val projectUid: String) :
                        ProjectUpdatesAvailable()

                    data object OnDismissed : ProjectUpdatesAvailable()
                }
            }

            sealed class MfaToast: View() {
                data object OnSetupVerificationClicked : MfaToast()
                data object OnDismissed : MfaToast()
            }

            sealed class NavigationHandler : View() {
                data class OpenProject(val projectName: String, val projectUid: String) : NavigationHandler()
                /**
                 * This and ShowUpdateRequiredDialog take the dmodel Project, while
                 * OpenProjectUpdateDialog takes ProjectModel.Build, a separate type.
                 */
                data class DownloadProject(val project: com.ixlebex.android.dmodel.Project) : NavigationHandler()
                data class RefreshProject(val projectUid: String) : NavigationHandler()
                data class ShowError(val message: String) : NavigationHandler()
                data class OpenProjectUpdateDialog(val project: ProjectModel.Build) : NavigationHandler()
                data class ShowUpdateRequiredDialog(val project: com.ixlebex.android.dmodel.Project) : NavigationHandler()
            }

            data class OnBackPressed(val isMenuOpen: Boolean) : View()
        }

    }

}
