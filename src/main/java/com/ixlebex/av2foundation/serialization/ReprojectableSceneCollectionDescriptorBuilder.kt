package com.ixlebex.av2foundation.serialization

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

internal object ReprojectableSceneCollectionDescriptorBuilder :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // The collection is described as a single field, "elements", holding a list of scene
        // elements.
        builder.element("elements", ListSerializer(ReprojectableSceneElementSerializer).descriptor)
    }
}
