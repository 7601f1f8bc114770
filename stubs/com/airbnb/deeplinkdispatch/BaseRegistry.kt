// Stand-in for com.airbnb:deeplinkdispatch 5.x (its Android library is not served by the registry beyond 4.x):
// the registry of deep-link entries that generated registries (PGDeepLinkModuleRegistry) extend. Its match index
// is read as UTF-8 text, one entry a line: "<uri template>\t<class name>[\t<static method name>]". A template is a
// full URI ("scheme://host/path") or a path alone; a {name} segment captures a parameter, a <key> segment must be
// the value that the delegate's configurable path segments give that key.
package com.airbnb.deeplinkdispatch

import android.net.Uri

// The generated registries also pass the keys of their configurable path segments; matching reads the
// replacement values from the delegate instead, so the keys are not kept.
abstract class BaseRegistry(matchIndex: ByteArray, @Suppress("UNUSED_PARAMETER") pathSegmentReplacementKeys: Array<String>) {

    class Entry(val uriTemplate: String, val className: String, val methodName: String?)

    private val entries: List<Entry> = String(matchIndex, Charsets.UTF_8).lines()
        .filter { it.isNotBlank() }
        .map { line -> line.split('\t').let { Entry(it[0], it[1], it.getOrNull(2)) } }

    /** The first entry that [uri] matches, with the parameters that its {name} segments capture; null if none. */
    fun idxMatch(uri: Uri, pathSegmentReplacements: Map<String, String>): Pair<Entry, Map<String, String>>? {
        for (entry in entries) {
            val params = match(entry.uriTemplate, uri, pathSegmentReplacements)
            if (params != null) return entry to params
        }
        return null
    }

    private fun match(template: String, uri: Uri, replacements: Map<String, String>): Map<String, String>? {
        var path = template
        val schemeEnd = template.indexOf("://")
        if (schemeEnd >= 0) {
            val hostEnd = template.indexOf('/', schemeEnd + 3).let { if (it < 0) template.length else it }
            if (!template.substring(0, schemeEnd).equals(uri.scheme, ignoreCase = true) ||
                !template.substring(schemeEnd + 3, hostEnd).equals(uri.host ?: "", ignoreCase = true)
            ) return null
            path = template.substring(hostEnd)
        }
        val expected = path.split('/').filter { it.isNotEmpty() }
        val actual = uri.pathSegments
        if (expected.size != actual.size) return null
        val params = mutableMapOf<String, String>()
        for ((segment, value) in expected.zip(actual)) {
            when {
                segment.startsWith("{") && segment.endsWith("}") -> params[segment.substring(1, segment.length - 1)] = value
                segment.startsWith("<") && segment.endsWith(">") ->
                    if (replacements[segment.substring(1, segment.length - 1)] != value) return null
                segment != value -> return null
            }
        }
        return params
    }
}
