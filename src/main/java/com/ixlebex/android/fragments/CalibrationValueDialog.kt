/*
 * Shows a non-cancelable dialog where the user enters a real-world length for a ruler annotation,
 * either as feet and inches or as a metric value whose unit is picked in a spinner. onCreate
 * obtains analytics, the activity-scoped view model and a repository. onCreateDialog builds the
 * dialog and restores or derives the unit system, then on show it prefills fields, wires listeners
 * and toggles the layouts. The fields calibrationType and position are shared state read by
 * updateSelection, the text watchers and positiveClick. OK validates the entered value, writes it
 * into the ruler's sizeString and then creates or updates the ruler depending on the is-new
 * argument; Cancel reports an abort only for new rulers.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.MeasurementAnalytics
import com.ixlebex.android.annotations.Ruler
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.databinding.CalibrationInputDialogBinding
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.helpers.CalibrationFilter
import com.ixlebex.android.helpers.CalibrationHelper
import com.ixlebex.android.helpers.CalibrationType
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel

class CalibrationValueDialog : DialogFragment() {

    /**
     * Read lazily from the arguments under RULER_KEY; it stays null if the fragment was built
     * without the arguments that newInstance supplies.
     */
    private val ruler: Ruler? by lazy { arguments?.getParcelable(RULER_KEY) }

    /**
     * Restored or derived in onCreateDialog and changed by the radio listeners; it decides which
     * input layout updateSelection shows.
     */
    private var calibrationType: CalibrationType = CalibrationType.IMPERIAL

    /**
     * Spinner index of the metric unit (CENTIMETER_POSITION 0, METER_POSITION 1). It stays -1
     * until the prefill or the spinner sets it; while it is -1 the metric watcher disables OK, and
     * positiveClick returns without saving in metric mode.
     */
    private var position: Int = -1

    private lateinit var analytics: MeasurementAnalytics
    private lateinit var annotationCreationViewModel: AnnotationCreationViewModel
    private lateinit var annotationRepository: AnnotationRepository

    private var _binding: CalibrationInputDialogBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroy; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * These read the radio buttons directly rather than calibrationType; positiveClick relies on
     * them.
     */
    private val isImperialChecked
        get() = binding.radioImperial.isChecked
    private val isMetricChecked
        get() = binding.radioMetric.isChecked
    private lateinit var content: View
    /**
     * Assigned only in the show listener, which attaches the text watchers that use it only after
     * assigning it.
     */
    private lateinit var positiveButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().application.let {
            // This requires the application object to be IxleBexApp; any other application class
            // throws ClassCastException here.
            analytics = (it as IxleBexApp).analytics.measurements
        }
        // Scoped to the activity, so onSuccess and onAbort reach observers outside this dialog.
        annotationCreationViewModel = ViewModelProviders.of(requireActivity()).get(AnnotationCreationViewModel::class.java)
        annotationRepository = AnnotationRepository(requireContext())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the unit system is saved. position is not saved, and onCreateDialog skips the text
        // prefill whenever saved state exists.
        outState.putString(CALIBRATION_TYPE_KEY, calibrationType.name)
    }

    /**
     * Syncs the radios and then shows only the layout for calibrationType. Setting a radio to the
     * value it already has does not notify its listener, so the nested updates triggered by
     * updateRadios stop after one round.
     */
    private fun updateSelection() {
        updateRadios()
        if (calibrationType == CalibrationType.IMPERIAL) {
            binding.metricLayout.visibility = View.GONE
            binding.imperialLayout.visibility = View.VISIBLE
        } else {
            binding.metricLayout.visibility = View.VISIBLE
            binding.imperialLayout.visibility = View.GONE
        }
    }

    private fun updateRadios() {
        binding.radioImperial.isChecked = calibrationType == CalibrationType.IMPERIAL
        binding.radioMetric.isChecked = calibrationType == CalibrationType.METRIC
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        // The activity's inflater is used because a dialog has no parent container to inflate
        // into.
        _binding = CalibrationInputDialogBinding.inflate(requireActivity().layoutInflater)
        content = binding.root
        // The button lambdas route into positiveClick and negativeClick; dialog!! is the
        // fragment's own dialog, which exists by the time a button can be pressed.
        val calibrationDialog = builder
            .setView(content)
            .setPositiveButton(R.string.ok) { _, _ ->
                positiveClick(dialog!!, ruler)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                negativeClick(ruler)
            }
            .setTitle(R.string.calibration_value_title)
            .create()
        // Blocking the back key and outside taps means the dialog can only be closed through OK or
        // Cancel, so the abort reporting in negativeClick is not skipped.
        calibrationDialog.setCancelable(false)
        calibrationDialog.setCanceledOnTouchOutside(false)

        val savedType = savedInstanceState?.getString(CALIBRATION_TYPE_KEY)
        // A saved type takes priority after recreation. On first creation the type is derived from
        // the ruler's sizeString, and it falls back to IMPERIAL when there is no ruler or no
        // sizeString. valueOf throws if the saved name matches no enum constant.
        calibrationType = if (savedInstanceState == null || savedType == null) {
            val sizeString = ruler?.sizeString
            if (ruler == null || sizeString == null) {
                CalibrationType.IMPERIAL
            } else {
                CalibrationHelper.getCalibrationUnitType(sizeString)
            }
        } else {
            CalibrationType.valueOf(savedType)
        }
        // Setup waits until the dialog is shown because AlertDialog.getButton returns the button
        // only after the dialog has been shown.
        calibrationDialog.setOnShowListener {
            positiveButton = calibrationDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ruler?.let {
                // The prefill runs only on first creation, so restored input is not overwritten.
                // It also runs before initializeListeners, so the prefilled text does not trigger
                // the watchers.
                if (savedInstanceState == null) {
                    initializeTextFields(it)
                }
            }
            initializeListeners()
            updateSelection()
        }
        return calibrationDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun initializeListeners() {
        // The feet field only has a length limit, while inches and metric are also passed through
        // CalibrationFilter first.
        binding.feet.filters = arrayOf(InputFilter.LengthFilter(10))
        binding.inches.filters = arrayOf(CalibrationFilter(), InputFilter.LengthFilter(10))
        binding.metric.filters = arrayOf(CalibrationFilter(), InputFilter.LengthFilter(10))

        // Each radio listener maps only its own checked state, so unchecking one radio yields the
        // other unit system.
        binding.radioImperial.setOnCheckedChangeListener { _, isChecked ->
            calibrationType = if (isChecked) {
                CalibrationType.IMPERIAL
            } else {
                CalibrationType.METRIC
            }
            updateSelection()
        }
        binding.radioMetric.setOnCheckedChangeListener { _, isChecked ->
            calibrationType = if (isChecked) {
                CalibrationType.METRIC
            } else {
                CalibrationType.IMPERIAL
            }
            updateSelection()
        }
        // Validation depends on the spinner unit: centimeters pass true to
        // getMetricStringFromTextField and meters pass false. Any other position, including the
        // initial -1, disables OK.
        binding.metric.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                positiveButton.isEnabled =
                    when (position) {
                        CENTIMETER_POSITION ->
                            CalibrationHelper.validateCalibrationInput(
                                CalibrationHelper.getMetricStringFromTextField(
                                    true,
                                    editable.toString()
                                )
                            )
                        METER_POSITION ->
                            CalibrationHelper.validateCalibrationInput(
                                CalibrationHelper.getMetricStringFromTextField(
                                    false,
                                    editable.toString()
                                )
                            )
                        else -> false
                    }
            }
        })

        // One watcher is shared by both imperial fields; it recombines feet and inches on every
        // change, so editing either field revalidates the whole value.
        val textListener: TextWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                val sizeString = CalibrationHelper.getImperialStringFromTextFields(
                    binding.feet.text.toString(),
                    binding.inches.text.toString()
                )
                positiveButton.isEnabled = CalibrationHelper.validateCalibrationInput(
                    sizeString
                )
            }
        }
        binding.feet.addTextChangedListener(textListener)
        binding.inches.addTextChangedListener(textListener)
        // The order of calibration_choices must match CENTIMETER_POSITION 0 and METER_POSITION 1.
        val adapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.calibration_choices, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = adapter
        // Defaults to index 1, which is METER_POSITION, unless prefilling chose centimeters.
        binding.spinner.setSelection(if (position == CENTIMETER_POSITION) CENTIMETER_POSITION else 1)
        // This listener only updates position. It does not rerun the metric watcher, so the
        // enabled state of OK reflects the unit that was selected at the last text edit.
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, selectedPosition: Int, id: Long) {
                position = selectedPosition
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Returns early when the ruler has no sizeString. In imperial mode it splits the size into
     * feet and inches display strings; in metric mode it sets both the spinner unit and the text.
     */
    private fun initializeTextFields(ruler: Ruler) {
        val sizeString = ruler.sizeString ?: return
        if (calibrationType == CalibrationType.IMPERIAL) {
            val display =
                CalibrationHelper.getImperialDisplayValueFromSizeString(sizeString)
            binding.feet.setText(display.feetDisplayString)
            binding.inches.setText(display.inchesDisplayString)
        } else {
            val meterOrCentimeterAndValue =
                CalibrationHelper.getMetricDisplayValueFromSizeString(sizeString)
            // For example, a size shown in centimeters sets position to 0, and initializeListeners
            // later keeps that spinner index instead of defaulting to 1.
            position = if (meterOrCentimeterAndValue.isCentimeter) {
                CENTIMETER_POSITION
            } else {
                METER_POSITION
            }
            binding.spinner.setSelection(position)
            binding.metric.setText(meterOrCentimeterAndValue.displayString)
        }
    }

    private fun positiveClick(dialog: DialogInterface, ruler: Ruler?) {
        // Builds an (analytics unit, size string) pair from the checked radio and the spinner.
        // When metric is checked but position is neither index, the method returns without saving.
        val infoPair =
            when {
                isImperialChecked ->
                    Pair(MeasurementAnalytics.Unit.imperial,
                         CalibrationHelper.getImperialStringFromTextFields(binding.feet.text.toString(),
                                                                     binding.inches.text.toString()))
                isMetricChecked && position == METER_POSITION ->
                    Pair(MeasurementAnalytics.Unit.metric_m,
                         CalibrationHelper.getMetricStringFromTextField(false, binding.metric.text.toString()))
                isMetricChecked && position == CENTIMETER_POSITION ->
                    Pair(MeasurementAnalytics.Unit.metric_cm,
                         CalibrationHelper.getMetricStringFromTextField(true, binding.metric.text.toString()))
                else -> return
            }
        val unit = infoPair.first
        val unitString = infoPair.second
        // When the value is invalid, a toast is shown and the ruler is left unchanged.
        if (!CalibrationHelper.validateCalibrationInput(unitString)) {
            val errorMessage = getString(R.string.calibration_invalid_input_value)
            makeToast(errorMessage)
            return
        }
        ruler?.let {
            if (isMetricChecked) {
                // In the metric branch the string is rebuilt with the centimeter flag derived from
                // position, the same way infoPair was built.
                it.sizeString = CalibrationHelper.getMetricStringFromTextField(
                    position == CENTIMETER_POSITION,
                    binding.metric.text.toString()
                )
            } else {
                it.sizeString = unitString
            }

            // A new ruler is reported to analytics, created and passed to the view model. An
            // existing ruler, or one with the flag missing or false, is only updated.
            if (arguments?.getBoolean(IS_NEW_KEY) == true) {
                analytics.saveCalibration(it, unit)
                annotationRepository.create(it)
                annotationCreationViewModel.onSuccess(it)
            } else {
                annotationRepository.update(it)
            }
        }
        dialog.dismiss()
    }

    private fun negativeClick(ruler: Ruler?) {
        // Cancelling on an existing ruler does nothing beyond closing the dialog.
        if (arguments?.getBoolean(IS_NEW_KEY) == true) {
            analytics.cancelCalibration(ruler)
            annotationCreationViewModel.onAbort()
        }
    }

    /**
     * Shows a long toast centred on screen.
     */
    private fun makeToast(text: String) {
        val toast = Toast.makeText(requireActivity(), text, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    companion object {
        const val TAG = "CalibrationValueDialog"
        const val RULER_KEY = "key-ruler"
        private const val IS_NEW_KEY = "key-is-new"
        private const val CALIBRATION_TYPE_KEY = "key-calibration-type"
        /**
         * These values are spinner indices and must follow the order of
         * R.array.calibration_choices.
         */
        private const val CENTIMETER_POSITION = 0
        private const val METER_POSITION = 1

        @JvmStatic
        fun newInstance(
            calibration: Ruler,
            isNew: Boolean
        ): CalibrationValueDialog {
            val calibrationValueDialog = CalibrationValueDialog().apply {
                isCancelable = false
            }
            val args = Bundle()
            args.putParcelable(RULER_KEY, calibration)
            args.putBoolean(IS_NEW_KEY, isNew)
            calibrationValueDialog.arguments = args
            return calibrationValueDialog
        }
    }
}
