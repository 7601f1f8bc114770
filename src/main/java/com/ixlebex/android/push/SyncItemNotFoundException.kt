/*
 * Sync error for a push item file that is missing at the given path.
 */
package com.ixlebex.android.push

import java.io.File
import java.util.Locale

class SyncItemNotFoundException(item: File) :
        PGSyncErrorException(String.format(Locale.US, "Sync item not found at path [%s]", item.path))
