/*
 * Holds the character limit that upsert enforces on non-SheetTexts blobs.
 */
package com.ixlebex.pgfoundation.sync_internal.repositories

internal const val SqliteCursorLimit = 2 * 1024 * 1024 // 2 megabytes
