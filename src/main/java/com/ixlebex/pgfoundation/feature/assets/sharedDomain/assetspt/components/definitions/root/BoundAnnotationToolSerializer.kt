/*
 * Converts a BoundAnnotationTool to and from serialized form by copying its six fields into a
 * BoundAnnotationToolWrapper and handing that to the wrapper's own serializer. The wrapper's
 * descriptor is reused, so the encoded shape is exactly the wrapper's.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BoundAnnotationToolSerializer : KSerializer<BoundAnnotationTool> {

    private val strategy = BoundAnnotationToolWrapper.serializer()

    override val descriptor: SerialDescriptor = strategy.descriptor

    override fun serialize(encoder: Encoder, value:  BoundAnnotationTool) {
        // Arguments are positional, so their order must match the wrapper constructor's parameter
        // order.
        val wrapper = BoundAnnotationToolWrapper(
            value.boundEntityType,
            value.iconType,
            value.name,
            value.pgbsType,
            value.isLockable,
            value.isLockedByDefault,
        )
        encoder.encodeSerializableValue(strategy, wrapper)
    }

    override fun deserialize(decoder: Decoder): BoundAnnotationTool {
        return decoder.decodeSerializableValue(strategy).run {
            // Rebuilds the tool from the decoded wrapper's fields, again relying on positional
            // order matching the tool constructor.
            BoundAnnotationTool(boundEntityType, iconType, name, pgbsType, isLockable, isLockedByDefault)
        }
    }

}
