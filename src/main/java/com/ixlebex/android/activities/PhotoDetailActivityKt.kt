/*
 * Names the JVM facade class for this file and holds a private tag constant.
 */
@file:JvmName("PhotoDetailActivityKt")

package com.ixlebex.android.activities

private const val EDIT_TITLE_DIALOG_TAG = "EDIT_TITLE_DIALOG_TAG"
