/*
 * Typed uids identify a sheet, its project, history set and version set, all non-null, unlike the
 * nullable strings in Sheet; Impl carries all four.
 */
package com.ixlebex.android.domain.sheets.model

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid

interface SheetIdentifiable {
    val uid: SheetUid
    val projectUid: ProjectUid
    val historySetUid: SheetHistoryUid
    val versionSetUid: VersionSetUid

    /**
     * As a data class, equality and hashing compare all four uids.
     */
    data class Impl(
        override val uid: SheetUid,
        override val projectUid: ProjectUid,
        override val historySetUid: SheetHistoryUid,
        override val versionSetUid: VersionSetUid
    ) : SheetIdentifiable
}
