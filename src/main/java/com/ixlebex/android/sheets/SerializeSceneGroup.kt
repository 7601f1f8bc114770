/*
 * Builds a scene group from the annotation global state and serializes it to a string, but only
 * when the state is flagged as changed.
 */
package com.ixlebex.android.sheets

import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.av2foundation.scene.SceneBuilder
import com.ixlebex.av2foundation.serialization.SceneSerializer

internal class SerializeSceneGroup(private val state: AnnotationParentMobius.State): () -> String {
    override fun invoke(): String {
        // Unchanged state skips both building and serializing.
        if (state.gsStateChanged) {
            val sceneGroup = SceneBuilder.create(state.globalState)
            return SceneSerializer(state.globalState.screenContext).serializeSceneGroupToString(sceneGroup)
        }
        // Callers get an empty string, not null, when nothing changed.
        return ""
    }
}
