/*
 * Names three editing modes: border, fill and text.
 */
package com.ixlebex.android.annotations.mobius

enum class AnnotationDetailEditingMode {
    BORDER,
    FILL,
    TEXT
}
