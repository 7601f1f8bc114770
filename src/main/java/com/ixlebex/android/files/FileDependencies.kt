/*
 * Turns the files screen's UI callbacks into input for its view model, `mobius`. Most calls become
 * an `Action` passed to `mobius.action`. Opening the project drawer is an `Event`, and closing the
 * download status bar is an `Effect`. Some calls also act directly: opening a document starts its
 * activity through `documentOpener` before the open action is recorded, the BIM debug dialog is
 * shown through the child fragment manager, and local file existence is checked on `fileSystem`. A
 * lazily built timer closes the success status bar on its own, and rendering reads
 * `mobius.renderDataStream`.
 */
package com.ixlebex.android.files

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import androidx.fragment.app.FragmentManager
import com.evrinex.analyticslib.Source
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.core.util.uidArgumentKey
import com.ixlebex.android.domain.documents.model.toDomain
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import io.reactivex.Observable

class FileDependencies(
    val mobius: FileMobius,
    val documentOpener: DocumentOpener2,
    val showDotMenuOperation: (FilesNavigationItem) -> Unit,
    val projectUid: ProjectUid,
    override val localFlags: LocalFlags,
    val childFragmentManager: FragmentManager,
    val userFlags: UserFlags,
    val context: Context,
    val fileSystem: FileSystem,
    override val projectContext: ProjectContext,
    override val inProjectSyncStarter: InProjectSyncStarter,
) : Dependencies {

    // Closes the success status bar automatically after three seconds.
    private val downloadStatusBarTimer by lazy {
        // Ticks once a second, but only finishing matters, so onTick does nothing; being lazy,
        // every start and cancel call works on this same timer instance.
        object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinish: Long) {}

            override fun onFinish() {
                // Passes true as autoDismiss to mark that the timer closed the bar, not the user.
                closeDownloadStatusBar(DownloadStatusBarType.SUCCESS, true)
            }
        }
    }

    override fun getRenderDataStream(): Observable<out RenderData> {
        return mobius.renderDataStream
    }

    override fun showBimHealthCheck(document: DocumentModel) {
        // Either the local flag or the user feature flag alone is enough to allow the dialog.
        if(localFlags.isEnabled(LocalFlag.ENABLE_BIM_MODEL_SYNC_DEBUG_UI) ||
            userFlags.isEnabled(IxleBexUserFeatureFlag.BIM_MODEL_SYNC_DEBUG_UI)) {
            val fragmentTag = "BIMModelDebugDialogFragment"
            // Looking the tag up first keeps a second dialog from stacking on one that is already
            // attached.
            if(childFragmentManager.findFragmentByTag(fragmentTag) == null) {
                // Built through the manager's fragmentFactory so a custom factory can supply the
                // instance; the `!!` throws if the class has no class loader.
                val fragment = childFragmentManager.fragmentFactory.instantiate(
                    BIMModelDebugDialogFragment::class.java.classLoader!!,
                    BIMModelDebugDialogFragment::class.java.name
                ) as BIMModelDebugDialogFragment
                // requireArguments throws when arguments are null, so an empty Bundle is set
                // first.
                if (fragment.arguments == null) {
                    fragment.arguments = Bundle()
                }
                // putAll merges the project and document ids into any arguments the factory
                // already set, overwriting only these two keys.
                fragment.requireArguments().putAll(Bundle().apply {
                    putString(ProjectUid::class.uidArgumentKey, projectUid.uidString)
                    putString(DocumentUid::class.uidArgumentKey, document.uid.uidString)
                })
                fragment.show(childFragmentManager, fragmentTag)
            }
        }
    }

    override fun navigateToFolder(folder: FilesNavigationItem.Folder) {
        mobius.action(Action.NavigateToFolder(folder))
    }

    override fun navigateBack() {
        mobius.action(Action.GoBack)
    }

    override fun showNavigationDrawer() {
        mobius.event(Event.ShowProjectListDrawer)
    }

    override fun setSearchQuery(query: String) {
        // An empty query clears the search instead of searching for "", so typing "a" then
        // deleting it clears.
        if (query.isEmpty()) {
            mobius.action(Action.ClearSearchQuery)
        } else {
            mobius.action(Action.SetSearchQuery(query))
        }
    }

    override fun clearSearchQuery() {
        mobius.action(Action.ClearSearchQuery)
    }

    override fun setSearchOpen(open: Boolean) {
        mobius.action(Action.SetSearchOpen(open))
    }

    override fun loadFolderTree() {
        mobius.action(Action.LoadFolderTree)
    }

    override fun displayUploadList(show: Boolean) {
        // Hiding the upload list is done as a GoBack action, not as
        // DisplayUploadFileRecordList(false).
        if (!show) {
            mobius.action(Action.GoBack)
        } else {
            mobius.action(Action.DisplayUploadFileRecordList(true))
        }
    }

    override fun openDocument(document: DocumentModel, from: Source?) {
        // The document activity is launched first, then the OpenFile action passes the same
        // document and source to the view model.
        documentOpener.openActivity(context, document.toDomain(projectUid), from = from)
        mobius.action(Action.OpenFile(document, from))
    }

    override fun closeDownloadStatusBar(
        invisibleType: DownloadStatusBarType,
        autoDismiss: Boolean
    ) {
        // The project uid travels with the bar type, so the hidden state is tied to this project.
        mobius.effect(
            Effect.CloseDownloadStatusBar(
                HiddenDownloadStatusBarData(
                    projectUid,
                    invisibleType
                ), autoDismiss
            )
        )
    }

    override fun retryDownloadErrorFiles() {
        mobius.action(Action.RetryDownloadErrorFiles)
    }

    override fun showDotMenu(item: FilesNavigationItem) {
        showDotMenuOperation(item)
    }

    override fun toggleAllFiles() {
        mobius.action(Action.ToggleShowAllFiles)
    }

    override fun startStatusBarDismissTimer() {
        downloadStatusBarTimer.start()
    }

    override fun cancelStatusBarDismissTimer() {
        downloadStatusBarTimer.cancel()
    }

    override fun displayAlertDialog(show: Boolean, message: String) {
        mobius.action(Action.ShowAlertDialog(show, message))
    }

    /**
     * Any exception from resolving or checking the file counts as "does not exist", so callers get
     * false and never an error.
     */
    override fun isFileExist(relativePath: String): Boolean = runCatching {
        fileSystem.getLocalFile(relativePath).exists()
    }.getOrDefault(false)

    override fun checkPermissionsAndNavigateOrWarn(folderUid: FolderUid) {
        mobius.action(Action.CheckPermissionsAndNavigateOrWarn(folderUid))
    }

}
