/*
 * Builds a short RFI creation form with title, question, a read-only status badge and photo
 * references, and submits it through `AcsRfiShortCreateMobius`. `onStart` subscribes to the view
 * model's `renderDataStream` and passes each state to `setData`. `setData` either rebinds the
 * fields or, once `isRfiCreated` is set, commits the photo references and navigates to the
 * editable details. Question edits reach the view model through a debounced flow started in
 * `onCreateView`, while title edits go through a `TextWatcher` and focus listener attached in
 * `setData`. The subscription is cleared in `onStop`, and `binding` is only valid between
 * `onCreateView` and `onDestroyView`.
 */
package com.ixlebex.android.components.acsRfis.create

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evrinex.analyticslib.RfiEditOrigin
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.extensions.emptyField
import com.ixlebex.android.components.acsRfis.extensions.isMaintenanceModeOn
import com.ixlebex.android.components.acsRfis.extensions.setBannerVisibility
import com.ixlebex.android.components.acsRfis.extensions.textChanges
import com.ixlebex.android.components.acsRfis.extensions.toBadgeDataForCreate
import com.ixlebex.android.components.acsRfis.facades.ShortCreateFacade
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.referencePicker.AcsRfiReferencePickerViewModel
import com.ixlebex.android.components.databinding.AcsShortCreateFragmentBinding
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.extensions.scrollMultiLineText
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.acsRfi.AcsRfiUid
import com.ixlebex.android.photos.references.InMemoryPhotoReferencesPresenter
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber
import javax.inject.Inject

/**
 * Because the constructor takes arguments, the host has to supply a `FragmentFactory` that can
 * build this fragment with its injected factories.
 */
class AcsRfiShortCreateFragment @Inject constructor(
    private val inMemoryPhotoReferencesPresenterFactory: InMemoryPhotoReferencesPresenter.RfiFactory,
    private val shortCreateViewModelFactory: AcsRfiShortCreateMobius.Factory,
    private val navigationViewModelFactory: AcsRfiNavigationViewModel.AcsRfiNavigationViewModelFactory,
    private val referencePickerVMFactory: AcsRfiReferencePickerViewModel.Factory
) : Fragment(), ShortCreateFacade {

    private var _binding: AcsShortCreateFragmentBinding? = null
    /**
     * Throws a `NullPointerException` if read before `onCreateView` or after `onDestroyView`,
     * because `_binding` is null then.
     */
    val binding: AcsShortCreateFragmentBinding get() = _binding!!

    private lateinit var inMemoryPhotoReferencesPresenter: InMemoryPhotoReferencesPresenter

    private val projectUid by FragmentStringArgument(PROJECT_UID)

    /**
     * When true, a successful create also calls `deselectLogItem` on the shared navigation view
     * model before navigating.
     */
    private val isFromReference by FragmentBooleanArgument("ARG_FROM_REF")

    private val navigationSource by FragmentStringArgument("ORIGIN")

    private val navigationViewModel by activityViewModels<AcsRfiNavigationViewModel> { navigationViewModelFactory }

    private val referencePickerViewModel by activityViewModels<AcsRfiReferencePickerViewModel> { referencePickerVMFactory }

    /**
     * Stays false until the title field first gains focus. Until then `setData` never writes
     * `state.title` into the field; the first focus fills it in.
     */
    private var isTitleTouched = false

    private val shortCreateViewModel by viewModels<AcsRfiShortCreateMobius> {
        // The injected factory is configured right before the lazy `viewModels` delegate uses it.
        // Because it reads fragment arguments, the first access must come after arguments are set.
        shortCreateViewModelFactory.also { factory ->
            factory.projectUid = ProjectUid(projectUid)
            factory.navigationSource = navigationSource
        }
    }

    /**
     * Cleared in `onStop`, so the render subscription only lives between `onStart` and `onStop`
     * and is re-created on each start.
     */
    private val stopDisposables = CompositeDisposable()

    private fun setData(state: AcsRfiShortCreateMobius.State) {
        binding.apply {
            if (state.isRfiCreated) {
                // Photo references are held in memory until an RFI uid exists; `commit` ties them
                // to the new RFI before leaving the screen.
                state.rfiUid?.let { rfiUId ->
                    inMemoryPhotoReferencesPresenter.commit(Referencer.Rfi(rfiUId.uidString))
                    if (isFromReference) {
                        navigationViewModel.deselectLogItem()
                    }
                    hideKeyboard(true)
                    navigationViewModel.navigateToEditableDetails(AcsRfiUid(rfiUId.uidString), RfiEditOrigin.RFI_CREATE, true)
                } ?: Timber.e("RFI created but ID is null")
            } else {
                titleSubsection.apply {
                    this.edit.apply {
                        // A title missing from `permittedAttributes` counts as not permitted, so
                        // the whole subsection is hidden.
                        titleSubsection.isVisible = state.permittedAttributes[RfiAttribute.TITLE] ?: false
                        // Comparing first avoids a `setText` that would reset the cursor and fire
                        // the title watchers again for text that already matches.
                        if (isTitleTouched && state.title != this.text.toString()) {
                            setText(state.title)
                        }
                        if (state.requiredAttributes?.containsKey(RfiAttribute.TITLE) == true) {
                            // A required title gets a hint of the title string plus `ASTERISK`,
                            // for example "Title*".
                            titleSubsection.hint = "${activity?.getString(R.string.title)}${AcsRfiShortCreateFragment.ASTERISK}"
                        }
                        clearFocusOnImeActionDone()
                        emptyField()
                        scrollMultiLineText()
                        // The watcher compares against the `state` captured for this render and
                        // only reports text that differs from that state's title.
                        addTextChangedListener(object : TextWatcher {
                            override fun afterTextChanged(editable: Editable?) {
                                //no-op
                            }

                            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                                //no-op
                            }

                            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                                val titleString = charSequence.toString()
                                if (titleString != state.title) {
                                    shortCreateViewModel.onStringItemChanged(titleString, RfiAttribute.TITLE)
                                }
                            }
                        })
                    }
                    // `setOnFocusChangeListener` replaces any earlier listener. Losing focus
                    // pushes the current text if it differs from the rendered title.
                    edit.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus && !isTitleTouched) {
                            isTitleTouched = true
                            (view as EditText).setText(state.title)
                        } else if (!hasFocus) {
                            val titleString = (view as EditText).text.toString()
                            if (titleString != state.title) {
                                shortCreateViewModel.onStringItemChanged(titleString, RfiAttribute.TITLE)
                            }
                        }
                    }
                }
                questionSubsection.apply {
                    edit.apply {
                        // Skipping equal text keeps the cursor in place and stops the
                        // `textChanges` flow from re-sending a value the state already holds.
                        if (edit.text.toString() != state.question) {
                            setText(state.question)
                        }
                        clearFocusOnImeActionDone()
                        scrollMultiLineText()
                    }
                }
                statusSubsection.apply {
                    container.apply {
                        setStatus(state.status, badge)
                    }
                    // Status is shown but cannot be changed while creating.
                    isEnabled = false
                }
                // The toolbar accessory is the Create button set up in `setToolbar`. For example,
                // a null or "" title disables it, and "Leak" enables it.
                view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.getAccessory<View>()?.isEnabled = !state.title.isNullOrEmpty()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AcsShortCreateFragmentBinding.inflate(inflater, container, false)
        // This is launched in the fragment's `lifecycleScope`, so it is cancelled when the
        // fragment is destroyed, not when only its view is destroyed.
        listenToTextChanges(binding.questionSubsection.edit, RfiAttribute.QUESTION)
        return binding.root
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    private fun listenToTextChanges(editText: EditText, attribute: RfiAttribute) = editText
        .textChanges()
        .filter { charSequence -> charSequence.isNotEmpty() }
        .debounce(DEBOUNCE_TEXT_LISTENER_MILLIS)
        .flatMapLatest { text: CharSequence ->
            shortCreateViewModel.onStringItemChanged(text.toString(), attribute)
            // The view model call is made as a side effect, and the text is re-emitted unchanged
            // so the flow keeps running.
            flowOf(text)
        }
        .launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val referencesUi: ReferencePickerSectionView = view.findViewById(R.id.photoReferences)
        // Must be created before any state with `isRfiCreated` arrives and before activity or
        // permission results are forwarded, since the lateinit property is read there.
        inMemoryPhotoReferencesPresenter = inMemoryPhotoReferencesPresenterFactory.create(this)
        inMemoryPhotoReferencesPresenter.bindView(
            viewLifecycleOwner,
            referencesUi,
            savedInstanceState
        )
        // Runs here because `setToolbar` looks up the toolbar through `view`, which is only set
        // after `onCreateView` returns.
        setToolbar()
    }

    override fun onStart() {
        super.onStart()
        subscribeToStream()
        // Refreshed on every start, so a maintenance mode change is picked up when the screen
        // returns to the foreground.
        binding.maintenanceBanner.setBannerVisibility(navigationViewModel.maintenanceMode.isMaintenanceModeOn())
    }

    override fun onStop() {
        super.onStop()
        stopDisposables.clear()
    }

    private fun subscribeToStream() {
        shortCreateViewModel.renderDataStream.subscribe(
            { state -> setData(state) },
            { throwable -> Timber.e(throwable) }
        ).addTo(stopDisposables)
    }

    /**
     * Text, secondary text and colour all come from one `toBadgeDataForCreate` result, which
     * depends on the status colour flag.
     */
    private fun setStatus(status: RfiStatus, badge: AlloyBadge) {
        val badgeData = status.toBadgeDataForCreate(requireActivity(), navigationViewModel.flagBearer.useNewStatusColors)
        badge.text = badgeData.primaryText
        badge.secondaryText = badgeData.secondaryText
        badge.setAlloyBadgeColor(badgeData.badgeColor)
    }

    private fun setToolbar() {
        view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.apply {
            setTitle(activity?.getString(R.string.acs_create_rfi))
            // An accessory that is still a `ViewStub` has not been inflated yet, so the button is
            // inflated only once and starts disabled until `setData` enables it.
            if ((getAccessory<View>() as ViewStub?) != null) {
                inflateAccesory(R.layout.acs_rfi_app_bar_button)
                (getAccessory<View>() as AlloyButtonFlat?)?.apply {
                    this.text = activity?.getString(R.string.acs_create)
                    this.isEnabled = false
                    isVisible = true
                }

            }
            setNavigationIcon(R.drawable.ic_arrow_left_white_100)
            setNavigationOnClickListener { activity?.onBackPressed() }
            (getAccessory<View>() as AlloyButtonFlat?)?.setOnClickListener {
                shortCreateViewModel.onCreatePressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handed to the photo references presenter so that photos picked outside this
        // screen reach the in-memory reference list.
        inMemoryPhotoReferencesPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Permission results are forwarded the same way so the presenter can continue a photo action
     * that waited on a permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        inMemoryPhotoReferencesPresenter.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        const val PROJECT_UID = "project_uid"
        const val ASTERISK = "*"
        /**
         * Delay in milliseconds that the question text flow waits for typing to pause before
         * sending the text.
         */
        const val DEBOUNCE_TEXT_LISTENER_MILLIS = 200L
    }
}
