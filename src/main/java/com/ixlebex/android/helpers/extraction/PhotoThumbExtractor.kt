/*
 * Chooses a photo thumbnail extractor through the factory from the item's project and item ids and
 * the source item's type, then runs it on the fetched file.
 */
package com.ixlebex.android.helpers.extraction

import com.ixlebex.android.ResourceFetcher
import io.reactivex.Completable
import java.io.File
import javax.inject.Inject

class PhotoThumbExtractor @Inject constructor(
    private val photoThumbExtractorFactory: PhotoThumbExtractorFactory
) : Extractor {

    override fun extract(
        sourceFile: File,
        destination: ResourceFetcher.Args.PG
    ): Completable {

        val projectUid = destination.fileItem.projectUid
        val photoUid = destination.fileItem.itemUid
        // This is null when sourceFileArgs or its file item is null, and the factory receives that
        // null unchanged.
        val sourceFileItemType = destination.sourceFileArgs?.fileItem?.fileItemType

        return photoThumbExtractorFactory.createExtractor(
            projectUid,
            photoUid,
            sourceFileItemType
        ).extract(sourceFile)
    }
}
