/*
 * Holds the primitive string descriptor that the UID serializers here report, so each UID encodes
 * as a single string.
 */
package com.ixlebex.pgfoundation

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

internal val uidStringDescriptor: SerialDescriptor = PrimitiveSerialDescriptor("StringUidDescriptor", PrimitiveKind.STRING)
