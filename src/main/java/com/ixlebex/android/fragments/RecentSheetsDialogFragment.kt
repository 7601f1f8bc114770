/*
 * Shows a dialog listing the project's recently viewed sheets, except the one currently open, and
 * passes the uid of a tapped sheet to the host's display listener. The project and sheet uids
 * arrive as string arguments set by newInstance. onCreate injects dependencies through the project
 * component and builds the view model and list adapter, and onCreateDialog then attaches that
 * adapter to the dialog's list. The list receives the view model's recent-sheets stream only
 * between onStart and onStop, and picking a sheet or closing the dialog each reports an analytics
 * event.
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.SheetAnalytics
import com.ixlebex.android.components.sheets.SheetDialogListAdapter
import com.ixlebex.android.components.sheets.SheetIntentBuilderFactory
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.interfaces.SheetDisplayListener
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class RecentSheetsDialogFragment : AppCompatDialogFragment(), OnItemClick<SheetListItem> {
    private val projectUid: String by FragmentStringArgument(ARGS_PROJECTUID)
    /**
     * The lazy properties below need an attached context, so they are first read in onCreate or
     * later.
     */
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }

    private val projectComponent: ProjectComponent by lazy { app.getProjectComponent(ProjectUid(projectUid)) }
    private val sheetAnalytics: SheetAnalytics by lazy { projectComponent.analytics.sheetAnalytics }
    private val environment: RegionEnvironment by lazy { app.environmentComponent.environment }
    private val resourceFetcher: ResourceFetcher by lazy { app.appComponent.resourceFetcher }

    /**
     * Whoever creates the fragment must assign this before the fragment reaches onCreate, which
     * throws otherwise.
     */
    lateinit var sheetDisplayListener: SheetDisplayListener

    @Inject
    lateinit var viewModelFactory: RecentSheetsViewModel.Factory

    @Inject
    lateinit var sheetIntentBuilderFactory: SheetIntentBuilderFactory

    private lateinit var adapter: SheetDialogListAdapter
    private lateinit var sheetUid: String
    private lateinit var viewModel: RecentSheetsViewModel

    /**
     * Holds the recents subscription, which is added in onStart and cleared in onStop.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!::sheetDisplayListener.isInitialized) {
            throw(IllegalStateException("Initialize sheetDisplayListener before onCreate is called"))
        }
        super.onCreate(savedInstanceState)
        // This throws if the fragment was built without the sheet uid argument, so instances are
        // expected to come from newInstance.
        sheetUid = requireArguments().getString(ARGS_SHEETUID)!!
        // Injection has to come before the view model lookup below, which needs the injected
        // factory, and the host activity must be an AppCompatActivity for the cast to succeed.
        projectComponent
                .sheetActivityComponentFactory
                .create(requireActivity() as AppCompatActivity)
                .inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(RecentSheetsViewModel::class.java)
        adapter = SheetDialogListAdapter(requireActivity(), environment, resourceFetcher, this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.fragment_recent_sheets, null)
        with(view.findViewById<RecyclerView>(R.id.sheet_list)) {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            // The qualified name picks the fragment's adapter built in onCreate, not the
            // RecyclerView's own adapter property inside this with block.
            adapter = this@RecentSheetsDialogFragment.adapter
        }

        return MaterialAlertDialogBuilder(requireActivity())
                .setNegativeButton(R.string.cancel) { _, _ ->
                    dismiss()
                }
                .setView(view)
                .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // onDismiss is called when the user navigates back, hits the screen in a region other than the modal,
        // or hits a button. Analytics should not fire when there is no context
        if (context != null) {
            sheetAnalytics.sheetRecentsClose()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribing on each start and clearing on stop keeps updates from reaching the adapter
        // while the dialog is stopped. For example, with recents whose uids are A, B and C while
        // sheet B is open, only A and C are listed.
        disposables.add(viewModel.recentSheets
                .subscribe { list ->
                    // the sheet currently shown is left out of the recents list
                    adapter.setData(list.filter { it.uid != sheetUid })
                })
    }

    override fun onStop() {
        // clear disposes the subscription but leaves the container usable for the next onStart,
        // which dispose would not.
        disposables.clear()
        super.onStop()
    }

    /**
     * The listener gets the uid before the dialog is dismissed, and dismissing then runs
     * onDismiss, so a selection also records the close event.
     */
    override fun onClick(sheetListItem: SheetListItem) {
        sheetDisplayListener.showSheet(sheetListItem.uid)
        sheetAnalytics.sheetRecentsSelect(sheetListItem.uid)
        dismiss()
    }

    companion object {
        @JvmField
        val TAG: String = RecentSheetsDialogFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(projectUid: ProjectUid, sheet: SheetIdentifiable): RecentSheetsDialogFragment {
            val fragment = RecentSheetsDialogFragment()
            val args = Bundle()
            // Only the uid strings are stored, under the keys below, and onCreate and the
            // projectUid delegate read them back.
            args.putString(ARGS_PROJECTUID, projectUid.uidString)
            args.putString(ARGS_SHEETUID, sheet.uid.uidString)
            fragment.arguments = args
            return fragment
        }

        private const val ARGS_PROJECTUID = "project_uid"
        private const val ARGS_SHEETUID = "sheet_uid"
    }
}
