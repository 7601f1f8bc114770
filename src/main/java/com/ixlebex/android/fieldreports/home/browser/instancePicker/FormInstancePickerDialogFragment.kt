/*
 * Shows a dialog listing form instances for the type uid stored in its arguments, driven by a
 * FormInstancePickerMobius created on first use. List clicks and the next button become actions
 * dispatched to it, while cancel logs analytics and dismisses directly. While resumed, the
 * fragment subscribes to render data to update the title and the Epoxy controller, and to exit
 * events to dismiss. All of these subscriptions are cleared on pause.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentDialogFormInstancePickerBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

class FormInstancePickerDialogFragment @Inject constructor(
    analyticsFacade: ProjectAnalyticsFacade,
    mobiusFactory: FormInstancePickerMobius.Factory
) : AppCompatDialogFragment() {

    private val fieldReportAnalytics = analyticsFacade.fieldReport

    private val binding by viewBinding(FragmentDialogFormInstancePickerBinding::bind)
    private val typeUid by FragmentStringArgument(TYPE_UID)
    /**
     * Lazy because the fragment is constructed by injection before attachArguments sets the type
     * uid; first use comes in onResume or a click handler.
     */
    private val mobius by lazy { mobiusFactory.create(this, typeUid) }
    private val pauseDisposable = CompositeDisposable()
    private val controller = FormInstancePickerController {
        // Any string reported by a picker row or the view-more row is forwarded unchanged as a
        // SelectedItem action.
        mobius.dispatch(FormInstancePickerMobius.Action.SelectedItem(it))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dialog_form_instance_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        cancelButton.setOnClickListener {
            fieldReportAnalytics.actionExistingDraftsModal("cancel")
            dismiss()
        }
        nextButton.setOnClickListener {
            // This path dismisses the dialog only when the mobius later emits Exit.
            mobius.dispatch(FormInstancePickerMobius.Action.NextButtonClicked)
        }

        recyclerView.setController(controller)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window full width with content height; the safe calls skip this when no
        // dialog or window is present.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onResume() {
        super.onResume()

        mobius.renderDataStream
            .ofType<FormInstancePickerMobius.RenderData.Data>()
            .apply {
                // Null or empty names are dropped, so the title is left untouched rather than
                // shown blank.
                map { it.templateName.orEmpty() }
                    .filter { it.isNotEmpty() }
                    .subscribe({ name ->
                        binding.title.run {
                            isVisible = true
                            text = getString(
                                R.string.field_reports_instance_picker_title,
                                name
                            )
                        }
                    }, Timber.Forest::e)
                    .addTo(pauseDisposable)

                // A second, independent subscription on the same filtered stream. Each Data
                // emission replaces the whole screen: for example, three forms with the flag true
                // yield three items plus a view-more row.
                map { it.forms to it.isShowMoreButtonVisible }
                    .subscribe({ (list, showButton) ->
                        controller.setData(FormInstancePickerScreen(list, showButton))
                    }, Timber.Forest::e)
                    .addTo(pauseDisposable)
            }

        mobius.eventRelay
            .ofType<FormInstancePickerMobius.Events.Exit>()
            .subscribe({ dismiss() }, Timber.Forest::e)
            .addTo(pauseDisposable)
    }

    override fun onPause() {
        // clear rather than dispose keeps the composite reusable, so the next onResume can add
        // fresh subscriptions.
        pauseDisposable.clear()
        super.onPause()
    }

    companion object {
        const val TAG = "FormInstancePickerDialogFragment"
        const val TYPE_UID = "type_uid"

        fun FormInstancePickerDialogFragment.attachArguments(typeUid: String): FormInstancePickerDialogFragment {
            // Existing arguments are kept and only TYPE_UID is added or overwritten; returns the
            // same instance for chaining.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                bundleOf(
                    TYPE_UID to typeUid
                )
            )

            return this
        }
    }
}
