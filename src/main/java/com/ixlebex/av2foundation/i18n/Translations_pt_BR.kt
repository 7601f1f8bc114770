/*
 * Brazilian Portuguese strings for Translations, each listed key overridden with a literal raw
 * string; RFI_STANDALONE and INVALID_SHAPE keep the value Translations defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_pt_BR: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """Adicionar texto"""
    
    
    override val FORM_STANDALONE: String = """Formulário"""
    
    
    override val SUBMITTAL_STANDALONE: String = """Apresentação de proposta"""
    
    
    override val ASSET_STANDALONE: String = """Recurso"""
    
    
    override val SHEET_STANDALONE: String = """Planta"""
    
    
    override val FILE_STANDALONE: String = """Arquivo"""
    
    
    /**
     * Three ASCII periods with no space, not a single ellipsis character.
     */
    override val AND_MORE: String = """e mais..."""
    
    
    override val NAME_UNAVAILABLE: String = """Nome indisponível"""
    
}
