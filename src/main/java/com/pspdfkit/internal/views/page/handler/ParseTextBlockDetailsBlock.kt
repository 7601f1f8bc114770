/*
 * Parses the native content-editing result into text blocks keyed by id, off the main path on
 * Dispatchers.Default. It then replaces the handler's text block map with the parsed blocks merged
 * with its locally modified blocks. A failure is logged and leaves the map untouched.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.internal.contentediting.command.GetTextBlocks
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.PdfLog
import com.pspdfkit.utils.Size
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ParseTextBlockDetailsBlock(
    private val pageSize: Size,
    private val nativeContentEditingResult: NativeContentEditingResult,
    private val handler: ContentEditingModeHandler
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow {
            // associateByTo keeps the last block for any duplicate id.
            val textBlocks = GetTextBlocks.getFullResultConverter(pageSize).convertJSONResult(nativeContentEditingResult)
                .associateByTo(HashMap()) { block -> block.id }
            emit(textBlocks)
        }.flowOn(Dispatchers.Default)
            .catch { e ->
                PdfLog.e(
                    "PSPDF.ContEditModeHand",
                    "parseTextBlockDetails(${handler.pageIndex})",
                    e
                )
            }.collect {
                // In map addition the right side wins, so a modified block overrides a parsed
                // block with the same id. flowOn affects only the upstream, so this assignment
                // runs in the caller's context.
                handler.textBlocks = (it + handler.modifiedTextBlocks)
            }
    }
}
