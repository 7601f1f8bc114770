package com.ixlebex.android.domain.helpers.rx

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function1

/**
 * Rerun whatever Flowable we use this with, but delay the retries by [retryDelaySeconds] while the retry count
 * stays below [maxRetries], and only for errors whose class is exactly [retriableExceptionType].
 */
class RetryWithDelayWhenExpectedException<T>(private val maxRetries: Int,
                                             private val retryDelaySeconds: Int,
                                             private val retriableExceptionType: Class<T>) : Function1<Flowable<Throwable>, Flowable<*>> {
    /**
     * This count is shared by every subscription that uses this instance and is never reset.
     */
    private var retryCount = AtomicInteger(0)

    override fun invoke(upstream: Flowable<Throwable>): Flowable<*> = upstream.switchMap {
        // Only an exact class match counts, so subclasses and other errors fail at once without
        // using up the count. With maxRetries = 3, counts 1 and 2 retry and the third matching
        // error is passed on.
        if (it.javaClass == retriableExceptionType && retryCount.incrementAndGet() < maxRetries) {
            // switchMap drops a pending timer when a newer error arrives.
            Flowable.timer(retryDelaySeconds.toLong(), TimeUnit.SECONDS)
        } else {
            Flowable.error<Flowable<*>>(it)
        }
    }
}
