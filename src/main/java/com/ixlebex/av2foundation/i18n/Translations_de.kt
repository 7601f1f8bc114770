package com.ixlebex.av2foundation.i18n

/**
 * Translation for German
 */
internal object Translations_de : Translations() {

    /**
     * Placeholder of a text markup.
     */
    override val TEXT_MARKUP_PLACEHOLDER = "Text hinzufügen"

    /**
     * Standalone name of an RFI.
     */
    override val RFI_STANDALONE = "Informationsanfrage"

    /**
     * Standalone name of a form.
     */
    override val FORM_STANDALONE = "Formular"

    /**
     * Standalone name of a submittal.
     */
    override val SUBMITTAL_STANDALONE = "Eingabe"

    /**
     * Standalone name of an asset.
     */
    override val ASSET_STANDALONE = "Objekt"

    /**
     * Standalone name of a sheet.
     */
    override val SHEET_STANDALONE = "Plan"

    /**
     * Standalone name of a file.
     */
    override val FILE_STANDALONE = "Datei"

    /**
     * Marks that more items follow.
     */
    override val AND_MORE = "und mehr..."

    /**
     * Shown when a name is unavailable.
     */
    override val NAME_UNAVAILABLE = "Name nicht verfügbar"

    /**
     * The text label for an invalid shape.
     */
    override val INVALID_SHAPE = "Ungültige Form"
}
