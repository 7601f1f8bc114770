/*
 * Turns a DownloadOptionsRenderData snapshot into the page list that the download options screen
 * draws. Each option group becomes one DownloadOptionPageData, which carries that group's
 * selection options, a one-line summary of the current choice and a visibility flag.
 * getAllPagesData first builds a SelectionOption for each single-choice group from the state
 * flags. It then builds the references and attachments list from whichever categories are visible,
 * and finally reads each summary back from the option marked true. It reads only its arguments and
 * keeps no state of its own, so it can simply be called again for every new state.
 */
package com.ixlebex.android.project.download.compose

import android.content.res.Resources
import com.ixlebex.android.R
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage.ASSETS
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage.ATTACHMENTS_REFERENCES
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage.FILES
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage.PHOTOS
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage.SHEETS
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPage.SUBMITTAL_ATTACHMENTS
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews.DownloadOptionPageData
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.BaseOption.ReferencesAttachmentsSelectionOption
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.BaseOption.SelectionOption
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.SelectionOptionIconTextWithValue
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.SelectionOptionText.*
import com.ixlebex.android.project.download.compose.DownloadOptionsViews.SelectionOptionTextWithValue
import com.ixlebex.android.project.list.DownloadOptionsRenderData

object DownloadOptionsPagesData {

    /**
     * Each single-choice group needs at least one option whose value is true, because the title
     * lookups below call first { it.value }, which throws NoSuchElementException when nothing
     * matches. When several options are true, the earlier one in the list gives the title.
     */
    fun getAllPagesData(state: DownloadOptionsRenderData, resources: Resources): List<DownloadOptionPageData> {
        // The three sheet flags are read independently and nothing here makes them exclusive. With
        // sheetsAllChecked and sheetsCurrentChecked both true, the summary still reads as all
        // sheets, because that option comes first.
        val sheetsSelectionOption = SelectionOption(
                listOf(
                        SelectionOptionTextWithValue(SHEETS_ALL_SHEETS, state.sheetsAllChecked),
                        SelectionOptionTextWithValue(SHEETS_CURRENT_SHEETS, state.sheetsCurrentChecked),
                        SelectionOptionTextWithValue(SHEETS_NONE, state.sheetsNoneChecked)
                ),
                enabled = state.sheetsEditable
        )
        // Needs filesAllChecked or filesNoneChecked to be true, or the filesTitle lookup throws.
        val filesSelectionOption = SelectionOption(
                listOf(
                        SelectionOptionTextWithValue(FILES_ALL, state.filesAllChecked),
                        SelectionOptionTextWithValue(FILES_NONE, state.filesNoneChecked)
                ),
                enabled = state.filesEditable
        )
        // Each entry compares photosScope with one value, so at most one entry is true. A scope
        // outside these six leaves every entry false, and the photosTitle lookup then throws.
        val photosSelectionOption = SelectionOption(
                listOf(
                        SelectionOptionTextWithValue(PHOTOS_ALL, state.photosScope == PhotoOptionsScope.ALL),
                        SelectionOptionTextWithValue(PHOTOS_LAST_7_DAYS, state.photosScope == PhotoOptionsScope.LAST_7_DAYS),
                        SelectionOptionTextWithValue(PHOTOS_LAST_14_DAYS, state.photosScope == PhotoOptionsScope.LAST_14_DAYS),
                        SelectionOptionTextWithValue(PHOTOS_LAST_30_DAYS, state.photosScope == PhotoOptionsScope.LAST_30_DAYS),
                        SelectionOptionTextWithValue(PHOTOS_LAST_60_DAYS, state.photosScope == PhotoOptionsScope.LAST_60_DAYS),
                        SelectionOptionTextWithValue(PHOTOS_NONE, state.photosScope == PhotoOptionsScope.NONE)
                ),
                enabled = state.photosEditable
        )
        // Both entries come from one Boolean, one of them negated, so exactly one is true and the
        // assets title lookup cannot fail. The group is always enabled.
        val assetOptions = SelectionOption(
                listOf(
                        SelectionOptionTextWithValue(ASSETS_STANDARD, !state.assetsOptions.indexAssetsAfterDownload),
                        SelectionOptionTextWithValue(ASSETS_INDEXED, state.assetsOptions.indexAssetsAfterDownload)
                ),
                enabled = true
        )
        // Built like the assets group: final response and none are complements of one flag, so
        // exactly one is selected.
        val submittalAttachmentOption = SelectionOption(
                listOf(
                        SelectionOptionTextWithValue(SUBMITTAL_ATTACHMENTS_FINAL_RESPONSE, state.submittalAttachmentsFinalResponseChecked),
                        SelectionOptionTextWithValue(SUBMITTAL_ATTACHMENTS_NONE, !state.submittalAttachmentsFinalResponseChecked)
                ),
                enabled = true
        )
        // The list is mutable only while it is being built. Select-all always sits at index 0, and
        // each category is added only when its visible flag is set, so the size ranges from 1 to
        // 5.
        val referencesAndAttachmentsSelectOption = mutableListOf<SelectionOptionIconTextWithValue>().apply {
            this.add(SelectionOptionIconTextWithValue(selection = ATTACHMENTS_REFERENCES_SELECT_ALL, value = state.selectAllReferencesAndAttachmentsOptionsChecked))
            if (state.issuesActiveReferencesAndAttachmentsVisible) {
                this.add(SelectionOptionIconTextWithValue(R.drawable.ic_checkmark_circle, ATTACHMENTS_REFERENCES_ISSUES, state.issuesActiveReferencesAndAttachmentsChecked))
            }
            if (state.formsInProgressInReviewReferencesAndAttachmentsVisible) {
                this.add(SelectionOptionIconTextWithValue(R.drawable.ic_clipboard, ATTACHMENTS_REFERENCES_FORMS, state.formsInProgressInReviewReferencesAndAttachmentsChecked))
            }
            if (state.rfisOfficialResponseReferencesAndAttachmentsVisible) {
                this.add(SelectionOptionIconTextWithValue(R.drawable.ic_speech_bubble_i, ATTACHMENTS_REFERENCES_RFIS, state.rfisOfficialResponseReferencesAndAttachmentsChecked))
            }
            if (state.submittalsOfficialResponseReferencesAndAttachmentsVisible) {
                this.add(SelectionOptionIconTextWithValue(R.drawable.ic_stamp, ATTACHMENTS_REFERENCES_SUBMITTALS, state.submittalsOfficialResponseReferencesAndAttachmentsChecked))
            }
        }
        // toList copies the entries into a read-only list, so the option holds a fixed snapshot of
        // what was built above.
        val attachmentAndReferencesOption = ReferencesAttachmentsSelectionOption(referencesAndAttachmentsSelectOption.toList())

        // Each summary title reuses the text of the first selected option. For example,
        // photosScope LAST_30_DAYS makes photosTitle the display title of PHOTOS_LAST_30_DAYS.
        val sheetTitle = sheetsSelectionOption.options
                .first { it.value }
                .selection.displayTitle(resources)
        val filesTitle = filesSelectionOption.options
                .first { it.value }
                .selection.displayTitle(resources)
        val photosTitle = photosSelectionOption.options
                .first { it.value }
                .selection.displayTitle(resources)
        val assetsTitle = assetOptions.options
                .first { it.value }
                .selection.displayTitle(resources)
        val submittalAttachmentsTitle = submittalAttachmentOption.options
                .first { it.value }
                .selection.displayTitle(resources)
        // Select-all is counted here when it is checked, while the size it is compared with below
        // drops one entry to account for it.
        val selectedAttachments = attachmentAndReferencesOption.options.filter { it.value }
        // The "select all" entry is not counted as a selectable category
        val attachmentAndReferencesTitle = when {
            // With four categories visible the list holds five entries, so four or more selected
            // entries give the all title, whether or not select-all is among them. With no
            // category visible the bound is 0, and this branch matches even when nothing is
            // checked.
            selectedAttachments.size >= referencesAndAttachmentsSelectOption.size - 1 -> resources.getString(R.string.download_options_attachments_references_all)
            // With five entries, two or three selected land here. The count itself is passed as
            // the format argument, so 2 gives the selected-count string with 2.
            selectedAttachments.size < referencesAndAttachmentsSelectOption.size - 1 && selectedAttachments.size > 1 -> resources.getString(R.string.download_options_attachments_references_selected_count, selectedAttachments.size)
            // Every entry in selectedAttachments is already true, so this takes the first one. If
            // only select-all is checked, its own title is shown.
            selectedAttachments.size == 1 -> selectedAttachments.first { it.value }.selection.displayTitle(resources)
            else -> resources.getString(R.string.download_options_attachments_references_none)
        }

        // Page order here sets display order. Visibility is handled through the isVisible flag, not
        // by leaving pages out.
        return listOf(
                DownloadOptionPageData(
                        page = SHEETS,
                        isVisible = state.sheetsVisible,
                        values = listOf(sheetTitle),
                        options = listOf(sheetsSelectionOption)
                ),
                DownloadOptionPageData(
                        page = FILES,
                        // Files page is shown as a fallback when no other main option page is visible
                        isVisible = state.filesVisible || !(state.sheetsVisible || state.photosVisible || state.assetsOptions.assetsOptionsVisible),
                        values = listOf(filesTitle),
                        options = listOf(filesSelectionOption)
                ),
                DownloadOptionPageData(
                        page = PHOTOS,
                        isVisible = state.photosVisible,
                        values = listOf(photosTitle),
                        options = listOf(photosSelectionOption)
                ),
                DownloadOptionPageData(
                        page = ASSETS,
                        isVisible = state.assetsOptions.assetsOptionsVisible,
                        values = listOf(assetsTitle),
                        options = listOf(assetOptions)
                ),
                DownloadOptionPageData(
                        page = SUBMITTAL_ATTACHMENTS,
                        isVisible = state.submittalAttachmentsVisible,
                        values = listOf(submittalAttachmentsTitle),
                        options = listOf(submittalAttachmentOption)
                ),
                DownloadOptionPageData(
                        page = ATTACHMENTS_REFERENCES,
                        isVisible = state.referencesAttachmentsEnabled,
                        values = listOf(attachmentAndReferencesTitle),
                        options = listOf(attachmentAndReferencesOption)
                )
        )
    }
}
