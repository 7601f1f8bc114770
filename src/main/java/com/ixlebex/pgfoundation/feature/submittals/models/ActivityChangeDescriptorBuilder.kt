/*
 * Describes the six serialized fields of an activity change so a custom serializer can report its
 * shape. Element indices follow the order of these calls, 0 to 5, so reordering them shifts every
 * index.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object ActivityChangeDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(descriptorBuilder: ClassSerialDescriptorBuilder) {
        val stringSerializer = String.serializer()
        with(descriptorBuilder) {
            // after and before use the nullable change descriptor, so either value may be null.
            element("after", GGSubmittalActivityResponseJson.ChangeJson.Companion.serializer().nullable.descriptor)
            element("before", GGSubmittalActivityResponseJson.ChangeJson.Companion.serializer().nullable.descriptor)
            element("property", stringSerializer.descriptor)
            element("propertyType", stringSerializer.descriptor)
            element("step", GGSubmittalActivityResponseJson.StepJson.Companion.serializer().descriptor)
            // task reuses the step serializer's descriptor, so it has the same shape as step.
            element("task", GGSubmittalActivityResponseJson.StepJson.Companion.serializer().descriptor)
        }
    }
}
