/*
 * Parses a mode name case-sensitively: only "Single" gives Single, and anything else, such as
 * "single", gives Multiple.
 */
@file:JvmName("DocumentPickerModeKt")

package com.ixlebex.android.components.documents

fun String.toDocumentPickerMode(): DocumentPickerMode = if (this == "Single") DocumentPickerMode.Single else DocumentPickerMode.Multiple
