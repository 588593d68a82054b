package cn.weltetro.app.model.task

class ExecuteTaskResult {

    var answers: List<ExecuteTaskRequire>? = null // 答案列表

    /**
     * Returns the first TO_SHOOT answer only; null when answers is null or nothing matches.
     */
    fun getShoot(): ExecuteToShoot? {
        return answers?.find { answer -> answer.taskType == TaskType.TO_SHOOT }?.toShoot
    }
}
