package cn.weltetro.app.model.task

/**
 * Payload for TaskType.SINGLE_CHOICE: one option is chosen.
 */
class TaskTemplateSingleChoice : TaskTemplateChoice()
