/*
 * Shows a full-screen bottom sheet for editing the photo requirements of one TaskTemplateContent:
 * one description row per photo, a photo count, and done and delete actions. The template is
 * handed in through setTaskTemplate before the sheet is shown, and initView reads it to fill the
 * adapter. Typed descriptions are written straight into the template's photo objects. A new count
 * from DialogSelectShootCount goes through refreshPhotoDescriptions, which rebuilds the photo
 * list. Done and confirmed delete report the same template object to the caller's listener, with a
 * flag telling them apart.
 */
package cn.weltetro.app.ui.task

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.weltetro.app.R
import cn.weltetro.app.databinding.FragmentShootRequireBinding
import cn.weltetro.app.model.task.TaskTemplateContent
import cn.weltetro.app.model.task.TaskTemplateShoot
import cn.weltetro.app.ui.BaseBottomSheetDialog
import cn.weltetro.app.ui.dialog.DialogUtil
import cn.weltetro.app.util.ResourceUtil

class AddShootRequireFragment : BaseBottomSheetDialog<FragmentShootRequireBinding>() {

    /**
     * Must be set before initView runs, because every read below falls back to defaults when it is
     * null.
     */
    private var taskTemplate: TaskTemplateContent? = null
    private val adapter = ShootTaskRequireAdapter()
    private var onActionListener: ((delete: Boolean, templateContent: TaskTemplateContent) -> Unit) =
        { _, _ -> }

    fun setTaskTemplate(taskTemplate: TaskTemplateContent) {
        this.taskTemplate = taskTemplate
    }

    override fun getViewBinding(): FragmentShootRequireBinding {
        return FragmentShootRequireBinding.inflate(layoutInflater)
    }

    override fun FragmentShootRequireBinding.initView(savedInstanceState: Bundle?) {
        dialog?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        binding.apply {
            titleBar.setOnBackClickListener {
                // Back calls no listener, but description edits already written into the template
                // stay there.
                dismissAllowingStateLoss()
            }

            titleBar.setOnDoneClickListener {
                taskTemplate?.let { template ->
                    onActionListener.invoke(false, template)
                }
                dismissAllowingStateLoss()
            }

            clCount.setOnClickListener {
                // With no photo list the count defaults to 1, matching the single blank row built
                // below.
                val originCount = taskTemplate?.toShoot?.photos?.size ?: 1
                DialogSelectShootCount.open(childFragmentManager, originCount) { newCount ->
                    refreshPhotoDescriptions(newCount)
                }
            }

            tvDelete.setOnClickListener {
                DialogUtil.showTwoHorizontalButtonDialog(
                    childFragmentManager,
                    ResourceUtil.getString(R.string.ok_to_delete),
                    ResourceUtil.getString(R.string.delete_require_tip),
                    ResourceUtil.getString(R.string.not_now),
                    ResourceUtil.getString(R.string.delete),
                    leftButtonClickListener = {},
                    rightButtonClickListener = {
                        taskTemplate?.let { template ->
                            onActionListener.invoke(true, template)
                        }
                        dismissAllowingStateLoss()
                    }
                )
            }

            tvCount.text = ResourceUtil.getString(R.string.number_piece)
                .format(taskTemplate?.toShoot?.photos?.size ?: 1)

            rvPhotos.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rvPhotos.adapter = adapter

            // Starts with one empty row so a template without photos still shows one input. An
            // existing but empty photo list replaces it and shows no rows.
            val descriptions = arrayListOf("")
            taskTemplate?.toShoot?.photos?.let { photos ->
                descriptions.clear()
                descriptions.addAll(photos.map {
                    it.description ?: ""
                })
            }

            adapter.setData(descriptions)
            adapter.setPhotoRequireInputListener { desc, index ->
                val photos = taskTemplate?.toShoot?.photos
                // Input for an index outside the photo list, or when there is no photo list, is
                // dropped.
                if (photos != null && index >= 0 && index < photos.size) {
                    photos[index].description = desc
                }
            }
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun getStatusBarColor(): Int {
        return ResourceUtil.getColor(R.color.color_ef)
    }

    /**
     * Resizes the description list to newCount, keeping existing texts by position, then swaps in
     * a fresh photo list that carries only those descriptions.
     */
    fun refreshPhotoDescriptions(newCount: Int) {
        binding.tvCount.text = ResourceUtil.getString(R.string.number_piece).format(newCount)

        val oldDescriptions = ArrayList<String>()
        taskTemplate?.toShoot?.photos?.let { photos ->
            oldDescriptions.clear()
            oldDescriptions.addAll(photos.map { it.description ?: "" })
        }

        // With three descriptions, a count of 5 appends two empty ones, while a count of 1 removes
        // indices 2 and then 1.
        if (newCount > oldDescriptions.size) {
            for (i in oldDescriptions.size until newCount) {
                oldDescriptions.add("")
            }
        } else if (newCount < oldDescriptions.size) {
            // Removing from the end keeps the lower indices valid while the loop runs.
            for (i in (oldDescriptions.size - 1) downTo newCount) {
                oldDescriptions.removeAt(i)
            }
        }

        val taskTemplateShootList = ArrayList<TaskTemplateShoot>()
        oldDescriptions.forEach {
            val taskTemplateShoot = TaskTemplateShoot()
            taskTemplateShoot.description = it
            taskTemplateShootList.add(taskTemplateShoot)
        }

        // Skipped when toShoot is null. The adapter still shows the new rows, but their edits are
        // then dropped by the check in the input listener.
        taskTemplate?.toShoot?.photos = taskTemplateShootList
        adapter.setData(oldDescriptions)
    }

    companion object {
        /**
         * Creates the sheet, attaches the template and the callback, and shows it under a fixed
         * tag.
         */
        fun open(
            fragmentManager: FragmentManager,
            taskTemplateToShoot: TaskTemplateContent,
            onActionListener: (delete: Boolean, taskTemplateToShoot: TaskTemplateContent) -> Unit,
        ) {
            val dialog = AddShootRequireFragment()
            dialog.setTaskTemplate(taskTemplateToShoot)
            dialog.setOnItemActionListener { delete, taskTemplateContent ->
                onActionListener.invoke(delete, taskTemplateContent)
            }
            dialog.show(fragmentManager, "AddShootRequireFragment")
        }
    }

    fun setOnItemActionListener(listener: ((Boolean, TaskTemplateContent) -> Unit)) {
        onActionListener = listener
    }
}
