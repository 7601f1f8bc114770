/*
 * Norwegian strings for Translations in an internal singleton; RFI_STANDALONE is not overridden,
 * so it takes the value Translations defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_no: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """Legg til tekst"""
    
    
    override val FORM_STANDALONE: String = """Skjema"""
    
    
    override val SUBMITTAL_STANDALONE: String = """Innsending"""
    
    
    override val ASSET_STANDALONE: String = """Objekt"""
    
    
    override val SHEET_STANDALONE: String = """Ark"""
    
    
    override val FILE_STANDALONE: String = """Fil"""
    
    
    override val AND_MORE: String = "og mer \u00a0…"
    
    
    override val NAME_UNAVAILABLE: String = """Navn utilgjengelig"""

    override val INVALID_SHAPE: String = """Ugyldig figur"""
    
}
