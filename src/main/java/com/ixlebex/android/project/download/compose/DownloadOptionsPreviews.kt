/*
 * Compose previews of the download options UI at two levels. Five previews wrap
 * DownloadOptionsView in AlloyTheme and feed it a DownloadOptionsRenderData, either landing on the
 * main list or opening one page through openPage. Five lowercase previews marked @PreviewLightDark
 * draw DownloadOptionsMainPage or a single DownloadOptionsPage directly from hand-built option
 * lists, and each renders in both light and dark modes. Every callback passed here is an empty
 * lambda, so interacting with a preview changes nothing.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage
import com.ixlebex.android.project.list.AssetOptions
import com.ixlebex.android.project.list.DownloadOptionsRenderData
import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * Shows the main list with every references and attachments category visible and checked,
 * including select-all. Run through getAllPagesData, that gives five checked entries against a
 * bound of four, so the references summary takes the all branch.
 */
@Preview
@Composable
fun MainPagePreview() {
    AlloyTheme {
        // Each single-choice group has exactly one checked flag, which matches the
        // at-least-one-true rule that the title lookups in getAllPagesData rely on.
        DownloadOptionsView(
                renderData = DownloadOptionsRenderData(
                        sheetsAllChecked = true,
                        sheetsCurrentChecked = false,
                        sheetsNoneChecked = false,
                        sheetsEditable = true,
                        filesAllChecked = true,
                        filesNoneChecked = false,
                        filesEditable = true,
                        photosScope = PhotoOptionsScope.ALL,
                        photosEditable = true,
                        submittalAttachmentsFinalResponseChecked = true,
                        assetsOptions = AssetOptions(indexAssetsAfterDownload = true, assetsOptionsVisible = true),
                        selectAllReferencesAndAttachmentsOptionsChecked = true,
                        issuesActiveReferencesAndAttachmentsVisible = true,
                        issuesActiveReferencesAndAttachmentsChecked = true,
                        formsInProgressInReviewReferencesAndAttachmentsVisible = true,
                        formsInProgressInReviewReferencesAndAttachmentsChecked = true,
                        rfisOfficialResponseReferencesAndAttachmentsVisible = true,
                        rfisOfficialResponseReferencesAndAttachmentsChecked = true,
                        submittalsOfficialResponseReferencesAndAttachmentsVisible = true,
                        submittalsOfficialResponseReferencesAndAttachmentsChecked = true
                ),
                changeSheetsOption = {},
                changeFilesOption = {},
                changePhotosOption = {},
                changeSubmittalAttachmentOption = {},
                changeAssetOptions = {},
                clearSelectedOption = {},
                onAttachmentReferencesOptionChanged = { _, _ -> },
                onBackPressed = {}
        )
    }
}

/**
 * Opens straight onto the sheets page through openPage. The render data sets only the sheets,
 * files and photos fields, so every other field takes the default declared in
 * DownloadOptionsRenderData.
 */
@Preview
@Composable
fun SheetsOptionPagePreview() {
    AlloyTheme {
        // The callbacks are left out here, so DownloadOptionsView must declare defaults for them,
        // unlike MainPagePreview, which passes them all.
        DownloadOptionsView(
                renderData = DownloadOptionsRenderData(
                        sheetsAllChecked = true,
                        sheetsCurrentChecked = false,
                        sheetsNoneChecked = false,
                        sheetsEditable = true,
                        filesAllChecked = true,
                        filesNoneChecked = false,
                        filesEditable = true,
                        photosScope = PhotoOptionsScope.ALL,
                        photosEditable = true
                ),
                openPage = DownloadOptionPage.SHEETS
        )
    }
}

/**
 * Same render data as the sheets preview; only openPage differs, landing on the files page.
 */
@Preview
@Composable
fun FilesOptionPagePreview() {
    AlloyTheme {
        DownloadOptionsView(
                renderData = DownloadOptionsRenderData(
                        sheetsAllChecked = true,
                        sheetsCurrentChecked = false,
                        sheetsNoneChecked = false,
                        sheetsEditable = true,
                        filesAllChecked = true,
                        filesNoneChecked = false,
                        filesEditable = true,
                        photosScope = PhotoOptionsScope.ALL,
                        photosEditable = true
                ),
                openPage = DownloadOptionPage.FILES
        )
    }
}

/**
 * Same data again, opened on the photos page with photosScope ALL, so the first photos option is
 * the selected one.
 */
@Preview
@Composable
fun PhotosOptionPagePreview() {
    AlloyTheme {
        DownloadOptionsView(
                renderData = DownloadOptionsRenderData(
                        sheetsAllChecked = true,
                        sheetsCurrentChecked = false,
                        sheetsNoneChecked = false,
                        sheetsEditable = true,
                        filesAllChecked = true,
                        filesNoneChecked = false,
                        filesEditable = true,
                        photosScope = PhotoOptionsScope.ALL,
                        photosEditable = true
                ),
                openPage = DownloadOptionPage.PHOTOS
        )
    }
}

/**
 * Sets only assetsOptions, with indexing on and the assets page visible; sheets, files and photos
 * fall back to their defaults.
 */
@Preview
@Composable
fun AssetOptionPagePreview() {
    AlloyTheme {
        DownloadOptionsView(
                renderData = DownloadOptionsRenderData(
                        assetsOptions = AssetOptions(
                                indexAssetsAfterDownload = true,
                                assetsOptionsVisible = true
                        )
                ),
                openPage = DownloadOptionPage.ASSETS
        )
    }
}

/**
 * Draws DownloadOptionsMainPage directly, without DownloadOptionsView or AlloyTheme. The download
 * key is switched on but offline, both download actions are unavailable and the dialog is hidden.
 */
@Composable
@PreviewLightDark
fun downloadOptionsMainPagePreview() {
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
        // MAIN is dropped because it is the pageKey of the page holding these sections, so each
        // remaining DownloadOptionPage entry gets exactly one row.
        it != DownloadOptionsPageViews.DownloadOptionPage.MAIN
      }

      for (page in pages) {
        // Every row shares the same title text and has isAvailable set to false, so the rows
        // differ only by page.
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

/**
 * One SelectionOption in the shape getAllPagesData builds for sheets: all, current and none in
 * that order. All is selected, and the trailing true enables the group.
 */
@Composable
@PreviewLightDark
fun downloadOptionsSheetsPreview() {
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

/**
 * Files page with all selected out of the two files choices.
 */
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

/**
 * Photos page in the same order as the photos list in getAllPagesData, with ALL selected and the
 * five narrower scopes off.
 */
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

/**
 * Assets page with indexed selected and standard cleared, which is the pairing getAllPagesData
 * produces when indexAssetsAfterDownload is true.
 */
@Composable
@PreviewLightDark
fun downloadOptionsAssetsPreview() {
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
