/*
 * Shows a dialog of recently viewed sheets that leaves out the current sheet and lets the user
 * narrow the list by title or version set name. Search text goes through a debounced Observable
 * into a BehaviorSubject. That subject is combined with the view model's recent-sheet Flowable,
 * and each combined emission filters and re-indexes the list, hands it to the controller and
 * toggles an empty state. addFragmentArguments must run before onCreate reads the sheet uid.
 * Tapping a row publishes an open-sheet event, records analytics with the row index and dismisses
 * the dialog.
 */
package com.ixlebex.android.sheets.recentSheets

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentAcsRecentSheetsBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.android.domain.sheets.model.SheetIdentifiable
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.fragments.RecentSheetUIModel
import com.ixlebex.android.fragments.RecentSheetsViewModel
import com.ixlebex.android.sheets.ACSSheetAnalytics
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(ACSRecentSheetsDialogFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class ACSRecentSheetsDialogFragment @Inject constructor(
  private val viewModelFactory: RecentSheetsViewModel.Factory,
  private val projectAnalytics: ProjectAnalyticsFacade,
  private val events: RecentSheetEvents,
  private val environment: RegionEnvironment,
  private val resourceFetcher: ResourceFetcher,
) : AppCompatDialogFragment(), OnItemClick<RecentSheetUIModel> {

  companion object {
    @JvmField
    val TAG: String = ACSRecentSheetsDialogFragment::class.java.simpleName
  }

  private val projectUid: String by FragmentStringArgument("project_uid")
  /**
   * Scoped to the host activity and built by the injected factory, so the recent-sheet data
   * outlives this dialog.
   */
  private val viewModel: RecentSheetsViewModel by activityViewModels { viewModelFactory }
  private lateinit var sheetRecentController: ACSRecentSheetsController
  /**
   * Assigned in onCreate from the arguments, so reading it earlier throws.
   */
  private lateinit var sheetUid: String
  /**
   * Holds the search and list subscriptions made in onCreateDialog and is cleared in
   * onDestroyView.
   */
  private val disposables = CompositeDisposable()
  /**
   * The empty default lets combineLatest emit as soon as the first recent-sheet list arrives,
   * before the user types anything.
   */
  private val searchTermSubject = BehaviorSubject.createDefault("")

  private val acsSheetAnalytics: ACSSheetAnalytics by lazy { projectAnalytics.acsSheets }

  /**
   * Inflated once, on first access, without synchronization; it needs a context, so it must not be
   * touched before the fragment is attached.
   */
  private val binding: FragmentAcsRecentSheetsBinding by lazy(LazyThreadSafetyMode.NONE) {
    FragmentAcsRecentSheetsBinding.inflate(LayoutInflater.from(requireContext()))
  }

  /**
   * Add all arguments
   * @param[sheet] is the current sheet, which is left out of the recent sheets list
   * @return renewed Fragment
   */
  fun addFragmentArguments(
    projectUid: ProjectUid,
    sheet: SheetIdentifiable
  ): ACSRecentSheetsDialogFragment {
    // Replaces any earlier arguments, so call this before the fragment is shown, because onCreate
    // asserts that "sheet_uid" is present.
    val bundle = Bundle()
    bundle.putString("project_uid", projectUid.uidString)
    bundle.putString("sheet_uid", sheet.uid.uidString)
    arguments = bundle
    return this
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    sheetUid = requireArguments().getString("sheet_uid")!!
    // The fragment passes itself as the click target, so row taps arrive in onClick.
    sheetRecentController = ACSRecentSheetsController(environment, resourceFetcher, this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    binding.sheetList.layoutManager = LinearLayoutManager(activity)
    binding.sheetList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    binding.sheetList.adapter = sheetRecentController.adapter
    val rootView = binding.root

    setupSearchViewAction(binding.clearSearchText)
    // Runs after the views are wired so the first emission can already update the list and the
    // empty state.
    initData()

    return MaterialAlertDialogBuilder(requireActivity())
        .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
        .setView(rootView)
        .create()
  }

  private fun initData() {
    // Copied to a local so the filter lambda captures a plain value instead of reading the
    // lateinit property.
    val sheetUid = this.sheetUid
    val sheetFilter = searchTermSubject.toFlowable(BackpressureStrategy.LATEST)
    val recentSheetFlowable = viewModel.recentSheetsWithViewTime

    // Emits whenever either source emits, once both have emitted; the current sheet is removed
    // before the search filter runs.
    Flowable.combineLatest(sheetFilter, recentSheetFlowable, { filter: String, sheets: List<RecentSheetUIModel> ->
        Pair(filter, sheets.filter { it.uid != sheetUid })
    })
      .subscribe { (filter, sheets) ->
        val filteredSheets = sheets.filter {
          // Case-insensitive substring match on either field, for example the filter "lev" matches
          // the title "Level 2".
          it.versionSetName.lowercase().contains(filter.lowercase()) ||
              it.title.lowercase().contains(filter.lowercase())
        }
        binding.sheetList.visibility = if (filteredSheets.isNotEmpty()) View.VISIBLE else View.GONE
        binding.emptyStateView.visibility = if (filteredSheets.isEmpty()) View.VISIBLE else View.GONE
        if (filteredSheets.isEmpty()) {
          // Tells "no recent sheets at all" apart from "nothing matches the search", and only the
          // second offers a clear-search button.
          if (filter.isEmpty()) {
            binding.emptyStateView.buttonText = ""
            binding.emptyStateView.buttonClickListener = emptyStateClickListener()

            binding.emptyStateView.titleText = requireContext().resources.getString(R.string.empty_title_recent_sheets)
            binding.emptyStateView.descriptionText = requireContext().resources.getString(R.string.empty_description_recent_sheets)
          } else {
            binding.emptyStateView.buttonClickListener = clearSearchListener()
            binding.emptyStateView.buttonText =
              requireContext().resources.getString(R.string.clear_search)

            binding.emptyStateView.titleText = requireContext().resources.getString(R.string.sheet_no_found)
            binding.emptyStateView.descriptionText = ""
          }
        }
        // Indexes are renumbered to positions in the filtered list, for example three matches get
        // 0, 1 and 2, and onClick reports this index to analytics.
        val data = filteredSheets.mapIndexed { index, sheet -> sheet.copy(index = index) }
        sheetRecentController.setSheetFilterList(data)
      }
      .addTo(disposables)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // The close event is only recorded while the fragment still has a context.
    if (context != null) {
      acsSheetAnalytics.sheetRecentsClose()
    }
  }

  private fun emptyStateClickListener(): () -> Unit = { }

  private fun clearSearchListener(): () -> Unit = {
    clearSearch()
  }

  private fun setupSearchViewAction(clearSearchView: View) {
    // Keeps the leading drawable at index 0 and shows the clear icon at the end only while the
    // field has focus.
    binding.searchBar.setOnFocusChangeListener { _, hasFocus ->
      binding.searchBar.setCompoundDrawablesWithIntrinsicBounds(
        binding.searchBar.compoundDrawables[0], null,
        if (hasFocus) ContextCompat.getDrawable(requireContext(), com.ixlebex.android.components.R.drawable.ic_x) else null, null
      )
      clearSearchView.visibility = if (!hasFocus) View.GONE else View.VISIBLE
    }

    clearSearchView.setOnClickListener { clearSearch() }

    // Each text change is pushed, but debounce passes on only the text left after 400 ms with no
    // typing, so typing "abc" quickly yields one search for "abc". Debounce emits off the main
    // thread by default, which is why observeOn moves the result back before it reaches the
    // subject.
    Observable.create<String> { emitter ->
          binding.searchBar.doAfterTextChanged { emitter.onNext(it.toString()) }
        }
        .debounce(400, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { searchRecentSheet(it) },
            { Timber.e(it) }
        )
        .addTo(disposables)
  }

  internal fun clearSearch() {
    // Setting empty text fires the text watcher, so the filter resets through the debounced stream
    // rather than directly.
    binding.searchBar.setText("")
    binding.searchBar.clearFocus()
    binding.searchBar.hideKeyboard()
  }

  internal fun searchRecentSheet(searchTerm: String) {
    searchTermSubject.onNext(searchTerm)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Uses clear rather than dispose so the container can take new subscriptions if the dialog's
    // views are created again.
    disposables.clear()
  }

  sealed class Event {

    /**
     * Collection fields default to empty strings when no collection is given.
     */
    data class OnOpenSheet(val uid: String, val collectionUid: String = "", val collectionName: String = "") : Event()
  }

  @ActivityScope
  class RecentSheetEvents @Inject constructor() : Events<Event>()

  override fun onClick(model: RecentSheetUIModel) {
    /**
     * The event is published before dismiss, and dismiss also triggers the close analytics in
     * onDismiss.
     */
    events.onEvent(Event.OnOpenSheet(model.uid, model.collectionUid, model.collectionName))
    acsSheetAnalytics.sheetRecentsSelect(model.index)
    dismiss()
  }
}
