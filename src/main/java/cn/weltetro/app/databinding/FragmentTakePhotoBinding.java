/*
 * Gives the camera screen typed access to fifteen child views: the CameraX PreviewView, an
 * AutoFocusView, a CameraPermissionLayout, a PhotoTaskProgress, a DirectionLayout watermark, a
 * function panel, back and shutter images, and seven text views. inflate builds
 * fragment_take_photo and hands the root to bind. bind resolves every ID one after another into
 * locals, then passes them, with the root cast to ConstraintLayout, to the constructor. Because
 * the lookup stops at the first failure, a layout missing several IDs reports only the earliest
 * one in that order.
 */
package cn.weltetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.weltetro.app.R;
import cn.weltetro.app.ui.widget.AutoFocusView;
import cn.weltetro.app.ui.widget.CameraPermissionLayout;
import cn.weltetro.app.ui.widget.DirectionLayout;
import cn.weltetro.app.ui.widget.PhotoTaskProgress;

public final class FragmentTakePhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoFocusView autoFocus;

  /**
   * CameraX preview surface; the binding only holds the reference and does no camera setup itself.
   */
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  @NonNull
  public final CameraPermissionLayout permissionLayout;

  @NonNull
  public final PhotoTaskProgress step;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvExitPreview;

  @NonNull
  public final AppCompatTextView tvPrevStep;

  @NonNull
  public final AppCompatTextView tvPreview;

  @NonNull
  public final AppCompatTextView tvSwitchCamera;

  @NonNull
  public final AppCompatTextView tvTaskName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final DirectionLayout waterMark;

  /**
   * Takes views that are already resolved. bind is the path that checks them for null, so code
   * calling this constructor directly gets no check beyond the annotations.
   */
  public FragmentTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFocusView autoFocus, @NonNull PreviewView cameraPreview,
      @NonNull ConstraintLayout clFunction, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivTakePhoto,
      @NonNull CameraPermissionLayout permissionLayout, @NonNull PhotoTaskProgress step,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvExitPreview,
      @NonNull AppCompatTextView tvPrevStep, @NonNull AppCompatTextView tvPreview,
      @NonNull AppCompatTextView tvSwitchCamera, @NonNull AppCompatTextView tvTaskName,
      @NonNull AppCompatTextView tvTime, @NonNull DirectionLayout waterMark) {
    this.rootView = rootView;
    this.autoFocus = autoFocus;
    this.cameraPreview = cameraPreview;
    this.clFunction = clFunction;
    this.ivBack = ivBack;
    this.ivTakePhoto = ivTakePhoto;
    this.permissionLayout = permissionLayout;
    this.step = step;
    this.tvDescription = tvDescription;
    this.tvExitPreview = tvExitPreview;
    this.tvPrevStep = tvPrevStep;
    this.tvPreview = tvPreview;
    this.tvSwitchCamera = tvSwitchCamera;
    this.tvTaskName = tvTaskName;
    this.tvTime = tvTime;
    this.waterMark = waterMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container. The root is inflated with a null parent,
    // so root-level layout_ attributes in the XML have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is created detached and added with
    // addView only when asked, so a null parent with attachToParent true calls addView on null.
    View root = inflater.inflate(R.layout.fragment_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Fifteen lookups follow, from auto_focus to water_mark, and id is reassigned before each.
      // For example, if auto_focus through tv_time are all present but water_mark is not, the
      // break leaves id equal to R.id.water_mark and the exception names it.
      id = R.id.auto_focus;
      AutoFocusView autoFocus = ViewBindings.findChildViewById(rootView, id);
      if (autoFocus == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_function;
      ConstraintLayout clFunction = ViewBindings.findChildViewById(rootView, id);
      if (clFunction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      CameraPermissionLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.step;
      // The result is cast to PhotoTaskProgress at this assignment, so a step view of another
      // class throws ClassCastException here rather than taking the break.
      PhotoTaskProgress step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_exit_preview;
      AppCompatTextView tvExitPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvExitPreview == null) {
        break missingId;
      }

      id = R.id.tv_prev_step;
      AppCompatTextView tvPrevStep = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevStep == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      AppCompatTextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_switch_camera;
      AppCompatTextView tvSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchCamera == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.water_mark;
      DirectionLayout waterMark = ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentTakePhotoBinding((ConstraintLayout) rootView, autoFocus, cameraPreview,
          clFunction, ivBack, ivTakePhoto, permissionLayout, step, tvDescription, tvExitPreview,
          tvPrevStep, tvPreview, tvSwitchCamera, tvTaskName, tvTime, waterMark);
    }
    // Reached only by a break, so id holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
