/*
 * Korean strings for Translations in an internal singleton; keys with no override below,
 * RFI_STANDALONE and INVALID_SHAPE among them, take whatever value Translations defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_ko: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """문자 추가"""
    
    
    override val FORM_STANDALONE: String = """양식"""
    
    
    override val SUBMITTAL_STANDALONE: String = """제출 자료"""
    
    
    override val ASSET_STANDALONE: String = """자산"""
    
    
    override val SHEET_STANDALONE: String = """시트"""
    
    
    override val FILE_STANDALONE: String = """파일"""
    
    
    /**
     * Unlike most sibling locales, this value carries no trailing ellipsis.
     */
    override val AND_MORE: String = """기타"""
    
    
    override val NAME_UNAVAILABLE: String = """이름을 사용할 수 없음"""
    
}
