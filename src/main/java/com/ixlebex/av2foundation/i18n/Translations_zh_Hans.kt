/*
 * Simplified Chinese strings for Translations in an internal singleton; RFI_STANDALONE is not
 * overridden, so it resolves to the value Translations defines.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_zh_Hans: Translations () {

    
    override val TEXT_MARKUP_PLACEHOLDER: String = """添加文字"""
    
    
    override val FORM_STANDALONE: String = """表单"""
    
    
    override val SUBMITTAL_STANDALONE: String = """提交资料"""
    
    
    override val ASSET_STANDALONE: String = """资产"""
    
    
    override val SHEET_STANDALONE: String = """图纸"""
    
    
    override val FILE_STANDALONE: String = """文件"""
    
    
    /**
     * Uses the single ellipsis character rather than three periods.
     */
    override val AND_MORE: String = """等…"""
    
    
    override val NAME_UNAVAILABLE: String = """名称不可用"""

    override val INVALID_SHAPE: String = """无效形状"""
    
}
