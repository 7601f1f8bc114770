/*
 * Shows one row of a table-style form in a field report and lets the user edit or delete it.
 * onCreate combines the report instance's view model with the stored row and keeps only the first
 * pair. The table layout JSON from the arguments is then parsed into a TableRowViewModel, and that
 * model's editability decides whether the delete menu item is shown, through a replaying subject
 * of the options menu. Row values are saved and pushed through the repository on every pause.
 * Delete confirmation results are observed in onViewCreated, and analytics events record save,
 * cancel and delete outcomes.
 */
package com.ixlebex.android.fieldreports.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FieldReportsPgfRowDetailsFragmentBinding
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.dmodel.repository.FieldReportsInstanceViewModelRepository
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.extensions.encloseInParentheses
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.activities.FieldReportPgfRowDetailsActivity
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceViewModel
import com.ixlebex.android.fieldreports.pgf.ElementViewModel
import com.ixlebex.android.fieldreports.pgf.SelectListener
import com.ixlebex.android.fieldreports.pgf.TableRowViewModel
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.pgf.TableElementJson
import com.ixlebex.android.room.entities.PgfValuesRowEntity
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.android.views.pgf.PgfException
import com.ixlebex.android.views.pgf.PgfExpandedRowView
import com.ixlebex.android.views.pgf.PgfUnsupportedValueNameException
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import rx.Subscription
import rx.subjects.BehaviorSubject
import timber.log.Timber
import io.reactivex.Flowable

class FieldReportsPgfRowDetailsFragment : Fragment() {

    /**
     * Read from the arguments bundle that newInstance fills, under the keys in Args.
     */
    private val projectUid: String by FragmentStringArgument(Args.PROJECT_UID)
    protected val instanceUid: String by FragmentStringArgument(Args.INSTANCE_UID)
    private val rowUid: String by FragmentStringArgument(Args.ROW_UID)

    /**
     * Lazy, so requireContext is only reached on first use, which must happen while the fragment
     * is attached.
     */
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }
    private val projectComponent: ProjectComponent by lazy {
        app.getProjectComponent(ProjectUid(projectUid))
    }
    /**
     * Only used by updateModifiedInstanceJson, so it is first built during the first onPause that
     * has a row view model and an instance.
     */
    private val fieldReportsRepository: FieldReportsRepository by lazy {
        FieldReportsRepository(
            requireContext(),
            projectComponent.projectMode,
            app.cacahueteService,
            FieldReportInstanceDaoHelper(
                app,
                app.pgDatabase.weatherRelationshipDao,
                app.pgDatabase.dailyWeatherDao,
                app.pgDatabase.pgfValuesRowDao
            ),
            projectComponent.fieldReportsReferenceRepository,
            projectComponent.formSectionRepository,
            projectComponent.projectFlags,
            projectComponent.formFileRepository,
            projectComponent.binaryResourceDownloader,
            projectComponent.resourceFetcher,
            projectComponent.fieldReportAnalytics
        )
    }
    private val instancesViewModelRepository: FieldReportsInstanceViewModelRepository by lazy {
        FieldReportsInstanceViewModelRepository(IxleBexApp.getApp(requireContext()))
    }

    /**
     * Looks up the project component with the raw string uid, while projectComponent wraps the uid
     * in ProjectUid first.
     */
    private val analytics by lazy {
        val project =
            requireContext().applicationContext as IxleBexApp
        project.getProjectComponent(projectUid).analytics.pgForm
    }

    /**
     * Assigned as a side effect inside the combineLatest combiner, so it stays null until the
     * instance and row sources have both emitted; callers guard with ?.let.
     */
    private var instanceVm: FieldReportInstanceViewModel? = null
    /**
     * Null until setTableRowAndOptionsMenu runs; onPause, onBackPressed and the dialog handlers
     * then do nothing.
     */
    private var tableRowViewModel: TableRowViewModel? = null
    private var _fieldReportsPgfRowDetailsBinding: FieldReportsPgfRowDetailsFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val fieldReportsPgfRowDetailsBinding get() = _fieldReportsPgfRowDetailsBinding!!
    /**
     * Cleared in onDestroy; holds the load subscription and the editability subscription.
     */
    private val destroyDisposables = CompositeDisposable()
    /**
     * Cleared in onDestroyView; holds the dialog result subscriptions made for the current view.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Replays the latest menu, so a subscriber added after onCreateOptionsMenu still gets it, and
     * a menu created later reaches an existing subscriber.
     */
    private val optionsMenu: BehaviorSubject<Menu> = BehaviorSubject.create()
    /**
     * An RxJava 1 subscription, so it is tracked apart from the CompositeDisposables and released
     * by hand.
     */
    private var optionsMenuSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the delete item never appears.
        setHasOptionsMenu(true)

        // combineLatest waits until both sources have emitted. take(1) then stops later instance
        // or row updates from rebuilding the row view model. Load errors are only logged, and the
        // screen stays empty.
        Flowable
            .combineLatest(
                instancesViewModelRepository.getInstanceViewModel(instanceUid, projectUid),
                PgfRepository(IxleBexApp.getApp(requireContext())).valuesRow(rowUid),
                { instanceVm, row ->
                    this.instanceVm = instanceVm
                    row
                }
            )
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                createValuesRowCallback(),
                { error -> Timber.i(error) }
            )
            .addTo(destroyDisposables)
    }

    /**
     * Precondition: instanceVm must already be set by the first combined emission, or the !!
     * throws.
     */
    fun isEditable() = instanceVm?.isEditable()!!

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.clear()
        // Released here because this subscription is not part of destroyDisposables.
        optionsMenuSubscription?.unsubscribe()
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view hierarchy is not kept alive; the accessor must not be used
        // after this.
        _fieldReportsPgfRowDetailsBinding = null
        super.onDestroyView()
        // The dialog subscriptions are created again in onViewCreated for the next view.
        viewDisposables.clear()
    }

    /**
     * Parses the layout JSON from the arguments for each loaded row. A parse failure or an
     * unsupported value name finishes the activity through onError with an error result.
     */
    private fun createValuesRowCallback(): (PgfValuesRowEntity) -> Unit = { valuesRow: PgfValuesRowEntity ->
        try {
            val layoutElementJson =
                requireArguments().getString(Args.LAYOUT_ELEMENT_JSON)
            val tableElement = JsonHelper.getMapper().readValue(
                layoutElementJson,
                TableElementJson::class.java
            )
            // When the instance is known, every editability emission rebuilds the row view model.
            // For example, a later change from false to true rebuilds it as editable and shows the
            // delete item.
            instanceVm?.let { instanceVm ->
                instanceVm.isEditable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { editable ->
                        setTableRowAndOptionsMenu(editable, valuesRow, tableElement)
                    }
                    .addTo(destroyDisposables)
            } ?: run {
                // Without an instance view model the row is shown read-only.
                setTableRowAndOptionsMenu(false, valuesRow, tableElement)
            }
        } catch (e: IOException) {
            onError(e)
        } catch (e: PgfUnsupportedValueNameException) {
            onError(e)
        }
    }

    /**
     * Builds the row view model, points the menu subscription at it and binds the expanded row
     * view. The view binding must already exist when this runs.
     */
    internal fun setTableRowAndOptionsMenu(
        editable: Boolean,
        valuesRow: PgfValuesRowEntity,
        tableElement: TableElementJson
    ) {
        tableRowViewModel = TableRowViewModel(
            requireContext(),
            object :
                SelectListener<ElementViewModel<*>> {
                // Selection events are ignored on this screen.
                override fun onSelected(selectedItem: ElementViewModel<*>) {}
            },
            PgfValuesRow(valuesRow),
            tableElement,
            isAggregationRow = false,
            isEditable = editable,
            version = requireArguments().getFloat(Args.VERSION)
        )

        // The old subscription is dropped before a rebuild so only one subscriber sets visibility.
        // Because of the replay, the new subscriber applies it at once if a menu already exists.
        optionsMenuSubscription?.unsubscribe()
        optionsMenuSubscription = optionsMenu.subscribe { menu ->
            menu.findItem(R.id.delete).isVisible =
                tableRowViewModel?.isEditableObservable?.get() ?: false
        }

        tableRowViewModel?.let { tableRowViewModel: TableRowViewModel ->
            (fieldReportsPgfRowDetailsBinding.pgfExpandedRowView.root as PgfExpandedRowView).bind(
                tableRowViewModel
            )
        }
    }

    /**
     * The result code lets the launching screen tell a failed load from a normal close before the
     * activity finishes.
     */
    fun onError(e: Exception) {
        Timber.e(e)
        requireActivity().setResult(FieldReportPgfRowDetailsActivity.RESULT_CODE_ERROR)
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FieldReportsPgfRowDetailsFragmentBinding.inflate(inflater)
            .also { _fieldReportsPgfRowDetailsBinding = it }
            .root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().requestFocus()

        // Subscribes to the same dialog tag used by showDeleteRowConfirmationDialog. On confirm,
        // the row is deleted and a delete-success event is recorded only when both the row and the
        // instance exist; missing uid or alias become empty strings.
        AlertDialogFragment.viewModel(activity, DELETE_CONFIRMATION_DIALOG)
            .onPositive()
            .subscribe { tag: String ->
                tableRowViewModel?.delete()
                tableRowViewModel?.valuesRow()?.let { row: PgfValuesRow ->
                    instanceVm?.let { instanceVm ->
                        analytics.deleteRowSuccess(
                            instanceVm.projectUid(),
                            instanceVm.uid().orEmpty(),
                            row.schemaAlias().orEmpty()
                        )
                    }
                }
                // Finishes even when no analytics event could be recorded.
                exit()
            }
            .addTo(viewDisposables)

        // Cancelling only records an event; the row and the screen are left as they are.
        AlertDialogFragment.viewModel(activity, DELETE_CONFIRMATION_DIALOG)
            .onCanceled()
            .subscribe { tag ->
                tableRowViewModel?.valuesRow()?.let { row: PgfValuesRow ->
                    instanceVm?.let {
                        analytics.deleteRowCancel(it.projectUid(), it.uid().orEmpty(), row.schemaAlias().orEmpty())
                    }
                }
            }
            .addTo(viewDisposables)
    }

    fun exit() = requireActivity().finish()

    /**
     * Saves the row on every pause and pushes it as an instance update. A PgfException is logged
     * and the pause goes on, so those edits are not pushed this time.
     */
    override fun onPause() {
        try {
            tableRowViewModel?.let { tableRowViewModel: TableRowViewModel ->
                val pgfValues = tableRowViewModel.save()
                updateModifiedInstanceJson(pgfValues)
            }
        } catch (e: PgfException) {
            Timber.e(e)
        }
        super.onPause()
    }

    fun onBackPressed() {
        // deleteIfEmpty returning true means the empty row was removed and counts as a cancel.
        // False counts as a save. With no view model, valuesRow is also null, so no event is
        // recorded.
        if (tableRowViewModel?.deleteIfEmpty() != true) {
            tableRowViewModel?.valuesRow()?.let { row: PgfValuesRow ->
                instanceVm?.let { instance ->
                    analytics.saveRow(
                        instance.projectUid(),
                        instance.uid().orEmpty(),
                        row.schemaAlias().orEmpty()
                    )
                }
            }
        } else {
            tableRowViewModel?.valuesRow()?.let { row: PgfValuesRow ->
                instanceVm?.let { instance ->
                    analytics.cancelRow(
                        instance.projectUid(),
                        instance.uid().orEmpty(),
                        row.schemaAlias().orEmpty()
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_field_report_pg_form_row_details, menu)
        // Starts hidden; the subscriber from setTableRowAndOptionsMenu shows it once editability
        // is known.
        menu.findItem(R.id.delete).isVisible = false
        optionsMenu.onNext(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete -> {
                // Returning true consumes the click; deletion waits for the dialog result handled
                // in onViewCreated.
                showDeleteRowConfirmationDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showDeleteRowConfirmationDialog() {
        // The tag must match the one observed in onViewCreated, or confirm and cancel go unheard.
        AlertDialogFragment.Builder(context)
            .setTitle(R.string.field_reports_confirm_delete_pgf_row_title)
            .setMessage(R.string.field_reports_confirm_delete_pgf_row)
            .setPositiveLabel(R.string.ok)
            .setNegativeLabel(R.string.cancel)
            .show(requireActivity(), parentFragmentManager, DELETE_CONFIRMATION_DIALOG)
    }

    /**
     * Does nothing without an instance view model. The operation title is built from the template
     * type name and the report date in parentheses. Any exception from formatting or the update is
     * logged rather than thrown, so onPause always completes.
     */
    private fun updateModifiedInstanceJson(pgfValues: PgfValues?) {
        instanceVm?.let { instanceVm ->
            try {
                val titleUpdated = getString(
                    R.string.push_item_field_report_instance_update_template,
                    instanceVm.templateTypeName(),
                    LocalDateUtils.toDisplayString(this.instanceVm?.reportDate()).encloseInParentheses()
                )
                // isReopening is false because only row values change here; the form is not reopened.
                fieldReportsRepository.update(
                    instanceVm.fieldReportInstance(),
                    pgfValues,
                    FieldReportInstancePushValues(),
                    isReopening = false,
                    operationDescription = titleUpdated
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Bundle keys shared by newInstance and the argument delegates.
     */
    object Args {
        const val PROJECT_UID = "project_uid"
        const val TYPE_UID = "type_uid"
        const val ROW_UID = "row_uid"
        const val INSTANCE_UID = "instance_uid"
        const val LAYOUT_ELEMENT_JSON = "layout_element_json"
        const val VERSION = "version"
    }

    companion object {
        private const val DELETE_CONFIRMATION_DIALOG = "delete_confirmation_dialog"

        /**
         * Fills every argument the fragment reads; the argument delegates read these keys, so the
         * fragment should be created here.
         */
        fun newInstance(
            projectUid: String,
            rowUid: String,
            instanceUid: String,
            tableElementJson: String,
            version: Float
        ): Fragment =
            FieldReportsPgfRowDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(Args.PROJECT_UID, projectUid)
                    putString(Args.ROW_UID, rowUid)
                    putString(Args.INSTANCE_UID, instanceUid)
                    putString(Args.LAYOUT_ELEMENT_JSON, tableElementJson)
                    putFloat(Args.VERSION, version)
                }
            }
    }
}
