/*
 * Collects each regular file under a root whose name fully matches a regex, walking subdirectories
 * depth-first into one shared list. The pattern compiles once in the constructor, so an invalid
 * regex throws there.
 */
package com.ixlebex.android.io.filesystem

import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern

class FindRecursive(private val root: File, regex: String) {
    private val pattern = Pattern.compile(regex)

    @JvmOverloads
    fun find(
        fromRoot: File = root,
        matches: MutableList<File> = ArrayList()
    ): List<File> {
        if (!fromRoot.exists()) {
            return matches
        }

        // list() returns null for unreadable dirs, which are then skipped; directories are
        // descended into but never added as matches.
        fromRoot.list()?.forEach { fileName ->
            val file = File(fromRoot, fileName)
            when {
                file.isDirectory -> find(file, matches)
                file.isFile -> {
                    val matcher = pattern.matcher(fileName)
                    // matches() requires the whole name to match, so ".*\.pdf" accepts "a.pdf" but
                    // "pdf" alone does not.
                    if (matcher.matches()) {
                        matches.add(file)
                    }
                }
            }
        }
        return matches
    }
}
