package cn.weltetro.app.model.task

class ExecuteTaskResult {

    var answers: List<ExecuteTaskRequire>? = null // 答案列表

    /**
     * Returns the first type 4 answer only; null when answers is null or nothing matches.
     */
    fun getShoot(): ExecuteToShoot? {
        return answers?.find { answer -> answer.taskType == 4 }?.toShoot
    }
}
