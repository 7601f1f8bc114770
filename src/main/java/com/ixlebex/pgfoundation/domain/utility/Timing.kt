package com.ixlebex.pgfoundation.domain.utility

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.perf
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.ceil
import kotlin.math.log
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

const val TAG = "Performance"
/**
 * Shared by all labels and guarded by histogramLock; entries are never removed.
 */
private val histograms: MutableMap<String, MutableList<Long>> = mutableMapOf<String,MutableList<Long>>()
private val histogramLock = ReentrantLock()

// Measures execution time of the provided block and returns an object wrapping the tuple of (elapsed time, result)
fun <T> measure(block: () -> T): Pair<Long, T> {
    // A monotonic mark ignores wall-clock changes; elapsed time is truncated to whole
    // milliseconds.
    val mark = TimeSource.Monotonic.markNow()
    val result = block()
    val elapsed = mark.elapsedNow().toLong(DurationUnit.MILLISECONDS)
    return Pair(elapsed, result)
}

// Logs performance of the provided block under `perf` level.
// thresholdMs parameter specifies the minimum elapsed value to trigger reporting. By default
// reports the time for any execution.
fun <T> Logging.time(
    label: String,
    thresholdMs: Long = 0,
    tag: String = TAG,
    message: (Long) -> String = { elapsed -> "$label took $elapsed ms" },
    block: () -> T,
): T {
    val (elapsed, result) = measure(block)
    // 0 means always log; otherwise only strictly longer runs log, so threshold 100 with elapsed
    // 100 logs nothing.
    if (thresholdMs == 0L || elapsed > thresholdMs) {
        Logging.perf(
            tag = tag,
            message = message(elapsed)
        )
    }
    return result
}

// Lets building a rudimentary histogram for a label. Transparently to the user stores
// the captured values in an in-memory hashmap.
//
// Bucket size for a value is calculated as ceil(log2(value)) to capture the variations
// over the whole range of values.
//
// Summary of the histogram is logged to perf every 100 values collected.
fun Logging.histogram(label: String, tag: String = TAG, elapsed: Long) {
    // Any failure is swallowed so recording a histogram never affects the caller.
    try {
        // Bucket examples: 0 and 1 map to 0, 5 maps to ceil(2.32) = 3 ("<=8"), and 8 also maps to
        // 3.
        histogramLock.withLock {
            // Get or initialize the list for provided label
            val h = histograms.getOrPut(label, { mutableListOf() })

            // Calculate the index
            val idx = if (elapsed == 0L) 0 else ceil(log(elapsed.toDouble(), 2.0)).toInt()

            // Pad to accommodate the right number of buckets
            while (h.size < idx + 1) {
                // Zero-filled so h[idx] exists; the list length is the highest bucket seen plus
                // one.
                h += 0
            }

            // Increment the bucket, trivial
            h[idx]++

            val sum = h.sum()
            // for every 100th event - print out stats. Could be optimized to do less.
            if (sum % 100 == 0L) {
                // The sum is the total count for this label, so a summary is logged at counts 100,
                // 200 and so on.
                var s = "Histogram $label (in ms): "
                h.forEachIndexed { index, v ->
                    s += "<=${2.0.pow(index).toInt()}: $v, "
                }
                Logging.perf(tag, s)
            }
        }
    } catch (e: Throwable) {
        // drop exceptions thrown during calculation of the histogram
    }
}

// Lets building a rudimentary histogram for a label. Transparently to the user stores
// the captured values in an in-memory hashmap.
//
// Bucket size for a value is calculated as ceil(log2(value)) to capture the variations
// over the whole range of values.
//
// Summary of the histogram is logged to perf every 100 values collected.
fun <T> Logging.histogram(label: String, tag: String = TAG, block: () -> T): T {
    // If block throws, nothing is recorded and the exception propagates.
    val (elapsed, result) = measure(block)
    histogram(label, tag, elapsed)
    return result
}
