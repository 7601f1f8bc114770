package com.ixlebex.pgfoundation.domain.utility

/**
 * An sealed class representation of a success or failure. It's similar to Kotlin's built in trait, but always
 * has a `Success` type and a failure type.
 */
sealed class Result<out T> {
    data class Success<out T>(public val value: T) : Result<T>()
    /**
     * Failure holds a kotlin Error, not any Throwable, so exceptions must be wrapped before they
     * fit here.
     */
    data class Failure<out T>(public val error: Error) : Result<T>()

    /**
     * Returns the result of the given [block] function applied to encapsulated value
     * if this instance represents [success][Success] or the
     * original encapsulated [error] if it is [failure][Failure].
     */
    fun <R> flatMap(block: (T) -> Result<R>): Result<R> {
        /**
         * A Failure is rebuilt only to change its type parameter; the same error object is passed
         * on and block never runs.
         */
        return when (this) {
            is Success<T> -> block(this.value)
            is Failure -> Failure(this.error)
        }
    }

    /**
     * Returns the encapsulated result of the given [block] function applied to encapsulated value
     * if this instance represents [success][Success] or the
     * original encapsulated [error] if it is [failure][Failure].
     */
    fun <R> map(block: (T) -> R): Result<R> {
        return when (this) {
            is Success<T> -> Result.success(block(this.value))
            is Failure -> Failure(this.error)
        }
    }

    /**
     * Inline, so either lambda may return from the calling function.
     */
    inline fun <R> fold(ifSuccess: (T) -> R, ifFailure: (Error) -> R): R {
        return when (this) {
            is Success<T> -> ifSuccess(this.value)
            is Failure -> ifFailure(this.error)
        }
    }

    // region Missing Kotlin Stdlib Functions for Errors

    fun getOrElse(default: @UnsafeVariance T): T = when (this) {
        is Success<T> -> this.value
        is Failure -> default
    }

    /**
     * transform runs only on Failure, so any cost is paid only then.
     */
    inline fun getOrElse(transform: (Error) -> @UnsafeVariance T): T = when (this) {
        is Success<T> -> this.value
        is Failure -> transform(this.error)
    }

    val valueOrNull: T?
        get() = when (this) {
            is Success<T> -> this.value
            is Failure -> null
        }

    val errorOrNull: Error?
        get() = when (this) {
            is Success<T> -> null
            is Failure -> this.error
        }

    /**
     * Throws UnexpectedFailure with the original error as its cause, keeping the first stack
     * trace.
     */
    val assertedValue: T
        get() = when (this) {
            is Success<T> -> this.value
            is Failure -> throw UnexpectedFailure(this.error)
        }

    class UnexpectedFailure(failure: Error) : Error("Expected Result.Success but found Result.Failure", failure)

    /**
     * Throws UnexpectedSuccess, which carries no cause because there is no error to attach.
     */
    val assertedError: Error
        get() = when (this) {
            is Success<T> -> throw UnexpectedSuccess()
            is Failure -> this.error
        }

    class UnexpectedSuccess : Error("Expected Result.Failure but found Result.Success")

    // endregion

    companion object {
        /** Create an instance representing a success [value] */
        fun <T> success(value: T): Result<T> = Success(value)

        /** Create an instance representing a failure [error] */
        fun <T> failure(error: Error): Result<T> = Failure(error)

        /** Create an instance by running [block] and capturing the result or exception */
        fun <T: Any> of(block: () -> T): Result<T> = try {
            // T is non-null, so block cannot return null.
            success(block())
        } catch (error: Error) {
            // Only Error subclasses are caught; any Exception thrown by block propagates out of
            // of.
            failure(error)
        }
    }
}
