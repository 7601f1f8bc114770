/*
 * Maps a property category label to the drawable resource id of the icon shown for it. The match
 * is exact and case-sensitive, and several labels share one icon. Any label not listed, including
 * an empty string, gets the generic model icon.
 */
package com.ixlebex.android.lmv.extension

import com.ixlebex.android.lmv.R

/**
 * The when expression compares the receiver with each label in turn, and the first equal branch
 * gives the Int resource id. For example, "Plumbing" yields ic_water, but "plumbing" or "Plumbing
 * " (with a trailing space) matches no branch. The else branch then returns ic_model, so the
 * function never fails and always returns a resource id.
 */
fun String.toDrawable() = when (this) {
    "BIM button" -> R.drawable.ic_bim
    "Layers" -> R.drawable.ic_layers
    "Electrical - Loads" -> R.drawable.ic_bolt
    "Mechanical - Flow" -> R.drawable.ic_gear
    "Secondary End" -> R.drawable.ic_arrow_right
    "Overall Legend" -> R.drawable.ic_text_list_bullet
    "Fire Protection" -> R.drawable.ic_bolt
    "Primary End" -> R.drawable.ic_arrow_right
    "Model Properties" -> R.drawable.ic_i_circle
    "Structural Analysis" -> R.drawable.ic_model
    "Rebar Set" -> R.drawable.ic_grid
    "Electrical - Lighting" -> R.drawable.ic_bolt
    "Dimensions" -> R.drawable.ic_ruler
    "Electrical" -> R.drawable.ic_bolt
    "Plumbing" -> R.drawable.ic_water
    "Electrical Engineering" -> R.drawable.ic_bolt
    "Electrical - Circuiting" -> R.drawable.ic_bolt
    "Energy Analysis" -> R.drawable.ic_bolt
    "Slab Shape Edit" -> R.drawable.ic_shape_rectangle
    "IFC Parameters" -> R.drawable.ic_building
    "Text" -> R.drawable.ic_text
    "Title Text" -> R.drawable.ic_text
    "Photometrics" -> R.drawable.ic_photosynth
    "Phasing" -> R.drawable.ic_model
    "Structural" -> R.drawable.ic_building
    "Mechanical" -> R.drawable.ic_gear
    "Green Building Properties" -> R.drawable.ic_building
    "Releases/Member Forces" -> R.drawable.ic_model
    "Graphics" -> R.drawable.ic_model
    "Materials and Finishes" -> R.drawable.ic_shape_rectangle_area
    "Constraints" -> R.drawable.ic_document_text
    "Visibility" -> R.drawable.ic_eye
    "Construction" -> R.drawable.ic_hammer
    "Division Geometry" -> R.drawable.ic_model
    "General" -> R.drawable.ic_model
    "Analytical Alignment" -> R.drawable.ic_arrow_align_center_horizontal
    "Data" -> R.drawable.ic_model
    "Identity Data" -> R.drawable.ic_building
    "Analytical Model" -> R.drawable.ic_model
    "Analysis Results" -> R.drawable.ic_model
    "Forces" -> R.drawable.ic_model
    "Segments and Fittings" -> R.drawable.ic_model
    "Moments" -> R.drawable.ic_model
    "Mechanical - Loads" -> R.drawable.ic_gear
    "Set" -> R.drawable.ic_sort_down
    "Other" -> R.drawable.ic_model
    else -> R.drawable.ic_model
}
