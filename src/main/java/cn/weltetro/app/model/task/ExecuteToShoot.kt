package cn.weltetro.app.model.task

class ExecuteToShoot {
    /**
     * Photos for one TaskType.TO_SHOOT answer; both null and empty are possible.
     */
    var photos: MutableList<ExecuteShootPhoto>? = null
}
