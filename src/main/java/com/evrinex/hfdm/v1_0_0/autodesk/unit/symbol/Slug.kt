/*
 * Declares one symbol that ties the slugs unit id to the default text "slug", with fourteen locale
 * entries and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * de-de capitalises the default, and ru-ru, ja-jp, zh-cn, zh-tw and ko-kr write it in their own
 * scripts, so these texts vary in length.
 */
object Slug: SymbolDefinition(
    id = "autodesk.unit.symbol:slug-1.0.0",
    unitId = "autodesk.unit.unit:slugs-1.0.0",
    default = "slug",
    abbreviations = mapOf(
        "fr-fr" to "slug",
        "de-de" to "Slug",
        "pl-pl" to "slug",
        "es-es" to "slug",
        "ru-ru" to "слаг",
        "en-gb" to "slug",
        "ja-jp" to "スラグ",
        "zh-cn" to "斯勒格",
        "cs-cz" to "slug",
        "zh-tw" to "斯勒",
        "ko-kr" to "슬러그",
        "pt-br" to "slug",
        "it-it" to "slug",
        "en-us" to "slug"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
