/*
 * Turns issue-stamp annotations that have a 3D placement into a JSON string of reprojectable scene
 * elements, or null when there are none. The GlobalState overload reads the screen context, all
 * annotations and the selected uids, then hands them to the explicit overload. That overload
 * filters the markups, builds each element from a placement location and a scene group, and
 * encodes the collection with ReprojectableSceneCollectionSerializer.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.scene.ReprojectableSceneCollection
import com.ixlebex.av2foundation.scene.ReprojectableSceneElement
import com.ixlebex.av2foundation.state.GlobalState

class PinSerializer {
    companion object {
        fun serializePins(
            globalState: GlobalState,
        ): String? {
            return serializePins(
                globalState.screenContext,
                globalState.allAnnotations,
                globalState.selectedUidList
            )
        }

        fun serializePins(
            screenContext: ScreenContext,
            markups: AnnotationSet,
            selectedMarkupsUids: List<String>
        ): String? {
            // Markups of other types are dropped, and issue stamps whose placement3d is null are
            // skipped by mapNotNull; each kept stamp's scene group gets a flag saying whether its
            // uid is in the selected list.
            val sceneElements = markups.filter { it.type == PgbsType.ISSUE_STAMP }
                .mapNotNull { markup ->
                    markup.placement3d?.let { placement ->
                        ReprojectableSceneElement(
                            placement.location,
                            markup.toSceneGroup(screenContext, selectedMarkupsUids.contains(markup.uid))
                        )
                    }
                }

            // An empty result gives null, not an encoded empty collection: e.g. three annotations,
            // none of them a placed issue stamp, yield null.
            if (sceneElements.isEmpty()) {
                return null
            }

            return DEFAULT_JSON_CONFIG.encodeToString(
                ReprojectableSceneCollectionSerializer,
                ReprojectableSceneCollection(sceneElements)
            )
        }
    }
}
