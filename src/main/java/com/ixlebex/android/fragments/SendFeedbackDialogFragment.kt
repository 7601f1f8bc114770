/*
 * Shows a feedback dialog where the user types feedback, can tick a consent box, and sends it
 * through SendFeedbackViewModel. The feedback type and an optional addendum come from fragment
 * arguments. onCreateDialog inflates the binding, calls bindDialogUi to preselect the type radio
 * and watch the text, and collects the view model's spinner flow so a child progress dialog
 * follows it. The Send click listener is attached only in the show listener, because
 * AlertDialog.getButton returns the button only after the dialog is shown. Send stays disabled
 * while the text is empty; a click shows the spinner, picks a project uid and hands everything to
 * the view model.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.databinding.SendFeedbackDialogFragmentBinding
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.feedback.FeedbackWire.FeedbackType
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.log.Logger
import com.ixlebex.android.push.PushItemDao
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService
import com.ixlebex.android.viewmodels.SendFeedbackViewModel
import com.ixlebex.pgfoundation.GlobalContext
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

@ContributesMultibinding(scope = UserScope::class, boundType = Fragment::class)
@FragmentKey(SendFeedbackDialogFragment::class)
class SendFeedbackDialogFragment @Inject constructor(
        private val preferences: Preferences,
        private val cacahueteService: CacahueteService,
        private val assetApiService: IxleBexAssetApiService,
        private val fileSystem: FileSystem,
        private val globalContext: GlobalContext,
        private val logger: Logger,
        private val app: IxleBexApp,
        private val projectRepository: ProjectRepository,
        private val pushItemDao: PushItemDao,
        viewModelFactory: SendFeedbackViewModel.Factory) : DialogFragment() {

    /**
     * Null when the argument is absent; send then falls back to preferences.lastProjectUid.
     */
    private val projectUidOptional by FragmentOptionalStringArgument(ARG_PROJECT_UID)

    /**
     * Read when bindDialogUi runs; attachArguments is one way to set it.
     */
    private val feedbackType by FragmentSerializableArgument<FeedbackType>(ARG_FEEDBACK_TYPE)

    /**
     * Passed unchanged to sendInternal; attachArguments fills it from its upgradeDetails
     * parameter.
     */
    private val addendum by FragmentOptionalStringArgument(ARG_ADDENDUM)

    /**
     * Unsynchronized lazy: the first access is setView in onCreateDialog, and later UI callbacks
     * reuse the same inflated views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SendFeedbackDialogFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Created on the first toggleProgressDialog call and shown or hidden in childFragmentManager.
     */
    private val progressDialog by lazy {
        ProgressDialogFragment.newInstance()
    }

    private val destroyDisposable = CompositeDisposable()

    /**
     * Created at construction, so it exists before onCreateDialog starts collecting from it.
     */
    private val viewModel = viewModelFactory.create(SendFeedbackViewModel::class.java)

    private lateinit var positiveButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.send_feedback)
                .setView(binding.root)
                .setPositiveButton(R.string.send) { _, _ -> } // empty listener; the click is handled in the show listener
                .setNegativeButton(R.string.cancel, null)

        bindDialogUi()

        alertDialog = builder.create()

        // Runs in lifecycleScope, so collection stops when the fragment is destroyed; null values
        // are skipped, true shows and false hides the progress dialog.
        lifecycleScope.launch {
            viewModel.isSpinnerVisible().collect{
                it?.let { show -> toggleProgressDialog(show) }
            }
        }


        alertDialog.setOnShowListener {
            positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Replacing the button's own listener means a click no longer dismisses the dialog, so
            // it stays open while the spinner runs and send works.
            positiveButton.setOnClickListener {
                viewModel.toggleShowSpinner(true)
                send()
            }

            // Sets the initial enabled state from text typed before showing; for example, empty
            // text leaves Send disabled.
            toggleButton(binding.feedbackText.editText?.text ?: "")
        }

        return alertDialog
    }

    private fun bindDialogUi() {
        // Exhaustive over the three FeedbackType values, so a new value will not compile until it
        // is mapped to a radio id.
        binding.feedbackTypeRadioGroup.check(when (feedbackType) {
            FeedbackType.SUGGESTION -> R.id.radio_suggestion
            FeedbackType.PROBLEM -> R.id.radio_problem
            FeedbackType.OTHER -> R.id.radio_other
        })

        // Makes the whole consent row a tap target that flips the checkbox.
        binding.consentLayout.setOnClickListener { binding.consentCheckbox.isChecked = !binding.consentCheckbox.isChecked }

        // The !! throws if the feedbackText layout has no EditText.
        binding.feedbackText.editText!!.addTextChangedListener(object : TextWatcher {
            // A null Editable counts as empty; for example, "" disables Send and "a" enables it.
            override fun afterTextChanged(s: Editable?) = toggleButton(s?.toString() ?: "")

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun onDestroy() {
        // Disposes all held disposables; the container itself stays usable.
        destroyDisposable.clear()
        super.onDestroy()
    }

    internal fun toggleProgressDialog(show: Boolean) {
        progressDialog.setVisibility(childFragmentManager, show)
    }

    /**
     * positiveButton is assigned only in the show listener. A text change before the dialog is
     * shown is ignored here; the show listener sets the state from the current text.
     */
    private fun toggleButton(charSequence: CharSequence) {
        if (!::positiveButton.isInitialized) return
        positiveButton.isEnabled = !TextUtils.isEmpty(charSequence)
    }

    private fun send() {
        // The argument wins over the stored uid; for example, argument null and stored "" gives an
        // empty uid, which goes to getFailingProjectUid.
        var projectUid = projectUidOptional ?: preferences.lastProjectUid
        if(projectUid.isEmpty()) {
            projectUid = viewModel.getFailingProjectUid(app)
        }
        // The consent checkbox alone decides whether logs are sent.
        val sendLogs = binding.consentCheckbox.isChecked

        viewModel.sendInternal(projectUid, sendLogs, binding, addendum, app, requireContext())
    }

    companion object {
        val TAG = SendFeedbackDialogFragment::class.java.simpleName

        const val ARG_PROJECT_UID = "projectUid"
        const val ARG_FEEDBACK_TYPE = "feedbackType"
        const val ARG_ADDENDUM = "addendum"

        /**
         * Lives in the companion, so it is shared by all instances and reassigned on every
         * onCreateDialog call.
         */
        lateinit var alertDialog: AlertDialog

        /**
         * Creates the Bundle only if missing and merges into it, so keys like projectUid survive,
         * while feedbackType and addendum overwrite existing values; apply returns the same
         * fragment for chaining.
         */
        fun SendFeedbackDialogFragment.attachArguments(feedbackType: FeedbackType, upgradeDetails: String) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(bundleOf(ARG_FEEDBACK_TYPE to feedbackType, ARG_ADDENDUM to upgradeDetails))
        }
    }
}
