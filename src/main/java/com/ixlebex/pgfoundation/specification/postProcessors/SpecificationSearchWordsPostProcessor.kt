/*
 * Turns a downloaded search-index file into stored search-word records. The file is found through
 * the downloader, read as bytes, decoded to text and parsed as a JSON list of SpecsSearchIndex
 * entries. Each entry is upserted into the repository, keyed by its key. Its hits list is
 * re-encoded to a JSON string and stored with it. The Boolean result reports success: any
 * exception is logged under TAG and turns into false, and records upserted before the failure are
 * not undone here.
 */
package com.ixlebex.pgfoundation.specification.postProcessors

import com.ixlebex.pgfoundation.SpecificationSearchWordUid
import com.ixlebex.pgfoundation.brd.BinaryPostProcessor
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs_internal.impl.repositories.SpecificationSearchWordDataRepositoryImpl
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchIndex
import com.ixlebex.pgfoundation.wire_internal.models.specs.SpecsSearchIndexItem

import kotlin.text.decodeToString

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.serializer
import kotlinx.serialization.builtins.ListSerializer

class SpecificationSearchWordsPostProcessor internal constructor(
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val specificationSearchWordDataRepositoryImpl: SpecificationSearchWordDataRepositoryImpl,
) : BinaryPostProcessor {
    override suspend fun postProcess(
        binaryDataModel: BinaryDataModel
    ): Boolean {
        try {
            // The downloader resolves where the file for this model is stored; an unreadable or
            // missing file surfaces as an exception caught below.
            val fileData = binaryResourceDownloader.absolutePath(binaryDataModel)
            val data = FileUtils.readFile(fileData).decodeToString()
            val response = PG_JSON.decodeFromString<List<SpecsSearchIndex>>(data)
            if (response.isNotEmpty()) {
                // The mapped results are discarded, so this loop runs only for the upsert side
                // effects; an empty list writes nothing and still returns true.
                response.map {
                    specificationSearchWordDataRepositoryImpl.upsert(
                        SpecificationSearchWords(
                            SpecificationSearchWordUid(it.key),
                            PG_JSON.encodeToString(ListSerializer(serializer<SpecsSearchIndexItem>()), it.hits)
                        )
                    )
                }
            }
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            Logging.error(
                tag = TAG,
                message = "Error while postprocessing specification search files for searchWord",
                throwable = e,
            )
            // Returning false here tells the caller the file was not fully applied.
            return false
        }
        return true
    }
}
