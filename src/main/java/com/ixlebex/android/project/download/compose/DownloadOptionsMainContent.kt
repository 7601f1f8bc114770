/*
 * Draws the section list on the main download-options page. The main page invokes it with the
 * callback for section taps. It shows one section for each visible page, then a background-sync
 * toggle if the state has sync data, then bottom spacing.
 */
package com.ixlebex.android.project.download.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.project.list.DownloadOptionsRenderData

class DownloadOptionsMainContent(
    private val allPagesData: List<DownloadOptionsPageViews.DownloadOptionPageData>,
    private val state: DownloadOptionsRenderData,
    private val backgroundSyncChecked: Boolean,
    private val onToggleSelected: (Boolean) -> Unit
) : @Composable (
        onPageSelected: (DownloadOptionsPageViews.DownloadOptionPage) -> Unit
) -> Unit {
    @Composable
    override fun invoke(onPageSelected: (DownloadOptionsPageViews.DownloadOptionPage) -> Unit) {
        allPagesData.forEachIndexed { index, data ->
            if (data.isVisible) {
                // The footer goes on the attachments-references page and on the second-to-last
                // entry of the full list, counting hidden pages. For example, with 5 pages, index
                // 3 gets a footer.
                val hasFooter = (data.page == DownloadOptionsPageViews.DownloadOptionPage.ATTACHMENTS_REFERENCES) || ((allPagesData.size - 2) == index)
                DownloadOptionsPageViews.MainSection(
                    data.page,
                    data.values.first(), hasFooter, onPageSelected
                )
            }
        }

        // The toggle is drawn only when backgroundSyncState is non-null.
        state.backgroundSyncState?.let {
            DownloadOptionsPageViews.BackgroundSyncToggle(backgroundSyncChecked, state, onToggleSelected)
        }
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .height(Dimens.spacingXXL)
                .fillMaxWidth())
        }
    }
