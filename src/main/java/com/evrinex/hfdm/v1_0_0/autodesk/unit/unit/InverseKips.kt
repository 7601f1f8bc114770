package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.InvKip
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Kips

/**
 * The inverse of kips
 */
object InverseKips : UnitDefinition("autodesk.unit.unit:inverseKips-1.0.0", "Inverse kips", mapOf("fr-fr" to "Kilolivres inverses", "de-de" to "Kehrwert Kilopfund", "pl-pl" to "Odwrotność kipów", "es-es" to "Kips inversos", "ru-ru" to "1 на кип", "en-gb" to "Inverse kips", "ja-jp" to "キップの逆数", "zh-cn" to "生成千磅的倒数", "cs-cz" to "Inverzní kipy", "zh-tw" to "千磅的倒數", "ko-kr" to "역 킵", "pt-br" to "Kips inversos", "it-it" to "Kip inversi", "en-us" to "Inverse kips"), UnitSystem.Imperial, setOf(InvKip), components = mapOf(Kips to -1))
