/*
 * Shows a form screen where the user enters a name and draws a signature on an embedded
 * SignaturePad view. The first overload subscribes to the view model's render stream and maps each
 * RenderData case onto the second, stateless overload. NotInitialized shows a spinner.
 * EditingSignature gives an editable pad and name field. ExistingSignature gives a disabled pad
 * preloaded with the saved SVG and a read-only name. The stateless overload reports name edits,
 * clear taps and stroke start and end through callbacks, and the first overload turns these into
 * view model actions.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import android.annotation.SuppressLint
import android.util.Xml
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.evrinex.signaturepad.views.SignaturePad
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormTextValue
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

@Composable
fun FormSignatureScreen(
    viewModel: FormSignatureScreenViewModel,
    userNameValidator: TextFieldValidator
) {
    // The stream is seeded with currentState, so the first composition has a value to render
    // before the stream emits anything.
    val state = viewModel.renderDataStream.subscribeAsState(viewModel.currentState)
    // Any RenderData case not matched below draws nothing. For ExistingSignature the stroke
    // callbacks are no-ops, but name changes and Clear are still dispatched.
    when (val renderData = state.value) {
        is FormSignatureScreenViewModel.RenderData.NotInitialized ->
            LoadingProgressIndicator(size = AlloyProgressIndicatorRingSize.XL, modifier = Modifier.fillMaxSize())
        is FormSignatureScreenViewModel.RenderData.EditingSignature ->
            FormSignatureScreen(
                initialSignatureSvg = null,
                signaturePadEnabled = true,
                userName = renderData.userName,
                canEditUserName = renderData.canEditUserName,
                validateUserEntry = { text -> userNameValidator(text) },
                onUserNameChanged = {
                    viewModel.dispatch(FormSignatureScreenViewModel.Action.SetUserEnteredName(userName = it))
                },
                onSignaturePadCleared = {
                    viewModel.dispatch(FormSignatureScreenViewModel.Action.Clear)
                },
                onSigningStart = {
                    viewModel.dispatch(FormSignatureScreenViewModel.Action.SetSigningStart)
                },
                onSigningEnd = {
                    viewModel.dispatch(FormSignatureScreenViewModel.Action.SetSigningEnd(signatureSvg = it))
                }
            )
        is FormSignatureScreenViewModel.RenderData.ExistingSignature ->
            FormSignatureScreen(
                initialSignatureSvg = renderData.previousSignatureSvg,
                signaturePadEnabled = false,
                userName = renderData.userName,
                canEditUserName = false,
                validateUserEntry = { text -> userNameValidator(text) },
                onUserNameChanged = {
                    viewModel.dispatch(FormSignatureScreenViewModel.Action.SetUserEnteredName(userName = it))
                },
                onSignaturePadCleared = {
                    viewModel.dispatch(FormSignatureScreenViewModel.Action.Clear)
                },
                onSigningEnd = { /*no-op*/ },
                onSigningStart = { /*no-op*/ }
            )
        else -> Unit
    }
}

/**
 * The lint warning is suppressed because the pad's touch listener calls performClick itself on
 * ACTION_UP.
 */
@SuppressLint("ClickableViewAccessibility")
@Composable
fun FormSignatureScreen(
    initialSignatureSvg: String?,
    signaturePadEnabled: Boolean,
    userName: String?,
    canEditUserName: Boolean,
    validateUserEntry: (String?) -> ValidationResult,
    onUserNameChanged: (String?) -> Unit,
    onSignaturePadCleared: () -> Unit,
    onSigningStart: () -> Unit,
    onSigningEnd: (String?) -> Unit
) {
    // Holds the SignaturePad built in the AndroidView factory, so that the Clear button and the
    // signing listener can reach the same view instance across recompositions.
    val signaturePad = remember { mutableStateOf<SignaturePad?>(null) }
    // Seeded from initialSignatureSvg only on first composition; a later value of that parameter
    // does not replace it.
    val currentSignature = remember { mutableStateOf(initialSignatureSvg) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingXS),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Name field built from the positional arguments label, true and 1. It is editable only
        // when canEditUserName is true, and every entry is checked with validateUserEntry.
        FormTextValue(
            userName,
            filledLabel = stringResource(R.string.pgf_signature_name),
            stringResource(R.string.pgf_signature_name),
            true,
            1,
            onValueValidated = {
                if (it == userName) { return@FormTextValue }
                onUserNameChanged(it)
            },
            validate = validateUserEntry,
            isEditable = canEditUserName,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                autoCorrect = false,
                keyboardType = KeyboardType.Text
            ),
            modifier = Modifier.fillMaxWidth()
        )

        // The hint below is filled only when a previous signature was supplied; otherwise the text
        // view receives an empty string.
        Spacer(Modifier.height(Dimens.spacingM))
        // Only shown when a previous signature is supplied to the pad
        val initialAccessibilityDescription = initialSignatureSvg?.let {
            stringResource(id = R.string.acc_form_signature_screen_clear_before_editing)
        } ?: ""
        AlloyText.AlloyTextView(
            text = initialAccessibilityDescription,
            style = AlloyTextStyle.bodyBold,
            textAlign = TextAlign.Center,
            color = AlloyTextColor.secondary,
            modifier = Modifier.fillMaxWidth()
        )
        // The factory runs once, when the view is first created, and there is no update block.
        // signaturePadEnabled and currentSignature are therefore read into the pad only at
        // creation.
        AndroidView(
            factory = { context ->
                val attributeSet = Xml.asAttributeSet(context.resources.getXml(R.xml.signature_pad_attrs))

                val constraintLayout = ConstraintLayout(context)
                val signature = SignaturePad(context, attributeSet).apply {
                    // On release the listener calls performClick to provide click semantics. It
                    // then always forwards the event to the pad's own onTouchEvent so drawing
                    // still happens, and returns true to consume the event.
                    setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.performClick()
                        }
                        v.onTouchEvent(event)
                        true
                    }
                    // The pad and its container both clip to their outline, so strokes stay within
                    // the pad's shape.
                    setBackgroundColor(context.getColor(R.color.charcoal_050))
                    clipToOutline = true
                    // Disabled when showing an existing signature, so the user cannot draw over
                    // it.
                    isEnabled = signaturePadEnabled
                    // The pad always receives a signature string, falling back to an empty one
                    // when none was saved. prepareExistingSignature runs only when a saved SVG
                    // exists.
                    setSignature((currentSignature.value ?: ""))
                    if (currentSignature.value != null) {
                        prepareExistingSignature()
                    }
                    // Both callbacks are forwarded to the caller. onSigning passes along the pad's
                    // current SVG, which in the EditingSignature case becomes SetSigningEnd.
                    setOnSignedListener(object : SignaturePad.OnSignedListener {
                        override fun onSigning() {
                            // Reads the SVG through the remembered signaturePad state rather than
                            // the receiver. That state is assigned right after this apply block,
                            // before the view is attached, so it is set by the time any stroke
                            // arrives.
                            onSigningEnd(signaturePad.value?.signatureSvg)
                        }

                        // Forwarded for EditingSignature as SetSigningStart.
                        override fun onStartSigning() {
                            onSigningStart()
                        }
                    })
                }

                signature.id = View.generateViewId()
                signaturePad.value = signature

                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).also { layoutParams ->
                    layoutParams.topToTop = ConstraintSet.PARENT_ID
                    // The pad is pinned to all four parent edges inside the fixed-height
                    // container.
                    layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                    layoutParams.startToStart = ConstraintSet.PARENT_ID
                    layoutParams.endToEnd = ConstraintSet.PARENT_ID
                }
                constraintLayout.clipToOutline = true
                constraintLayout.addView(signaturePad.value, params)
                constraintLayout
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(FormsDimens.signaturePadHeight)
        )

        // Caption under the pad, shown in every state.
        AlloyText.AlloyTextView(
            text = stringResource(R.string.acc_form_signature_screen_sign_above_the_line),
            style = AlloyTextStyle.caption,
            color = AlloyTextColor.primary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
        )

        // Clears the drawn strokes on the view first, then notifies the caller. In
        // EditingSignature and ExistingSignature alike, the caller dispatches Clear.
        AlloyButton.AlloyButtonFlat(
            text = stringResource(R.string.acc_form_signature_screen_clear),
            onClick = {
                signaturePad.value?.clear()
                onSignaturePadCleared()
            },
            modifier = Modifier.align(Alignment.End)
        )
    }
}

/**
 * Design-time preview only.
 */
@Preview(name = "Launch", showBackground = true)
@Composable
fun FormSignatureScreenPreview() {
    // AlloyPreviewTheme supplies the theme the Alloy widgets need to render in the preview.
    AlloyPreviewTheme {
        // Uses the stateless overload with an empty, editable pad, a fixed name and a validator
        // that always returns Success. All callbacks do nothing.
        com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureScreen(
            initialSignatureSvg = null,
            signaturePadEnabled = true,
            userName = "username-value",
            canEditUserName = true,
            validateUserEntry = { ValidationResult.Success },
            onUserNameChanged = { userName -> },
            onSignaturePadCleared = {},
            onSigningStart = {},
            onSigningEnd = {}
        )
    }
}
