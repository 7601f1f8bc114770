/*
 * Points the shared photo request manager at the v1 photos sync endpoint, with the project uid
 * placed in the path; everything else comes from the base class.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

internal class GGPhotoV1DownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : GGPhotoDownloadSyncRequestManager(projectUid, repository, projectFeatureFlagsStore) {
    override val path = "photos-backend/v1/project/$projectUid/photos:sync"
}
