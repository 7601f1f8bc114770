package com.ixlebex.android.components.attachments.component

import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.attachments.component.viewmodel.AttachmentsComponentMobius
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.io.filesystem.FileSystem
import javax.inject.Inject

/**
 * Bundle of collaborators for the attachments component, passed as one value. It holds no logic.
 */
class AttachmentsComponentDependencies @Inject constructor(
    val mobiusFactory: AttachmentsComponentMobius.FactoryFactory,
    val navigationHelper: NavigationHelperFacade,
    val attachmentAnalytics: AttachmentAnalytics,
    val imageRequestIntentHandler: ImageRequestIntentHandler,
    val fileSystem: FileSystem,
)
