/*
 * Sync error for a push item whose JSON cannot be read, carrying its id and body.
 */
package com.ixlebex.android.push

import java.util.Locale

class SyncItemReadException(item: PushItem) :
        PGSyncErrorException(String.format(Locale.US, "Could not read json for push item [%d] with body [%s]", item.id, item.body))
