package com.ixlebex.av2foundation.i18n

/**
 * Translation for Italian
 */
internal object Translations_it : Translations() {

    /**
     * Placeholder of a text markup.
     */
    override val TEXT_MARKUP_PLACEHOLDER = "Aggiungi testo"

    /**
     * Standalone name of a form.
     */
    override val FORM_STANDALONE = "Modulo"

    /**
     * Standalone name of a submittal.
     */
    override val SUBMITTAL_STANDALONE = "Richiesta di approvazione"

    /**
     * Standalone name of an asset.
     */
    override val ASSET_STANDALONE = "Risorsa"

    /**
     * Standalone name of a sheet.
     */
    override val SHEET_STANDALONE = "Foglio"

    /**
     * Marks that more items follow.
     */
    override val AND_MORE = "e altro..."

    /**
     * Shown when a name is unavailable.
     */
    override val NAME_UNAVAILABLE = "Nome non disponibile"

    /**
     * The text label for an invalid shape.
     */
    override val INVALID_SHAPE = "Forma non valida"
}
