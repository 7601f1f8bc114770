/*
 * Types the identifier of a task root cause category so it is not confused with other string
 * identifiers. Equality follows the wrapped string, and serialization writes only that string.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import com.ixlebex.pgfoundation.util_internal.UUIDUtil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = TaskRootCauseCategoryUid.Companion::class)
data class TaskRootCauseCategoryUid(
    private val taskRootCauseCategoryUid: String,
) : UIDStringConvertible {

    /**
     * Creates a fresh identifier through UUIDUtil.newUUID(); the primary constructor instead keeps
     * any supplied string, including an empty one.
     */
    constructor() : this(UUIDUtil.newUUID())

    /**
     * Replaces the data-class default, which would print
     * "TaskRootCauseCategoryUid(taskRootCauseCategoryUid=abc)", so templates and logs show just
     * "abc".
     */
    override fun toString(): String {
        return taskRootCauseCategoryUid
    }

    override val uidString: String
        get() = taskRootCauseCategoryUid

    companion object : KSerializer<TaskRootCauseCategoryUid> {
        override val descriptor: SerialDescriptor = uidStringDescriptor

        override fun serialize(encoder: Encoder, value: TaskRootCauseCategoryUid) {
            encoder.encodeString(value.uidString)
        }

        override fun deserialize(decoder: Decoder): TaskRootCauseCategoryUid {
            return TaskRootCauseCategoryUid(decoder.decodeString())
        }
    }
}
