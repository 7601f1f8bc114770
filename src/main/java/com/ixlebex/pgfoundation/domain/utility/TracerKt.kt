package com.ixlebex.pgfoundation.domain.utility

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.utility.FileSize

fun SpanFactory.startSpan(operationData: OperationData): Span {
    // Start time is taken at the moment of this call.
    return startSpan(operationData, AbsoluteDateTime.now())
}

fun SpanFactory.startSpan(operationName: String): Span {
    return startSpan(OperationData(operationName))
}

/**
 * Logs an event (point in time marker) to the span.
 *
 * @param eventName the name of the marker to log.
 */
fun Span.logEvent(eventName: String) {
    logEvent(eventName, AbsoluteDateTime.now())
}


/**
 * Logs an error finishes the span
 *
 * **Note:** Once the span has been finished, no further actions can take place.
 *
 * @param message the message describing the error.
 */
fun Span.error(message: String) {
    // Both tags are set before finish, because nothing can be added to a finished span.
    setTag(OpenTracerKey.ERROR.key, true)
    setTag(OpenTracerKey.EXCEPTION_MESSAGE.key, message)
    finish()
}

/**
 * Log an exception and error
 *
 * @param error error object
 */
fun Span.error(error: Throwable) {
    // A null message is recorded as the text "null".
    error(error.message.toString())
}

/**
 * Sets the span outcome to canceled, and finishes the span.
 *
 */
fun Span.cancel() {
    // A cancel is recorded as an error with message "canceled"; no separate tag marks it.
    error("canceled")
}

/**
 * Indicate success and then finishes the span
 *
 * **Note:** Once the span has been finished, no further actions can take place.
 *
 */
fun Span.success() {
    setTag(OpenTracerKey.SUCCESS.key, true)
    finish()
}

/**
 * Marks the end of this `Span`.
 *
 * **Note:** Once the span has been finished, no further actions can take place.
 *
 */
fun Span.finish() {
    finish(AbsoluteDateTime.now())
}

/**
 * Sets a tag on this span.
 *
 */
fun Span.setTag(tagKey: OpenTracerKey, value: String) {
    setTag(tagKey.key, value)
}

/**
 * Sets a tag on this span.
 *
 */
fun Span.setTag(tagKey: OpenTracerKey, value: Boolean) {
    setTag(tagKey.key, value)
}

/**
 * Sets a tag for the number of payload items synced
 *
 * @param itemsSynced the number of items synced
 */
fun Span.setPayloadDeltaCount(itemsSynced: Int) {
    setTag(OpenTracerKey.PAYLOAD_DELTA_COUNT, itemsSynced.toString())
    // The exact count and its range are both tagged, so spans can be grouped by range.
    setTag(OpenTracerKey.PAYLOAD_DELTA_COUNT_RANGE, SpanHelper.getObejectCountRange(itemsSynced).toString())
}

/**
 * Sets a tag for the number of pages synced
 *
 * @param pagesSynced the number of pages synced
 */
fun Span.setPagesSynced(pagesSynced: Int) {
    setTag(OpenTracerKey.PAGES_SYNCED, pagesSynced.toString())
}

/**
 * Sets a tag for the binary download size
 *
 * @param size the number of bytes
 */
fun Span.setBinaryDownloadSize(size: Long) {
    val sizeInMb = FileSize(size)
    setTag(OpenTracerKey.BINARY_DOWNLOAD_SIZE, sizeInMb.readableUnit)
    // The range tag uses megabytes converted with toLong, while the size tag uses the readable
    // unit text.
    setTag(
        OpenTracerKey.BINARY_DOWNLOAD_SIZE_RANGE,
        SpanHelper.getObejectCountRange(sizeInMb.megabytes.toLong()).toString()
    )
}
