/*
 * Exposes a project's SQLDelight ViewpointQueries as a ViewpointRepository. The project uid goes
 * to ProjectScopedRepository, and the queries object also serves as that base's transacter. Each
 * read method wraps a generated query in ListQuery or OneQuery together with a companion mapper,
 * which turns each result row into a model when the query runs. getAllByViewable reads combined
 * target and viewpoint rows and builds both halves of each ViewpointTargetItem, reusing the
 * viewpoint mapper. upsert passes every Viewpoint field to the generated upsert statement by name.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ViewpointTargetUid
import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointModel
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointSource
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointTargetItem
import com.ixlebex.pgfoundation.feature.viewpoints.models.ViewpointTargetModel
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.Viewpoint
import com.ixlebex.pgfoundation.feature.viewpoints.projectdev.ViewpointQueries

/**
 * Default implementation of [ViewpointRepository] backed by a project-specific instance of
 * [ViewpointQueries]
 */
public class ViewpointRepositoryImpl(
    projectUid: ProjectUid,
    private val viewpointQueries: ViewpointQueries,
) : ProjectScopedRepository<Viewpoint>(projectUid),
    ViewpointRepository {

    /**
     * The base class's transacter is the queries object itself, since a SQLDelight queries class
     * is a Transacter over the same database as the queries it runs.
     */
    override val transacter: Transacter = viewpointQueries

    /**
     * Builds the query without executing it; the shared mapper converts each row only once the
     * wrapped query is executed.
     */
    override fun allViewpoints(): ListQuery<ViewpointModel> {
        return ListQuery(
            viewpointQueries.all(
                mapper = mapper
            )
        )
    }

    /**
     * Each result row holds twelve target columns followed by fifteen viewpoint columns, which
     * getByViewableMapper splits into the two models of one ViewpointTargetItem.
     */
    override fun getAllByViewable(viewableUid: BubbleViewableUid): ListQuery<ViewpointTargetItem> {
        return ListQuery(
            viewpointQueries.getByViewable(
                viewableUid = viewableUid,
                mapper = getByViewableMapper
            )
        )
    }

    /**
     * Uses the same mapper as allViewpoints, so get must select the same fifteen columns in the
     * same order.
     */
    override fun getOne(uid: ViewpointUid): OneQuery<ViewpointModel> {
        return OneQuery(
            viewpointQueries.get(
                uid = uid,
                mapper = mapper
            )
        )
    }

    /**
     * Each column is passed by name, so a column added to the generated upsert statement must also
     * be supplied here before this compiles.
     */
    override fun upsert(item: Viewpoint) {
        viewpointQueries.upsert(
            uid = item.uid,
            name = item.name,
            description = item.description,
            type = item.type,
            published = item.published,
            tags = item.tags,
            source = item.source,
            camera = item.camera,
            sectionPlanes = item.sectionPlanes,
            sectionFloor = item.sectionFloor,
            globalFilters = item.globalFilters,
            createdBy = item.createdBy,
            createdAt = item.createdAt,
            updatedBy = item.updatedBy,
            updatedAt = item.updatedAt
        )
    }

    /**
     * The mappers are plain lambdas rather than methods, so they can be handed directly to the
     * generated queries as row mappers.
     */
    public companion object {
        /**
         * Maps a viewpoint row to a [ViewpointModel]; unknown sources fall back to [ViewpointSource.DOCS]
         */
        public val mapper: (
            ViewpointUid, String, String, String, Boolean, String?, DbEnum<ViewpointSource>, String, String,
            String, String, String, AbsoluteDateTime, String, AbsoluteDateTime
        ) -> ViewpointModel = { uid: ViewpointUid,
                                name: String,
                                description: String,
                                type: String,
                                published: Boolean,
                                tags: String?,
                                source: DbEnum<ViewpointSource>,
                                camera: String,
                                sectionPlanes: String,
                                sectionFloor: String,
                                globalFilters: String,
                                createdBy: String,
                                createdAt: AbsoluteDateTime,
                                updatedBy: String,
                                updatedAt: AbsoluteDateTime ->
            ViewpointModel(uid, name, description, type, published, tags,
                source.enumValue(ViewpointSource.DOCS), camera, sectionPlanes, sectionFloor,
                globalFilters, createdBy, createdAt, updatedBy, updatedAt
            )
        }

        /**
         * The twelve target parameters come first, followed by the fifteen viewpoint parameters
         * that go unchanged into mapper, so the viewpoint half falls back on an unknown source
         * exactly as allViewpoints does. The target's viewpointUid goes into the target model,
         * while the later uid becomes the viewpoint model's own uid. Parameters are positional, so
         * neighbouring String columns such as camera and sectionPlanes would be swapped silently
         * if the select order changed.
         */
        public val getByViewableMapper: (
            ViewpointTargetUid, String, String, String, String, BubbleViewableUid, String, String, ViewpointUid,
            String?, String?, Boolean, ViewpointUid, String, String, String, Boolean, String?,
            DbEnum<ViewpointSource>, String, String, String, String, String, AbsoluteDateTime, String,
            AbsoluteDateTime
        ) -> ViewpointTargetItem = { targetUid: ViewpointTargetUid,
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
                                    isRootTarget: Boolean,
                                    uid: ViewpointUid,
                                    name: String,
                                    description: String,
                                    type: String,
                                    published: Boolean,
                                    tags: String?,
                                    source: DbEnum<ViewpointSource>,
                                    camera: String,
                                    sectionPlanes: String,
                                    sectionFloor: String,
                                    globalFilters: String,
                                    createdBy: String,
                                    createdAt: AbsoluteDateTime,
                                    updatedBy: String,
                                    updatedAt: AbsoluteDateTime ->
            ViewpointTargetItem(
                viewpointModel = mapper(uid, name, description, type, published, tags, source, camera,
                    sectionPlanes, sectionFloor, globalFilters, createdBy, createdAt, updatedBy, updatedAt),
                viewpointTargetModel = ViewpointTargetModel(targetUid, baseEntityUid, versionUrn, lineageUrn,
                    folder, viewableUid, viewableGuid, viewableName,
                    viewpointUid, visibility, filters, isRootTarget
                )
            )
        }
    }
}
