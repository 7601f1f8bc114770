/*
 * Streams the comparison record for a bottom/top sheet pair, substituting a default record
 * whenever the pair has no stored row.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.SheetComparisonRecord
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class SheetComparisonRecordDao(
        queryFactory: LiveQueryFactory,
        client: Client
) : BaseDao<SheetComparisonRecord>(queryFactory, SheetComparisonRecord.EMPTY, client) {

    fun fetchBySheetUidsWithDefaultIfMissing(
            projectUid: String,
            sheetUidBottom: String,
            sheetUidTop: String
    ): Flowable<SheetComparisonRecord> {
        val conjunction = BasicConjunction.and(
            BasicSelection.`is`("bottom_sheet_uid", sheetUidBottom),
            BasicSelection.`is`("top_sheet_uid", sheetUidTop)
        )
        // projectUid is not part of the filter and is only used to build the default. When several
        // rows match, the first one in list order is emitted.
        return flowOfLists(streamProvider.fetchStreamOnSelection(conjunction))
                .map {
                    if (it.isEmpty()) {
                        // The constructor takes the top uid before the bottom uid, the reverse of
                        // this method's parameters, and the two trailing numeric fields start at
                        // 0. Nothing here stores this default.
                        SheetComparisonRecord(
                                projectUid,
                                sheetUidTop,
                                sheetUidBottom,
                                0,
                                0
                        )
                    } else it[0]
                }
    }

}
