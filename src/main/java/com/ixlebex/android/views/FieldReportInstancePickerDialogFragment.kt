/*
 * Shows a dialog in which the user picks an existing field report draft or starts a new one, with
 * a Mobius view model holding the selection logic. The fragment reads instances, last-updated
 * labels and a more-drafts flag from its arguments. It builds a row list headed by a "new" entry,
 * hands that list to the view model, and renders the model's Data states through the Epoxy
 * controller. Selection states become NewDraft or ExistingDraft events on the shared events bus.
 * Item clicks go back to the model through a relay, and all subscriptions sit in one
 * CompositeDisposable that is cleared when the view is destroyed.
 */
package com.ixlebex.android.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.FieldReportsInstancePickerMobius
import com.ixlebex.android.fieldreports.FieldReportsInstancePickerMobius.State
import com.ixlebex.android.fieldreports.FieldReportsInstancePickerMobiusFactory
import com.ixlebex.android.fieldreports.epoxy.FieldReportInstancePickerController
import com.ixlebex.android.fieldreports.epoxy.SelectedInstanceWithFormattedUpdater
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.ArrayList

class FieldReportInstancePickerDialogFragment(
  private val events: FieldPickerActionEvents,
  private val analytics: FieldReportAnalytics
) : DialogFragment() {

  private lateinit var instancePickerMobius: FieldReportsInstancePickerMobius
  /**
   * Rows push their clicks into this relay. Optional wraps the entity because the leading "new"
   * row carries a null instance.
   */
  private val itemClicked = PublishRelay.create<Optional<FieldReportInstanceEntity>>()
  private val disposables = CompositeDisposable()

  /**
   * This is lazy so that requireContext and arguments are read on first use, after attach. The !!
   * throws if the fragment has no arguments bundle, so it has to be built through newInstance.
   */
  private val controller by lazy {
    FieldReportInstancePickerController(
      itemClicked, events, requireContext(), arguments?.getBoolean(HAS_MORE_DRAFTS_KEY)!!
    )
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = LayoutInflater.from(context).inflate(R.layout.fragment_field_report_instance_picker, null)
    // Both lists must be in the arguments, or !! throws. names needs at least as many entries as
    // instances, because it is indexed in step with them below.
    val instances = arguments?.getParcelableArrayList<FieldReportInstanceEntity>(
      INSTANCES_KEY
    )!!
    val names = arguments?.getStringArrayList(NAMES_KEY)!!

    // The title uses the first instance's template type name, so an empty instances list throws
    // here.
    view.findViewById<AlloyTextView>(R.id.fieldReportPickerTitle).text =
      requireContext().getString(
        R.string.field_reports_instance_picker_title,
        instances[0].templateTypeName
      )

    view.findViewById<AlloyButtonFlat>(R.id.fieldReportPickerCancelButton).setOnClickListener {
      // The action is recorded before dismiss, while the view model can still be reached.
      instancePickerMobius.actionTaken("cancel")
      dismiss()
    }

    view.findViewById<AlloyButtonFlat>(R.id.fieldReportPickerNextButton).setOnClickListener {
      instancePickerMobius.nextClicked()
      dismiss()
    }

    // The leading row has a null instance and a null label, and it is the only row built with
    // true. The instance rows follow it, so row index = instance index + 1.
    val selectedInstances = mutableListOf(
      SelectedInstanceWithFormattedUpdater(null, null, true)
    )
    // With two instances this gives three rows: the leading entry, then (instances[0], label from
    // names[0]) and (instances[1], label from names[1]).
    instances.indices.forEach { index ->
      selectedInstances.add(
        SelectedInstanceWithFormattedUpdater(
          instances[index],
          requireContext().getString(
            R.string.field_reports_instance_picker_last_updated,
            names[index]
          ),
          false
        )
      )
    }

    view.findViewById<EpoxyRecyclerView>(R.id.fieldReportPickerRecycler).apply {
      layoutManager = LinearLayoutManager(requireContext())
      setController(controller)
    }

    // The model is scoped to this fragment. The factory and its selectedInstances are used only
    // when no model exists yet for this scope.
    instancePickerMobius =
      ViewModelProviders.of(
        this,
        FieldReportsInstancePickerMobiusFactory(
          selectedInstances,
          analytics = analytics
        )
      )
        .get(FieldReportsInstancePickerMobius::class.java)

    // Listeners are attached before startAndSetInstances, so the controller and the event bus are
    // already subscribed when the model starts.
    listenToMobiusUpdates()
    listenToItemClicked()
    listenForMoreDraftsEvent()

    instancePickerMobius.startAndSetInstances(selectedInstances)
    return MaterialAlertDialogBuilder(requireContext())
      .setView(view)
      .create()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear rather than dispose keeps the container usable for later subscriptions.
    disposables.clear()
  }

  private fun listenToMobiusUpdates() {
    instancePickerMobius.renderDataStream.subscribe { state ->
      when(state) {
        State.Loading -> { /*  no loading view here */  }
        is State.Data -> controller.setData(state.selectedInstancesWithFormattedUpdaters)

        is State.NewSelected -> {
          // Each selection state first records an analytics action and then forwards the matching
          // event on the shared bus.
          instancePickerMobius.actionTaken("new")
          events.onEvent(
            Event.NewDraft(
              state.selectedTemplateUid
            )
          )
        }
        is State.ExistingSelected -> {
          instancePickerMobius.actionTaken("open")
          // The !! relies on the model only emitting ExistingSelected for a row with an instance.
          // The leading "new" row has none.
          events.onEvent(
            Event.ExistingDraft(
              state.selected.instance!!
            )
          )
        }
      }
    }.addTo(disposables)
  }

  private fun listenToItemClicked() {
    itemClicked.subscribe {
      instancePickerMobius.setSelectedInstance(it)
    }.addTo(disposables)
  }

  private fun listenForMoreDraftsEvent() {
    // The fragment listens to the same bus it publishes on. It ignores the NewDraft and
    // ExistingDraft events it sends itself and closes only on MoreDrafts, which it never emits.
    events.events.subscribe {
      when (it) {
        is Event.NewDraft -> { }
        is Event.ExistingDraft -> { }
        is Event.MoreDrafts -> {
          instancePickerMobius.actionTaken("more")
          dismiss()
        }
      }
    }.addTo(disposables)
  }
  
  class FieldPickerActionEvents : Events<Event>()

  sealed class Event {
    data class NewDraft(val templateUid: String) : Event()
    data class ExistingDraft(val instance: FieldReportInstanceEntity) : Event()
    data class MoreDrafts(val templateUid: String) : Event()
  }

  companion object {
    private const val INSTANCES_KEY = "instances_key"
    private const val NAMES_KEY = "names_key"
    private const val HAS_MORE_DRAFTS_KEY = "has_more_drafts_key"
    private const val SHOW_REPORT_ID = "show_report_id"

    /**
     * The lists are copied into ArrayLists because the Bundle put methods require that type. Only
     * the events bus and analytics go through the constructor; everything else travels in the
     * arguments.
     */
    fun newInstance(
      instances: List<FieldReportInstanceEntity>,
      names: List<String>, // last-updated labels, matched to instances by index
      hasMoreDrafts: Boolean,
      events: FieldPickerActionEvents,
      analytics: FieldReportAnalytics
    ) : FieldReportInstancePickerDialogFragment {
      return FieldReportInstancePickerDialogFragment(
        events,
        analytics
      ).apply {
        arguments = Bundle().apply {
          putParcelableArrayList(INSTANCES_KEY, ArrayList(instances))
          putStringArrayList(NAMES_KEY, ArrayList(names))
          putBoolean(HAS_MORE_DRAFTS_KEY, hasMoreDrafts)
        }
      }
    }
  }
}
