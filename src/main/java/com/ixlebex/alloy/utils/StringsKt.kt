package com.ixlebex.alloy.utils

const val EMPTY = ""

const val OPEN_PARENTHESES = "("

///////////////////////////////////////////////////////////////////////////
// Strings
///////////////////////////////////////////////////////////////////////////

/**
 * A handy method for obtaining "title case" Strings (i.e. "the quick brown fox" => "The Quick Brown Fox")
 */
fun String.toTitleCase(): String {
    if (this.isNotEmpty()) {
        val titleCase = StringBuilder()

        // Each input char appends exactly one char, so titleCase[index - 1] is the output for the
        // previous input char.
        this.forEachIndexed { index, c ->
            // Characters at the start or after whitespace are uppercased
            if (index != 0 && !titleCase[index - 1].isWhitespace()) {
                titleCase.append(c)
            } else {
                titleCase.append(
                    when {
                        // Only a first letter is changed, and only by uppercasing: "hELLO wORLD"
                        // becomes "HELLO WORLD".
                        c.isWhitespace() || c.isUpperCase() -> c
                        else -> c.uppercaseChar()
                    }
                )
            }
        }

        return titleCase.toString()
    }

    return this
}

fun String.addPunctuation() = when {
    // "Done" becomes "Done.", while "Done." and the empty string are returned unchanged.
    isNotEmpty() && takeLast(1) != ".".toString() -> "$this."
    else -> this
}

/**
 * Remove text after an opening parentheses and trimEnd to remove trailing whitespace
 */
fun String.removeTextAfterParentheses(): String =
    substringBefore(OPEN_PARENTHESES).trimEnd().toString()
