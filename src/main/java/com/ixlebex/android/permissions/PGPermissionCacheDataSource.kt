package com.ixlebex.android.permissions

import com.ixlebex.android.domain.model.ProjectModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class PGPermissionCacheDataSource @Inject constructor(){
    private val _projectModel = MutableStateFlow<ProjectModel?>(null)

    var data: ProjectModel? = null
        set(value) {
            field = value
        }

    fun getData(projectUid: String): Flow<ProjectModel> {
        return flow {
            // Only a cached project whose uid matches projectUid is emitted; a null or different
            // project completes the flow empty.
            data?.let { projectModel ->
                if (projectModel.uid == projectUid) emit(projectModel)
            }
        }
    }
}
