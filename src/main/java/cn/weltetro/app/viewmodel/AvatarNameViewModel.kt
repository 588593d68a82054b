package cn.weltetro.app.viewmodel

import androidx.lifecycle.ViewModel

abstract class AvatarNameViewModel : ViewModel() {

    abstract val avatar: String

    abstract val name: String

    /**
     * The return type is Any?, so each subclass decides what the result means.
     */
    abstract suspend fun updateAvatarAndName(avatar: String, name: String): Any?

}
