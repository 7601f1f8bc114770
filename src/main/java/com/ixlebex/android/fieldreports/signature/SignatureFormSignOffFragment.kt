/*
 * Collects a drawn signature and a typed name for a form instance, and turns user input into
 * actions dispatched to a Mobius view model. Pad events and the clear button send actions
 * directly. The save menu item reads the model's current state and, when a signature exists and
 * nothing has been submitted yet, sends the pad's SVG as Base64 text along with the name, the
 * current user id and a log description. While the fragment is resumed, three subscriptions to the
 * render stream either finish the activity, go back, or reset the pad; they are cleared on pause
 * and rebuilt on resume.
 */
package com.ixlebex.android.fieldreports.signature

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evrinex.signaturepad.views.SignaturePad
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentSignatureBinding
import com.ixlebex.pgfoundation.OxygenUid
import io.reactivex.disposables.CompositeDisposable
import okio.internal.commonToUtf8String
import javax.inject.Inject

class SignatureFormSignOffFragment @Inject constructor(
    mobiusFactory: SignatureFormSignOffMobius.Factory,
    private val getOxygenUid: () -> OxygenUid
) : Fragment() {

    private var signatureBinding: FragmentSignatureBinding? = null
    /**
     * Lazy so the view model is fetched only when first used; scoping it to this fragment keeps
     * the same instance across configuration changes.
     */
    private val signatureMobius by lazy {
        ViewModelProvider(
            this, mobiusFactory
        ).get(SignatureFormSignOffMobius::class.java)
    }
    /**
     * Holds the render-stream subscriptions; onPause clears them, and clear leaves the container
     * reusable for the next onResume.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Both values come from the arguments bundle filled by attachArguments.
     */
    private val instanceUid by FragmentStringArgument(INSTANCE_UID)
    private val formOpIdentifier by FragmentStringArgument(FORM_OP_IDENTIFIER)

    companion object {
        const val INSTANCE_UID = "instance_uid"
        const val FORM_OP_IDENTIFIER = "form_op_identifier"
        const val NAME = "name"
        const val UPDATED_BY = "updated_by"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        requireActivity().title = getString(R.string.pgf_signature_title)
        // Required for onCreateOptionsMenu to be called, which supplies the save item.
        setHasOptionsMenu(true)

        return FragmentSignatureBinding
            .inflate(inflater)
            .let {
                // Kept so listeners and observers can reach the views; it is null after
                // onDestroyView, hence the safe calls throughout.
                signatureBinding = it
                it.root
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // UI Updates
        setUpListeners()

        // Prefills the name only when a NAME argument was given; otherwise the field stays as
        // inflated.
        arguments?.getString(NAME)?.let {
            signatureBinding?.nameEditText?.setText(it)
        }

        // Let the scroll view take focus before its children
        signatureBinding?.signatureScrollView?.run {
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS;
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        signatureBinding = null
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListeners() {
        signatureBinding?.signaturePad?.run {
            setOnSignedListener(object : SignaturePad.OnSignedListener {
                // Both pad callbacks only forward events; the model decides how drawing changes
                // the state.
                override fun onSigning() = signatureMobius.dispatch(SignatureFormSignOffMobius.Action.Drawing)
                override fun onStartSigning() = signatureMobius.dispatch(SignatureFormSignOffMobius.Action.BeginDrawing)
            })
        }

        signatureBinding?.clearButton?.setOnClickListener {
            // isSameUser is true only when the UPDATED_BY argument equals the current user's uid
            // string; an absent argument compares as null.
            signatureMobius.dispatch(
                SignatureFormSignOffMobius.Action.Clear(
                    isSameUser = (arguments?.getString(UPDATED_BY) == getOxygenUid().uidString)
                )
            )
        }
    }

    // Mobius lifecycle
    override fun onResume() {
        super.onResume()
        // Subscribing here, not in onViewCreated, makes each pause/resume pair remove and re-add
        // the same three subscriptions.
        signatureMobiusObservations()
    }

    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
    }

    private fun signatureMobiusObservations() {
        signatureMobius.renderDataStream.apply {
            // Fires each time exit becomes true together with a submitted signature, closing the
            // whole activity.
            signatureMobiusObservations(
                mapFunction = { it.exit && it.isSignedAndSubmitted },
                compositeDisposable = compositeDisposable,
                consumer = { requireActivity().finish() }
            )

            // Exit without a submission hides the keyboard and goes back instead of finishing the
            // activity.
            signatureMobiusObservations(
                mapFunction = { it.exit && !it.isSignedAndSubmitted },
                compositeDisposable = compositeDisposable,
                consumer = {
                    requireActivity().run {
                        hideKeyboard()
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            )

            // Each time the state turns to an empty signature, re-enables the pad, hides the clear
            // text and wipes the drawing so the view matches the state.
            signatureMobiusObservations(
                mapFunction = { it.isSignatureEmpty },
                compositeDisposable = compositeDisposable,
                consumer = {
                    signatureBinding?.run {
                        signaturePad.isEnabled = true
                        clearText.visibility = View.GONE
                        signaturePad.clear()
                    }
                }
            )
        }
    }

    // Menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already present before inflating, so the save item is not duplicated.
        menu.clear()
        inflater.inflate(R.menu.menu_signature, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.saveSignature -> {
                // Decided from the model's latest state: an empty signature shows a
                // non-dismissible "required" toast, an already submitted one does nothing, and
                // anything else is saved.
                if (signatureMobius.currentState.isSignatureEmpty) {
                    signatureBinding?.root?.let {
                        val toastConfig = AlloyToast.Config(isDismissible = false).apply {
                            title = getString(R.string.forms_toast_signature_required)
                        }
                        AlloyToast.make(it, toastConfig, 0).show()
                    }
                } else if (
                    !signatureMobius.currentState.isSignedAndSubmitted
                ) {
                    signatureBinding?.run {
                        // The SVG string is turned into bytes, Base64 encoded, and the encoded
                        // bytes are decoded back into a UTF-8 string for the action.
                        val signatureSvg = signaturePad
                            .signatureSvg
                            .toByteArray()
                            .let {
                                Base64.encode(it, Base64.DEFAULT)
                            }
                            .let { it.commonToUtf8String() }
                        // An empty name field yields an empty string, never null.
                        val name = nameEditText.text?.toString() ?: ""
                        val updatedBy = getOxygenUid().uidString
                        val logEntryText = getString(
                            R.string.forms_op_form_update_sign_and_submit,
                            formOpIdentifier
                        )

                        signatureMobius.dispatch(
                            SignatureFormSignOffMobius.Action.SaveSignatureAndName(
                                instanceUid = instanceUid,
                                submittedBy = updatedBy,
                                svgEncoded = signatureSvg,
                                name = name,
                                operationDescription = logEntryText
                            )
                        )
                    }
                }

                // The save item is reported as handled in every branch, including when nothing is
                // dispatched.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

/**
 * Writes the instance uid, form operation identifier and name into the fragment's arguments,
 * creating the bundle if needed, and returns the same fragment for chaining. Only these three keys
 * are overwritten, so other entries such as UPDATED_BY are kept, and a null name is stored as a
 * null NAME entry.
 */
fun SignatureFormSignOffFragment.attachArguments(
    instanceUid: String,
    name: String?,
    formOpIdentifier: String
): SignatureFormSignOffFragment {
    // requireArguments throws when no bundle is set, so one is created first.
    if (arguments == null) {
        arguments = Bundle()
    }

    requireArguments().apply {
        val newArguments = Bundle().apply {
            putString(
                SignatureFormSignOffFragment.INSTANCE_UID,
                instanceUid
            )
            putString(
                SignatureFormSignOffFragment.FORM_OP_IDENTIFIER,
                formOpIdentifier
            )
            putString(
                SignatureFormSignOffFragment.NAME,
                name
            )
        }

        putAll(newArguments)
    }

    return this
}
