/*
 * Loads element properties from a property database and turns them into display-ready objects. A
 * PDB is opened either from one path or from PDBFilePaths, which getAsPDBOpenParams turns into
 * open parameters. getPropertiesForDbIds asks the PDB for JSON, parses it into PDBEntry objects
 * with Jackson, then builds one BIMObject per entry. Each entry's properties are filtered, grouped
 * into categories with an icon each, and formatted by unit. A unit found in the RevitUnits table
 * is formatted through its SymbolDefinition and the default locale; any other unit string is
 * appended to the value as a literal label.
 */
package com.ixlebex.android.bim.properties

import com.evrinex.hfdm.RevitUnit
import com.evrinex.hfdm.RevitUnits
import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.toString
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.ixlebex.android.bim.R
import com.ixlebex.android.bim.pgbimlib.PDB
import com.ixlebex.android.bim.pgbimlib.PDBOpenParams
import com.ixlebex.android.parsers.json.bim.PDBEntry
import com.ixlebex.android.parsers.json.bim.PDBProperty
import com.ixlebex.pgfoundation.viewables.models.PDBFilePaths
import java.util.Locale

/**
 * Matches whitespace followed by a bracketed run of digits at the end of a string and captures the
 * digits; for example, "Wall [42]" yields the group "42".
 */
internal val REVIT_NAME_RE = """\s\[(\d+)\]$""".toRegex()

class PDBWrapper(val pdb: PDB) {
  constructor(pdbPath: String) : this(PDB(pdbPath))
  // Opens through getAsPDBOpenParams, so gzipped paths open from one base path and other paths
  // open from their separate component files.
  constructor(pdbFilePaths: PDBFilePaths) : this(PDB(pdbFilePaths.getAsPDBOpenParams()))

  // Parses the JSON array that the PDB returns for these ids into PDBEntry objects, passing remap
  // to the PDB unchanged; a new Jackson mapper is built on each call.
  private fun mapPropertyJsonForDbIds(
    dbIds: List<Long>,
    remap: Boolean
  ): List<PDBEntry> {
    val mapper = jacksonObjectMapper()
    val jsonStr = pdb.getPropertiesForDbIds(
      dbIds,
      remap
    )
    return mapper.readValue<List<PDBEntry>>(jsonStr)
  }

  fun getPropertiesForDbIds(
    dbIds: List<Long>,
    remap: Boolean
  ): List<BIMObject> {
    val propsJson = mapPropertyJsonForDbIds(
      dbIds,
      remap
    )
    // Produces one BIMObject per parsed entry, in the order the JSON lists them.
    return propsJson.map { entry: PDBEntry ->
      BIMObject(
        entry.dbId,
        entry.name,
        entry.externalId,
        collectPDBPropertiesIntoCategories(entry.properties)
      )
    }
  }

  private fun collectPDBPropertiesIntoCategories(properties: List<PDBProperty>): List<BIMCategory> {
    // Hidden properties and empty display values are dropped before grouping, so a category
    // holding only such properties yields no BIMCategory. groupBy keeps categories in first-seen
    // order and keeps each category's properties in their input order.
    return properties
      .filter { !it.hidden && it.displayValue.isNotEmpty() }
      .groupBy { it.displayCategory }
      .entries
      .map { (categoryName, properties) ->
        BIMCategory(
          categoryName,
          properties.map {
            BIMProperty(
              it.displayName,
              it.format(),
              it.type
            )
          },
          categoryName.toDrawable()
        )
      }
  }

  /**
   * Maps a property category name to its icon.
   */
  private fun String.toDrawable(): Int {
    // Uses an exact, case-sensitive match on the category name; any name not listed falls back to
    // ic_model.
    return when (this) {
      "Structural" -> R.drawable.ic_building
      "Layers" -> R.drawable.ic_layers
      "Dimensions" -> R.drawable.ic_ruler
      "Construction" -> R.drawable.ic_hammer
      "Plumbing" -> R.drawable.ic_water
      "Electrical" -> R.drawable.ic_bolt
      "Analytical Model" -> R.drawable.ic_model
      "Electrical - Loads" -> R.drawable.ic_bolt
      "Moments" -> R.drawable.ic_model
      "Electrical Engineering" -> R.drawable.ic_bolt
      "Electrical - Circuiting" -> R.drawable.ic_bolt
      "BIM button" -> R.drawable.ic_bim
      "Division Geometry" -> R.drawable.ic_model
      "IFC Parameters" -> R.drawable.ic_building
      "Green Building Properties" -> R.drawable.ic_building
      "Mechanical - Flow" -> R.drawable.ic_gear
      "Visibility" -> R.drawable.ic_eye
      "Slab Shape Edit" -> R.drawable.ic_shape_rectangle
      "Secondary End" -> R.drawable.ic_arrow_right
      "Set" -> R.drawable.ic_sort_down
      "Data" -> R.drawable.ic_model
      "Text" -> R.drawable.ic_text
      "Releases/Member Forces" -> R.drawable.ic_model
      "Constraints" -> R.drawable.ic_document_text
      "Other" -> R.drawable.ic_model
      "Title Text" -> R.drawable.ic_text
      "Graphics" -> R.drawable.ic_model
      "Analysis Results" -> R.drawable.ic_model
      "Analytical Alignment" -> R.drawable.ic_arrow_align_center_horizontal
      "Overall Legend" -> R.drawable.ic_text_list_bullet
      "Structural Analysis" -> R.drawable.ic_model
      "Mechanical - Loads" -> R.drawable.ic_gear
      "Fire Protection" -> R.drawable.ic_bolt
      "Primary End" -> R.drawable.ic_arrow_right
      "Model Properties" -> R.drawable.ic_i_circle
      "Phasing" -> R.drawable.ic_model
      "Photometrics" -> R.drawable.ic_photosynth
      "Identity Data" -> R.drawable.ic_building
      "Mechanical" -> R.drawable.ic_gear
      "Materials and Finishes" -> R.drawable.ic_shape_rectangle_area
      "General" -> R.drawable.ic_model
      "Rebar Set" -> R.drawable.ic_grid
      "Segments and Fittings" -> R.drawable.ic_model
      "Electrical - Lighting" -> R.drawable.ic_bolt
      "Energy Analysis" -> R.drawable.ic_bolt
      "Forces" -> R.drawable.ic_model
      else -> R.drawable.ic_model
    }
  }

  companion object {
    fun PDBProperty.format(): String {
      // Looks up the raw units string; a miss returns null, and the string itself is then used as
      // a literal label.
      val unit = RevitUnits.units[this.units]
      return when (unit) {
        is RevitUnit.RevitUnitAndSymbol -> {
          this.formatWithSymbolDefinition(unit.symbol)
        }
        null -> {
          this.formatWithLiteralUnit(this.units)
        }
        else -> {
          // any other kind of unit - no formatting applied
          displayValue
        }
      }
    }

    fun PDBProperty.formatWithSymbolDefinition(symbol: SymbolDefinition): String {
      val locale = Locale.getDefault().toString()
      return when (PDBPropertyType.fromInt(type)) {
        PDBPropertyType.DOUBLE, PDBPropertyType.FLOAT -> {
          symbol.format(
            displayValue.toDouble(),
            precision,
            locale
          )
        }
        PDBPropertyType.INTEGER -> {
          // Integer values are formatted with precision 0, so no decimals are shown.
          symbol.format(
            displayValue.toDouble(),
            0,
            locale
          )
        }
        PDBPropertyType.BOOLEAN -> {
          // toBoolean returns true only for "true", ignoring case; any other text becomes false.
          symbol.format(
            displayValue.toBoolean(),
            locale
          )
        }
        else -> {
          symbol.format(
            displayValue,
            locale
          )
        }
      }
    }

    fun PDBProperty.formatWithLiteralUnit(unit: String?): String {
      val formattedValue = when (PDBPropertyType.fromInt(type)) {
        PDBPropertyType.DOUBLE, PDBPropertyType.FLOAT -> {
          // Rounds to the property's own precision using the toString(Int) extension imported from
          // hfdm.
          displayValue.toDouble().toString(precision)
        }
        else -> {
          displayValue
        }
      }

      // For example, a value of "2.50" with unit "m" gives "2.50" and "m" joined by a no-break
      // space. A null or empty unit returns the value alone.
      return if (!unit.isNullOrEmpty()) {
        // Utilizing actual \u00a0 NO-BREAK SPACE characters to keep number and unit label together
        "$formattedValue\u00a0$unit"
      } else {
        formattedValue
      }
    }
  }
}

/**
 * A gzipped set needs only its base path, and the !! throws if that path is null. Otherwise the
 * PDB is opened from the separate attrs, vals, ids, avs and offs files plus dbIdRemap.
 */
private fun PDBFilePaths.getAsPDBOpenParams(): PDBOpenParams =
  if (isGzipped()) {
    PDBOpenParams.Simple(getBasePath()!!)
  } else {
    PDBOpenParams.Full(
      attrs,
      vals,
      ids,
      avs,
      offs,
      dbIdRemap
    )
  }
