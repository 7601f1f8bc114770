/*
 * Holds a task root cause identifier as a distinct type around one string. That string is used for
 * equality, printing, database storage and serialization alike.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = TaskRootCauseUid.Companion::class)
data class TaskRootCauseUid(
    private val taskRootCauseUid: String,
) : UIDStringConvertible {

    /**
     * With no arguments, a new value comes from UUIDUtil.newUUID(); with a string, that exact
     * string is kept for existing records.
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return taskRootCauseUid
    }

    override val uidString: String
        get() = taskRootCauseUid

    /**
     * Acts as the serializer named above, writing uidString as a primitive string and wrapping the
     * decoded string on read.
     */
    companion object : KSerializer<TaskRootCauseUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: TaskRootCauseUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): TaskRootCauseUid {
            return TaskRootCauseUid(decoder.decodeString())
        }
    }
}
