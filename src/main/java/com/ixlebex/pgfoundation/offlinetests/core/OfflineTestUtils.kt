/*
 * Converts ResponseRecord to and from stored JSON text and builds record file paths from PathData.
 * The path is tokenized first, giving a map from each UUID in it to a "uuidN" token. When writing,
 * that map replaces UUIDs in the path and in JSON bodies. When reading, the map built from the
 * current request path turns tokens back into that request's UUIDs. Only UUIDs that appear in the
 * path are ever in the map.
 */
package com.ixlebex.pgfoundation.offlinetests.core

import com.ixlebex.pgfoundation.network.StandardHTTPHeaders
import com.ixlebex.pgfoundation.offlinetests.PathData
import com.ixlebex.pgfoundation.offlinetests.ResponseRecord
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

private const val JSON_CONTENT_TYPE = "application/json"

private const val RECORD_FILE_EXT = "json"

private val uuidRegex =
    Regex("([a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12})", RegexOption.IGNORE_CASE)

/**
 * \d+ is greedy, so "uuid10" is read as one token and never as "uuid1" followed by "0".
 */
private val tokenRegex = Regex("uuid(\\d+)")

private val integerRegex = Regex("\\d+")

/**
 * Replaces each of \ * ? " < > | : with an underscore.
 */
private val charsToSanitizeRegex = Regex("[\\\\*?\"<>|:]")

internal fun String.toResponseRecord(tokenMap: Map<String, String>): ResponseRecord =
    PG_JSON.decodeFromString<ResponseRecord>(this).let { responseRecord ->
        responseRecord.copy(
            path = responseRecord.path.replaceTokensWithUuids(tokenMap),
            responseBody = if (responseRecord.isJsonResponse()) {
                // Non-JSON bodies are returned untouched, so binary or plain-text bodies are never
                // altered.
                responseRecord.responseBody?.replaceTokensWithUuids(tokenMap)
            } else {
                responseRecord.responseBody
            }
        )
    }

internal fun ResponseRecord.toWritableResponse(tokenMap: Map<String, String>): String =
    copy(
        path = path.replaceUuidsWithTokens(tokenMap),
        responseBody = if (isJsonResponse()) {
            responseBody?.replaceUuidsWithTokens(tokenMap)
        } else {
            responseBody
        }
    ).let { PG_JSON.encodeToString<ResponseRecord>(it) }

/**
 * Example: scenario "s", host "h:80", method GET, path "a/b", fileCount 0 gives
 * "/s/h_80/GET/a/b/0.json". The slash is added when path lacks one, and removeDoubleSlash
 * collapses the "//" left when host or path is empty.
 */
internal fun PathData.makeStringPath(scenarioName: String, fileCount: Int): String = buildString {
    append("/$scenarioName")
    append("/${host}")
    append("/${method.name}")

    if (!path.startsWith('/')) {
        append('/')
    }

    append(path)
    append("/$fileCount.$RECORD_FILE_EXT")
}.sanitizePath().removeDoubleSlash()

internal fun String.sanitizePath(): String =
    this.replace(charsToSanitizeRegex, "_")

/**
 * This is a single pass over non-overlapping pairs, so "///" becomes "//", not "/".
 */
internal fun String.removeDoubleSlash(): String =
    this.replace("//", "/")

/**
 * Each distinct UUID gets the next index in order of first appearance, and repeats reuse it. For
 * example, "/x/A/y/B/z/A" becomes "/x/uuid0/y/uuid1/z/uuid0" with the map {A: uuid0, B: uuid1}.
 * Keys keep the matched text's original case.
 */
internal fun String.toTokenizedPathData(): TokenizedPathData {
    val tokenMap = mutableMapOf<String, String>()
    var count = 0

    if (uuidRegex.containsMatchIn(this)) {
        return this.replace(uuidRegex) { match ->
            tokenMap[match.value] ?: "uuid${count++}".also { tokenMap[match.value] = it }
        }.let { TokenizedPathData(it, tokenMap) }
    } else {
        return TokenizedPathData(this, emptyMap())
    }
}

/**
 * The check is a case-insensitive substring test, so "application/json; charset=utf-8" counts. A
 * missing header counts as not JSON.
 */
internal fun ResponseRecord.isJsonResponse(): Boolean =
    responseHeaders[StandardHTTPHeaders.CONTENT_TYPE.headerName]?.contains(other = JSON_CONTENT_TYPE, ignoreCase = true) ?: false

/**
 * Each replacement is literal and case-sensitive. A UUID in the body that differs in case from the
 * path, or that is absent from the path, stays as it is.
 */
private fun String.replaceUuidsWithTokens(uuidToTokenMap: Map<String, String>): String =
    uuidToTokenMap.keys.fold(this) { acc, uid ->
        Regex.fromLiteral(uid).replace(acc, uuidToTokenMap[uid] ?: uid)
    }

/**
 * Every "uuid<digits>" in the text must be a value in the map. Otherwise first throws
 * NoSuchElementException, which happens, for example, when the path had no UUIDs but the body
 * contains "uuid0".
 */
private fun String.replaceTokensWithUuids(uuidToTokenMap: Map<String, String>): String =
    tokenRegex.replace(this) { match ->
        uuidToTokenMap.entries.first { entry ->
            entry.value == match.value
        }.key
    }
