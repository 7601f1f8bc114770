package com.ixlebex.android.project.download.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * Renders once in the light theme and once in the dark theme; every callback here is a no-op, so
 * nothing in the preview reacts to clicks.
 */
@Composable
@PreviewLightDark
fun downloadOptionsMainPagePreview() {
  // Shows the main page with the download key on but offline, both download actions unavailable
  // and no dialog, so the disabled state is what gets previewed.
  DownloadOptionsPageViews.DownloadOptionsMainPage(
    pageKey = DownloadOptionsPageViews.DownloadOptionPage.MAIN,
    downloadKey = true,
    onDownloadKeyClicked = { },
    isDownloadKeyOnline = false,
    isDownloadAvailable = false,
    isDownloadAndPrintAvailable = false,
    showDialog = false,
    onCancel = { },
    onDownloadClicked = { },
    content = {
      val pages = DownloadOptionsPageViews.DownloadOptionPage.entries.filter {
        // MAIN is dropped so the page lists one section per other page and never a section for
        // itself; any new enum entry gets a section here without edits.
        it != DownloadOptionsPageViews.DownloadOptionPage.MAIN
      }

      for (page in pages) {
        DownloadOptionsPageViews.MainSection(
          page = page,
          title = "value",
          isAvailable = false,
          onClick = { }
        )
      }
    }
  )
}

@Composable
@PreviewLightDark
fun downloadOptionsSheetsPreview() {
  // Each page preview marks exactly one entry as selected, so a single choice appears active.
  DownloadOptionsPageViews.DownloadOptionsPage(
    page = DownloadOptionsPageViews.DownloadOptionPage.SHEETS,
    options = listOf(
      DownloadOptionsViews.BaseOption.SelectionOption(
        listOf(
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.SHEETS_ALL_SHEETS,
            true
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.SHEETS_CURRENT_SHEETS,
            false
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.SHEETS_NONE,
            false
          )
        ),
        true
      )
    ),
    onOptionChanged = { },
    onOpenDropDown = { }
  )
}

@Composable
@PreviewLightDark
fun downloadOptionsFilesPreview() {
  DownloadOptionsPageViews.DownloadOptionsPage(
    page = DownloadOptionsPageViews.DownloadOptionPage.FILES,
    options = listOf(
      DownloadOptionsViews.BaseOption.SelectionOption(
        listOf(
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.FILES_ALL,
            true
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.FILES_NONE,
            false
          )
        ),
        true
      )
    ),
    onOptionChanged = { },
    onOpenDropDown = { }
  )
}

@Composable
@PreviewLightDark
fun downloadOptionsPhotosPreview() {
  DownloadOptionsPageViews.DownloadOptionsPage(
    page = DownloadOptionsPageViews.DownloadOptionPage.PHOTOS,
    options = listOf(
      DownloadOptionsViews.BaseOption.SelectionOption(
        listOf(
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.PHOTOS_ALL,
            true
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_7_DAYS,
            false
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_14_DAYS,
            false
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_30_DAYS,
            false
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_60_DAYS,
            false
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.PHOTOS_NONE,
            false
          )
        ),
        true
      )
    ),
    onOptionChanged = { },
    onOpenDropDown = { }
  )
}

@Composable
@PreviewLightDark
fun downloadOptionsAssetsPreview() {
  // Unlike the other previews, the selected entry here is the second one, ASSETS_INDEXED, so the
  // non-first selection is the state shown.
  DownloadOptionsPageViews.DownloadOptionsPage(
    page = DownloadOptionsPageViews.DownloadOptionPage.ASSETS,
    options = listOf(
      DownloadOptionsViews.BaseOption.SelectionOption(
        listOf(
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.ASSETS_STANDARD,
            false
          ),
          DownloadOptionsViews.SelectionOptionTextWithValue(
            DownloadOptionsViews.SelectionOptionText.ASSETS_INDEXED,
            true
          )
        ),
        true
      )
    ),
    onOptionChanged = { },
    onOpenDropDown = { }
  )
}
