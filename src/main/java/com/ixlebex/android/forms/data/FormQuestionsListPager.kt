/*
 * Loads form layout section items for one layout page by page and maps each to a display model,
 * always on the background dispatcher. A load at the initial key discards any previous paged query
 * and opens a fresh one from the repository. Loads at later keys read from that same query. The
 * next key for each page comes from the query's reported next index.
 */
package com.ixlebex.android.forms.data

import com.ixlebex.android.forms.domain.models.FormLayoutSectionItemDisplayModel
import com.ixlebex.android.forms.domain.models.toDisplayModel
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutSectionItemRepository
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemWithSectionInfoModel
import com.ixlebex.pgfoundation.paging.EmptyPager
import com.ixlebex.pgfoundation.paging.PagerConfig
import com.ixlebex.pgfoundation.paging.PagerResult
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

private const val initialIndex = 0

class FormQuestionsListPager(
  private val layoutUid: FormLayoutUid,
  private val scope: CoroutineScope,
  private val backgroundDispatcher: CoroutineDispatcher,
  private val formLayoutSectionItemRepository: FormLayoutSectionItemRepository
) : EmptyPager<Int, FormLayoutSectionItemDisplayModel, String>(scope, backgroundDispatcher, PagerConfig(PAGE_SIZE), initialIndex) {

  /**
   * Assigned only by a load at the initial key, so that load must run before any other key is
   * requested.
   */
  private lateinit var pagedQuery: PagingQueryDataSource<FormLayoutSectionItemWithSectionInfoModel>

  /**
   * Returns a new flow holding null on every access, so no empty-state value is ever emitted.
   */
  override val emptyState: Flow<String?> get() {
    return MutableStateFlow(null)
  }

  override suspend fun getItems(currentKey: Int, pageSize: Int): PagerResult<Int, FormLayoutSectionItemDisplayModel> =
    withContext(backgroundDispatcher) {
      // Key 0 acts as a refresh: the old query is cleared before it is replaced.
      if (currentKey == initialIndex) {
        if (::pagedQuery.isInitialized) {
          pagedQuery.clear()
        }
        pagedQuery = formLayoutSectionItemRepository.sectionItemPaginated(
          layoutUid = layoutUid,
          pageSize = pageSize
        )
      }

      try {
        // For example, loading key 0 with ten items could report 10 as the next index, which
        // becomes the following page's key.
        val (entities, nextIndex) = pagedQuery.loadAroundAndGetNextIndex(currentKey)

        PagerResult(
          items = entities.map { it.toDisplayModel() },
          currentKey = currentKey
        ) { nextIndex }
      } catch (e: CancellationException) {
        // A cancelled load yields an empty final page
        PagerResult(emptyList(), currentKey) { null }
      }
    }

  companion object {
    /**
     * Supplied to PagerConfig as this pager's page size.
     */
    const val PAGE_SIZE = 10
  }
}
