package com.ixlebex.av2foundation.i18n

/**
 * Translation for Danish
 */
internal object Translations_da : Translations() {

    /**
     * Placeholder of a text markup.
     */
    override val TEXT_MARKUP_PLACEHOLDER = "Tilføj tekst"

    /**
     * Standalone name of an RFI.
     */
    override val RFI_STANDALONE = "TF"

    /**
     * Standalone name of a form.
     */
    override val FORM_STANDALONE = "Formular"

    /**
     * Standalone name of a submittal.
     */
    override val SUBMITTAL_STANDALONE = "Indsendelse"

    /**
     * Standalone name of an asset.
     */
    override val ASSET_STANDALONE = "Aktiv"

    /**
     * Standalone name of a sheet.
     */
    override val SHEET_STANDALONE = "Ark"

    /**
     * Standalone name of a file.
     */
    override val FILE_STANDALONE = "Fil"

    /**
     * Marks that more items follow.
     */
    override val AND_MORE = "og mere..."

    /**
     * Shown when a name is unavailable.
     */
    override val NAME_UNAVAILABLE = "Navn er ikke tilgængeligt"

    /**
     * The text label for an invalid shape.
     */
    override val INVALID_SHAPE = "Ugyldig figur"
}
