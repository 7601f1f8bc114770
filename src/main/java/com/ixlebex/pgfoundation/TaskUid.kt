/*
 * Wraps a task identifier string in a dedicated type. As a data class, two TaskUid values with the
 * same string compare equal and hash alike.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = TaskUid.Companion::class)
data class TaskUid(private val taskUid: String) : UIDStringConvertible {

    /**
     * Builds a new TaskUid from UUIDUtil.newUUID(); use the primary constructor to restore one
     * from stored text.
     */
    constructor() : this(UUIDUtil.newUUID())

    override fun toString(): String {
        return taskUid
    }

    override val uidString: String
        get() = taskUid

    /**
     * Encodes a TaskUid as a bare string, so JSON shows "abc" rather than an object holding a
     * taskUid field.
     */
    companion object : KSerializer<TaskUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: TaskUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): TaskUid {
            return TaskUid(decoder.decodeString())
        }
    }
}
