package com.ixlebex.pgfoundation.acssubmittals.activityLog

/**
 * Both constants are private, so visible only within this file.
 */
private const val CRW_RELEASE_DATE_MILLIES = 1658620801000L
private const val LOG_TAG = "Submittals"
