/*
 * Adds state checks for RemoteData, and a helper that rethrows the stored throwable of a Failure
 * and leaves every other state alone.
 */
@file:JvmName("RemoteDataKt")

package com.ixlebex.android.domain.utils

fun <T> RemoteData<T>.isSuccess() = this is RemoteData.Success

fun <T> RemoteData<T>.isFailure() = this is RemoteData.Failure

fun <T> RemoteData<T>.isLoading() = this is RemoteData.Loading

fun <T> RemoteData<T>.isNotAsked() = this is RemoteData.NotAsked

@Throws(Throwable::class)
fun <T> RemoteData<T>.throwIfFailure() {
    when (this) {
        is RemoteData.Failure -> throw e
        is RemoteData.Loading -> {}
        is RemoteData.NotAsked -> {}
        is RemoteData.Success -> {}
    }
}
