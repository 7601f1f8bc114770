/*
 * Represents a value that may be absent without using null. fold, map and flatMap each check the
 * case first and call the given function only for Some, so None passes through untouched.
 * toNullable and of convert between Optional and nullable values.
 */
package com.ixlebex.pgfoundation.utility

/**
 * Holds either an item ([Some]) or nothing ([None]).
 */
sealed class Optional<out T : Any> {
    data class Some<out T : Any>(val item: T) : Optional<T>()
    object None : Optional<Nothing>()

    /**
     * The default and the fold result share the supertype S, so fold(0) { it.length } on
     * Some("abc") gives 3, and on None gives 0.
     */
    fun <S : Any, D : S, R : S> fold(default: D, fold: (T) -> R): S {
        return when (this) {
            is None -> default
            is Some -> fold(this.item)
        }
    }
    fun <R : Any> map(mapper: (T) -> R): Optional<R> {
        return when (this) {
            is None -> None
            is Some -> Some(mapper(this.item))
        }
    }
    /**
     * Unlike map, the mapper here returns an Optional itself, so a Some can become None.
     */
    fun <R : Any> flatMap(mapper: (T) -> Optional<R>): Optional<R> {
        return when (this) {
            is None -> None
            is Some -> mapper(this.item)
        }
    }

    fun toNullable(): T? {
        return when (this) {
            is None -> null
            is Some -> this.item
        }
    }

    companion object {
        fun <T : Any> of(item: T?): Optional<T> {
            return if (item == null) None else Some(item)
        }
    }
}
