/*
 * Turns a native content-editing result into a typed value. It throws PSPDFKitException if the
 * result carries an error, or else if its JSON is null or empty; otherwise it decodes the JSON
 * with the given deserializer and passes the decoded value and the raw result to the callback
 * before returning it.
 */
package com.pspdfkit.internal.contentediting

import com.pspdfkit.exceptions.PSPDFKitException
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.PdfLog

import kotlinx.serialization.DeserializationStrategy

internal open class ContentEditingResultConverter<ResultType>(
    private val resultDeserializer: DeserializationStrategy<ResultType>,
    private val onResultConverted: (result: ResultType, nativeResult: NativeContentEditingResult) -> Unit = { _, _ -> },
) {

    open fun convertJSONResult(nativeResult: NativeContentEditingResult): ResultType {
        // The error check runs first, so an error is reported even when JSON data is also present.
        checkError(nativeResult)
        val json = checkJSONResult(nativeResult)
        val result = ContentEditingJson.json.decodeFromString(resultDeserializer, json)
        onResultConverted(result, nativeResult)
        return result
    }

    fun checkError(result: NativeContentEditingResult) {
        result.error?.let {
            PdfLog.e("PSPDF.ContEditingResCon", it.toString())
            throw PSPDFKitException(it.toString())
        }
    }

    open fun checkJSONResult(result: NativeContentEditingResult): String {
        // An empty string is rejected just like null, and the message shows the value that was
        // received.
        return result.jsonData.takeIf { !it.isNullOrEmpty() } ?: throw PSPDFKitException("ContentEditing - JSON response == ${result.jsonData}")
    }
}
