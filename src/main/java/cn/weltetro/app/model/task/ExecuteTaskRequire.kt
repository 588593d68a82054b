package cn.weltetro.app.model.task

class ExecuteTaskRequire {
    var orderId: Int = 0   // 任务要求的排序
    /**
     * getShoot in ExecuteTaskResult reads toShoot only from entries whose taskType is TO_SHOOT.
     */
    var taskType: Int = 0  // 任务类型 1：填空 2：单选 3：多选 4：拍照
    var singleChoice: ExecuteSingleChoice? = null      // 单选
    var multipleChoice: ExecuteMultiChoice? = null      // 多选
    var toFill: ExecuteToFill? = null                 // 填空
    var toShoot: ExecuteToShoot? = null               // 拍照
}
