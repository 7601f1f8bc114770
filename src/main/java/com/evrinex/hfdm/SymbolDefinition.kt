package com.evrinex.hfdm

/**
 * By default the symbol follows the value after a non-breaking space. Translations are used when a
 * key matches the chosen locale, otherwise text.
 */
open class SymbolDefinition(val typeId: String,
                            val unitTypeId: String,
                            val text: String,
                            val textTranslations: Map<String, String> = emptyMap(),
                            val placement: SymbolPlacement = SymbolPlacement.Suffix,
                            val space: Boolean = true) {
    /**
     * All four overloads delegate to defaultFormatter. Subclasses can override them individually.
     */
    open fun format(value: String, localeString: String): String =
        defaultFormatter(value, this, localeString)

    open fun format(value: Double, precision: Int, localeString: String): String =
        defaultFormatter(value, precision, this, localeString)

    open fun format(value: Int, localeString: String): String =
        defaultFormatter(value, this, localeString)

    open fun format(value: Boolean, localeString: String): String =
        defaultFormatter(value, this, localeString)
}
