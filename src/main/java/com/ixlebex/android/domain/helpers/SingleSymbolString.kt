/*
 * Reduces a string to its first symbol, classifies it as a digit, a letter or other, and orders
 * such symbols through compareTo.
 */
package com.ixlebex.android.domain.helpers

import java.text.Normalizer
import java.util.Locale

data class SingleSymbolString(val type: Type, val symbolString: String) : Comparable<SingleSymbolString> {
    // Misc symbols sort last, numerics after letters; numerics compare by value
    override fun compareTo(other: SingleSymbolString): Int = when{
        other == this -> 0
        other == null -> -1
        type == Type.MISC && other.type != Type.MISC -> 1
        other.type == Type.MISC && type != Type.MISC -> -1
        type == Type.NUMERIC && other.type != Type.NUMERIC -> 1
        other.type == Type.NUMERIC && type != Type.NUMERIC -> -1
        else -> when {
           // Each symbol is a single character, so valueOf parses one digit and digits compare by
           // value.
           type == Type.NUMERIC && other.type == Type.NUMERIC -> Integer.valueOf(symbolString)
                    .compareTo(Integer.valueOf(other.symbolString))
            else -> symbolString.compareTo(other.symbolString)
        }
    }

    enum class Type {
        NUMERIC,
        CHAR,
        MISC
    }

    companion object {
        const val EMPTY = ""
        fun from(value: String): SingleSymbolString {
            // Uppercasing and then NFD decomposition leave the base letter first, so "é" yields
            // 'E'; an empty value has no index 0 and throws.
            val first = Normalizer.normalize(value.toUpperCase(Locale.getDefault()), Normalizer.Form.NFD)[0]
            return when {
                // Character.isLetter accepts letters of any script, so non-Latin letters are also
                // classed as CHAR.
                Character.isDigit(first) -> SingleSymbolString(Type.NUMERIC, first.toString())
                Character.isLetter(first) -> SingleSymbolString(Type.CHAR, first.toString())
                else -> SingleSymbolString(Type.MISC, first.toString())
            }
        }
    }
}
