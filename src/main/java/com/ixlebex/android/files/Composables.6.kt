package com.ixlebex.android.files

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.android.files.packages.compose.PackageDimens
import com.ixlebex.android.files.upload.compose.UploadFileRecordDependencies
import com.ixlebex.android.files.upload.compose.UploadFileRecordList
import com.ixlebex.android.files.upload.compose.UploadListLoadingSpinner
import com.ixlebex.android.files.upload.compose.uploadButtonConstraintSet
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

/**
 * Static local: replacing the provided value recomposes the whole subtree; without a provider the
 * default is used.
 */
val LocalDependencies = staticCompositionLocalOf { Dependencies.localDependenciesDefault }

val LocalUploadFileRecordDependencies =
    staticCompositionLocalOf { UploadFileRecordDependencies.localUploadFileRecordDependenciesDefault }

@Composable
fun FilesView(
    data: RenderData,
    uploadFileRecordListRenderData: UploadFileRecordListRenderData?,
    uploadFileEnabled: Boolean,
    openUploadMenu: (() -> Unit)? = null
) {
    val dependencies = LocalDependencies.current
    val uploadDependencies = LocalUploadFileRecordDependencies.current

    BoxWithConstraints {
        // The comparison is strict, so a width exactly at the threshold counts as single-pane.
        val isSplitScreen = maxWidth > PackageDimens.thresholdSplitScreen
        val constraints = uploadButtonConstraintSet()
        val modifier = Modifier.fillMaxSize()

        ConstraintLayout(
            constraintSet = constraints,
            modifier = modifier,
        ) {
            filesViewConstraintContent(
                isSplitScreen,
                uploadFileEnabled,
                data,
                openUploadMenu,
                dependencies,
                uploadFileRecordListRenderData
            )
        }

        // The spinner takes precedence when both flags are set. The record list needs non-null
        // render data, so with displayUploadList true and no data, nothing is drawn over the
        // layout.
        if (data.displayUploadList && data.showUploadListLoadingSpinner) {
            UploadListLoadingSpinner({ dependencies.uploadListSpinnerCallback() })
        } else if (data.displayUploadList && uploadFileRecordListRenderData != null) {
            // Drawn after the ConstraintLayout inside BoxWithConstraints, so it sits on top of the
            // files content and gets the full box size.
            UploadFileRecordList(
                uploadFileRecordListRenderData,
                isSplitScreen,
                maxWidth,
                maxHeight,
                data.showAlertDialog,
                data.cannotNavigateToFolder,
                data.alertMessage,
                { uploadDependencies.callbacks.uploadListCallback() },
                {
                    // A record tap runs the upload-scoped callback first, then the shared one, in
                    // that order.
                    uploadDependencies.callbacks.uploadListRecordCallback()
                    dependencies.uploadListRecordCallback()
                },
                { dependencies.uploadListRecordCallback() },
                { dependencies.alertCallback() },
                { uploadDependencies.callbacks.uploadListAlertCallback() }
            )
        }
    }
}

@Composable
fun Folder(
    folder: FilesNavigationItem.Folder,
    modifier: Modifier = Modifier,
    showDetails: Boolean = false,
    status: BinaryStatusClass? = null,
) {
    val dependencies = LocalDependencies.current

    val navigateToFolder = { dependencies.navigateToFolder(folder) }
    val showDotMenu = { dependencies.showDotMenu(folder) }
    Item(
        folder,
        status,
        navigateToFolder,
        modifier,
        showDetails,
        onDotMenuClick = showDotMenu
    )
}
