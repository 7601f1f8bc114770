/*
 * Dutch strings for Translations, each listed key overridden with a literal raw string;
 * RFI_STANDALONE has no override here, so it resolves to the value Translations defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_nl: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """Tekst toevoegen"""
    
    
    override val FORM_STANDALONE: String = """Formulier"""
    
    
    override val SUBMITTAL_STANDALONE: String = """Indiening"""
    
    
    override val ASSET_STANDALONE: String = """Bedrijfsmiddel"""
    
    
    override val SHEET_STANDALONE: String = """Bouwtekening"""
    
    
    override val FILE_STANDALONE: String = """Bestand"""
    
    
    /**
     * The space before the three periods is part of the literal and will appear on screen.
     */
    override val AND_MORE: String = """en meer ..."""
    
    
    override val NAME_UNAVAILABLE: String = """Naam niet beschikbaar"""

    override val INVALID_SHAPE: String = """Ongeldige vorm"""
    
}
