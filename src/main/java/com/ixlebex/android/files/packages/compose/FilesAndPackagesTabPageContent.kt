/*
 * Lays out a files and packages screen as a row with a left column and, in split mode, a divider
 * and a wider right column. The left column shows the tab bar, the tabs and the selected tab's
 * list when that tab is at its root or the layout is split. Otherwise it shows the current folder
 * or the package detail directly. Every branch reads the selected tab from the shared
 * tabIndexState, which the tab click handler also receives. An add button is emitted after the
 * row, outside it, only when the upload conditions at the end all hold.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource

import com.ixlebex.alloy.compose.widget.fab.AlloyFab
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.android.files.Dependencies
import com.ixlebex.android.files.FolderFileView
import com.ixlebex.android.files.FolderTreeView
import com.ixlebex.android.files.LoadingType
import com.ixlebex.android.files.R
import com.ixlebex.android.files.RenderData
import com.ixlebex.android.files.packages.mobius.FilesAndPackagesTabViewModel
import com.ixlebex.android.files.packages.mobius.TabPageIndex
import com.ixlebex.android.files.upload.mobius.UploadFileRecordListRenderData

import kotlinx.collections.immutable.PersistentList

/**
 * Takes everything Content needs through the constructor, so Content has no parameters; filesData
 * and packagesData carry the two tabs' render data.
 */
internal class FilesAndPackagesTabPageContent(
  private val uploadFileEnabled: Boolean,
  private val filesData: RenderData,
  private val openUploadMenu: () -> Unit,
  private val isSplit: Boolean,
  private val packagesData: com.ixlebex.android.files.packages.mobius.RenderData,
  private val tabTitles: PersistentList<String>,
  private val uploadFileRecordListRenderData: UploadFileRecordListRenderData?,
  private val tabIndexState: MutableIntState,
  private val filesAndPackagesTabViewModel: FilesAndPackagesTabViewModel,
  private val packageDependencies: PackagesDependencies,
  private val showPackageBeta: Boolean,
  private val fileDependencies: Dependencies,
  private val scrollState: ScrollState
) {

  @Composable
  fun Content() {
    // Tabs are compared by enum ordinal throughout, so the order of tabTitles has to match the
    // order of TabPageIndex.
    val tabPageIndex = TabPageIndex.FILES

    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
      modifier = Modifier.layoutId("content")
    ) {
      // With the split right column weighted 2f, this column gets one third of the width, since 1
      // / (1 + 2) = 1/3; without a split it takes the whole row.
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // case 1: at the root of the current tab, or in split mode
        if ((if (tabIndexState.intValue == tabPageIndex.ordinal) filesData.isRootState else (packagesData.currentPackageId == null && !packagesData.isPackageDetailLoading)) || isSplit) {
          // tab bar
          FilesPackagesTabBar(
            projectName = filesData.projectName,
            showAllFilesIcon = (tabIndexState.intValue == tabPageIndex.ordinal && !isSplit)
          )

          // tabs
          AlloyTabs.AlloyTabsText(
            tabs = tabTitles,
            selectedTabIndex = tabIndexState.intValue,
            onTabClick = TabIndexChangedHandler(
              filesAndPackagesTabViewModel,
              packageDependencies,
              tabIndexState
            ),
          ) { index: Int ->
            // The beta badge shows only on the packages tab, and only when showPackageBeta is set.
            if (index == TabPageIndex.PACKAGES.ordinal && showPackageBeta) {
              BetaBadge()
            }
          }


          // content

          Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
          ) {
            // An index matching neither ordinal leaves the box empty.
            when (tabIndexState.intValue) {
              tabPageIndex.ordinal -> {
                if (
                  isSplit
                ) {
                  // In split mode the left pane shows the folder tree; while the tree is still
                  // null, a load is requested and a progress indicator is shown instead.
                  if (filesData.folderTree == null) {
                    fileDependencies.loadFolderTree()
                    ProgressIndicator()
                  } else {
                    // The non-null assertion relies on this branch being reached only when
                    // folderTree was non-null.
                    FolderTreeView(
                      filesData.currentFolder?.uid,
                      filesData.folderTree!!,
                      modifier = Modifier.horizontalScroll(scrollState)
                    )
                  }
                } else {
                  Column {
                    // This is reached only when not split and filesData.isRootState is true, so
                    // the third argument evaluates to false here.
                    FolderFileView(
                      filesData,
                      false, !filesData.isRootState
                    )
                  }
                }
              }

              TabPageIndex.PACKAGES.ordinal -> {
                // The survey shows only when the beta flag and the view model's showSurvey are
                // both true.
                PackageListPage(
                  packagesData,
                  showPackageBeta && filesAndPackagesTabViewModel.showSurvey,
                  PackageSurveyStateHandler(filesAndPackagesTabViewModel)
                )
              }
            }
          }

        } else {
          // case 2: in a sub folder or package
          when (tabIndexState.intValue) {
            // Case 2 is reached only when not split and the selected tab is below its root. The
            // upload list icon also needs loading to be past INITIALIZING, and the red dot is
            // false when there is no record data.
            tabPageIndex.ordinal -> {
              // Render Files view

              FolderFileView(
                filesData,
                false, false,
                showUploadListIcon = uploadFileEnabled && !filesData.isRootState && filesData.loadingType != LoadingType.INITIALIZING,
                showRedDot = uploadFileRecordListRenderData?.hasAnyNonSuccess
                  ?: false
              )
            }

            // This passes false, while the split right pane passes true.
            TabPageIndex.PACKAGES.ordinal -> {
              // Render package detail view
              PackageDetailPage(packagesData, false)

            }
          }
        }
      }

      // scrim divider and the right view
      if (isSplit) {
        // In split mode the divider separates the left pane from a right column weighted twice as
        // heavily.
        ScrimDivider()

        Column(
          modifier = Modifier.weight(2f),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start
        ) {

          when (tabIndexState.intValue) {
            tabPageIndex.ordinal -> {
              // The second argument is true here and false in the left pane, so the same view can
              // tell the two panes apart.
              FolderFileView(
                filesData,
                true, false,
                showUploadListIcon = uploadFileEnabled && !filesData.isRootState && filesData.loadingType != LoadingType.INITIALIZING,
                showRedDot = uploadFileRecordListRenderData?.hasAnyNonSuccess
                  ?: false
              )
            }

            TabPageIndex.PACKAGES.ordinal -> {
              PackageDetailPage(packagesData, true)
            }
          }
        }
      }
    }

    // For example, with uploads on, publish permission, the files tab selected and showAllFiles
    // off, the button shows inside a subfolder and is hidden at the root.
    if (
      uploadFileEnabled &&
      filesData.hasPublishPermission &&
      tabIndexState.intValue == TabPageIndex.FILES.ordinal &&
      !filesData.showAllFiles && !filesData.isRootState
    ) {
      val addIcon = painterResource(id = R.drawable.ic_plus)
      AlloyFab.AlloyFloatActionButton(
        onClick = { openUploadMenu() },
        modifier = Modifier.layoutId("addButton"),
        icon = addIcon,
      )
    }
  }
}
