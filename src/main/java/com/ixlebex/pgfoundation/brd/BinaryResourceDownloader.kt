package com.ixlebex.pgfoundation.brd

private const val TAG = "BRD"
private const val BATCH_STATUS_NOTIFY_THRESHOLD = 10
private const val NEXT_DERIVATIVE_TO_PROCESS_QUERY_LIMIT = 20
/**
 * Public, unlike the private constants above, so other files can read it.
 */
const val MAX_PRIORITY_QUEUE_SIZE = 50
