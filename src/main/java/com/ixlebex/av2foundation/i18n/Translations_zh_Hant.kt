/*
 * Traditional Chinese strings for Translations, each listed key overridden with a literal raw
 * string; RFI_STANDALONE takes the value Translations defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_zh_Hant: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """加入文字"""
    
    
    override val FORM_STANDALONE: String = """表單"""
    
    
    override val SUBMITTAL_STANDALONE: String = """提交件"""
    
    
    override val ASSET_STANDALONE: String = """資產"""
    
    
    override val SHEET_STANDALONE: String = """圖紙"""
    
    
    override val FILE_STANDALONE: String = """檔案"""
    
    
    /**
     * Same text as the Simplified Chinese AND_MORE, with one ellipsis character rather than three
     * periods.
     */
    override val AND_MORE: String = """等…"""
    
    
    override val NAME_UNAVAILABLE: String = """名稱不可用"""

    override val INVALID_SHAPE: String = """無效造型"""
    
}
