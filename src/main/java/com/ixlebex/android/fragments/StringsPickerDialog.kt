/*
 * Base class for a searchable picker dialog that lists strings and reports choices through a
 * shared events object. Subclasses supply the events object, a stream provider and the title.
 * buildDialog inflates the layout and wires the list and the optional positive button. onStart
 * then feeds the provider's stream into the adapter, and onStop drops that subscription. Query
 * changes go to the provider, whose stream refreshes the list.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.adapters.StringAdapter
import com.ixlebex.android.core.search.SearchDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class StringsPickerDialog : SearchDialogFragment() {
    object Args {
        const val SHOW_PRIMARY_BUTTON = "SHOW_PRIMARY_BUTTON"
        const val PRIMARY_BUTTON_TEXT_RED_ID = "PRIMARY_BUTTON_TEXT_RED_ID"
    }

    abstract var stringsPickerDialogEvents: StringsPickerDialogEvents
    abstract var searchableStreamProvider: SearchableStreamProvider<List<String>>
    abstract val dialogTitle: String

    /**
     * Read lazily, so the arguments are first read when buildDialog needs them; a missing flag
     * means no positive button.
     */
    private val showPrimaryButton by lazy { requireArguments().getBoolean(Args.SHOW_PRIMARY_BUTTON, false) }
    /**
     * Read only when the button is shown, and used as the string resource for the button text.
     */
    private val primaryButtonTextRedId by lazy { requireArguments().getInt(Args.PRIMARY_BUTTON_TEXT_RED_ID) }

    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: StringAdapter

    /**
     * Holds the stream subscription from onStart to onStop; clear() leaves the container usable
     * for the next onStart.
     */
    private val disposables = CompositeDisposable()

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        rootView = View.inflate(context, R.layout.fragment_dialog_search_picker, null)

        if (showPrimaryButton) {
            builder.setPositiveButton(primaryButtonTextRedId) { _, _ ->
                stringsPickerDialogEvents.onEvent(StringsPickerDialogEvents.Event.PrimaryButtonClicked)
            }
        }

        recyclerView = rootView.findViewById(R.id.recyclerView)

        title.setText(dialogTitle)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(
                requireContext(), DividerItemDecoration.VERTICAL))
        // The click callback looks up the item at that adapter position, reports it as
        // StringPicked, then closes the dialog.
        adapter = StringAdapter(requireActivity()) { position ->
            stringsPickerDialogEvents.onEvent(StringsPickerDialogEvents.Event.StringPicked(adapter.getItem(position)))
            dismiss()
        }
        recyclerView.adapter = adapter

        return builder
                .setView(rootView)
                .create()
    }

    override fun onStart() {
        super.onStart()
        // Relies on buildDialog having created the adapter; each emitted list replaces the
        // adapter's data.
        searchableStreamProvider.stream
                .subscribe(adapter::setData)
                .addTo(disposables)
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onSearchQueryChanged(query: String) {
        searchableStreamProvider.setSearchQuery(query)
    }
}
