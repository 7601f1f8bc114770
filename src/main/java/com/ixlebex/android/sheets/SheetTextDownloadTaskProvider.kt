/*
 * Supplies a fixed download task; every call returns GG_SHEET_TEXT.
 */
package com.ixlebex.android.sheets

import com.ixlebex.pgfoundation.sync.project.DownloadTask

internal object SheetTextDownloadTaskProvider : () -> DownloadTask {
    override fun invoke(): DownloadTask = DownloadTask.GG_SHEET_TEXT
}
