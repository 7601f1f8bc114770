/*
 * Pairs the exported stamp uids with the filter that selected them.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.dmodel.IssueListFilter

data class IssueLogExportResult(val stampUids: List<String>, val filter: IssueListFilter)
