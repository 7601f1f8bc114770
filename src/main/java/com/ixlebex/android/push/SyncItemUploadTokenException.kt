/*
 * Sync error for a failed upload token; a null type or uid is printed as "null".
 */
package com.ixlebex.android.push

import java.util.Locale

class SyncItemUploadTokenException(uid: String?, type: String?) :
        PGSyncErrorException(String.format(Locale.US, "Could not create upload token for [%s] with uid [%s]", type, uid))
