/*
 * A searchable dialog that lists a project's sheets and reports the one the user picks.
 * buildDialog injects dependencies for the project given in the arguments, then builds the list
 * and its adapter. onStart obtains the view model, feeds its sheet list into the adapter and
 * forwards search queries back to it. onStop drops both subscriptions. A click dismisses the
 * dialog, tells the optional listener and posts a navigation result holding the sheet's history
 * set uid. The adapter must be created in buildDialog before the onStart subscription delivers
 * data.
 */
package com.ixlebex.android.components.sheets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.components.R
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SheetsPickerDialog : SearchDialogFragment(), OnItemClick<SheetListItem> {

    /**
     * While this is null, picks and negative-button clicks reach no listener, but the navigation
     * result is still posted.
     */
    var sheetsPickerDialogEvents: SheetsPickerDialogEvents? = null

    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SheetDialogListAdapter
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var environment: RegionEnvironment

    @Inject
    lateinit var resourceFetcher: IResourceFetcher

    @Inject
    lateinit var currentSheetSetViewModelFactory: CurrentSheetSetViewModel.Factory

    lateinit var currentSheetSetViewModel: CurrentSheetSetViewModel

    /**
     * Only the presence of the key counts, so newInstance without a negative text leaves the
     * button out entirely.
     */
    private val hasNegativeButton: Boolean
        get() = requireArguments().containsKey(Args.NEGATIVE_BTN_TEXT_RES_ID)

    private val negativeButtonTextResId: Int
        get() = requireArguments().getInt(Args.NEGATIVE_BTN_TEXT_RES_ID)

    override fun onStart() {
        super.onStart()

        // The provider is scoped to this fragment, so each onStart gets back the same view model
        // for as long as the fragment's store lives.
        currentSheetSetViewModel = ViewModelProvider(this, currentSheetSetViewModelFactory)
            .get(CurrentSheetSetViewModel::class.java)

        currentSheetSetViewModel
            .sheetListItems
            .subscribe { sheets ->
                adapter.setData(sheets)
            }
            .addTo(disposables)

        // Queries reach the view model through this subscription; the onSearchQueryChanged
        // override does nothing with them.
        searchViewModel.searchQuery.subscribe { query ->
            currentSheetSetViewModel.setSearchQuery(query)
        }.addTo(disposables)
    }

    override fun onStop() {
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onStart can add new ones.
        disposables.clear()
        super.onStop()
    }

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        // Injection must come first because environment and resourceFetcher are used below; the !!
        // throws if no component exists for the project.
        getComponent(SheetItemViewComponent::class.java, projectUid)!!.inject(this)

        rootView = View.inflate(context, R.layout.fragment_dialog_search_picker, null)
        recyclerView = rootView.findViewById(R.id.recyclerView) as RecyclerView
        title.setText(R.string.sheets)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // The dialog itself is passed as the click handler, so item taps arrive at onClick.
        adapter = SheetDialogListAdapter(requireActivity(), environment, resourceFetcher, this)
        recyclerView.adapter = adapter

        if (hasNegativeButton) {
            // The negative button only raises an event; closing the dialog is left to the
            // builder's default behaviour.
            builder.setNegativeButton(negativeButtonTextResId) { _, _ ->
                sheetsPickerDialogEvents?.onEvent(SheetsPickerDialogEvents.Event.NegativeButtonClicked)
            }
        }

        return builder
            .setView(rootView)
            .create()
    }

    override fun onClick(item: SheetListItem) {
        // The result is a single-element list under the key "referencePickerResultKey", with the
        // type set to SHEETS.
        dismiss()
        sheetsPickerDialogEvents?.onEvent(SheetsPickerDialogEvents.Event.SheetPicked(item))

        setNavigationResult(
            ReferencePickerResult(ReferenceType.SHEETS, listOf(item.historySetUid)),
            "referencePickerResultKey"
        )
    }

    override fun onSearchQueryChanged(query: String) = Unit

    /**
     * The uid is read from the arguments on first use, which is the injection call in buildDialog.
     */
    private val projectUid: ProjectUid by lazy {
        val bundle = requireArguments()
        val stringNotNull = bundle.getStringNotNull(Args.PROJECT_UID)
        ProjectUid(stringNotNull)
    }


    object Args {
        const val PROJECT_UID = "projectUid"
        const val NEGATIVE_BTN_TEXT_RES_ID = "negativeBtnTextResId"
    }

    companion object {

        val TAG: String = SheetsPickerDialog::class.java.simpleName

        /**
         * Creates a sheet picker dialog for the given project.
         */
        @JvmStatic
        fun newInstance(projectUid: String, @StringRes negativeBtnText: Int? = null): SheetsPickerDialog {
            val fragment = SheetsPickerDialog()
            val args = Bundle()
            args.putString(Args.PROJECT_UID, projectUid)
            // The key is stored only when a text is given, which is what hasNegativeButton checks
            // later.
            if (negativeBtnText != null) {
                args.putInt(Args.NEGATIVE_BTN_TEXT_RES_ID, negativeBtnText)
            }

            fragment.arguments = args
            return fragment
        }
    }

}
