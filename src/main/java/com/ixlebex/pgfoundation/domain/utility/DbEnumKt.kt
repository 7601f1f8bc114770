/*
 * Factory functions build the two DbEnum column adapters from a reified enum type, and extension
 * helpers wrap enum constants in DbEnum.Value.
 */
package com.ixlebex.pgfoundation.domain.utility

import kotlinx.serialization.serializer

inline fun <reified T : Enum<T>> DbEnumNameColumnAdapter() =
  DbEnumNameColumnAdapter(enumValues<T>())

inline fun <reified T : Enum<T>> DbEnumSerialNameColumnAdapter(): DbEnumSerialNameColumnAdapter<T> =
  DbEnumSerialNameColumnAdapter(serializer())

/**
 * A null receiver gives null, not Unknown.
 */
fun <T : Enum<T>> T?.toDbEnumOrNull(): DbEnum<T>? = this?.let { DbEnum.Value(it) }

fun<T : Enum<T>> T.toDbEnum(): DbEnum<T> = DbEnum.Value(this)

fun <T : Enum<T>> Collection<T>.toDbEnums(): Collection<DbEnum<T>> = this.map { DbEnum.Value(it) }
