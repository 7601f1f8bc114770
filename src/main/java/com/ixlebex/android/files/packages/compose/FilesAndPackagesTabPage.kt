/*
 * Renders the tab page that holds the files and packages views. It picks a split or single-pane
 * layout from the available width, and it can lay an upload overlay over the page.
 * FilesAndPackagesTabPage reads its collaborators from composition locals and reports the chosen
 * screen mode to the packages dependencies. It then hands everything to
 * FilesAndPackagesTabPageContent inside a ConstraintLayout shaped by the upload-button constraint
 * set. The upload list or its spinner is drawn after that layout, so it sits above the page.
 * ScrimDivider and BetaBadge are small styled pieces for a vertical separator and a beta label.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.badge.AlloyBadgeColorsDefault
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.FilesViewDiscardUpload
import com.ixlebex.android.files.FilesViewOpenFolder
import com.ixlebex.android.files.FilesViewRetryUpload
import com.ixlebex.android.files.FilesViewShowAlertDialog
import com.ixlebex.android.files.LocalDependencies
import com.ixlebex.android.files.LocalUploadFileRecordDependencies
import com.ixlebex.android.files.R
import com.ixlebex.android.files.RenderData
import com.ixlebex.android.files.packages.mobius.FilesAndPackagesTabViewModel
import com.ixlebex.android.files.packages.mobius.ScreenMode
import com.ixlebex.android.files.upload.compose.UploadFileRecordList
import com.ixlebex.android.files.upload.compose.UploadListLoadingSpinner
import com.ixlebex.android.files.upload.compose.uploadButtonConstraintSet
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData

import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun FilesAndPackagesTabPage(
  filesData: RenderData,
  packagesData: com.ixlebex.android.files.packages.mobius.RenderData,
  filesAndPackagesTabViewModel: FilesAndPackagesTabViewModel,
  uploadFileRecordListRenderData: UploadFileRecordListRenderData?,
  showPackageBeta: Boolean = false,
  uploadFileEnabled: Boolean = false,
  openUploadMenu: (() -> Unit)? = null
) {
  val files = stringResource(R.string.files_tab_title)
  val packages = stringResource(R.string.packages_tab_title)
  // Remembered without keys, so the list built on first composition, files then packages, is kept
  // across recompositions.
  val filesTitle = remember { persistentListOf(files, packages) }
  // Seeded from the view model's tabIndex only on first composition; later changes to the view
  // model's value do not reset this state.
  val tabIndexState = remember { mutableIntStateOf(filesAndPackagesTabViewModel.tabIndex) }
  val filesAndPackagesTabDependencies = LocalDependencies.current
  val packageDependencies = LocalPackagesDependencies.current
  val uploadDependencies = LocalUploadFileRecordDependencies.current

  BoxWithConstraints {
    // check if should we render in split screen
    val isSplitScreen = maxWidth > PackageDimens.thresholdSplitScreen
    val scrollState = rememberScrollState()
    // Runs on each composition of this scope, so a width change across the threshold reports the
    // new mode.
    packageDependencies.updateScreenMode(if (isSplitScreen) ScreenMode.LandScape else ScreenMode.Portrait)

    ConstraintLayout(
      constraintSet = uploadButtonConstraintSet(),
      modifier = Modifier.fillMaxSize()
    ) {
      // Arguments are positional, so their order must match the content class's constructor. The
      // nullable upload callback is wrapped in UploadMenuOpener rather than passed bare.
      FilesAndPackagesTabPageContent(
        uploadFileEnabled,
        filesData,
        UploadMenuOpener(openUploadMenu),
        isSplitScreen,
        packagesData,
        filesTitle,
        uploadFileRecordListRenderData,
        tabIndexState,
        filesAndPackagesTabViewModel,
        packageDependencies,
        showPackageBeta,
        filesAndPackagesTabDependencies,
        scrollState
      ).Content()
    }

    // The spinner wins when both flags hold. The record list also needs non-null render data, and
    // if neither branch matches, nothing is drawn over the page.
    if (filesData.displayUploadList && filesData.showUploadListLoadingSpinner) {
      UploadListLoadingSpinner(click = HideUploadListAction(filesAndPackagesTabDependencies))
    } else if (filesData.displayUploadList && uploadFileRecordListRenderData != null) {
      // Gets the box's measured width and height along with the split flag to size itself. Retry,
      // discard and open-folder actions go to the upload dependencies, while dismissal and alerts
      // go to the tab dependencies.
      UploadFileRecordList(
        uploadData = uploadFileRecordListRenderData,
        isSplitView = isSplitScreen,
        maxWidth = maxWidth,
        maxHeight = maxHeight,
        showAlertDialog = filesData.showAlertDialog,
        cannotNavigateToFolder = filesData.cannotNavigateToFolder,
        alertMessage = filesData.alertMessage,
        retryUpload = FilesViewRetryUpload(uploadDependencies),
        openFolder = FilesViewOpenFolder(uploadDependencies, filesAndPackagesTabDependencies),
        dismissUploadList = HideUploadListAction(filesAndPackagesTabDependencies),
        displayAlertDialog = FilesViewShowAlertDialog(filesAndPackagesTabDependencies),
        discard = FilesViewDiscardUpload(uploadDependencies)
      )
    }
  }
}

@Composable
fun ScrimDivider() {
  // A 1 dp wide line stretched to the parent's full height, so it works as a vertical separator
  // between panes.
  Divider(
    modifier = Modifier
      .fillMaxHeight()
      .width(1.dp),
    color = colorResource(id = R.color.charcoal_200)
  )
}

@Composable
fun BetaBadge() {
  // Solid yellow badge with the packages beta text, offset from the element before it by the
  // extra-small start spacing.
  AlloyBadge.AlloyBadgeSolid(
    text = stringResource(R.string.packages_tab_beta),
    modifier = Modifier.padding(start = Dimens.spacingXXS),
    textStyle = AlloyTextStyle.caption,
    colors = AlloyBadgeColorsDefault.yellow300
  )
}
