/*
 * Supplies the project's binary resource downloader as a BinaryDataModelConsumer, taken from the
 * held context when weakRefsRemoved is true and from weakThis otherwise.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

internal class ObjectRepositoryBinaryDownloaderProvider(private val weakRefsRemoved: Boolean,
                                                   private val projectContext: ProjectContext,
                                                   private val weakThis: WeakReference<ProjectContext>) : () -> BinaryDataModelConsumer {
    override fun invoke(): BinaryDataModelConsumer {
        return if (weakRefsRemoved) {
            // Throws when binaryResourceDownloader is null on the chosen context.
            projectContext.binaryResourceDownloader!!
        } else {
            weakThis.get()!!.binaryResourceDownloader!!
        }
    }
}
