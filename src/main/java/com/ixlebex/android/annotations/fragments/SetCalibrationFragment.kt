/*
 * Runs a bottom-sheet editor for one surface calibration in one of two modes chosen by the
 * navigation arguments: picking a scale from a list, or typing a two-point size into one or two
 * fields. onViewCreated copies argument flags into the view model, wires the buttons and back
 * handling, then collects viewState while the view is started. handleState renders each state and
 * re-attaches text watchers that send typed values back to the view model. Dropdown picks and
 * typing set calibrationIsEdited, which decides whether close, cancel and back ask for
 * confirmation before handleDismiss runs. Saving dispatches save, close-sheet and standard-mode
 * actions to the parent mobius in that order.
 */
package com.ixlebex.android.annotations.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.calibration.domain.ParcelableSurfaceCalibration
import com.ixlebex.android.annotations.calibration.domain.SetCalibrationFragmentEvents
import com.ixlebex.android.annotations.calibration.presentation.MeasurementAdapter
import com.ixlebex.android.annotations.calibration.presentation.MeasurementDisplayUIModel
import com.ixlebex.android.annotations.calibration.presentation.MeasurementItemModel
import com.ixlebex.android.annotations.databinding.FragmentSetCalibrationBinding
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationParentMobiusConsumer
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.mobius.CalibrationViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.av2foundation.measurements.calibration.CalibrationDrawerState
import com.ixlebex.av2foundation.measurements.calibration.CalibrationScale
import com.ixlebex.av2foundation.measurements.calibration.CaliperFieldError
import com.ixlebex.av2foundation.measurements.calibration.Precision
import com.ixlebex.av2foundation.measurements.calibration.TwoPointFieldType
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.squareup.anvil.annotations.ContributesMultibinding
import java.time.Instant
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Built by injection and contributed to the fragment multibinding under its own class key. Both
 * lateinit mobius properties must be assigned before onViewCreated, because the view model factory
 * reads annotationParentMobius on first access and onViewCreated calls annotationBottomSheetMobius
 * directly.
 */
@FragmentKey(SetCalibrationFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class SetCalibrationFragment @Inject constructor(
    private val events: SetCalibrationFragmentEvents,
    private val viewModelFactory: CalibrationViewModel.FactoryFactory
): Fragment(R.layout.fragment_set_calibration), AnnotationParentMobiusConsumer,
    AnnotationBottomSheetMobiusConsumer {

    private val binding by viewBinding(FragmentSetCalibrationBinding::bind)
    private val navArgs by navArgs<SetCalibrationFragmentArgs>()
    /**
     * The current watchers are kept so clearTextWatchers can remove them; handleState adds fresh
     * ones on every two-point render, and without removal each render would stack another listener
     * that sends the same text again.
     */
    private var firstSizeTextWatcher: TextWatcher? = null
    private var secondSizeTextWatcher: TextWatcher? = null
    /**
     * Set from the navigation argument in getSavedCalibration; stays null for a new calibration.
     */
    private var surfaceCalibration: ParcelableSurfaceCalibration? = null
    /**
     * Unit label from the last rendered state. The metric/imperial confirm dialog puts it back
     * into the dropdown when the user cancels, because the dropdown already shows the picked item
     * by then.
     */
    private var shownUnitText: String = ""

    /**
     * Read by the view model factory, so accessing viewModel before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var annotationParentMobius: AnnotationParentMobius

    override lateinit var annotationBottomSheetMobius: AnnotationBottomSheetMobius

    private fun isScaleCalibration(): Boolean = navArgs.isScaleCalibration

    /**
     * Each call builds a new watcher and replaces the stored one, so callers clear the old watcher
     * first. The raw text, or null when the Editable is null, goes to the view model. Unlike the
     * second field, this watcher leaves calibrationIsEdited unchanged.
     */
    private fun setupFirstSizeInput() {
        val firstSizeTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(sizeText: Editable?) {
                viewModel.setFirstSizeValue(sizeText?.toString())
            }
        }
        binding.calibrationSizeFirstEdittext.edit.addTextChangedListener(firstSizeTextWatcher)
        this.firstSizeTextWatcher = firstSizeTextWatcher
    }

    private fun setupSecondSizeInput() {
        val secondSizeTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(sizeText: Editable?) {
                // Any change to the second field counts as an edit, so closing afterwards asks for
                // confirmation.
                viewModel.calibrationIsEdited = true
                viewModel.setSecondSizeValue(sizeText?.toString())
            }
        }
        binding.calibrationSizeSecondEdittext.edit.addTextChangedListener(secondSizeTextWatcher)
        this.secondSizeTextWatcher = secondSizeTextWatcher
    }

    /**
     * Created lazily on first access and scoped to this fragment, with the factory receiving the
     * parent mobius so the view model can reach the parent state.
     */
    internal val viewModel: CalibrationViewModel by viewModels {
        viewModelFactory.create(annotationParentMobius)
    }

    /**
     * The callback removes itself only after dismissing an unedited calibration. If the user
     * cancels the confirm dialog, the next back press asks again.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.calibrationIsEdited) {
                showConfirmExitDialog()
            } else {
                // The dialog's Exit button runs only handleDismiss, so on the edited path
                // annotationBottomSheetMobius.handleOnBack is not called from here and this
                // callback stays registered.
                handleDismiss()
                annotationBottomSheetMobius.handleOnBack()
                remove()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the calibration sheet as shown before anything else; handleDismiss sets it back to
        // false.
        annotationBottomSheetMobius.isShowingCalibrationFragment(true)

        // These flags go to the view model before collection starts, so the first loading state is
        // handled with them in place. calibrationIsSaved is true only when an existing calibration
        // was passed in, which stops handleDismiss from deleting it.
        viewModel.setPublished(navArgs.canPublish)
        viewModel.calibrationIsSaved = navArgs.surfaceCalibration != null
        viewModel.setCalibrationType(navArgs.isScaleCalibration)

        setupUI(isScaleCalibration())
        setDeleteButton()
        setPublishSaveButton()
        setCloseButton()

        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed, even if remove() was never called.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so handleState runs
            // again for the current state after every restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { viewState ->
                    handleState(viewState)
                }
            }
        }
    }

    /**
     * Exit dismisses the whole editor through handleDismiss; Cancel only closes the dialog,
     * leaving the editor and its edits in place.
     */
    private fun showConfirmExitDialog() {
        val message = getString(R.string.exit_calibration_message)
        val title = getString(R.string.exit_calibration_title)
        val positiveButtonText = getString(R.string.exit)
        showMessageDialog(
            message,
            title,
            positiveButtonText,
            getString(R.string.cancel_button_text),
            onPositiveButtonClick = {handleDismiss()},
            onNegativeButtonClick = { dialog -> dialog.dismiss() }
        )
    }

    /**
     * Runs from the loading state. When an existing calibration was passed in, it goes to the view
     * model together with a display time: if updatedAt is non-blank, updatedBy and updatedAt are
     * used, otherwise createdBy and createdAt. Instant.parse expects an ISO-8601 instant and
     * throws DateTimeParseException on anything else, including a blank createdAt.
     */
    private fun getSavedCalibration() {
        if (navArgs.surfaceCalibration != null) {
            surfaceCalibration = navArgs.surfaceCalibration
            surfaceCalibration?.let { it ->
                viewModel.setSurfaceCalibration(it)

                val created = if (it.updatedAt.isNotBlank()) {
                    viewModel.getUserDisplayName(it.updatedBy)

                    val instant = Instant.parse(it.updatedAt)
                    instant.toDisplayString()
                } else {
                    viewModel.getUserDisplayName(it.createdBy)

                    val instant = Instant.parse(it.createdAt)
                    instant.toDisplayString()
                }
                viewModel.setCreatedTime(created)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Watchers are dropped while stopped; the state re-render after restart attaches new ones.
        clearTextWatchers()
    }

    /**
     * Clears the parent's selected tool and marks the sheet as hidden. DeleteCalibration is
     * dispatched only for an unsaved two-point calibration: a saved one of either kind, or an
     * unsaved scale calibration, is left in the parent state.
     */
    internal fun handleDismiss() {
        annotationParentMobius.clearSelectedTool()
        if (!viewModel.calibrationIsSaved) {
            if (!navArgs.isScaleCalibration) {
                annotationParentMobius.dispatch(AnnotationParentMobius.Action.DeleteCalibration)
            }
        }
        annotationBottomSheetMobius.isShowingCalibrationFragment(false)
    }

    /**
     * Scale mode shows the scale input and hides both size fields. Two-point mode hides the scale
     * input and re-anchors the layout so nothing depends on it: unit text below the dialog title,
     * the size title below the unit error, both size errors below the first field, and precision
     * below the first error. The second field's visibility is left to handleState.
     */
    private fun setupUI(isScaleCalibration: Boolean) {
        if (isScaleCalibration) {
            binding.calibrationScaleInputLayout.hint = navArgs.calibrationHint
            binding.calibrationScaleInputLayout.visibility = View.VISIBLE
            binding.calibrationSizeFirstEdittext.visibility = View.GONE
            binding.calibrationSizeSecondEdittext.visibility = View.GONE
        } else {
            binding.calibrationScaleInputLayout.visibility = View.GONE
            binding.calibrationSizeFirstEdittext.visibility = View.VISIBLE
            // The ConstraintSet clones the layout's current constraints, so only the five
            // connections below change when it is applied.
            val set = ConstraintSet()
            set.clone(binding.calibrationConstraintLayout)

            set.connect(
                binding.calibrationUnitText.id,
                ConstraintSet.TOP,
                binding.calibrationDialogTitle.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                binding.calibrationScaleOrSizeTitle.id,
                ConstraintSet.TOP,
                binding.calibrationUnitErrorText.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                binding.calibrationFirstSizeErrorText.id,
                ConstraintSet.TOP,
                binding.calibrationSizeFirstEdittext.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                binding.calibrationSecondSizeErrorText.id,
                ConstraintSet.TOP,
                binding.calibrationSizeFirstEdittext.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                binding.calibrationPrecisionText.id,
                ConstraintSet.TOP,
                binding.calibrationFirstSizeErrorText.id,
                ConstraintSet.BOTTOM
            )

            set.applyTo(binding.calibrationConstraintLayout)
        }
        binding.calibrationScaleOrSizeTitle.text = navArgs.calibrationMessage
        binding.calibrationDialogTitle.text = navArgs.calibrationTitle

        // Losing focus on either size field hides the soft keyboard.
        binding.calibrationSizeFirstEdittext.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }

        binding.calibrationSizeSecondEdittext.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
    }

    /**
     * A loading state pushes the edit and publish flags again and loads any saved calibration; a
     * loaded state renders scale or two-point inputs depending on its type. The author, date,
     * unit, precision and publish parts below run for every state.
     */
    internal fun handleState(viewState: CalibrationViewModel.CalibrationViewState) {
        if (viewState.isLoading) {
            viewModel.setCanEdit(navArgs.canEdit)
            viewModel.setPublished(navArgs.canPublish)
            getSavedCalibration()
        } else {
            if (viewState.isScaleCalibration()) {
                (viewState.calibrationDrawerState as? CalibrationDrawerState.ScaleState)?.let { scaleState ->
                    if (binding.calibrationScaleDropdown.adapter?.isEmpty != false) {
                        setScaleDropdown(CalibrationDrawerState.scaleChoices())
                    }
                    // Passing false as the filter argument sets the text without filtering the
                    // list or opening the dropdown.
                    binding.calibrationScaleDropdown.setText(scaleState.scale?.displayText ?: "", false)
                }

                // Reports the unit text's top to the events relay as the peak height. If the view
                // is already laid out with no pending layout, the value is sent at once; otherwise
                // a one-shot listener sends it after the next layout pass and then removes itself.
                binding.calibrationUnitText.apply {
                    if (isLaidOut && !isLayoutRequested) {
                        events.eventsRelay.accept(
                            SetCalibrationFragmentEvents.SetCalibrationEvent.SetPeakHeight(
                                binding.calibrationUnitText.top
                            )
                        )
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                events.eventsRelay.accept(
                                    SetCalibrationFragmentEvents.SetCalibrationEvent.SetPeakHeight(
                                        binding.calibrationUnitText.top
                                    )
                                )
                            }
                        })
                    }
                }
            } else if (!viewState.isScaleCalibration()) {
                (viewState.calibrationDrawerState as? CalibrationDrawerState.TwoPointState)?.let { sizeState ->
                    when (sizeState.caliperLengthFieldType) {
                        is TwoPointFieldType.Decimal -> {
                            // A Decimal length uses only the first field, with the first suffix as
                            // its hint.
                            binding.calibrationSizeSecondEdittext.visibility = View.GONE
                            binding.calibrationSizeFirstEdittext.isEnabled = true
                            binding.calibrationSizeFirstEdittext.editText?.hint = "${sizeState.caliperLengthField0Suffix}"
                            // Watchers are removed before the new one is added, so each field
                            // keeps at most one listener across renders.
                            clearTextWatchers()
                            setupFirstSizeInput()
                        }
                        is TwoPointFieldType.IntegerAndDecimal,
                        is TwoPointFieldType.IntegerAndFractional -> {
                            // Integer-plus-decimal and integer-plus-fraction lengths use both
                            // fields, each hinted with its own suffix.
                            binding.calibrationSizeSecondEdittext.visibility = View.VISIBLE
                            binding.calibrationSizeFirstEdittext.isEnabled = true
                            binding.calibrationSizeSecondEdittext.isEnabled = true
                            binding.calibrationSizeFirstEdittext.editText?.hint =
                                "${sizeState.caliperLengthField0Suffix}"
                            binding.calibrationSizeSecondEdittext.editText?.hint =
                                "${sizeState.caliperLengthField1Suffix}"
                            clearTextWatchers()
                            setupFirstSizeInput()
                            setupSecondSizeInput()
                        }
                        // With no field type, the first field is disabled with an empty hint and
                        // no watchers are attached, so nothing typed reaches the view model.
                        null -> {
                            binding.calibrationSizeSecondEdittext.visibility = View.GONE
                            binding.calibrationSizeFirstEdittext.isEnabled = false
                            binding.calibrationSizeFirstEdittext.editText?.hint = ""
                            clearTextWatchers()
                        }
                    }

                    // State values fill a field only when it is empty, so a render never
                    // overwrites what the user is typing. Watchers are already attached at this
                    // point, so setText runs them and the value goes back to the view model; for
                    // the second field this also sets calibrationIsEdited.
                    if (binding.calibrationSizeFirstEdittext.editText?.text.isNullOrEmpty()) {
                        binding.calibrationSizeFirstEdittext.editText?.setText(sizeState.caliperLengthField0)
                    }
                    if (binding.calibrationSizeSecondEdittext.editText?.text.isNullOrEmpty()) {
                        binding.calibrationSizeSecondEdittext.editText?.setText(sizeState.caliperLengthField1)
                    }

                    // A null error hides the matching error text; any other value shows its
                    // message.
                    possiblyShowFirstError(sizeState.caliperLengthField0Error)
                    possiblyShowSecondError(sizeState.caliperLengthField1Error)

                    // In two-point mode the peak height is the size title's top, measured once the
                    // first size field has been laid out, using the same immediate-or-one-shot
                    // pattern as the scale branch.
                    binding.calibrationSizeFirstEdittext.apply {
                        if (isLaidOut && !isLayoutRequested) {
                            events.eventsRelay.accept(
                                SetCalibrationFragmentEvents.SetCalibrationEvent.SetPeakHeight(
                                    binding.calibrationScaleOrSizeTitle.top
                                )
                            )
                        } else {
                            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    v.removeOnLayoutChangeListener(this)
                                    events.eventsRelay.accept(
                                        SetCalibrationFragmentEvents.SetCalibrationEvent.SetPeakHeight(
                                            binding.calibrationScaleOrSizeTitle.top
                                        )
                                    )
                                }
                            })
                        }
                    }
                }
            } else if (viewState.canEdit) {
                enableUserInputs(viewState.canEdit)
            }
        }

        // When this flag is set, a fixed label replaces the author, and the info button opens a
        // dialog with a single OK button.
        if (viewState.isRevitCalibration) {
            binding.userTitle.visibility = View.VISIBLE
            binding.userText.visibility = View.VISIBLE
            binding.revitCreatedInfo.visibility = View.VISIBLE
            binding.revitCreatedInfo.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    showMessageDialog(
                        getString(R.string.calibration_from_revit_info),
                        getString(R.string.calibration_from_revit_info_title),
                        getString(R.string.ok),
                        null,
                        onPositiveButtonClick = {},
                        onNegativeButtonClick = null
                    )
                }
            }
            binding.userText.text = getString(R.string.calibration_from_revit)
        } else if (viewState.author?.isNotEmpty() == true) {
            binding.userTitle.visibility = View.VISIBLE
            binding.userText.visibility = View.VISIBLE
            binding.revitCreatedInfo.visibility = View.GONE
            binding.userText.text = viewState.author
        }
        if (viewState.date?.isNotEmpty() == true) {
            binding.createdEditedTitle.visibility = View.VISIBLE
            binding.createdEditedText.visibility = View.VISIBLE
            binding.createdEditedText.text = viewState.date
            // The title switches to the edited label only when the navigation arguments say the
            // calibration was updated; otherwise the layout's default title stays.
            if (navArgs.wasUpdated) {
                binding.createdEditedTitle.text = getString(R.string.edited)
            }
        }

        (viewState.calibrationDrawerState)?.let { drawerState ->
            binding.calibrationUnitLayout.isEnabled = drawerState.unitsEnabled

            // The unit label comes from the unit's value through
            // MeasurementDisplayUIModel.fromUnitString and is empty when there is no unit; it is
            // stored for the cancel path of the unit dialog.
            shownUnitText = drawerState.unit?.let { MeasurementDisplayUIModel.fromUnitString(it.value).formattedName } ?: ""
            binding.calibrationUnitDropdown.setText(
                shownUnitText,
                false,
            )

            // The unit adapter is rebuilt on every render while units are enabled and the list is
            // non-empty; a null or empty list keeps the previous adapter.
            if (drawerState.unitsEnabled) {
                viewState.availableUnitList?.takeIf(List<*>::isNotEmpty)?.let { list ->
                    setUnitDropdown(list)
                }
            }

            binding.calibrationPrecisionLayout.isEnabled = drawerState.precisionEnabled

            binding.calibrationPrecisionDropdown.setText(
                drawerState.precision?.displayText ?: "",
                false
            )

            // The precision adapter is likewise rebuilt on each render while precision is enabled.
            if (drawerState.precisionEnabled) {
                setPrecisionDropdown(drawerState.precisionChoices)
            }
        }

        // Save or publish can be tapped only while the drawer state holds a calibration; a null
        // drawer state disables it too.
        enableOrDisablePublishButton(viewState.calibrationDrawerState?.calibration != null)
    }

    /**
     * Only ever disables: passing true changes nothing. Scale mode disables the scale and unit
     * dropdowns, two-point mode disables both size fields and the unit dropdown, and precision is
     * disabled in both.
     */
    private fun enableUserInputs(canEdit: Boolean) {
        if (!canEdit) {
            if (isScaleCalibration()) {
                binding.calibrationScaleDropdown.isEnabled = false
                binding.calibrationScaleDropdown.isClickable = false
                binding.calibrationUnitDropdown.isEnabled = false
                binding.calibrationUnitDropdown.isClickable = false
            } else {
                binding.calibrationSizeFirstEdittext.isEnabled = false
                binding.calibrationSizeFirstEdittext.isClickable = false
                binding.calibrationSizeSecondEdittext.isEnabled = false
                binding.calibrationSizeSecondEdittext.isClickable = false
                binding.calibrationUnitDropdown.isEnabled = false
                binding.calibrationUnitDropdown.isClickable = false
            }
            binding.calibrationPrecisionDropdown.isEnabled = false
            binding.calibrationPrecisionDropdown.isClickable = false
        }
    }

    private fun setScaleDropdown(availableScaleList: List<CalibrationScale>) {
        val scaleDropdown = binding.calibrationScaleDropdown
        // Each item keeps its index in the source list. There are no headers here, so
        // positionInList equals the clicked position; for example, a click at position 2 selects
        // availableScaleList[2].
        val availableScalesDropdownList = availableScaleList.mapIndexed { index, scale ->
            MeasurementItemModel(
                isHeader = false,
                text = scale.displayText,
                positionInList = index
            )
        }.toTypedArray()

        val adapter = MeasurementAdapter(requireContext(), availableScalesDropdownList)

        scaleDropdown.setAdapter(adapter)

        scaleDropdown.setOnItemClickListener { _, _, position, _ ->
            val item = availableScalesDropdownList[position]

            // Headers should never be clickable, so this shouldn't actually ever be false
            if (!item.isHeader) {
                // Picking a scale marks the calibration edited before the view model gets the
                // scale, and the label is set without filtering.
                viewModel.calibrationIsEdited = true
                val scale = availableScaleList[item.positionInList]

                viewModel.onScaleSelected(scale)
                scaleDropdown.setText(item.text, false)
            }
        }
    }

    private fun setUnitDropdown(unitAvailableList: List<MeasurementDisplayUIModel>) {
        val unitDropdown = binding.calibrationUnitDropdown

        // Items carry their source index so a click maps back to the matching
        // MeasurementDisplayUIModel in unitAvailableList.
        val availableUnitsList = unitAvailableList.mapIndexed { index, type ->
            MeasurementItemModel(isHeader = false, text = type.formattedName, positionInList = index)
        }.toTypedArray()

        val adapter = MeasurementAdapter(requireContext(), availableUnitsList)

        unitDropdown.setAdapter(adapter)

        unitDropdown.setOnItemClickListener { _, _, position, _ ->
            val item = availableUnitsList[position]
            val displayUnit = unitAvailableList[item.positionInList]

            // Headers should never be clickable, so this shouldn't actually ever be false
            if (!item.isHeader) {

                // A switch between metric and imperial needs confirmation. The message names the
                // system being left: picking a metric unit while the current one is imperial makes
                // unitIsMetric true, so the imperial label is used. Change applies the unit and
                // its label; Cancel restores shownUnitText.
                if (viewModel.isChangingBetweenMetricAndImperial(displayUnit)) {
                    val oldType = if (viewModel.unitIsMetric(displayUnit)) {
                        getString(R.string.imperial_caps)
                    } else {
                        getString(R.string.metric_caps)
                    }

                    showMessageDialog(
                        getString(R.string.change_calibration_message, oldType),
                        getString(R.string.change_calibration_title),
                        getString(R.string.change),
                        getString(R.string.cancel_button_text),
                        onPositiveButtonClick = {
                            setDisplayUnitLogic(displayUnit)
                            unitDropdown.setText(item.text, false)
                        },
                        onNegativeButtonClick = { dialog ->
                            unitDropdown.setText(shownUnitText, false)
                            dialog.dismiss()
                        }
                    )
                } else {
                    // A unit in the same system is applied at once, with no dialog.
                    setDisplayUnitLogic(displayUnit)
                    unitDropdown.setText(item.text, false)
                }
            } else {
                unitDropdown.setText(displayUnit.name, false)
            }
        }
    }

    /**
     * Hidden for users who cannot edit. For a new calibration, where no calibration argument was
     * passed, the button reads Cancel and behaves like the close button. For an existing one it
     * asks for confirmation, then dispatches DeleteCalibration, dismisses the editor and hides the
     * sheet; handleDismiss dispatches no second delete because calibrationIsSaved is true for an
     * existing calibration.
     */
    private fun setDeleteButton() {
        if (!navArgs.canEdit) {
            binding.calibrationDelete.visibility = View.GONE
        } else {
            if (navArgs.surfaceCalibration == null) binding.calibrationDelete.text =
                getString(R.string.cancel)
            binding.calibrationDelete.setOnClickListener {
                if (navArgs.surfaceCalibration == null) {
                    if (viewModel.calibrationIsEdited) {
                        showConfirmExitDialog()
                    } else {
                        handleDismiss()
                    }

                } else {
                    showMessageDialog(
                        getString(R.string.delete_calibration_message),
                        getString(R.string.delete_calibration_title),
                        getString(R.string.delete_button_text),
                        getString(R.string.cancel_button_text),
                        onPositiveButtonClick = {
                            annotationParentMobius.dispatch(AnnotationParentMobius.Action.DeleteCalibration)
                            handleDismiss()
                            annotationBottomSheetMobius.hide()
                        },
                        onNegativeButtonClick = { dialog ->
                            dialog.dismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Hidden for users who cannot edit. Without publish rights the button reads as save and a
     * not-published note is shown, and an existing calibration always uses the save label. A tap
     * does nothing when the view model returns no create model.
     */
    private fun setPublishSaveButton() {
        if (!navArgs.canEdit) {
            binding.calibrationPublish.visibility = View.GONE
        } else {
            if (!navArgs.canPublish) {
                binding.calibrationPublish.text = getString(R.string.save_calibration_caps)
                binding.calibrationNotPublishedText.visibility = View.VISIBLE
            }

            //An existing calibration always shows the save text
            if (navArgs.surfaceCalibration != null) binding.calibrationPublish.text =
                getString(R.string.save_calibration_caps)

            binding.calibrationPublish.setOnClickListener {
                viewModel.getCalibrationCreateModel()?.let { calib ->
                    viewModel.calibrationIsSaved = true
                    viewModel.calibrationIsEdited = false
                    annotationParentMobius.dispatch(
                        AnnotationParentMobius.Action.SaveCalibration(calib)
                    )
                    annotationParentMobius.dispatch(AnnotationParentMobius.Action.CloseBottomSheet)
                    annotationParentMobius.dispatch(
                        AnnotationParentMobius.Action.SetMode(
                            Mode.Standard
                        )
                    )
                }
            }
        }
    }

    /**
     * Same choice as the back callback: confirm when edited, otherwise dismiss. It does not call
     * annotationBottomSheetMobius.handleOnBack and does not remove the back callback.
     */
    private fun setCloseButton() {
        binding.xButton.setOnClickListener {
            if (viewModel.calibrationIsEdited) {
                showConfirmExitDialog()
            } else {
                handleDismiss()
            }

        }
    }

    private fun setPrecisionDropdown(precisionList: List<Precision>) {
        val precisionDropdown = binding.calibrationPrecisionDropdown
        val precisionStringList = precisionList.map { it.displayText }
        // ArrayAdapter keeps the list order, so the clicked position indexes straight into
        // precisionList.
        val precisionAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            precisionStringList
        )
        precisionDropdown.setAdapter(precisionAdapter)

        precisionDropdown.setOnItemClickListener { _, _, position, _ ->
            binding.calibrationPrecisionErrorText.visibility = View.GONE
            val precision = precisionList[position]
            viewModel.calibrationIsEdited = true
            viewModel.onPrecisionSelected(precision)
        }
    }

    /**
     * Also called from the confirm dialog's Change button. It hides the unit error, marks the
     * calibration edited and sends the unit to the view model.
     */
    internal fun setDisplayUnitLogic(displayUnitType: MeasurementDisplayUIModel) {
        binding.calibrationUnitErrorText.visibility = View.GONE
        viewModel.calibrationIsEdited = true
        viewModel.onUnitSelected(displayUnitType)
    }

    private fun enableOrDisablePublishButton(enable: Boolean) {
        // Enabled and clickable are set together, so a disabled button also ignores clicks.
        binding.calibrationPublish.apply {
            isEnabled = enable
            isClickable = enable
        }
    }

    /**
     * The stored references are kept after removal; removing a watcher that is no longer attached
     * does nothing, so repeated calls are harmless.
     */
    private fun clearTextWatchers() {
        firstSizeTextWatcher?.let {
            binding.calibrationSizeFirstEdittext.edit.removeTextChangedListener(it)
        }
        secondSizeTextWatcher?.let {
            binding.calibrationSizeSecondEdittext.edit.removeTextChangedListener(it)
        }
    }

    /**
     * Because this when is an expression over CaliperFieldError, it must cover every constant, and
     * a new constant stops compilation until it gets a message here.
     */
    private fun errorToString(error: CaliperFieldError) = when (error) {
        CaliperFieldError.WHOLE_NUMBER -> getString(R.string.calibration_whole_number_error)
        CaliperFieldError.DECIMAL -> getString(R.string.calibration_decimal_error)
        CaliperFieldError.MIXED_NUMBER -> getString(R.string.calibration_mixed_number_error)
        CaliperFieldError.VALUE_TOO_LARGE -> getString(R.string.calibration_too_large_error)
    }

    /**
     * Both error helpers show the message for a non-null error and hide the text for null, so a
     * state without an error clears any earlier message.
     */
    private fun possiblyShowFirstError(error: CaliperFieldError?) {
        if (error == null) {
            binding.calibrationFirstSizeErrorText.visibility = View.GONE
        } else {
            binding.calibrationFirstSizeErrorText.visibility = View.VISIBLE
            binding.calibrationFirstSizeErrorText.text = errorToString(error)
        }
    }

    private fun possiblyShowSecondError(error: CaliperFieldError?) {
        if (error == null) {
            binding.calibrationSecondSizeErrorText.visibility = View.GONE
        } else {
            binding.calibrationSecondSizeErrorText.visibility = View.VISIBLE
            binding.calibrationSecondSizeErrorText.text = errorToString(error)
        }
    }

    /**
     * The positive button is always added. The negative button is added only when both its text
     * and its callback are non-null, so passing null for either gives a one-button dialog. As with
     * any AlertDialog button, the dialog closes after either button's callback runs.
     */
    private fun showMessageDialog(
        message: String,
        title: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: ((DialogInterface) -> Unit)?
    ) {
        var builder = MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(positiveButtonText) { _, _ ->
                onPositiveButtonClick()
            }
        if(negativeButtonText != null && onNegativeButtonClick != null) {
            builder = builder.setNegativeButton(negativeButtonText) { di, _ ->
                onNegativeButtonClick(di)
            }
        }
        builder.setMessage(message)
            .setTitle(title)
            .create()
            .show()
    }

    companion object {
        private const val SCALE_BREAK_INDEX = 13
        private const val MEASUREMENT_TYPE_BREAK_INDEX = 4
    }
}
