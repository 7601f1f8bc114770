/*
 * Creates the websocket task for an OTG geometry or material binary of a viewable scene. It looks
 * up the scene that owns the binary and maps the binary's type to an OTG resource type. It then
 * hands both to a new OTGHashListWebsocketTask, together with the context's network, its binary
 * data repository and the downloader.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.brd.WebsocketTaskFactory
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.network.brd.WebsocketTask
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import com.ixlebex.pgfoundation.viewables.websockets.OTGHashListWebsocketTask

class OtgWebsocketTaskFactory internal constructor(private val viewableRepository: ViewableRepositoryImpl,
                              private val projectContext: ProjectContext,
                              private val binaryResourceDownloader: BinaryResourceDownloader)
                            : WebsocketTaskFactory {

    override fun create(binaryDataModel: BinaryDataModel, span: Span?): WebsocketTask {
        val viewableSceneModel = this.viewableRepository.selectSceneByBinary(binaryDataModel).maybe()
        // Throws IllegalArgumentException when no scene is linked to the binary, before any task
        // is built.
        require(viewableSceneModel != null) { "Couldn't find scene associated to ${binaryDataModel.briefDescription}" }

        // Only the two OTG binary types are accepted; any other type, such as a non-OTG binary,
        // throws IllegalStateException.
        val otgResourceType = when (binaryDataModel.type) {
            BinaryType.VIEWABLE_OTG_GEOMETRY_RESOURCE -> OTGResourceType.Geometry
            BinaryType.VIEWABLE_OTG_MATERIAL_RESOURCE -> OTGResourceType.Material
            else -> error("Invalid BinaryType registered for OTGHashListWebsocketTask: ${binaryDataModel.type}")
        }

        return OTGHashListWebsocketTask(
            this.projectContext.network, this.viewableRepository, this.binaryResourceDownloader, this.projectContext.objectRepository.binaryDataRepository,
            viewableSceneModel, otgResourceType, binaryDataModel, span = span
                                       )
    }
}
