package com.ixlebex.av2foundation.i18n

/**
 * Translation for Czech
 */
internal object Translations_cs : Translations() {

    /**
     * Placeholder of a text markup.
     */
    override val TEXT_MARKUP_PLACEHOLDER = "Přidat text"

    /**
     * Standalone name of an RFI.
     */
    override val RFI_STANDALONE = "RFI (žádost o informace)"

    /**
     * Standalone name of a form.
     */
    override val FORM_STANDALONE = "Formulář"

    /**
     * Standalone name of a submittal.
     */
    override val SUBMITTAL_STANDALONE = "Předání"

    /**
     * Standalone name of an asset.
     */
    override val ASSET_STANDALONE = "Komponenta"

    /**
     * Standalone name of a sheet.
     */
    override val SHEET_STANDALONE = "List"

    /**
     * Standalone name of a file.
     */
    override val FILE_STANDALONE = "Soubor"

    /**
     * Marks that more items follow.
     */
    override val AND_MORE = "a další..."

    /**
     * Shown when a name is unavailable.
     */
    override val NAME_UNAVAILABLE = "Název není dostupný."
}
