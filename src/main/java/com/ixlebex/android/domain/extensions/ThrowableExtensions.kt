package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.exceptions.OperationInterruptedException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import retrofit2.HttpException

/**
 * Whether this [Throwable] is an ignorable case that occurs
 * when executing network requests that should not be reported to Bugsnag.
 */
fun Throwable.isNoisyBugsnag(): Boolean {
    // Only the network check walks the cause chain; the 401 and cancellation checks look at this
    // throwable alone.
    return isRetrofit401() || isRxJava401() || isIgnorableForNetworkCalls() || isIgnorableJobCancellationException()
}

/**
 * Whether this [Throwable], or any of its causes, is one of the ignorable networking exceptions.
 */
fun Throwable.isIgnorableForNetworkCalls(): Boolean {
    // Matching uses the exact class, so a subclass of a listed exception is not ignored unless it
    // is listed too. Recursion ends at a null cause.
    return ignorableNetworkingExceptions.contains(this::class) || cause?.isIgnorableForNetworkCalls() == true
}

/** Returns true if the Throwable is an HttpException with a code of 401. */
fun Throwable.isRetrofit401(): Boolean =
    this is HttpException && code() == 401

/** Returns true if the Throwable is an rxJava2 HttpException with a code of 401. */
fun Throwable.isRxJava401() =
    this is retrofit2.adapter.rxjava2.HttpException && code() == 401

/** Returns true if the [Throwable] is a [CancellationException]. */
fun Throwable.isIgnorableJobCancellationException() =
    this is CancellationException

/**
 * Add a class here to make it, or any throwable wrapping it, ignorable.
 */
private val ignorableNetworkingExceptions: Set<KClass<out Exception>> = setOf(
    UnknownHostException::class,
    ConnectException::class,
    SocketTimeoutException::class,
    InterruptedException::class,
    InterruptedIOException::class,
    OperationInterruptedException::class
)
