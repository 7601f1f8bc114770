/*
 * Shares filter-screen state between its screens as Rx streams: whether filters are showing,
 * bottom sheet expansion, and navigation requests. Setters push into subjects and the matching
 * getters hand out those subjects as plain Observables, so any holder of the ViewModel can both
 * post and observe.
 */
package com.ixlebex.android.core.logdetails

import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class FiltersNavigationViewModel : ViewModel() {
	/**
	 * A BehaviorSubject starting at false, so each new subscriber gets the latest value at once.
	 */
	private val isShowingFiltersSubject = BehaviorSubject.createDefault(false)
	/**
	 * A PublishSubject without replay: expansion changes sent before someone subscribes are lost.
	 */
	private val isBottomSheetExpanedSubject = PublishSubject.create<Boolean>()
	/**
	 * Also a PublishSubject, so a navigation event reaches only the subscribers present when it is
	 * posted.
	 */
	private val navigationEventsSubject = PublishSubject.create<NavigationEvent>()

	fun isShowingFilters(): Observable<Boolean> {
		return isShowingFiltersSubject
	}

	fun setIsShowingFilters(isFiltering: Boolean) {
		isShowingFiltersSubject.onNext(isFiltering)
	}

	fun isBottomSheetExpanded(): Observable<Boolean> {
		return isBottomSheetExpanedSubject
	}

	fun setIsBottomSheetExpanded(expanded: Boolean) {
		isBottomSheetExpanedSubject.onNext(expanded)
	}

	val navigationEvents: Observable<NavigationEvent>
		get() = navigationEventsSubject

	fun navigateTo(dest: NavigationEvent) {
		navigationEventsSubject.onNext(dest)
	}

	/**
	 * Creates a new FiltersNavigationViewModel for any requested class; the unchecked cast fails
	 * only when the caller asks for a different type.
	 */
	class Factory @Inject constructor() : ViewModelProvider.Factory {
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return FiltersNavigationViewModel() as T
		}
	}

	/**
	 * Either a move to a destination id with an optional payload, or a back request.
	 */
	sealed class NavigationEvent {
		data class NavigateTo(@IdRes val destination: Int, val payload: Any? = null) : NavigationEvent()
		object Back : NavigationEvent()
	}
}
