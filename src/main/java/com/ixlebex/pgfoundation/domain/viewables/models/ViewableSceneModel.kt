package com.ixlebex.pgfoundation.domain.viewables.models

import com.ixlebex.pgfoundation.ViewableManifestUid
import com.ixlebex.pgfoundation.ViewableSceneUid

data class ViewableSceneModel(
    val uid: ViewableSceneUid,
    val viewableManifestUid: ViewableManifestUid,
    /** Relative root path under which the scene's viewable assets are found. */
    val viewableRelativeRootPath: String
) {
    /**
     * Unlike the generated toString, this leaves out viewableRelativeRootPath and keeps only the
     * two identifiers.
     */
    val briefDescription: String
        get() = "ViewableSceneModel(uid=$uid, viewableManifestUid=$viewableManifestUid)"
}
