/*
 * Maps user ids between the two id schemes named in the interface by looking them up in the
 * project user table. Each call blocks the calling thread until the IO-scheduled DAO query
 * returns.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.components.interfaces.PGToOxygenIdConverter
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.room.daos.ProjectUserDao
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ContributesBinding(scope = ProjectScope::class)
class PGToOxygenIdConverterImpl @Inject constructor(private val projectUserDao: ProjectUserDao) : PGToOxygenIdConverter {

    override fun convertPGToOxygenId(pgId: String): String? {
        // A null result from blockingGet gives null through the safe call rather than throwing.
        return projectUserDao.fetchByUserId(pgId)
            .subscribeOn(Schedulers.io())
            .blockingGet()?.autodeskId
    }

    override fun convertOxygenToPGId(oxygenUid: String, projectUid: String): String {
        val projectUserEntityList = projectUserDao.fetchByProjectUidAndAutodeskIds(projectUid,
                                                                                   listOf(oxygenUid))
            .subscribeOn(Schedulers.io())
            .blockingFirst()

        // first() throws NoSuchElementException when no project user matches the given id in that
        // project.
        return projectUserEntityList.first().uid
    }
}
