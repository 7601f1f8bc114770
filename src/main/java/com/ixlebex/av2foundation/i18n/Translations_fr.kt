package com.ixlebex.av2foundation.i18n

/**
 * Translation for French
 */
internal object Translations_fr : Translations() {

    /**
     * Placeholder of a text markup.
     */
    override val TEXT_MARKUP_PLACEHOLDER = "Ajouter du texte"

    /**
     * Standalone name of an RFI.
     */
    override val RFI_STANDALONE = "DI"

    /**
     * Standalone name of a form.
     */
    override val FORM_STANDALONE = "Formulaire"

    /**
     * Standalone name of a submittal.
     */
    override val SUBMITTAL_STANDALONE = "Validation de choix techniques"

    /**
     * Standalone name of an asset.
     */
    override val ASSET_STANDALONE = "Élément"

    /**
     * Standalone name of a sheet.
     */
    override val SHEET_STANDALONE = "Plan"

    /**
     * Standalone name of a file.
     */
    override val FILE_STANDALONE = "Fichier"

    /**
     * Marks that more items follow.
     */
    override val AND_MORE = "et plus encore…"

    /**
     * Shown when a name is unavailable.
     */
    override val NAME_UNAVAILABLE = "Nom non disponible"

    /**
     * The text label for an invalid shape.
     */
    override val INVALID_SHAPE = "Forme incorrecte"
}
