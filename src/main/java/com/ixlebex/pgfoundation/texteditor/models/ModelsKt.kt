/*
 * Provides one shared default-constructed TextEditorDocumentModel, exposed to Java through the
 * class ModelsKt.
 */
@file:JvmName("ModelsKt")

package com.ixlebex.pgfoundation.texteditor.models

val EmptyTextEditorDocumentModel = TextEditorDocumentModel()
