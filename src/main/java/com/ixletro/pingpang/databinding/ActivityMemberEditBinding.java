/*
 * Gives typed access to the member-edit layout: a save button, a chip group with two chips, three
 * text inputs, a text view and the included toolbar. inflate produces the view tree and passes its
 * root to bind, which fills the nine public fields after confirming each child exists. The first
 * absent child stops the process with a NullPointerException that names it.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ixletro.pingpang.R;

public final class ActivityMemberEditBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so this field and getRoot need a layout with
   * that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Chip chipFemale;

  @NonNull
  public final ChipGroup chipGender;

  @NonNull
  public final Chip chipMale;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRemark;

  /**
   * Wraps the included toolbar in IncludeToolbarSubBinding, the same type the backup and other
   * member screens here also use.
   */
  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvRemarkCount;

  private ActivityMemberEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull Chip chipFemale, @NonNull ChipGroup chipGender,
      @NonNull Chip chipMale, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etRemark, @NonNull IncludeToolbarSubBinding toolbar,
      @NonNull TextView tvRemarkCount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chipFemale = chipFemale;
    this.chipGender = chipGender;
    this.chipMale = chipMale;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etRemark = etRemark;
    this.toolbar = toolbar;
    this.tvRemarkCount = tvRemarkCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching; the root then gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added to parent
    // afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_member_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberEditBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, giving the error message its subject after a
    // break.
    int id;
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chipFemale;
      Chip chipFemale = ViewBindings.findChildViewById(rootView, id);
      if (chipFemale == null) {
        break missingId;
      }

      id = R.id.chipGender;
      ChipGroup chipGender = ViewBindings.findChildViewById(rootView, id);
      if (chipGender == null) {
        break missingId;
      }

      id = R.id.chipMale;
      Chip chipMale = ViewBindings.findChildViewById(rootView, id);
      if (chipMale == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Children of the included toolbar are not checked here but left to
      // IncludeToolbarSubBinding.bind.
      IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);

      id = R.id.tvRemarkCount;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      return new ActivityMemberEditBinding((LinearLayout) rootView, btnSave, chipFemale, chipGender,
          chipMale, etName, etPhone, etRemark, binding_toolbar, tvRemarkCount);
    }
    // Example: with etPhone missing, lookups stop after btnSave, the chips and etName, and the
    // message names R.id.etPhone's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
