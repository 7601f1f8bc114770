/*
 * Exposes a project's SQLDelight ViewpointTargetQueries as a ViewpointTargetRepository, with the
 * queries object doubling as the base's transacter. The three reads wrap generated queries in
 * ListQuery or OneQuery and share one companion mapper, while upsert forwards every
 * ViewpointTarget field by name.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointTargetModel
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTarget
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointTargetQueries

/**
 * Default implementation of [ViewpointTargetRepository] backed by a project-specific instance of
 * [ViewpointTargetQueries]
 */
public class ViewpointTargetRepositoryImpl(
    projectUid: ProjectUid,
    private val viewpointTargetQueries: ViewpointTargetQueries,
) : ProjectScopedRepository<ViewpointTarget>(projectUid),
    ViewpointTargetRepository {

    /**
     * The queries object is a Transacter over the same database, so it supplies
     * ProjectScopedRepository's transacter.
     */
    override val transacter: Transacter = viewpointTargetQueries

    /**
     * The query is returned unexecuted; mapper converts rows only when it runs.
     */
    override fun allTargets(): ListQuery<ViewpointTargetModel> {
        return ListQuery(
            viewpointTargetQueries.all(
                mapper = mapper
            )
        )
    }

    /**
     * This list holds target models only, while ViewpointRepositoryImpl.getAllByViewable returns
     * each target paired with its viewpoint.
     */
    override fun getByViewable(viewableUid: BubbleViewableUid): ListQuery<ViewpointTargetModel> {
        return ListQuery(
            viewpointTargetQueries.getByViewable(
                viewableUid = viewableUid,
                mapper = mapper
            )
        )
    }

    /**
     * The generated query here is named getOne even though this repository method is named get.
     */
    override fun get(uid: ViewpointTargetUid): OneQuery<ViewpointTargetModel> {
        return OneQuery(
            viewpointTargetQueries.getOne(
                uid = uid,
                mapper = mapper
            )
        )
    }

    /**
     * Every column is named explicitly, so adding a column to the upsert statement means adding an
     * argument here.
     */
    override fun upsert(item: ViewpointTarget) {
        viewpointTargetQueries.upsert(
            uid = item.uid,
            baseEntityUid = item.baseEntityUid,
            versionUrn = item.versionUrn,
            lineageUrn = item.lineageUrn,
            folder = item.folder,
            viewableUid = item.viewableUid,
            viewableGuid = item.viewableGuid,
            viewableName = item.viewableName,
            viewpointUid = item.viewpointUid,
            visibility = item.visibility,
            filters = item.filters,
            isRootTarget = item.isRootTarget
        )
    }

    public companion object {
        /**
         * This single mapper serves all, getByViewable and getOne, so all three queries must
         * select these twelve columns in this order. Its parameter list matches the first twelve
         * parameters of ViewpointRepositoryImpl.getByViewableMapper.
         */
        public val mapper: (
            ViewpointTargetUid, String, String, String, String, BubbleViewableUid, String, String, ViewpointUid,
            String?, String?, Boolean
        ) -> ViewpointTargetModel = { uid: ViewpointTargetUid,
                       baseEntityUid: String,
                       versionUrn: String,
                       lineageUrn: String,
                       folder: String,
                       viewableUid: BubbleViewableUid,
                       viewableGuid: String,
                       viewableName: String,
                       viewpointUid: ViewpointUid,
                       visibility: String?,
                       filters: String?,
                       isRootTarget: Boolean ->

            ViewpointTargetModel(uid, baseEntityUid, versionUrn, lineageUrn,
                folder, viewableUid, viewableGuid, viewableName,
                viewpointUid, visibility, filters, isRootTarget
            )
        }
    }
}
