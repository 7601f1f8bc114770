/*
 * Drives the statistics details screen by delegating loading to a DetailsComponentHandler that the
 * instance keeper holds across configuration changes, and exposes the handler's state as model.
 * The init block listens to the handler's events and subscribes this component to lifecycle
 * callbacks only once onCreate has fired, removing that subscription on destroy. As a result,
 * every onResume between create and destroy triggers a full reload.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.decompose_utils.componentScope
import com.ixlebex.pgfoundation.decompose_utils.base.eventListener
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * [ComponentContext] implementation that manages the statistics details screen.
 */
internal class DetailsComponentImpl(
    componentContext: ComponentContext,
    private val categoryRepository: AssetCategoryRepository,
    private val statusRepository: AssetStatusRepository,
    private val categoryUid: String,
    private val ioDispatcher: CoroutineDispatcher,
    private val localizer: Localizer,
    ) : DetailsComponent, ComponentContext by componentContext, Lifecycle.Callbacks {
    /**
     * Evaluated on first access, which is the eventListener call in init. The cast assumes that
     * whatever is stored under HANDLER_KEY is a DetailsComponentHandler.
     */
    private val handler: DetailsComponentHandler by lazy {
        // reuse the handler kept across configuration changes, or create and keep a new one
        var instance = instanceKeeper.get(HANDLER_KEY)
        if (instance == null) {
            instance = DetailsComponentHandler(
                handlerScope = componentScope,
                categoryRepository = categoryRepository,
                statusRepository = statusRepository,
                categoryId = AssetCategoryUid(categoryUid),
                ioDispatcher = ioDispatcher,
                localizer = localizer
            )
            instanceKeeper.put(HANDLER_KEY, instance)
        }
        instance as DetailsComponentHandler
    }

    init {
        // The handler's events go to an empty lambda, so they are ignored.
        eventListener(
            handler,
            {}
        )
        // A one-shot helper that removes itself at onCreate and then registers this component, so
        // onResume can only arrive after creation.
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onCreate() {
                    lifecycle.unsubscribe(this)
                    lifecycle.subscribe(this@DetailsComponentImpl)
                }
            }
        )
        // If the lifecycle is already destroyed, no destroy callback is added.
        if (lifecycle.state == Lifecycle.State.DESTROYED) {
            lifecycle.unsubscribe(this)
        } else {
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {
                    // Removes this component's callbacks so it receives no further onResume after
                    // destruction.
                    override fun onDestroy() {
                        lifecycle.unsubscribe(this@DetailsComponentImpl)
                    }
                }
            )
        }
    }

    override fun onResume() {
        Logging.info("AssetStatisticDetailsComponent", "DetailsComponent resumed")
        handler.loadCategoryDetails()
    }

    override val model: Value<DetailsComponent.Model>
        get() = handler.state

    private companion object {
        /**
         * The same key lets a recreated component find the handler stored by an earlier instance.
         */
        private const val HANDLER_KEY = "statistics_detail_component"
    }
}
