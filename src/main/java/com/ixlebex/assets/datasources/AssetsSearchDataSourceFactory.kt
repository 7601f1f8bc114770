/*
 * Builds the paging data sources for an asset search. Each create() call returns a new
 * AssetsDataSource that gets its query source from the repository, using this factory's query,
 * filter and page size. The flag check sits inside the lambda, so it runs each time the data
 * source asks for a query source.
 */
package com.ixlebex.assets.datasources

import androidx.paging.DataSource
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import io.reactivex.subjects.Subject
import javax.inject.Inject

class AssetsSearchDataSourceFactory @Inject constructor(
    private val foundationRepository: AssetRepository,
    private val query: String,
    private val filter: AssetFilterModel,
    private val dbPageSize: Int = 20,
    private val loadingListener: Subject<Boolean>,
    private val projectFlags: ProjectFlags
) : DataSource.Factory<Int, GGAssetListModel>() {
    /**
     * Every data source made here shares the same loadingListener, so progress events from all of
     * them reach one subject.
     */
    override fun create(): DataSource<Int, GGAssetListModel> {
        val foundationRepository = foundationRepository
        return AssetsDataSource(foundationRepository, loadingListener) {
            // When the open-issues flag is on, the search variant that includes open issue counts
            // is used; otherwise the plain search and filter query runs.
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ASSETS_SHOW_OPEN_ISSUES_COUNT)) {
                return@AssetsDataSource foundationRepository.ggAssetListSearchAndFilterWithOpenIssues(query, filter, dbPageSize)
            }
            return@AssetsDataSource foundationRepository.ggAssetListSearchAndFilter(query, filter, dbPageSize)
        }
    }
}
