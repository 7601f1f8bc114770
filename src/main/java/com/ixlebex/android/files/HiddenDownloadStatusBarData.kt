/*
 * Pairs a project with a download status bar type as one value.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.ProjectUid

data class HiddenDownloadStatusBarData(val projectUid : ProjectUid, val barType : DownloadStatusBarType)
