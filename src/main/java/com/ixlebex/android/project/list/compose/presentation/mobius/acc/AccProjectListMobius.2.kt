package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItem

class AccProjectListMobius : MobiusViewModel<
    AccProjectListMobius.Action,
    AccProjectListMobius.Effect,
    AccProjectListMobius.State,
    AccProjectListMobius.RenderData,
    AccProjectListMobius.Event
    >() {

    // Every level of Action is sealed, so any exhaustive `when` over it must handle each new
    // dialog or action added here.
    sealed class Action {

        sealed class View : Action() {

            sealed class Dialog : View() {

                sealed class ProjectDownload : Dialog() {

                    data class OnDownloadClicked(
                        val projectUid: String
                    ) : ProjectDownload()

                    data class OnOptionsClicked(
                        val projectUid: String
                    ) : ProjectDownload()

                    /**
                     * As a data object it is a singleton, so equality holds by identity and
                     * toString prints its name.
                     */
                    data object OnDismissed : ProjectDownload()
                }

                sealed class ProjectDownloadOptions : Dialog() {

                    /**
                     * This dialog defines only a confirmation; it has no dismissal action.
                     */
                    data class OnConfirmed(
                        val projectUid: String,
                        val downloadOptions: BinaryDownloadOptions
                    ) : ProjectDownloadOptions()
                }

                sealed class ProjectDownloading : Dialog() {

                    /**
                     * Carries no project uid, unlike the other download confirmations.
                     */
                    data object OnConfirmed : ProjectDownloading()

                    data object OnDismissed : ProjectDownloading()
                }

                sealed class ProjectRemove : Dialog() {

                    data object OnDismissed : ProjectRemove()

                    /**
                     * Carries the whole ProjectListItem rather than just its uid, unlike the other
                     * confirmations.
                     */
                    data class OnConfirmed(val project: ProjectListItem) : ProjectRemove()
                }

                sealed class ProjectSyncCancel : Dialog() {

                    data object OnDismissed : ProjectSyncCancel()

                    data class OnConfirmed(val projectUid: String) : ProjectSyncCancel()
                }

                sealed class ProjectSyncFailedTasks : Dialog() {

                    data object OnDismissed : ProjectSyncFailedTasks()

                    data object OnConfirmed : ProjectSyncFailedTasks()
                }

                sealed class ProjectSyncUnsuccessful : Dialog() {

                    data object OnDismissed : ProjectSyncUnsuccessful()

                    data class OnConfirmed(val projectUid: String) : ProjectSyncUnsuccessful()
                }
            }
        }
    }
}
