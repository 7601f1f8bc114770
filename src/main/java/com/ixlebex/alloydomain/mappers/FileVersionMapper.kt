package com.ixlebex.alloydomain.mappers

import com.ixlebex.alloydomain.components.fileversion.model.FileVersionModel

/**
 * Contract for mapping a FileVersionModel to another FileVersionModel.
 */
interface FileVersionMapper {
    fun map(fileVersionModel: FileVersionModel): FileVersionModel
}
