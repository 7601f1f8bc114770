/*
 * Pairs an item uid with an optional download setting, which is null by default.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.documents.models.DownloadSetting

data class BottomSheetActiveItem(
    val uid: String,
    val downloadSetting: DownloadSetting? = null
)
