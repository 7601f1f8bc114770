/*
 * Builds the top-level Compose screen for files and packages. It installs three composition locals
 * (file dependencies, upload-record dependencies, and an object that turns package UI calls into
 * PackagesMobius actions), then passes the latest render data of the files, packages and optional
 * upload-record loops to FilesAndPackagesTabPage. The tab page's callback opens a modal bottom
 * sheet holding UploadMenu. Choosing a menu entry reports an INITIAL upload action, sets the
 * upload folder to the current folder, hides the sheet and runs the returned intent. When files
 * come back, each one is sent as UploadFileToCloud, the record list is refetched, the spinner is
 * turned off and a CONFIRM event is reported.
 */
package com.ixlebex.android.files.packages.compose

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager

import com.evrinex.analyticslib.DownloadStatus
import com.evrinex.analyticslib.UploadFileState
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.packages.PackageItemModel
import com.ixlebex.android.files.Action.DisplayUploadFileRecordList
import com.ixlebex.android.files.FileDependencies
import com.ixlebex.android.files.FileMobius
import com.ixlebex.android.files.LocalDependencies
import com.ixlebex.android.files.LocalUploadFileRecordDependencies
import com.ixlebex.android.files.R
import com.ixlebex.android.files.RenderData
import com.ixlebex.android.files.packages.mobius.Action
import com.ixlebex.android.files.packages.mobius.Action.LoadFirstPackageDetail
import com.ixlebex.android.files.packages.mobius.Action.PackageDetailClearSearchQuery
import com.ixlebex.android.files.packages.mobius.Action.PackageDetailSetSearchQuery
import com.ixlebex.android.files.packages.mobius.Action.PackageGoBack
import com.ixlebex.android.files.packages.mobius.Action.PackageListClearSearchQuery
import com.ixlebex.android.files.packages.mobius.Action.PackageListSetSearchQuery
import com.ixlebex.android.files.packages.mobius.FilesAndPackagesTabViewModel
import com.ixlebex.android.files.packages.mobius.PackageFilesSortOrder
import com.ixlebex.android.files.packages.mobius.PackagesMobius
import com.ixlebex.android.files.packages.mobius.ScreenMode
import com.ixlebex.android.files.upload.compose.UploadFileInfo
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependenciesImpl
import com.ixlebex.android.files.upload.compose.UploadMenu
import com.ixlebex.android.files.upload.compose.getUploadMenuItems
import com.ixlebex.android.files.upload.mobius.Action.FetchUploadFileRecordList
import com.ixlebex.android.files.upload.mobius.Action.UploadFileToCloud
import com.ixlebex.android.files.upload.mobius.Action.UploadFolder
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData
import com.ixlebex.android.files.upload.mobius.UploadFileRecordMobius
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel

import kotlinx.coroutines.launch

/**
 * A static composition local with no usable default: reading it outside a provider throws
 * IllegalStateException through error(...).
 */
val LocalPackagesDependencies = staticCompositionLocalOf<PackagesDependencies> {
    error("Package Dependencies not provided")
}

/**
 * The entrance of the composable package
 *
 * The superior UI element that should be called by outside modules.
 */
@Composable
fun MainScreen(
    filesMobius: FileMobius,
    packageMobius: PackagesMobius,
    filesAndPackagesTabViewModel: FilesAndPackagesTabViewModel,
    uploadFileRecordMobius: UploadFileRecordMobius?,
    fileSystem: FileSystem,
    documentOpener: DocumentOpener2,
    projectUid: ProjectUid,
    localFlags: LocalFlags,
    userFlags: UserFlags,
    childFragmentManager: FragmentManager,
    showDotMenuOperation: (FilesNavigationItem) -> Unit,
    showPackageBeta: Boolean = false,
    inProjectSyncStarter: InProjectSyncStarter,
    projectContext: ProjectContext,
    imageRequestIntentHandler: ImageRequestIntentHandler,
    projectIntentProvider: ProjectIntentProvider,
    uploadFileEnabled: Boolean = false,
) {
    // Read once here and captured both by FileDependencies and by processUploadItems, which
    // formats the upload description string with it.
    val context = LocalContext.current

    // The provided values are visible only inside the trailing content lambda, so every reader of
    // these locals must be composed within it.
    CompositionLocalProvider(
        LocalDependencies provides FileDependencies(
            filesMobius, documentOpener, showDotMenuOperation,
            projectUid, localFlags, childFragmentManager, userFlags, context,
            fileSystem, projectContext, inProjectSyncStarter
        ),
        LocalUploadFileRecordDependencies provides UploadFileRecordDependenciesImpl(uploadFileRecordMobius),
        LocalPackagesDependencies provides object : PackagesDependencies {
            // An empty query is sent as the clear action rather than as an empty search. So ""
            // gives PackageListClearSearchQuery and "ab" gives PackageListSetSearchQuery("ab").
            // Only the exact empty string is mapped; a query of spaces is set as given.
            override fun setPackageSearchQuery(query: String) {
                if (query.isEmpty()) {
                    packageMobius.action(PackageListClearSearchQuery)
                } else {
                    packageMobius.action(PackageListSetSearchQuery(query))
                }
            }

            override fun clearPackageSearchQuery() {
                packageMobius.action(PackageListClearSearchQuery)
            }

            // Uses the same empty-to-clear mapping as the package list, but sends the detail-level
            // actions, so list and detail searches stay separate.
            override fun setPackageDetailSearchQuery(query: String) {
                if (query.isEmpty()) {
                    packageMobius.action(PackageDetailClearSearchQuery)
                } else {
                    packageMobius.action(PackageDetailSetSearchQuery(query))
                }
            }

            override fun clearPackageDetailSearchQuery() {
                packageMobius.action(PackageDetailClearSearchQuery)
            }

            // Like the other members of this object, it only dispatches one action; any navigation
            // or state change happens inside PackagesMobius.
            override fun navigateToPackageDetail(packageUid: PackageUid) {
                packageMobius.action(Action.PackageDetail(packageUid))
            }

            override fun navigateBack() {
                packageMobius.action(PackageGoBack)
            }

            override fun loadFirstPackage() {
                packageMobius.action(LoadFirstPackageDetail)
            }

            override fun sortFiles(option: PackageFilesSortOrder) {
                packageMobius.action(Action.SortPackageFiles(option))
            }

            // Passes the LazyListState object itself into the loop, not a copied scroll position.
            override fun updatePackageListState(state: LazyListState) {
                packageMobius.action(Action.UpdatePackageListState(state))
            }

            // A single action covers both showing and hiding the dialog; packageItem may be null,
            // for example when hiding.
            override fun showPackageInfoDialog(
                isVisible: Boolean,
                packageItem: PackageItemModel?
            ) {
                packageMobius.action(
                    Action.UpdatePackageDetailInfoDialogDisplayState(
                        isVisible,
                        packageItem
                    )
                )
            }

            override fun updateFileWarningDialogDisplayState(isVisible: Boolean) {
                packageMobius.action(Action.UpdateFileWarningDialogDisplayState(isVisible))
            }

            override fun reportPackageFileClickEvent(
                downloadStatus: DownloadStatus,
                isLatest: Boolean,
                documentModel: DocumentModel
            ) {
                packageMobius.action(
                    Action.ReportPackageFileClickEvent(
                        downloadStatus,
                        isLatest,
                        documentModel
                    )
                )
            }

            override fun reportPackageListView() {
                packageMobius.action(
                    Action.ReportPackageListView
                )
            }

            override fun updateScreenMode(screenMode: ScreenMode) {
                packageMobius.action(
                    Action.UpdateScreenMode(screenMode)
                )
            }
        },
    ) {
        // Until the stream first emits, the screen renders with an empty list and a null second
        // field.
        val filesData by filesMobius.renderDataStream.subscribeAsState(
            RenderData(emptyList(), null)
        )
        // Fully qualified because the files module's RenderData is already imported under the same
        // simple name.
        val packagesData by packageMobius.renderDataStream.subscribeAsState(
            com.ixlebex.android.files.packages.mobius.RenderData(),
        )
        // Stays null when no upload-record loop was supplied, so later readers go through ?.value
        // and fall back to null or defaults.
        val uploadFileRecordData = uploadFileRecordMobius?.renderDataStream
            ?.subscribeAsState(UploadFileRecordListRenderData())


        // Read inside the provider, so this is the UploadFileRecordDependenciesImpl built above
        // around the same nullable loop.
        val uploadFileRecordDependencies = LocalUploadFileRecordDependencies.current

        // Bound to this composition: sheet show/hide coroutines launched in it are cancelled when
        // MainScreen leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Sends one UploadFileToCloud per chosen file and then a single FetchUploadFileRecordList.
        // Three files give three uploads followed by one fetch, and an empty list still triggers
        // the fetch. The folder name comes from the upload render data, set earlier by
        // UploadFolder, and is "" when there is no folder or no loop.
        val processUploadItems = { items: List<UploadFileInfo> ->
            items.forEach {
                val uploadActionDescription = context.getString(
                    R.string.upload_action_description,
                    it.fileName,
                    uploadFileRecordData?.value?.uploadFolder?.name ?: ""
                )

                uploadFileRecordMobius?.action(
                    UploadFileToCloud(
                        uploadActionDescription,
                        it.uid,
                        it.fileName,
                        it.filePath,
                        it.fileSize
                    )
                )
            }
            uploadFileRecordMobius?.action(FetchUploadFileRecordList)
        }
        // Keyed on filesMobius, so the same lambda instance is kept across recompositions unless
        // the loop changes. It shows the record list with a spinner while files are being picked.
        val showUploadListLoadingSpinner = remember(filesMobius) {
            {
                filesMobius.action(
                    DisplayUploadFileRecordList(
                        show = true,
                        showLoadingSpinner = true
                    )
                )
            }
        }
        // The trailing lambda receives the picked items and their source once a menu entry returns
        // files. It runs the uploads before the steps that hide the spinner and report the action.
        val uploadMenuItems = getUploadMenuItems(
            projectUid,
            fileSystem,
            context,
            coroutineScope,
            LocalView.current,
            imageRequestIntentHandler,
            projectIntentProvider,
            showUploadListLoadingSpinner
        ) { items, source ->
            processUploadItems(items)
            // Only showLoadingSpinner is given here; show keeps the parameter's default.
            filesMobius.action(DisplayUploadFileRecordList(showLoadingSpinner = false))
            // Reports the number of files just queued, together with the folder permission level
            // from the latest files render data at the time the callback runs.
            uploadFileRecordDependencies.reportUploadFileAction(
                action = UploadFileState.CONFIRM,
                from = source,
                folderPermission = filesData.folderPermissionLevel,
                filesCount = items.size
            )
        }

        AlloyTheme {
            // Starts hidden, and skipHalfExpanded makes show() go straight to the expanded sheet.
            val state =
                rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            ModalBottomSheetLayout(
                sheetContent = {
                    UploadMenu(uploadMenuItems) { intent, source ->
                        uploadFileRecordDependencies
                            .reportUploadFileAction(
                                UploadFileState.INITIAL,
                                source,
                                null,
                                null
                            )
                        // Sets the current folder as the upload target before the sheet closes, so
                        // processUploadItems can read its name from the upload render data.
                        uploadFileRecordMobius?.action(
                            UploadFolder(filesData.currentFolder)
                        )
                        // Close the bottom sheet, then run any nullable intent that came back
                        coroutineScope.launch {
                            // hide() suspends until the sheet animation finishes, so the intent
                            // starts only after the sheet is gone. If the scope is cancelled
                            // first, the intent is not run.
                            state.hide()
                            intent?.invoke()
                        }
                    }
                },
                sheetState = state,
                sheetShape = RectangleShape,
            ) {
                // The last lambda is the tab page's request to open the upload sheet. show() is a
                // suspending call, so it is launched in the remembered scope.
                FilesAndPackagesTabPage(
                    filesData, packagesData, filesAndPackagesTabViewModel, uploadFileRecordData?.value, showPackageBeta, uploadFileEnabled
                ) {
                    coroutineScope.launch {
                        state.show()
                    }
                }
            }
        }
    }
}
