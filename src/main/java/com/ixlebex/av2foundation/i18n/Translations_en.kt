package com.ixlebex.av2foundation.i18n

/**
 * Translation for English
 */
internal object Translations_en : Translations()
