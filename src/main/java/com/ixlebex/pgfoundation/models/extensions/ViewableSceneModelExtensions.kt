/*
 * A computed property that builds a new database ViewableScene on each access, copying the model's
 * three fields.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.domain.viewables.models.ViewableSceneModel
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene

val ViewableSceneModel.asDatabase: ViewableScene
    get() {
        return ViewableScene(
            uid = uid,
            viewableManifestUid = viewableManifestUid,
            viewableRelativeRootPath = viewableRelativeRootPath
        )
    }
