/*
 * Keeps the picker's selection as a map from element id to element and reports each change through
 * LiveData: the number of stored entries, and a Selection summary of totals and whether the cap on
 * entries not flagged autoSelected is reached. In single-selection mode a toggle clears everything
 * and keeps only the tapped element. In multi-selection mode it flips membership and, when child
 * selection is on, fetches the element's children on the IO dispatcher and adds or removes them as
 * a batch. Preselection and child fetching do nothing until setRepository has been called.
 */
package com.ixlebex.android.components.picker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.core.picker.NestedElement
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class NestedElementsPickerViewModel : ViewModel() {
  private var nestedElementsRepository: NestedElementsRepository? = null

  /**
   * Written from the IO coroutine in toggleChildElements as well as the main thread; elements
   * whose id is null are never stored.
   */
  private val currentSelection = ConcurrentHashMap<String, NestedElement>()
  val MULTI_SELECTION_MAX_SIZE = 10
  var changesWereMade: Boolean = false
    private set
  /**
   * Ids of elements whose children are being fetched; isLoadingChildren also reports their
   * descendants as loading.
   */
  private val loadingChildrenSet: MutableSet<String> = ConcurrentHashMap.newKeySet<String>()
  private val screenChangeNotifier = MutableLiveData(Selection())
  private val selectionsChangedNotifier = MutableLiveData(0) // 0 selected elements
  private val showActionButtons = MutableLiveData(true)
  private val applySelectionToChildren = MutableLiveData(false)
  var singleSelection: Boolean = true
  val searchQuery = MutableLiveData("")

  fun setQuerySearch(query: String) {
    searchQuery.value = query
  }

  private fun addSelectedElement(nestedElement: NestedElement): Boolean {
    val added =
        nestedElement.id?.let { id -> currentSelection.put(id, nestedElement) == null } ?: false
    if (added) {
      selectionsChangedNotifier.postValue(currentSelection.size)
    }
    return added
  }

  private fun removeSelectedElement(nestedElement: NestedElement): Boolean {
    val removed = nestedElement.id?.let { id -> currentSelection.remove(id) != null } ?: false
    if (removed) {
      selectionsChangedNotifier.postValue(currentSelection.size)
    }
    return removed
  }

  val selectedElements: Collection<NestedElement>
    get() = currentSelection.values

  val screenChangeLiveData: LiveData<Selection> = screenChangeNotifier
  val userSelectionsChangeLiveData: LiveData<Int> = selectionsChangedNotifier
  val showActionLiveData: MutableLiveData<Boolean> = showActionButtons

  fun resetSelectedElements() {
    currentSelection.clear()
    loadingChildrenSet.clear()
    // Cancels pending child fetches so a fetch finishing after the reset cannot put its children
    // back.
    clearPendingJobs()
    notifyDataChange()
  }

  fun toggleNestedItem(nestedElement: NestedElement) {
    changesWereMade = true
    if (singleSelection) {
      // Reset then add means tapping the already selected element keeps it selected here, while
      // multi-selection would remove it.
      resetSelectedElements()
      addSelectedElement(nestedElement)
    } else {
      handleMultiSelectionToggle(nestedElement)
    }
    notifyDataChange()
  }

  // ConcurrentHashMap rejects null keys, so elements without an id are never selected.
  fun isSelected(nestedElement: NestedElement): Boolean =
      nestedElement.id?.let { id -> currentSelection.containsKey(id) } ?: false

  private fun notifyDataChange() {
    // Entries whose autoSelected is null or false count as user picks: 12 entries with 3
    // auto-selected give 9, below the cap of 10.
    val nonAutoSelected =
        if (currentSelection.isEmpty()) 0
        else
            currentSelection.entries.map { it.value }.filterNot { it.autoSelected == true }.count()
    val maxSelectionReached = nonAutoSelected >= MULTI_SELECTION_MAX_SIZE

    screenChangeNotifier.postValue(
        Selection(
            currentSelection.size,
            nonAutoSelected,
            maxSelectionReached,
        )
    )
  }

  data class Selection(
      val totalSelectionCount: Int = 0,
      val userSelectedCount: Int = 0,
      val maxSelectionReached: Boolean = false,
  )

  /**
   * Neither preselection path sets changesWereMade.
   */
  fun setPreselectedElements(vararg selected: NestedElement) {
    // Complete the full graph of the given elements and select all of it at once.
    nestedElementsRepository?.let { repository ->
      repository.getFullGraphByUid(*selected).let {
        // Like addSelectedElement, this updates userSelectionsChangeLiveData.
        addSelectedChildren(children = it)
      }
    }
  }

  fun setPreselectedElementsWithFullGraph(vararg selected: NestedElement) {
    // The given elements already hold the full graph, so they are selected as they are.
    addSelectedChildren(children = listOf(*selected))
  }

  fun showActionButtons(showButtons: Boolean) {
    showActionButtons.postValue(showButtons)
  }

  fun setRepository(repository: NestedElementsRepository) {
    nestedElementsRepository = repository
  }

  private fun handleMultiSelectionToggle(nestedElement: NestedElement) {
    // False when the id was already present or is null; the element is then removed, so a second
    // tap deselects it and its children.
    val isSelected = addSelectedElement(nestedElement = nestedElement)
    if (isSelected.not()) {
      removeSelectedElement(nestedElement = nestedElement)
    }
    // Check if each time we click, we should get the child's or not.
    if (applySelectionToChildren.value == true) {
      toggleChildElements(nestedElement = nestedElement, added = isSelected)
    }
  }

  private fun toggleChildElements(nestedElement: NestedElement, added: Boolean) {
    nestedElementsRepository?.let { repository ->
      // Toggle the loading flag on the parent
      toggleLoadingChildren(nestedElement = nestedElement, isAdding = true)
      // Call the children of this element
      viewModelScope.launch(Dispatchers.IO) {
        // This and the merge below run on an IO thread; the notifiers they reach use postValue,
        // which accepts calls from any thread.
        val children = repository.getChildrenForElement(nestedElement)
        toggleLoadingChildren(nestedElement = nestedElement, isAdding = false)
        // Add or remove all the children in the current selection - all at once.
        if (added) addSelectedChildren(children) else removeSelectedChildren(children = children)
      }
    }
  }

  internal fun toggleLoadingChildren(nestedElement: NestedElement, isAdding: Boolean) {
    nestedElement.id?.let {
      if (isAdding) loadingChildrenSet.add(it) else loadingChildrenSet.remove(it)
    }
  }

  fun isLoadingChildren(nestedElement: NestedElement): Boolean {
    for (loadingElem in loadingChildrenSet) {
      // An element counts as loading if it is being fetched itself or lists a fetching id among
      // its ancestors, e.g. parentIds "a>b" while "b" loads.
      if (nestedElement.id == loadingElem || nestedElement.isChildOf(loadingElem)) {
        return true
      }
    }
    return false
  }

  /**
   * Unlike addSelectedElement, existing entries are overwritten and both notifiers are updated
   * even when nothing changed.
   */
  internal fun addSelectedChildren(children: List<NestedElement>) {
    // Add all the children into the current selection - all at once.
    children.forEach { child ->
      child.id?.let { id -> currentSelection[id] = child }
    }
    selectionsChangedNotifier.postValue(currentSelection.size)
    notifyDataChange()
  }

  internal fun removeSelectedChildren(children: List<NestedElement>) {
    children.forEach { nestedElement ->
      nestedElement.id?.let { id -> currentSelection.remove(id) }
    }
    selectionsChangedNotifier.postValue(currentSelection.size)
    notifyDataChange()
  }

  fun setApplyNestedSelection(toggleOn: Boolean) {
    applySelectionToChildren.postValue(toggleOn)
  }

  val applyNestedSelection: LiveData<Boolean> = applySelectionToChildren

  fun maxSelectionReached(): Boolean {
    val nonAutoSelected =
        if (currentSelection.isEmpty()) 0
        else
            currentSelection.entries.map { it.value }.filterNot { it.autoSelected == true }.count()
    // Same count as notifyDataChange, recomputed by a full scan on each call; the list controller
    // calls it once per row.
    return (nonAutoSelected >= MULTI_SELECTION_MAX_SIZE)
  }

  fun getChildCount(nestedElement: NestedElement): Int {
    // Matches on the whole ancestor chain, so every selected descendant counts: a selected element
    // with parentIds "a>b" counts towards both "a" and "b".
    return nestedElement.id?.let { parentId ->
      currentSelection.values.count { child -> child.isChildOf(parentId) }
    }
        ?: 0
  }

  fun isAutoSelected(nestedElement: NestedElement): Boolean {
    // Reads the flag of the stored entry with the same id, not of the argument; false when the
    // element is not selected.
    return currentSelection.values.find { nestedElement.id == it.id }?.autoSelected ?: false
  }

  private fun clearPendingJobs() {
    viewModelScope.coroutineContext.cancelChildren()
  }

  private fun NestedElement.isChildOf(possibleParent: String): Boolean {
    // A null parentIds gives false, and whole segments are compared, so parentIds "ab" does not
    // match "a".
    return this.parentIds?.split(">")?.contains(possibleParent) ?: false
  }
}
