/*
 * Sync error raised when an image cannot be converted, naming the image's path.
 */
package com.ixlebex.android.push

import java.io.File

class SyncImageConversionException(originalSource: File) :
        PGSyncErrorException(String.format("Error in converting image [%s]", originalSource.path))
