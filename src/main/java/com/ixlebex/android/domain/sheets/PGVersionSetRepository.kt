/*
 * Streams a map from String keys to Long counts for version sets in one project.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable

interface PGVersionSetRepository {

    fun versionSetCountsByProjectUid(
        projectUid: ProjectUid,
    ): Flowable<Map<String, Long>>
}
