package com.ixlebex.android.repository

import com.ixlebex.android.domain.entitlements.Entitlement
import com.ixlebex.android.room.daos.ProjectEntitlementsDao
import com.ixlebex.android.room.entities.ProjectEntitlementsEntity
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Single

class PGEntitlementsRepository constructor(
        private val projectUid: ProjectUid,
        private val entitlementsDao: ProjectEntitlementsDao
) : com.ixlebex.android.domain.entitlements.PGEntitlementsRepository {
    /**
     * Copies type and enabled from the entity and wraps projectUid in a ProjectUid.
     */
    private fun ProjectEntitlementsEntity.toDomain(): Entitlement {
        return Entitlement(type, ProjectUid(projectUid), enabled)
    }

    override fun getAllEntitlements(): Single<List<Entitlement>> {
        // firstOrError takes only the first list the DAO emits, so later database changes are not
        // seen; if the stream ends without emitting, the Single fails.
        return entitlementsDao.fetchByProjectUid(projectUid.uidString)
                .map { entities -> entities.map { it.toDomain() } }.firstOrError()
    }

    override fun getEntitlement(name: String): Single<Entitlement> {
        return entitlementsDao.getByType(projectUid.uidString, name).map { it.toDomain() }
    }
}
