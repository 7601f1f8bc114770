/*
 * Swedish strings for Translations in an internal singleton; unlike several sibling locales it
 * also overrides RFI_STANDALONE and INVALID_SHAPE, so neither falls back to the value Translations
 * defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_sv: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """Lägg till text"""
    
    
    override val RFI_STANDALONE: String = """Fråga-svar"""
    
    
    override val FORM_STANDALONE: String = """Formulär"""
    
    
    override val SUBMITTAL_STANDALONE: String = """Inlämning"""
    
    
    override val ASSET_STANDALONE: String = """Element"""
    
    
    override val SHEET_STANDALONE: String = """Ritning"""
    
    
    override val FILE_STANDALONE: String = """Fil"""
    
    
    /**
     * Three ASCII periods, the same form the Polish and Brazilian objects use, rather than an
     * ellipsis character.
     */
    override val AND_MORE: String = """och mer..."""
    
    
    override val NAME_UNAVAILABLE: String = """Namnet är inte tillgängligt"""

    override val INVALID_SHAPE: String = """Ogiltig form"""
    
}
