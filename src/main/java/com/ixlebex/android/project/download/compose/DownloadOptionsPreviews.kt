package com.ixlebex.android.project.download.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage
import com.ixlebex.android.project.list.AssetOptions
import com.ixlebex.android.project.list.DownloadOptionsRenderData

/**
 * Every references and attachments category is visible and checked here. The attachments title is
 * therefore "all": 5 selected against a threshold of 4. All callbacks are no-ops.
 */
@Preview
@Composable
fun MainPagePreview() {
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
 * Opens straight onto the sheets page through openPage. Fields not passed take the
 * DownloadOptionsRenderData constructor defaults.
 */
@Preview
@Composable
fun SheetsOptionPagePreview() {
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
                openPage = DownloadOptionPage.SHEETS
        )
    }
}

/**
 * Same render data as the sheets preview, but opened on the files page.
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
 * Same render data again, opened on the photos page.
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
 * Only assetsOptions is set. The defaults must still leave one sheets and one files option
 * checked, or getAllPagesData throws while building titles.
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
