package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.scene.SceneGroup

/**
 * Class providing serialization features for [PgbsAnnotation] and [SceneGroup] classes.
 */
class SceneSerializer(private val screenContext: ScreenContext) {

    /**
     * Serializes the annotation to a JSON string.
     */
    @Throws(Exception::class)
    fun serializeAnnotationToString(
        annotation: PgbsAnnotation,
        isSelected: Boolean
    ): String {
        // The selection state is applied when the annotation is turned into a SceneGroup, before
        // encoding.
        return serializeSceneGroupToString(annotation.toSceneGroup(screenContext, isSelected))
    }

    /**
     * Method that will serialize a [SceneGroup] and convert it to a string, following a
     * json format.
     *
     * @param sceneGroup: instance of [SceneGroup], for a PgbsAnnotation it will be the return
     * value for [PgbsAnnotation.toSceneGroup] function.
     *
     * @return string containing the JSON representation of the given SceneGroup.
     */
    fun serializeSceneGroupToString(sceneGroup: SceneGroup): String {
        // Reversing the render nodes of the scene group during the serialization.
        val reversedRenderNodes = sceneGroup.renderNodes.reversed()
        // Passing false leaves the source out of the output. Only the top-level list is reversed,
        // so [a, b, c] is written as [c, b, a] and nested groups keep their order. The copy leaves
        // the caller's group unchanged.
        return ELEPHANT_JSON_CONFIG.encodeToString(
            SceneGroupSerializer(false),
            sceneGroup.copy(renderNodes = reversedRenderNodes)
        )
    }
}
