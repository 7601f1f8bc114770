package com.ixlebex.android.extensions

import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

/**
 * Returns the offset of current time from UTC in minutes
 */
fun offsetFromUtcMinutes(): Long = TimeUnit.MINUTES.convert(OffsetDateTime.now().offset.totalSeconds.toLong(), TimeUnit.SECONDS)
