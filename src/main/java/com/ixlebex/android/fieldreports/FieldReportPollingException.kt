/*
 * Wraps a field report polling failure and adds the cause's message to its own.
 */
package com.ixlebex.android.fieldreports

class FieldReportPollingException(override val cause: Throwable?)
    : RuntimeException("Failed to poll for field report ${cause?.message}", cause)
