/*
 * Drives a FileVersionStateComponent.Handler, built on the data source's configuration and an
 * identity mapper, through four calls, then checks the resulting state.
 */
package com.ixlebex.alloydomain.components.fileversion

import com.ixlebex.alloydomain.components.fileversion.component.FileVersionStateComponent
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionModel
import com.ixlebex.alloydomain.components.fileversion.model.FileVersionType
import com.ixlebex.alloydomain.datasources.fileversion.FileVersionDataSource
import com.ixlebex.alloydomain.mappers.FileVersionMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FileVersionStateComponentHandlerTest {
    /**
     * Returns the model as given, so the state shows the handler's own model.
     */
    private val identity = object : FileVersionMapper {
        override fun map(fileVersionModel: FileVersionModel) = fileVersionModel
    }

    @Test
    fun selectingATypeMovesItsIndexAndDropsSecondaryTextOutsideFull() {
        val handler = FileVersionStateComponent.Handler(
            FileVersionDataSource.getFileVersionConfiguration(), identity
        )
        handler.onTypeSelected(FileVersionType.Full)
        handler.updateSecondaryText("v2")
        // Moving from Full to Condensed after setting secondary text: the asserts expect that text
        // to be null.
        handler.onTypeSelected(FileVersionType.Condensed)
        // A name not in the configuration leaves iconIndex at -1 but is still stored as the
        // model's icon.
        handler.onIconSelected("missing")

        val state = handler.state.value
        assertEquals(1, state.configuration.typeIndex)
        assertNull(state.model.secondaryText)
        assertEquals(-1, state.configuration.iconIndex)
        assertEquals("missing", state.model.icon)
    }
}
