/*
 * Shows a dialog for browsing a tree of nested elements through an embedded navigation host, with
 * search in the toolbar, and reports the final selection through the events callback.
 * onCreateDialog inflates the content, attaches or reuses the nav host and builds the buttons.
 * onCreateView sizes the window and starts the observers. onViewCreated seeds the view model on
 * first creation, wires the toolbar and follows destination changes. Arguments written by
 * attachArguments choose single or multiple selection, whether the clear button is shown and which
 * elements start selected; the activity-scoped view model holds the query, selection and change
 * state.
 */
package com.ixlebex.android.components.picker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.core.picker.NestedElement
import com.google.android.material.R as MaterialR

/**
 * Subclasses supply the title and the navigation graph; everything else about the dialog is shared
 * here.
 */
abstract class NestedElementsPicker(
  val events: NestedElementsPickerEvents,
  val repository: NestedElementsRepository
) : AppCompatDialogFragment() {

  /**
   * Assigned in onCreateDialog, which runs before onCreateView, so the observers and the show
   * listener can read it.
   */
  private lateinit var alertDialog: AlertDialog

  /**
   * Scoped to the activity, so its query and selection survive recreation of this fragment;
   * onViewCreated resets it only on a fresh start.
   */
  private val viewModel: NestedElementsPickerViewModel by activityViewModels()

  /**
   * Either found again by tag in the child fragment manager or newly created in onCreateDialog.
   */
  lateinit var navHostFragment: NavHostFragment
  private lateinit var content: View
  private lateinit var toolbar: Toolbar

  abstract val dialogTitle: Int

  abstract fun getNavigationId(): Int

  /**
   * A missing list leaves the view model untouched; null entries are dropped before the elements
   * are passed on.
   */
  private fun setPreviousSelection() {
    arguments?.getParcelableArrayList<NestedElement>(KEY_SELECTED_ELEMENTS)
      ?.filterNotNull()
      ?.toTypedArray()
      ?.let { viewModel.setPreselectedElements(*it) }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Runs on every view creation, restored ones included, so the view model always holds this
    // picker's repository.
    setViewModelRepository()

    // Skipped after recreation so that the user's query and selection are kept.
    if (savedInstanceState == null) {
      setupNewPickerDialog()
    }

    toolbar = content.findViewById(R.id.nestedToolbar)
    // The nav host was committed with commitNow in onCreateDialog, so its controller already
    // exists here.
    val navController = navHostFragment.findNavController()
    val appBarConfiguration = AppBarConfiguration.Builder(navController.graph).build()
    toolbar.setupWithNavController(navController, appBarConfiguration)

    val searchMenuItem = toolbar.menu.findItem(R.id.search)
    setUpSearchView(searchMenuItem)

    // The listener is also called at once for the current destination, so the toolbar gets its
    // first look here.
    navController.addOnDestinationChangedListener { _, _, bundle ->
      handleContentNavigation(bundle)
    }
  }

  /**
   * Order matters: the reset must come before the preselection, or the preselected elements would
   * be wiped.
   */
  private fun setupNewPickerDialog() {
    setSelectionMode()
    clearSearch()
    clearPreviousSelection()
    setPreviousSelection()
  }

  private fun setViewModelRepository() {
    viewModel.setRepository(repository)
  }

  private fun setSelectionMode() {
    viewModel.singleSelection = getSelectionMode()
  }

  private fun clearSearch() {
    viewModel.setQuerySearch(EMPTY_STRING)
  }

  private fun clearPreviousSelection() {
    viewModel.resetSelectedElements()
  }

  private fun setUpSearchView(searchMenuItem: MenuItem) {
    searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
      override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Collapsing the search item is how the toolbar drops the filter, including when
        // handleContentNavigation collapses it.
        clearSearch()
        return true // Return true to collapse action view
      }

      override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true // Return true to expand action view
      }
    })

    // Listen to the query text change
    val searchView = searchMenuItem.actionView as SearchView
    // Lets the expanded search view use the whole toolbar width.
    searchView.maxWidth = Int.MAX_VALUE

    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
      override fun onQueryTextSubmit(query: String): Boolean = true

      override fun onQueryTextChange(newText: String): Boolean {
        // Text is trimmed first, so "  ab " searches for "ab"; with a minimum of 1, text made only
        // of spaces clears the search.
        if (newText.trim().length >= MINIMUM_SEARCH_LENGTH)
          viewModel.setQuerySearch(newText.trim())
        else clearSearch()
        return true
      }
    })

    searchView.setOnCloseListener {
      clearSearch()
      true
    }

    // Drops the left margin of the search edit frame so the text lines up with the toolbar.
    removeSearchViewMargin(searchView)
  }

  private fun removeSearchViewMargin(searchView: SearchView) {
    val textSearchLayout = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
    val layoutParams = textSearchLayout.layoutParams as LinearLayout.LayoutParams
    layoutParams.leftMargin = 0
  }

  /**
   * A parent with a name marks a child level: back arrow, the parent's name, no search and no
   * margin. Otherwise the root look is used: no icon, the dialog title, search shown and the
   * standard margin.
   */
  private fun handleContentNavigation(arguments: Bundle?) {
    arguments?.let {
      val parent = NestedElementsFragmentArgs.fromBundle(it).parent
      parent.name?.let {
        // Collapsing also clears the query, so a filter typed at one level does not carry into the
        // next.
        toolbar.collapseActionView()
        setUpToolbar(R.drawable.ic_arrow_left, parent.name!!, false, 0)
      } ?: run {
        setUpToolbar(
          null, getString(dialogTitle), true,
          resources.getDimensionPixelSize(R.dimen.toolbar_left_margin)
        )
      }
    }
  }

  /**
   * A null upIcon removes the navigation icon altogether.
   */
  private fun setUpToolbar(upIcon: Int?, title: String, showSearch: Boolean, leftMargin: Int) {
    val navigationUpIcon = upIcon?.let {
      AppCompatResources.getDrawable(requireContext(), it)
    }

    toolbar.navigationIcon = navigationUpIcon

    toolbar.title = title
    toolbar.menu.findItem(R.id.search).isVisible = showSearch

    toolbar.titleMarginStart = leftMargin
  }

  /**
   * The content was already inflated in onCreateDialog, so the inflater given here is not used.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    setupDialogBackground()
    listenForElementsSelected()
    listenForEmptyStart()
    return content
  }

  /**
   * The dialog window exists by now; the background gets the Material dialog insets so the margins
   * around the content match a standard dialog.
   */
  private fun setupDialogBackground() {
    dialog?.window?.let { window ->
      setLayoutDimensions(window)
      val backgroundInset = inset
      window.setBackgroundDrawable(
        InsetDrawable(
          (ContextCompat.getDrawable(requireContext(), R.drawable.categories_picker_dialog_background)),
          backgroundInset.left,
          backgroundInset.top,
          backgroundInset.right,
          backgroundInset.bottom
        )
      )
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = MaterialAlertDialogBuilder(requireContext())
    val inflater = requireActivity().layoutInflater
    content = inflater.inflate(R.layout.dialog_nested_elements_picker, null)

    // Reusing the tagged host after recreation keeps its back stack; a new host starts with a
    // default NestedElement as parent, which gets the root look only if its name is null.
    navHostFragment = getExistingNavHost() ?: createNewNavHost()
    // commitNow attaches the host at once, so onViewCreated can ask it for its controller.
    childFragmentManager.beginTransaction()
      .replace(R.id.categoryPickerNavHostParent, navHostFragment, NAV_CONTAINER_TAG)
      .commitNow()

    if (showClearButton()) {
      builder.setNegativeButton(getString(R.string.clear)) { _, _ ->
        events.onEvent(NestedElementsSelectionEvents.OnClearFinished)
      }
    }

    // When nothing changed no event is sent, but the AlertDialog button still closes the dialog.
    alertDialog = builder.setView(content)
      .setPositiveButton(getString(R.string.categories_selection_done)) { _, _ ->
        if (!viewModel.changesWereMade) return@setPositiveButton

        // Single mode sends the first selected element, or null when none is selected; multiple
        // mode sends a copy of the list and a missing nested-selection value counts as false.
        val events = if (viewModel.singleSelection) {
          NestedElementsSelectionEvents.OnSelectionFinished(
            viewModel.selectedElements.firstOrNull()
          )
        } else {
          NestedElementsSelectionEvents.OnMultipleSelectionFinished(
            viewModel.selectedElements.toList(),
            viewModel.applyNestedSelection.value ?: false
          )
        }
        // The qualified name is needed because the local val events shadows the property.
        this@NestedElementsPicker.events.onEvent(events)

        dismiss()
      }
      .setOnKeyListener { _, keyCode, event ->
        var returnValue = false
        // Back first collapses an open search; otherwise it navigates up, and at the root
        // navigateUp returns false so the key falls through to the dialog's default handling.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
          if (toolbar.hasExpandedActionView()) {
            toolbar.collapseActionView()
            returnValue = true
          } else {
            returnValue = navHostFragment.findNavController().navigateUp()
          }
        }
        returnValue
      }
      .create()

    // Dialog buttons exist only once the dialog is shown, so their starting enabled state is set
    // here.
    alertDialog.setOnShowListener {
      alertDialog.ensureWillShowKeyboard()
      // other configurations that require alertDialog to be created
      checkEnableClearButton(viewModel.selectedElements.size)
    }

    return alertDialog
  }

  private fun getExistingNavHost() =
    childFragmentManager.findFragmentByTag(NAV_CONTAINER_TAG) as NavHostFragment?

  private fun createNewNavHost() =
    NavHostFragment.create(
      getNavigationId(),
      NestedElementsFragmentArgs(NestedElement()).toBundle()
    )

  /**
   * Clears the window flags that stop the soft keyboard from appearing for the search field, and
   * lets the window resize around it.
   */
  private fun AlertDialog.ensureWillShowKeyboard() {
    window?.apply {
      // Modification 1: remove the flag overriding the behavior over the keyboard
      clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

      // Modification 2: resize the dialog for the keyboard, keeping the keyboard initially hidden
      setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
      )
    }
  }

  // 85% of height and defined width
  @Suppress("DEPRECATION")
  private fun setLayoutDimensions(window: Window) {
    // Width is capped by the screen; height is a share of screen height, for example 2000 px gives
    // 1700 px.
    val dialogWidth = resources.getDimensionPixelSize(R.dimen.dialog_width)
    val screenWidth = resources.displayMetrics.widthPixels
    val height = resources.displayMetrics.heightPixels * DIALOG_SCREEN_HEIGHT_PERCENTAGE
    window.setLayout(
      dialogWidth.coerceAtMost(screenWidth),
      height.toInt()
    )
  }

  /**
   * Reads the start and end insets from the theme's Material alert dialog style, falling back to
   * the library's default dimensions; the vertical insets are fixed.
   */
  val inset: Rect
    @SuppressLint("PrivateResource")
    get() {
      val array = requireContext().obtainStyledAttributes(
        null,
        R.styleable.MaterialAlertDialog,
        MaterialR.attr.alertDialogStyle,
        MaterialR.style.MaterialAlertDialog_MaterialComponents
      )
      val defaultInsetStart =
        requireContext().resources.getDimensionPixelSize(MaterialR.dimen.mtrl_alert_dialog_background_inset_start)
      val defaultInsetEnd =
        requireContext().resources.getDimensionPixelSize(MaterialR.dimen.mtrl_alert_dialog_background_inset_end)

      val insetStart =
        array.getDimensionPixelSize(
          MaterialR.styleable.MaterialAlertDialog_backgroundInsetStart,
          defaultInsetStart
        )
      val insetEnd =
        array.getDimensionPixelSize(
          MaterialR.styleable.MaterialAlertDialog_backgroundInsetEnd,
          defaultInsetEnd
        )
      // The typed array must be recycled once both values are read.
      array.recycle()
      return Rect(insetStart, VERTICAL_MARGINS, insetEnd, VERTICAL_MARGINS)
    }

  /**
   * Each change in the count of user selections re-evaluates the clear button.
   */
  private fun listenForElementsSelected() {
    viewModel.userSelectionsChangeLiveData.observe(viewLifecycleOwner) {
      checkEnableClearButton(it)
    }
  }

  private fun checkEnableClearButton(it: Int) {
    // The button is null until the dialog is shown, hence the safe call; it is enabled only for a
    // count above zero.
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.isEnabled = it > 0
  }

  private fun listenForEmptyStart() {
    // A false value hides both the clear button and the search item; true shows search, and shows
    // clear only when the arguments allow it.
    viewModel.showActionLiveData.observe(viewLifecycleOwner) {
      alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        ?.visibility = if (it && showClearButton()) View.VISIBLE else View.GONE
      val searchMenuItem = toolbar.menu.findItem(R.id.search)
      searchMenuItem.isVisible = it
    }
  }

  /**
   * Initial and OnCounterReady are declared here but not sent by this class.
   */
  sealed class NestedElementsSelectionEvents {
    data object Initial : NestedElementsSelectionEvents()
    data object OnClearFinished : NestedElementsSelectionEvents()
    data class OnCounterReady(val counterLayout: Int) : NestedElementsSelectionEvents()
    data class OnSelectionFinished(val nestedElement: NestedElement?) : NestedElementsSelectionEvents()
    data class OnMultipleSelectionFinished(
      val selectedElements: List<NestedElement>,
      val isSelectedSubLocations: Boolean
    ) : NestedElementsSelectionEvents()
  }

  companion object {

    val TAG: String = NestedElementsPicker::class.java.simpleName
    private const val EMPTY_STRING = ""

    /**
     * Used directly as pixels for the top and bottom background insets.
     */
    private const val VERTICAL_MARGINS = 30
    private const val DIALOG_SCREEN_HEIGHT_PERCENTAGE = 0.85f // 85%
    private const val MINIMUM_SEARCH_LENGTH = 1

    private const val KEY_SINGLE_SELECTION = "KEY_SINGLE_SELECTION"
    private const val KEY_SELECTED_ELEMENTS = "KEY_SELECTED_ELEMENTS"
    private const val KEY_SHOW_CLEAR = "KEY_SHOW_CLEAR"
    private const val NAV_CONTAINER_TAG = "NAV_CONTAINER_TAG"

    /**
     * Merges into any existing arguments, so other keys are kept; because the vararg follows a
     * default parameter, callers pass the elements by name, for example attachArguments(true,
     * selectedElements = arrayOf(e)).
     */
    fun NestedElementsPicker.attachArguments(
      isSingleSelection: Boolean,
      showClearButton: Boolean = false,
      vararg selectedElements: NestedElement
    ): NestedElementsPicker {
      if (arguments == null) {
        arguments = Bundle()
      }
      val args = requireArguments()
      args.putAll(
        Bundle().apply {
          putBoolean(KEY_SINGLE_SELECTION, isSingleSelection)
          putBoolean(KEY_SHOW_CLEAR, showClearButton)
          putParcelableArrayList(KEY_SELECTED_ELEMENTS, ArrayList(selectedElements.toList()))
        }
      )

      return this
    }

    private fun NestedElementsPicker.getSelectionMode(): Boolean {
      // The default of true applies only when there is no arguments bundle; a bundle without the
      // key yields false from getBoolean.
      return arguments?.getBoolean(KEY_SINGLE_SELECTION) ?: true
    }

    private fun NestedElementsPicker.showClearButton(): Boolean {
      // As with the selection mode, true applies only when no arguments bundle exists.
      return arguments?.getBoolean(KEY_SHOW_CLEAR) ?: true
    }
  }
}
