/*
 * Handles a menu press on one project by choosing whether to offer removal or download and
 * building the matching long-press dialog. It returns the fragment's stream of that dialog's
 * result, delivered on the fragment's UI scheduler, and the dialog is shown only when that stream
 * is subscribed.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.getProjectMode
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2

import io.reactivex.ObservableSource

import timber.log.Timber

internal class ProjectMenuPressHandler(
    private val project: ProjectModel,
    private val fragment: ProjectListFragment,
    private val projectStateV2: ProjectStateV2?
) : (Boolean) -> ObservableSource<out Boolean> {

    override operator fun invoke(hasPendingUploads: Boolean): ObservableSource<out Boolean> {
        Timber.i("Got menu-press on project %s", project.name)
        val hasPendingTasks = fragment.makeProjectSyncUtil(project.uid).isSyncingBlockingTasks
        // Removal is offered if any one of these holds: there are pending uploads, preferences
        // mark the project as on the device, or sync-blocking tasks are running.
        val showRemove = hasPendingUploads
                || fragment.preferences.isProjectOnDevice(project.uid)
                || hasPendingTasks
        val isBuildProject = project.getProjectMode() == ProjectMode.BUILD
        val dialog = if (showRemove) {
            ProjectLongPressDialog.getDeleteInstance(project, isBuildProject)
        } else {
            ProjectLongPressDialog.getDownloadInstance(project)
        }
        return fragment
            .handleLongPressDialogResult(dialog, project, hasPendingUploads, projectStateV2)
            .observeOn(fragment.uiScheduler)
            .doOnSubscribe {
                val tag: String? = ProjectLongPressDialog.TAG

                if (tag != null) {
                    dialog.showAllowingStateLoss(
                        fragment.childFragmentManager, tag
                    )
                }
            }
    }
}
