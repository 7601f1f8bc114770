/*
 * Turns specification-filter actions into new SpecificationFilters states for an MVI loop. next
 * sends each Action to one private helper, and that helper returns a copy of the current state
 * with only its own fields changed. Version and issuance-date filters are sets that each tap
 * toggles, and each has a substring search over the loaded values. The code filter is a map from a
 * parent id to the child specs chosen under it, built from the parent-child mapping that the load
 * actions supply. LoadSubScreen sets currentParentId, which later decides whether a clear removes
 * every selection or only that parent's.
 */
package com.ixlebex.specification.filters.updaters

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.filters.data.SpecificationFilters
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ChangeCodeFilterData
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ChangeIssuanceDateSetFilterData
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ChangeVersionSetFilterData
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ClearIssuanceDateSetFilter
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ClearSelectedFilterData
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ClearSpecificationCodeFilter
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ClearSpecificationCodeSearchQuery
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.ClearVersionSetFilter
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.HandleCodeFilterSubSpecBack
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.InitialFilterDataLoaded
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.LoadSubScreen
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.OnError
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.SearchIssuanceDateSetData
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.SearchVersionSetData
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.SetSpecificationCodeQuery
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Action.SpecificationParentFilterDataLoaded
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Effect
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius.Events
import com.ixlebex.specification.interfaces.SpecificationRepository
import java.text.ParseException
import javax.inject.Inject

/**
 * Keeps no mutable state of its own, so each result depends only on currentState and the action.
 */
class SpecificationFilterUpdater @Inject constructor(private val specificationRepository: SpecificationRepository) :
  NextUpdater<SpecificationFilters, Action, Effect, Events> {
  /**
   * currentState is the state before this action. With no else branch the when must cover every
   * Action subtype. OnError returns the state unchanged.
   */
  override fun Next.Builder<SpecificationFilters, Effect, Events>.next(action: Action): SpecificationFilters {
    return when (action) {
      is InitialFilterDataLoaded -> updateIntialData(currentState, action)
      is ChangeVersionSetFilterData -> updateVersionSetFilterData(currentState, action)
      is ChangeIssuanceDateSetFilterData -> updateIssuanceDateSetFilterData(currentState, action)
      is ClearVersionSetFilter -> clearVersionSetFilter(currentState)
      is ClearSelectedFilterData -> clearSelectedBasedOnCodeScreen(currentState)
      is SetSpecificationCodeQuery -> updateSearchSpecificationCodeData(currentState, action)
      is ClearSpecificationCodeSearchQuery -> clearSearchQuery(currentState)
      is ClearIssuanceDateSetFilter -> clearIssuanceDateFilter(currentState)
      is SearchVersionSetData -> searchVersionDateSetData(currentState, action)
      is SearchIssuanceDateSetData -> searchIssuanceDateSetData(currentState, action)
      is ClearSpecificationCodeFilter -> clearSpecificationCodeFilter(currentState)
      is ChangeCodeFilterData -> updateCodeFilterData(currentState, action)
      is HandleCodeFilterSubSpecBack -> handleSubSpecCodeFilterBack(currentState, action)
      is SpecificationParentFilterDataLoaded -> updateSpecificationParentCodeSetList(
        currentState,
        action
      )
      is LoadSubScreen -> updateFilterScreenData(currentState, action)
      is OnError -> currentState
    }
  }

  private fun searchVersionDateSetData(
    state: SpecificationFilters,
    action: SearchVersionSetData
  ): SpecificationFilters {
    // Stores the typed query next to its matches. Matching always runs over the full loaded
    // version set, not over earlier results.
    return state.copy(
      searchVersionSet = searchVersionSetData(state.version, action),
      versionQueryText = action.data
    )
  }

  private fun searchIssuanceDateSetData(
    state: SpecificationFilters,
    action: SearchIssuanceDateSetData
  ): SpecificationFilters {
    // Follows the same pattern for issuance dates and keeps the query in issuredDateQueryString.
    return state.copy(
      searchIssuanceDateSet = searchIssuanceDateSetData(state.issuanceDate, action),
      issuredDateQueryString = action.data
    )
  }

  private fun clearSearchQuery(currentState: SpecificationFilters): SpecificationFilters {
    // Resets the code search only; the chosen codes in childParentMappingCodeFilteredData stay as
    // they are.
    return currentState.copy(
      codeQueryText = "",
      searchCodeDataList = emptyList()
    )
  }

  private fun clearIssuanceDateFilter(currentState: SpecificationFilters): SpecificationFilters {
    // Drops every chosen issuance date; the loaded dates and any search results stay.
    return currentState.copy(issuanceDateFilterSet = emptySet())
  }

  private fun clearVersionSetFilter(currentState: SpecificationFilters): SpecificationFilters {
    return currentState.copy(versionFilterSet = emptySet())
  }

  private fun clearSpecificationCodeFilter(
    currentState: SpecificationFilters
  ): SpecificationFilters {
    // Drops the chosen codes under every parent whatever currentParentId is, unlike
    // ClearSelectedFilterData inside a sub screen.
    return currentState.copy(
      childParentMappingCodeFilteredData = mutableMapOf()
    )
  }

  private fun updateIntialData(
    state: SpecificationFilters,
    action: InitialFilterDataLoaded
  ): SpecificationFilters {
    // Turning the lists into sets merges duplicate values. data may be null, and
    // filterScreenSpecList is then null too.
    val actionVersionSet = action.versionData.toSet()
    val issuanceDateVersionSet = action.issuanceData.toSet()
    val filterScreenList = action.data?.toSet()
    // Resetting currentParentId to null puts the screen at the parent level; selected filters are
    // carried over unchanged.
    return state.copy(
      version = actionVersionSet,
      issuanceDate = issuanceDateVersionSet,
      filterScreenSpecList = filterScreenList,
      childParentMappingCodeFilter = action.parentChildSpecMapping,
      currentParentId = null
    )
  }

  private fun updateSearchSpecificationCodeData(
    state: SpecificationFilters,
    action: SetSpecificationCodeQuery
  ): SpecificationFilters {
    // Does a case-insensitive substring match on specName over the specs shown now, so inside a
    // sub screen only that parent's children are searched. A null spec list gives a null result.
    // Example: query "ab" matches "LAB-1" and "Abc".
    val newList = state.filterScreenSpecList?.filter {
      it.specName.contains(action.query, ignoreCase = true)
    }
    return state.copy(
      codeQueryText = action.query,
      searchCodeDataList = newList
    )
  }

  private fun clearSelectedBasedOnCodeScreen(currentState: SpecificationFilters): SpecificationFilters {
    // With no open parent (null or empty id) every selection is wiped and the code query is kept.
    // Inside a sub screen only that parent's entry is removed, and the code query is reset as
    // well.
    return if (currentState.currentParentId.isNullOrEmpty()) {
      currentState.copy(
        childParentMappingCodeFilteredData = mutableMapOf()
      )
    } else {
      // Builds a new map so that the map held by the current state is never changed in place.
      val childParentIdMap = mutableMapOf<String, List<SpecsModel>>()
      childParentIdMap.putAll(currentState.childParentMappingCodeFilteredData)
      childParentIdMap.remove(currentState.currentParentId.toString())
      currentState.copy(
        childParentMappingCodeFilteredData = childParentIdMap,
        codeQueryText = ""
      )
    }
  }

  private fun updateSpecificationParentCodeSetList(
    currentState: SpecificationFilters,
    action: SpecificationParentFilterDataLoaded
  ): SpecificationFilters {
    // Replaces the shown list and the parent-child mapping with parent-level data and keeps the
    // current selections.
    val actionFilterSpec = action.data?.toSet()
    return currentState.copy(
      filterScreenSpecList = actionFilterSpec,
      childParentMappingCodeFilter = action.parentChildSpecMapping,
      currentParentId = null
    )
  }

  private fun handleSubSpecCodeFilterBack(
    currentState: SpecificationFilters,
    action: HandleCodeFilterSubSpecBack
  ): SpecificationFilters {
    // Shows the list carried by the action and leaves the sub screen by clearing currentParentId.
    return currentState.copy(
      filterScreenSpecList = action.data,
      currentParentId = null
    )
  }

  private fun updateCodeFilterData(
    currentState: SpecificationFilters,
    action: ChangeCodeFilterData
  ): SpecificationFilters {
    // Works on a copy of the selection. Values may be null here because the mapping lookup below
    // can find no list.
    val childParentIdMap = mutableMapOf<String, List<SpecsModel>?>()
    childParentIdMap.putAll(currentState.childParentMappingCodeFilteredData)
    val parentListCodes = currentState.childParentMappingCodeFilter
    val actionCodeData = action.data
    // A spec with no parentId is a parent, and tapping it toggles its whole entry. If the entry is
    // absent, all children listed for it in childParentMappingCodeFilter are added; if present, it
    // is removed. Example: parent P with children [A, B] not yet chosen gives P -> [A, B]; tapping
    // P again removes P.
    if (actionCodeData.parentId == null) {
      if (childParentIdMap.containsKey(actionCodeData.id.uidString)) {
        childParentIdMap.remove(actionCodeData.id.uidString)
      } else {
        // If the mapping has no children for this id, the entry is stored as null and ends up as
        // an empty list.
        val listData = parentListCodes[actionCodeData.id.uidString]
        childParentIdMap[actionCodeData.id.uidString] = listData
      }
    } else {
      val parentId: SpecUid? = actionCodeData.parentId
      if (parentId != null) {
        // A child toggles itself inside its parent's list; contains and remove rely on SpecsModel
        // equality. Removing the last child drops the parent key. Example: P -> [A], tapping A
        // removes P; with P absent, tapping B creates P -> [B].
        if (childParentIdMap.containsKey(parentId.uidString)) {
          val modifiedList = mutableListOf<SpecsModel>()
          val listData = childParentIdMap[parentId.uidString]
          listData?.let { modifiedList.addAll(it.toList()) }
          if (modifiedList.contains(actionCodeData)) {
            modifiedList.remove(actionCodeData)
          } else {
            modifiedList.add(actionCodeData)
          }
          if (modifiedList.isEmpty()) {
            childParentIdMap.remove(parentId.uidString)
          } else {
            childParentIdMap[parentId.uidString] = modifiedList
          }
        } else {
          childParentIdMap[parentId.uidString] = mutableListOf(actionCodeData)
        }
      }
    }
    // codeFilterDataChanged flips on every call, so two successive states differ even when the new
    // map equals the old one.
    return currentState.copy(
      codeFilterDataChanged = !currentState.codeFilterDataChanged,
      // A parent stored with a null list is kept as an empty list.
      childParentMappingCodeFilteredData = childParentIdMap.mapValues { it.value.orEmpty() }
    )
  }

  private fun updateFilterScreenData(currentState: SpecificationFilters, action: LoadSubScreen): SpecificationFilters {
    // Enters the sub screen of action.parentSpec: its children become the shown list.
    // currentParentId holds its uid string, the key ClearSelectedFilterData later removes from the
    // selection map.
    return currentState.copy(
      filterScreenSpecList = action.childSpecificationCode.toSet(),
      selectedSpecificationInfoCodeFilter = action.parentSpec,
      currentParentId = action.parentSpec.id.uidString
    )
  }

  private fun updateVersionSetFilterData(
    state: SpecificationFilters,
    action: ChangeVersionSetFilterData
  ): SpecificationFilters {
    // Removes the version if it is already chosen and adds it if not. The result is stored as a
    // read-only set.
    val modifiedFilterSet = state.versionFilterSet.toMutableSet()
    if (state.versionFilterSet.contains(action.data)) {
      modifiedFilterSet.remove(action.data)
    } else {
      modifiedFilterSet.add(action.data)
    }
    return state.copy(
      versionFilterSet = modifiedFilterSet.toSet()
    )
  }

  private fun updateIssuanceDateSetFilterData(
    state: SpecificationFilters,
    action: ChangeIssuanceDateSetFilterData
  ): SpecificationFilters {
    // Applies the same toggle to issuance dates.
    val modifiedFilterSet = state.issuanceDateFilterSet.toMutableSet()
    if (state.issuanceDateFilterSet.contains(action.data)) {
      modifiedFilterSet.remove(action.data)
    } else {
      modifiedFilterSet.add(action.data)
    }
    return state.copy(
      issuanceDateFilterSet = modifiedFilterSet.toSet()
    )
  }

  private fun searchVersionSetData(
    versionListSet: Set<String>,
    action: SearchVersionSetData
  ): Set<String> =
    if (action.data.isEmpty()) {
      emptySet()
    } else {
      // Collects matches into a fresh HashSet, so the result does not keep the order of the source
      // set.
      val list = versionListSet.toMutableSet()
      val listCopy = hashSetOf<String>()
      list.filter { it.contains(action.data, ignoreCase = true) }.forEach {
        listCopy.add(it)
      }
      listCopy
    }

  private fun searchIssuanceDateSetData(
    issuanceDateSet: Set<String>,
    action: SearchIssuanceDateSetData
  ): Set<String> {
    // There is no empty-query check here, so an empty data string returns every issuance date, in
    // no fixed order.
    val list = issuanceDateSet.toMutableSet()
    val listCopy = hashSetOf<String>()
    list.filter { it.contains(action.data, ignoreCase = true) }.forEach {
      listCopy.add(it)
    }
    return listCopy
  }

  @SuppressLint("SimpleDateFormat")
  @Throws(ParseException::class)
  fun formatDate(dateStr: String): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    val date = sdf.parse(dateStr)
    val sdf2 = SimpleDateFormat("MMM dd, yy")
    return sdf2.format(date).toString()
  }
}
