/*
 * Builds one lazy-list item that demonstrates the signature question, driven by five remembered
 * state holders. Four of them each back a toggle in UiTestContainer. Each toggle reads its value
 * through a read extension and writes through a remembered setter object that wraps the same
 * MutableState. Flipping a toggle therefore recomposes this item, and SignatureLambda reads the
 * new flags. Notes have no toggle and change only through the question's own notes callback.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import kotlinx.collections.immutable.toImmutableList

/**
 * Runs in LazyItemScope so it can serve as a list item body; plain remember keeps values only
 * while the item stays in composition.
 */
internal val FormQuestionsTabLambda11: @Composable LazyItemScope.() -> Unit = {
  val isEditable: MutableState<Boolean> = remember {
    // Initial state is editable and required, with no error and no signature.
    mutableStateOf(true)
  }
  val isRequired: MutableState<Boolean> = remember {
    mutableStateOf(true)
  }
  val isRequiredError: MutableState<Boolean> = remember {
    mutableStateOf(false)
  }
  val hasSignature: MutableState<Boolean> = remember {
    mutableStateOf(false)
  }
  val notes: MutableState<String?> = remember {
    // Null means no notes have been entered yet.
    mutableStateOf<String?>(null)
  }
  val currentContext: Context = LocalContext.current
  UiTestContainer("Signature Question", Modifier,
      "Editing of the signature is not implemented in this test screen because the existing signature " +
          "entry fragment relies on saving the resulting signature directly to the database instead of " +
          "providing it is a return value from the fragment. Clicking the signature below will show a " +
          "toast message.",
    listOf(
      UiTestContainerToggle("Is Editable", isEditable.readIsEditable(), remember { IsEditableSetter(isEditable) }),
      UiTestContainerToggle("Is Required", isRequired.readIsRequired(), remember { IsRequiredSetter(isRequired) }),
      UiTestContainerToggle("Is Required Error", isRequiredError.readIsRequiredError(),
        remember { IsRequiredErrorSetter(isRequiredError) }),
      UiTestContainerToggle("Has Signature", hasSignature.readHasSignature(),
        remember { HasSignatureSetter(hasSignature) })
    ).toImmutableList()
  ) {
    // SignatureLambda receives the MutableState objects rather than their values, so the reads
    // happen inside its own composition.
    SignatureLambda(hasSignature, currentContext, isEditable, isRequired,
      isRequiredError, notes)()
  }
}

/**
 * Each read helper returns the state's current value; when it is called during composition, the
 * caller subscribes to later changes.
 */
internal fun MutableState<String?>.readNotes():String?{
  return this.value
}

internal fun MutableState<Boolean>.readIsEditable():Boolean{
  return this.value
}

internal fun MutableState<Boolean>.readIsRequired():Boolean{
  return this.value
}

internal fun MutableState<Boolean>.readIsRequiredError():Boolean{
  return this.value
}

internal fun MutableState<Boolean>.readHasSignature():Boolean{
  return this.value
}
