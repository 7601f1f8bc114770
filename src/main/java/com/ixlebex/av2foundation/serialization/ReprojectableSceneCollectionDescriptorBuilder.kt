package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.scene.ReprojectableSceneCollection
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element

internal object ReprojectableSceneCollectionDescriptorBuilder :
    (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // The collection is described as a single field, "elements", holding a list.
        builder.element<List<ReprojectableSceneCollection>>("elements")
    }
}
