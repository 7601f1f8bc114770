package com.ixlebex.av2foundation.i18n

/**
 * Translation for Spanish
 */
internal object Translations_es : Translations() {

    /**
     * Placeholder of a text markup.
     */
    override val TEXT_MARKUP_PLACEHOLDER = "Añadir texto"

    /**
     * Standalone name of an RFI.
     */
    override val RFI_STANDALONE = "SDI"

    /**
     * Standalone name of a form.
     */
    override val FORM_STANDALONE = "Formulario"

    /**
     * Standalone name of a submittal.
     */
    override val SUBMITTAL_STANDALONE = "Presentación"

    /**
     * Standalone name of an asset.
     */
    override val ASSET_STANDALONE = "Activo"

    /**
     * Standalone name of a sheet.
     */
    override val SHEET_STANDALONE = "Plano"

    /**
     * Standalone name of a file.
     */
    override val FILE_STANDALONE = "Archivo"

    /**
     * Marks that more items follow.
     */
    override val AND_MORE = "y más..."

    /**
     * Shown when a name is unavailable.
     */
    override val NAME_UNAVAILABLE = "Nombre no disponible"

    /**
     * The text label for an invalid shape.
     */
    override val INVALID_SHAPE = "Forma no válida"
}
