/*
 * Describes a reprojectable scene element to kotlinx.serialization as two fields: a Vector3
 * location, then a scene group.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.geometry.Vector3
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element

internal object ReprojectableSceneElementDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // Element indices follow this order, so location is index 0 and sceneGroup2d is index 1.
        builder.element<Vector3>("location")
        builder.element(
            "sceneGroup2d",
            SceneGroupSerializer(false).descriptor
        )
    }
}
