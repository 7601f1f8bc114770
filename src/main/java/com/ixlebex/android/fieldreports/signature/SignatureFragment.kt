/*
 * Runs a screen where the user draws a signature and types a name. It turns pad, text-field, focus
 * and touch events into actions sent to a SignatureMobius, and reacts to its render stream by
 * leaving the screen, clearing the pad or hiding the keyboard. Arguments filled by attachArguments
 * supply a saved SVG, the name, the updater uid, the parcelable data and the description. A saved
 * SVG is shown locked until it is cleared. Render observations last from onResume to onPause, and
 * saving sends the pad's SVG as Base64 together with the name and the arguments.
 */
package com.ixlebex.android.fieldreports.signature

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.evrinex.signaturepad.views.SignaturePad
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentSignatureBinding
import com.ixlebex.android.fieldreports.signature.SignatureMobius.Action
import com.ixlebex.android.fieldreports.signature.SignatureMobius.RenderData
import com.ixlebex.pgfoundation.UserUid

import io.reactivex.disposables.CompositeDisposable

import okio.internal.commonToUtf8String
import javax.inject.Inject

/**
 * mobiusFactory is only read inside the lazy block, so the SignatureMobius is fetched from this
 * fragment's ViewModelStore on first use, which is the first dispatch or subscription.
 */
class SignatureFragment @Inject constructor(
    mobiusFactory: SignatureMobius.Factory,
    private val userUid: UserUid
) : Fragment() {

    /**
     * These keys are shared with attachArguments, which writes them, and with the reads below.
     */
    companion object {
        const val SIGNATURE_PGF_VALUE_DATA: String = "signature_value_pgf_data"
        const val OPERATION_DESCRIPTION: String = "operation_description"
        const val SVG_VAL: String = "svgVal"
        const val NAME: String = "name"
        const val UPDATED_BY: String = "updated_by"
    }

    private val signatureMobius: SignatureMobius by lazy {
        ViewModelProvider(this, mobiusFactory)[SignatureMobius::class.java]
    }

    /**
     * The binding exists only from onCreateView to onDestroyView, and signatureBinding throws
     * outside that window.
     */
    private var _signatureBinding: FragmentSignatureBinding? = null
    private val signatureBinding get() = _signatureBinding!!

    /**
     * Holds only the render-stream subscriptions. It is cleared rather than disposed, so the next
     * onResume can reuse it.
     */
    private val compositeDisposable = CompositeDisposable()

    private val signaturePgfValueData: SignaturePgfValueData by FragmentParcelableArgument(SIGNATURE_PGF_VALUE_DATA)
    private val operationDescription: String by FragmentStringArgument(OPERATION_DESCRIPTION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireActivity().title = getString(R.string.pgf_signature_title)
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
        _signatureBinding = FragmentSignatureBinding.inflate(inflater)
        return signatureBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Listeners are attached before the saved name is set, so setText below reaches
        // afterTextChanged, but it matches NAME and so dispatches nothing.
        setUpListeners()
        signatureBinding.nameEditText.isEnabled = true
        // Only a non-null, non-empty SVG is restored, and an empty string leaves the pad blank and
        // enabled. The restored pad is disabled so the user cannot draw over it until the
        // empty-signature render re-enables it.
        arguments?.getString(SVG_VAL)?.takeIf { it.isNotEmpty() }?.run {
            signatureBinding.signaturePad.apply {
                prepareExistingSignature()
                setSignature(this@run)
                isEnabled = false
            }
            signatureBinding.clearText.isVisible = true
        }
        arguments?.getString(NAME)?.run {
            signatureBinding.nameEditText.setText(this)
        }
        // The scroll view must be focusable so the isNotTyping reaction can pull focus away from
        // the name field.
        signatureBinding.signatureScrollView.apply {
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    override fun onDestroyView() {
        _signatureBinding = null
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListeners() {
        signatureBinding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                signatureMobius.dispatch(Action.BeginDrawing)
            }

            override fun onSigning() {
                signatureMobius.dispatch(Action.Drawing)
            }
        })
        signatureBinding.clearButton.setOnClickListener {
            // Clear carries whether the saved signature's updater is the current user; if
            // UPDATED_BY is absent, null never equals uidString, so it carries false.
            signatureMobius.dispatch(Action.Clear(arguments?.getString(UPDATED_BY) == userUid.uidString))
        }
        signatureBinding.nameEditText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Compares against the initial name, not the previous text. With no NAME
                    // argument, even an empty field gives "" != null, so every edit dispatches
                    // NameChanged.
                    if (arguments?.getString(NAME) != s?.toString()) {
                        signatureMobius.dispatch(Action.NameChanged)
                    }
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        signatureBinding.nameEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                signatureMobius.dispatch(Action.IsTyping)
            }
        }
        // Any touch-down on the scroll view ends typing. Returning false leaves the event
        // unconsumed, so scrolling and child views still get it.
        signatureBinding.signatureScrollView.setOnTouchListener { _, event -> // onTouch
            if (event.action == MotionEvent.ACTION_DOWN) {
                signatureMobius.dispatch(Action.IsNotTyping)
            }
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribing here and clearing in onPause keeps exactly one set of observations while
        // resumed, so repeated resumes add no duplicates.
        signatureMobiusObservations()
    }

    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
    }

    private fun signatureMobiusObservations() {
        // Each call watches one boolean flag of the render data and runs its block only when that
        // flag becomes true.
        signatureMobius.renderDataStream.apply {
            signatureMobiusObservations(
                RenderData::exit,
                compositeDisposable
            ) {
                // The keyboard is hidden before back navigation so it does not stay open over the
                // previous screen.
                requireActivity().run {
                    hideKeyboard()
                    onBackPressed()
                }
            }
            signatureMobiusObservations(
                RenderData::emptySignature,
                compositeDisposable
            ) {
                signatureBinding.signaturePad.isEnabled = true
                signatureBinding.clearText.isVisible = false
                signatureBinding.signaturePad.clear()
            }
            signatureMobiusObservations(
                RenderData::isNotTyping,
                compositeDisposable
            ) {
                signatureBinding.signatureScrollView.requestFocus()
                requireActivity().run {
                    hideKeyboard(true)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items that other menu contributors added, so only the signature
        // menu shows.
        menu.clear()
        inflater.inflate(R.menu.menu_signature, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.saveSignature) {
            // The SVG text is encoded as UTF-8 bytes, then Base64 with DEFAULT flags, which wraps
            // output lines, then decoded back to a String. A null name becomes "".
            signatureMobius.dispatch(
                Action.SaveSignatureAndName(
                    Base64.encode(signatureBinding.signaturePad.signatureSvg.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                        .commonToUtf8String(),
                    signatureBinding.nameEditText.text?.toString().orEmpty(),
                    signaturePgfValueData,
                    operationDescription
                )
            )
            // Returning true marks the save item as handled.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
