/*
 * Declares the stream of tag names that belong to one project.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable

interface PGSheetTagDao {
    fun fetchByProjectUid(
        projectUid: ProjectUid,
    ): Flowable<List<String>>
}
