package com.ixlebex.av2foundation.i18n

/**
 * Lookup of [Translations] by language tag.
 */
object Locale {

    /**
     * Keys must be full tags to match exactly.
     */
    private val tagToLocalizedStrings = mapOf(
            "en" to Translations_en,
            "cs" to Translations_cs,
            "da" to Translations_da,
            "de" to Translations_de,
            "en-GB" to Translations_en_GB,
            "es" to Translations_es,
            "fr" to Translations_fr,
            "fr-CA" to Translations_fr_CA,
            "it" to Translations_it,
            "ja" to Translations_ja,
            "ko" to Translations_ko,
            "nl" to Translations_nl,
            "no" to Translations_no,
            "pl" to Translations_pl,
            "pt-BR" to Translations_pt_BR,
            "sv" to Translations_sv,
            "zh-Hans" to Translations_zh_Hans,
            "zh-Hant" to Translations_zh_Hant,
    )

    // Looks up the base language of the tag, falling back to the default (English) strings.
    fun fallbackToBaseTag(bcp47tag: String): Translations =
            bcp47tag.split('-').firstOrNull()?.let { tagToLocalizedStrings[it] } ?: Translations()

    /**
     * Returns [Translations] for the given language tag. If the full tag is not supported, the
     * base language of the tag is tried, with fallback behavior of defaulting to English.
     */
    fun getTranslations(bcp47tag: String): Translations {
        // Exact match first, so "fr-CA" gets its own strings, while "fr-BE" falls back to "fr" and
        // "zh-Hant-TW" gets English because "zh" has no entry. Matching is case-sensitive and only
        // '-' separates subtags, so "fr_CA" or "FR" also get English.
        return tagToLocalizedStrings[bcp47tag] ?: fallbackToBaseTag(bcp47tag)
    }

    /**
     * Returns list of all language tags in sorted order. Tags can be fed into the [getTranslations] function
     * to retrieve their translations.
     */
    fun getAllTags(): List<String> {
        return tagToLocalizedStrings.keys.toList().sorted()
    }
}
