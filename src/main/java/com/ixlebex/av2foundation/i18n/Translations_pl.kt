/*
 * Polish strings for Translations in an internal singleton; INVALID_SHAPE has no override here and
 * so resolves to the value Translations defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_pl: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """Dodaj tekst"""
    
    
    override val RFI_STANDALONE: String = """Wniosek RFI"""
    
    
    override val FORM_STANDALONE: String = """Formularz"""
    
    
    override val SUBMITTAL_STANDALONE: String = """Wymagana dokumentacja"""
    
    
    override val ASSET_STANDALONE: String = """Zasób"""
    
    
    override val SHEET_STANDALONE: String = """Arkusz"""
    
    
    override val FILE_STANDALONE: String = """Plik"""
    
    
    /**
     * Three ASCII periods follow the words directly, with no space between them.
     */
    override val AND_MORE: String = """i więcej..."""
    
    
    override val NAME_UNAVAILABLE: String = """Nazwa niedostępna"""
    
}
