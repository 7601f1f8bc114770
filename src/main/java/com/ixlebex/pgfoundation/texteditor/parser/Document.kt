/*
 * Declares the root node type name and one top-level empty document.
 */
package com.ixlebex.pgfoundation.texteditor.parser

const val RootType = "doc"

val EmptyDocument: TextEditorDocument = TextEditorDocument()
