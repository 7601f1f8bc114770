/*
 * Exposes a domain ViewableManifestModel as the database ViewableManifest through a computed
 * property. A new row object is built on every access.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest

val ViewableManifestModel.asDatabase: ViewableManifest
    get() {
        // The model's bubbleManifestUid fills bubbleManifestBinaryUid, and version and
        // globalSharding are converted with toLong.
        return ViewableManifest(
            uid = uid,
            sourceOwnerUid = sourceOwnerUid,
            viewableOwnerUid = viewableOwnerUid,
            bubbleManifestBinaryUid = bubbleManifestUid,
            version = version.toLong(),
            urn = urn,
            manifestRoot = manifestRoot,
            sharedRoot = sharedRoot,
            globalRoot = globalRoot,
            globalSharding = globalSharding.toLong()
        )
    }
