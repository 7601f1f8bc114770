/*
 * Models the four states of a remotely loaded value: loaded data, a failure with its throwable,
 * loading, and not yet requested. Map and flatMap transform only the loaded case and carry the
 * other three states over under the new type parameter. The getters fall back to a value from the
 * caller unless data is present.
 */
package com.ixlebex.android.domain.utils

sealed class RemoteData<out T> {
    data class Success<out T>(val data: T) : RemoteData<T>()
    data class Failure<out T>(val e: Throwable) : RemoteData<T>()
    /**
     * Any two Loading instances are equal and share one hash, since the class holds no fields.
     * NotAsked follows the same rule.
     */
    class Loading<out T> : RemoteData<T>() {
        override fun hashCode(): Int = Loading::class.java.hashCode()

        override fun equals(other: Any?): Boolean = (other != null) && (other is Loading<*>)
    }

    class NotAsked<out T> : RemoteData<T>() {
        override fun hashCode(): Int = NotAsked::class.java.hashCode()

        override fun equals(other: Any?): Boolean = (other != null) && (other is NotAsked<*>)
    }

    companion object {
        fun <T> just(item: T): RemoteData<T> = Success<T>(item)

        /**
         * Overload chosen when the argument is a Throwable, wrapping it as a Failure rather than
         * as Success data.
         */
        fun <T : Any> just(t: Throwable): RemoteData<T> = Failure<T>(t)
    }

    fun <U> map(predicate: (T) -> U): RemoteData<U> {
        return when (this) {
            is Success -> RemoteData.Success(predicate(data))
            is Failure -> RemoteData.Failure(e)
            is Loading -> RemoteData.Loading<U>()
            is NotAsked -> RemoteData.NotAsked<U>()
        }
    }

    fun <U> flatMap(predicate: (T) -> RemoteData<U>): RemoteData<U> {
        return when (this) {
            is Success -> predicate(data)
            is Failure -> RemoteData.Failure(e)
            is Loading -> RemoteData.Loading<U>()
            is NotAsked -> RemoteData.NotAsked<U>()
        }
    }

    fun getOrDefault(predicate: @UnsafeVariance T) = if (this is Success) data else predicate
    fun getOrElse(predicate: () -> @UnsafeVariance T): T = if (this is Success) data else predicate()
    protected inline fun <reified T> innerEquals(other: Any?): Boolean {
        return other is T
    }
}
