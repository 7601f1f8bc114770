/*
 * Japanese strings for the Translations keys, held in an internal singleton that overrides each
 * listed property with a fixed raw-string value, so nothing in it is escaped or formatted.
 */
package com.ixlebex.av2foundation.i18n

internal object Translations_ja: Translations() {

    override val TEXT_MARKUP_PLACEHOLDER: String = """テキストを追加"""

    override val RFI_STANDALONE: String = """情報提供依頼"""

    override val FORM_STANDALONE: String = """フォーム"""

    override val SUBMITTAL_STANDALONE: String = """提出物"""

    override val ASSET_STANDALONE: String = """アセット"""

    override val SHEET_STANDALONE: String = """シート"""

    override val FILE_STANDALONE: String = """ファイル"""

    /**
     * The ellipsis is three ASCII periods, not a single ellipsis character.
     */
    override val AND_MORE: String = """など..."""

    override val NAME_UNAVAILABLE: String = """名前は使用できません"""

    override val INVALID_SHAPE: String = """無効な形状"""

}
