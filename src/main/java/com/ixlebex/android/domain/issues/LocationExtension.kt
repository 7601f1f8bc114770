/*
 * Extension functions that turn a location's parentName, a path of segments joined by ">", into
 * display strings, and convert location ids and models into other types. formattedParent, fullName
 * and searchedString each split that path on the separator, and the last two rebuild text through
 * locationListToString.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel

private const val SPLIT = ">"
private const val DOTS = "..."

fun LocationUid.fromDomain(): GGLocationUid = GGLocationUid(this.uidString)

/**
 * A null parentName yields null. With more than two segments the middle is collapsed, so "A>B>C>D"
 * becomes "A>...>D", while "A>B" comes back unchanged.
 */
fun GGLocationModel.formattedParent(): String? {
    val parentName = this.parentName ?: return null

    return parentName.split(SPLIT).let { paths ->
        if (paths.size > 2) {
            paths.first() + SPLIT + DOTS + SPLIT + paths.last()
        } else {
            parentName
        }
    }
}

fun GGLocationModel.fullName(): String? {
    val parentName = this.parentName ?: return null
    // Splitting and rejoining on the same separator yields a string equal to parentName.
    val paths = parentName.split(SPLIT)
    return paths.locationListToString()
}

fun GGLocationModel.searchedString(query: String): String? {
    // Returns null when the query is empty or when parentName does not contain it with matching
    // case, although the per-segment test below ignores case.
    if (query.isEmpty() || this.parentName?.contains(query) != true) {
        return null
    }

    this.parentName?.split(SPLIT)?.let { paths ->
        val searchedString = mutableListOf<String>()
        // Keep the first matching segment with up to three neighbours on each side
        for ((index, string) in paths.withIndex()) {
            if (string.contains(query, ignoreCase = true)) {
                // With ten segments and a match at index 5, this adds indices 2 to 4, then 5, then
                // 6 to 8; maxOf and minOf clamp the window at either end of the list.
                searchedString.addAll(paths.subList(maxOf(0, index - 3), index))
                searchedString += paths[index]
                searchedString.addAll(paths.subList(index + 1, minOf(paths.size, index + 4)))
                break
            }
        }
        // The list stays empty when no single segment holds the query, for example a query "A>B"
        // that spans a separator, and that case returns null.
        return searchedString.locationListToString().takeIf {
            searchedString.isNotEmpty()
        }
    } ?: return null
}

/**
 * Puts the separator only between items, so ["A", "B"] gives "A>B" and an empty list gives an
 * empty string.
 */
fun List<String>.locationListToString() = buildString {
    this@locationListToString.forEachIndexed { index, s ->
        append(s)
        if (index < this@locationListToString.size - 1) {
            append(SPLIT)
        }
    }
}

fun GGLocationModel.toNestedFilterElement() = NestedElementFilterModel(
    uid = uid.uidString,
    name = name,
    hasChildren = hasChildren ?: false,
    parent = parentId
)
