package com.ixlebex.av2foundation.i18n

/**
 * Translation for British English
 */
internal object Translations_en_GB : Translations()
