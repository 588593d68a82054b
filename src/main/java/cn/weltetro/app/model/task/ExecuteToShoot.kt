package cn.weltetro.app.model.task

class ExecuteToShoot {
    /**
     * Photos for one taskType 4 answer; both null and empty are possible.
     */
    var photos: MutableList<ExecuteShootPhoto>? = null
}
