/*
 * Builds, for a set of group memberships, a stream of field report types in one project that those
 * memberships may submit reports for. The repository builds the SQL text, scoped to a folder when
 * a folder uid is present and to the whole project otherwise. Each list the DAO emits then passes
 * through CreatableFieldReportTypesFilter.
 */
package com.ixlebex.android.dmodel.repository

import androidx.sqlite.db.SimpleSQLiteQuery
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import org.reactivestreams.Publisher

internal class CreatableFieldReportTypesQuery(
    private val folderUid: Optional<String>,
    private val repository: FieldReportsRepository,
    private val projectUid: String
) : (List<PersistentGroupMembership>) -> Publisher<List<FieldReportTypeEntity>> {
    /**
     * When a folder is set, only the active types of that folder are queried.
     */
    override fun invoke(memberships: List<PersistentGroupMembership>): Publisher<List<FieldReportTypeEntity>> =
        if (folderUid.isPresent) {
            // The active types of the targeted folder, filtered by submit permission
            repository.fieldReportTypeDao
                    .fetchActiveByProjectOrProjectAndFolder(
                            SimpleSQLiteQuery(repository.getActiveFieldReportTypeQuery(projectUid, folderUid.get()))
                    )
                    .map(CreatableFieldReportTypesFilter(repository, memberships))
        } else {
            // With no folder, null is passed as the folder argument so the repository builds a
            // project-wide query. The results still go through the same submit-permission filter.
            repository.fieldReportTypeDao
                    .fetchActiveByProjectOrProjectAndFolder(
                            SimpleSQLiteQuery(repository.getActiveFieldReportTypeQuery(projectUid, null))
                    )
                    .map(CreatableFieldReportTypesFilter(repository, memberships))
        }

}
