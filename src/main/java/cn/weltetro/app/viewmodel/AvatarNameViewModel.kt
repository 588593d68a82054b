package cn.weltetro.app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

abstract class AvatarNameViewModel : ViewModel() {

    abstract val avatar: String

    abstract val name: String

    /**
     * Emits true once both are saved, false on failure.
     */
    abstract suspend fun updateAvatarAndName(name: String, avatar: String): Flow<Boolean>

}
