package cn.weltetro.app.model.task

/**
 * Payload for TaskType.MULTI_CHOICE: any number of options are chosen.
 */
class TaskTemplateMultiChoice : TaskTemplateChoice()
