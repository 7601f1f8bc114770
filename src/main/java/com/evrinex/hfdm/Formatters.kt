/*
 * Turns a value into display text with a unit symbol: the requested locale is normalized and
 * mapped onto a supported one, the symbol's translation for that locale is looked up, and the
 * symbol is placed before or after the value.
 */
package com.evrinex.hfdm

fun selectBestLocale(locale: String, fallbackLocale: String = "en-us"): String {
    val supportedLocales =
        setOf("fr-fr", "de-de", "pl-pl", "es-es", "ru-ru", "en-gb", "ja-jp", "zh-cn", "cs-cz",
            "zh-tw", "ko-kr", "pt-br", "it-it", "en-us")
    // Lower-casing and swapping underscores for hyphens lets "EN_gb" match "en-gb" exactly.
    val normalizedLocale = locale.lowercase().replace('_', '-')
    // Otherwise takes the first listed locale sharing the first three characters, e.g. "en-au"
    // gives "en-gb" and "zh-hk" gives "zh-cn". Input shorter than three characters gets fallbackLocale.
    return if (normalizedLocale in supportedLocales) normalizedLocale
           else supportedLocales.find { normalizedLocale.length >= 3 && it.startsWith(normalizedLocale.substring(0..2)) } ?: fallbackLocale
}

private fun Map<String, String>.matchLocale(locale: String): String? {
    // Unmatched locales become "en-us", so the English translation is tried before the symbol's
    // own text; map keys are only lower-cased, so a key written with an underscore never matches.
    val normalizedLocale = selectBestLocale(locale)
    return this.entries.find { it.key.lowercase() == normalizedLocale }?.value
}

fun defaultFormatter(value: String, symbolDefinition: SymbolDefinition, locale: String): String {
    val localizedSymbol = symbolDefinition.textTranslations.matchLocale(locale) ?: symbolDefinition.text
    val space = "\u00a0".takeIf { symbolDefinition.space } ?: ""

    return (if (symbolDefinition.placement == SymbolPlacement.Prefix) "$localizedSymbol$space" else "") +
        value +
        (if (symbolDefinition.placement == SymbolPlacement.Suffix) "$space$localizedSymbol" else "")
}

fun defaultFormatter(value: Double, precision: Int, symbolDefinition: SymbolDefinition,
                     locale: String): String {
    return defaultFormatter(value.toString(precision), symbolDefinition, locale)
}

fun defaultFormatter(value: Int, symbolDefinition: SymbolDefinition, locale: String): String {
    return defaultFormatter(value.toString(), symbolDefinition, locale)
}

fun defaultFormatter(value: Boolean, symbolDefinition: SymbolDefinition, locale: String): String {
    return defaultFormatter(value.toString(), symbolDefinition, locale)
}
