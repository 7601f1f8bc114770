package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest

/**
 * Computed on every read, so each access builds a new ViewableManifest. Fields copy across by name
 * with no conversion.
 */
val ViewableManifestModel.asDatabase: ViewableManifest
    get() {
        return ViewableManifest(
            uid = uid,
            source_owner_uid = sourceOwnerUid,
            viewable_owner_uid = viewableOwnerUid,
            bubble_manifest_uid = bubbleManifestUid,
            version = version,
            urn = urn,
            manifest_root = manifestRoot,
            shared_root = sharedRoot,
            global_root = globalRoot,
            global_sharding = globalSharding
        )
    }
