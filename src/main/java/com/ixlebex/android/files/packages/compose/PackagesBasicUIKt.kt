/*
 * Compose UI for the package screens: a search bar, a lazy list of package entries, single file
 * rows and the empty states for the package list and package detail views. The list draws each
 * file through PackageFileView and each hidden-files marker through UndisplayedItem. Tapping a
 * file that is not the latest version fills remembered name, version and icon state and raises one
 * alert dialog drawn after the list. File rows take their download status from the map passed in,
 * and open files or report clicks through the two CompositionLocal dependency holders. The empty
 * states pick their illustration, title and description from whether a search is active and how
 * many files are hidden.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import com.evrinex.analyticslib.DownloadStatus
import com.evrinex.analyticslib.Source
import com.ixlebex.android.files.AlloyEditText
import com.ixlebex.android.files.Item
import com.ixlebex.android.files.LocalDependencies
import com.ixlebex.android.files.R
import com.ixlebex.android.files.getDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

@Composable
fun PackageTopSearchBar(query: String, enable: Boolean = true) {
    val dependencies = LocalPackagesDependencies.current
    // The field only shows the `query` it is given, and edits go to setPackageDetailSearchQuery,
    // so the shown text changes only when the caller passes a new query back in.
    AlloyEditText.AlloySearchEditText(
        modifier = Modifier
            .padding(
                horizontal = PackageDimens.searchBarSpacing,
                vertical = PackageDimens.searchBarSpacing
            )
            .onFocusEvent {

            },
        text = query,
        onValueChange = { dependencies.setPackageDetailSearchQuery(it) },
        onClear = { dependencies.clearPackageDetailSearchQuery() },
        hint = stringResource(id = R.string.search_package_files),
        false,
        enabled = enable
    )
}

@Composable
internal fun PackageFilesList(
    data: List<PackageDisplayModel>,
    status: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
    isFileWarningVisible: Boolean = false
) {
    // These four states are shared by every row. There is one alert, so the most recently tapped
    // out-of-date row overwrites the name, version and icon before the alert opens.
    var showUnSupportAlert by remember {
        mutableStateOf(false)
    }
    var fileName by remember {
        mutableStateOf("")
    }
    var displayVersion by remember {
        mutableStateOf("")
    }
    var icon by remember {
        mutableStateOf(FilesIcon.FILE)
    }
    LazyColumn {
        // Rows are emitted by index. A model that is neither FileModel nor UndisplayedModel adds
        // an empty slot and draws nothing.
        items(data.size) {
            val model = data[it]
            when (model) {
                is PackageDisplayModel.FileModel -> {
                    val document = FilesNavigationItem.Document(model.model)
                    val latestVersion = model.model.isLatestVersion
                    // Keying remember on the model keeps the same lambda across recompositions
                    // while the model is unchanged. The lambda builds the Document again when
                    // tapped, and a null displayVersion is stored as an empty string.
                    val onClick = remember(model) {
                        {
                            val doc = FilesNavigationItem.Document(model.model)
                            fileName = doc.name
                            displayVersion = doc.displayVersion ?: ""
                            icon = doc.icon
                            showUnSupportAlert = true
                        }
                    }
                    PackageFileView(
                        item = document,
                        downloadStatuses = status,
                        isLatestVersion = latestVersion,
                        handleUnsupportedDownload = onClick
                    )
                }
                is PackageDisplayModel.UndisplayedModel -> {
                    UndisplayedItem(
                        count = model.unshownCount,
                        isFileWarningVisible = isFileWarningVisible
                    )
                }
                else -> {
                    Unit
                }
            }

        }
    }
    // The dialog sits outside the LazyColumn, so it stays open when the tapped row scrolls away.
    // Both of its callbacks only close it.
    if (showUnSupportAlert) {
        PackageNotCurrentAlertDialog(
            fileName,
            icon,
            displayVersion,
            { showUnSupportAlert = false },
            { showUnSupportAlert = false }
        )
    }
}

@Composable
fun PackageFileView(
    item: FilesNavigationItem.Document,
    downloadStatuses: Map<BinaryOwnerAndRevision, BinaryStatusClass>,
    isLatestVersion: Boolean,
    handleUnsupportedDownload: () -> Unit
) {
    val downloadStatus = getDownloadStatus(downloadStatuses, item)
    val dependencies = LocalDependencies.current
    val packagesDependencies = LocalPackagesDependencies.current
    // This gates only the model view (long press), not the row click. It needs the latest version, an asset path,
    // and a status of SUCCESS or NONE. A null status leaves it false.
    val enabled =
        isLatestVersion && item.documentModel.assetPath != null && (downloadStatus == BinaryStatusClass.SUCCESS || downloadStatus == BinaryStatusClass.NONE)
    Item(
        item = item,
        status = downloadStatus,
        onClick = {
            if (isLatestVersion) {
                // Only the latest version opens. Older versions call handleUnsupportedDownload,
                // which in PackageFilesList shows the alert instead.
                dependencies.openDocument(
                    item.documentModel,
                    Source.PACKAGES
                )
            } else {
                handleUnsupportedDownload()
            }
            /// track package file click
            val status = when (downloadStatus ?: BinaryStatusClass.NONE) {
                BinaryStatusClass.IN_PROGRESS -> DownloadStatus.DOWNLOADING
                BinaryStatusClass.SUCCESS -> DownloadStatus.DOWNLOADED
                BinaryStatusClass.ERROR -> DownloadStatus.ERROR
                else -> DownloadStatus.NOT_DOWNLOADED
            }
            packagesDependencies.reportPackageFileClickEvent(
                status,
                isLatestVersion,
                item.documentModel
            )
        },
        showMenu = true,
        // Item has no 3D icon: the model view is reached by a long press, when enabled.
        onLongClick = if (enabled) {
            {
                dependencies.showBimHealthCheck(
                    item.documentModel
                )
            }
        } else null,
        onMenuClick = { dependencies.showDotMenu(item) },
        isLatestVersion = isLatestVersion
    )
}

@Composable
fun PackageEmptyState(
    isSearch: Boolean, onClick: () -> Unit
) {
    // Search mode swaps the illustration and both strings together. onClick is passed through
    // unchanged.
    EmptyState(
        isSearch,
        onClick,
        iconResource = if (isSearch) R.drawable.illustration_toolbox_grey else R.drawable.illustration_toolbox_pages_grey,
        title = stringResource(id = if (isSearch) R.string.no_packages_found else R.string.no_packages_to_display),
        description = stringResource(id = if (isSearch) R.string.adjust_search_criteria else R.string.packages_can_be_created)
    )
}

@Composable
fun PackageDetailEmptyState(
    isSearch: Boolean,
    hiddenFileCount: Int = 0,
    hasPackage: Boolean = true,
    onClick: () -> Unit
) {
    // The title and description are chosen in this order: search first, then hidden files, then
    // hasPackage. For example, with no search and hiddenFileCount 3, the title is the plural
    // string with count 3 and the description is the multiple-files tip. A zero or negative count
    // counts as nothing hidden.
    val filesUnshown = hiddenFileCount > 0
    EmptyState(
        isSearch,
        onClick,
        R.drawable.illustration_pages_text_grey,
        title = when {
            isSearch -> stringResource(id = R.string.no_packages_file_found)
            filesUnshown -> pluralStringResource(
                id = R.plurals.package_files_not_display,
                count = hiddenFileCount,
                hiddenFileCount
            )
            else -> stringResource(id = R.string.no_files_to_display)
        },
        description = stringResource(
            id = when {
                isSearch -> R.string.adjust_search_criteria
                filesUnshown -> {
                    // Only a count of exactly 1 uses the singular tip, and every count above 1
                    // uses the plural tip.
                    if (hiddenFileCount == 1) R.string.one_file_not_displayed_tip else R.string.multiple_files_not_displayed_tip
                }
                // hasPackage matters only when there is no search and no hidden files. It picks
                // between the two upload hints.
                hasPackage -> R.string.files_upload_from_packages
                else -> R.string.files_upload_from_packages_no_package
            }
        )
    )
}
