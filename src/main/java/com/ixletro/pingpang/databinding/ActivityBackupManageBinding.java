/*
 * Gives typed access to the views of the backup-management layout. Callers either use an inflate
 * overload, which inflates the layout and hands its root to bind, or pass an already inflated root
 * straight to bind. bind looks up each required child, wraps the included toolbar in its own
 * binding and only then builds the instance. An instance therefore always has all six public view
 * fields set, and a missing child throws instead.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixletro.pingpang.R;

public final class ActivityBackupManageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout, so a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBackupNow;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final LinearLayout llSaveFile;

  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvLastBackup;

  private ActivityBackupManageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBackupNow, @NonNull LinearLayout llReset,
      @NonNull LinearLayout llRestore, @NonNull LinearLayout llSaveFile,
      @NonNull IncludeToolbarSubBinding toolbar, @NonNull TextView tvLastBackup) {
    this.rootView = rootView;
    this.btnBackupNow = btnBackupNow;
    this.llReset = llReset;
    this.llRestore = llRestore;
    this.llSaveFile = llSaveFile;
    this.toolbar = toolbar;
    this.tvLastBackup = tvLastBackup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, when given, only supplies layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_backup_manage, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupManageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnBackupNow;
      MaterialButton btnBackupNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackupNow == null) {
        break missingId;
      }

      id = R.id.llReset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.llRestore;
      LinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.llSaveFile;
      LinearLayout llSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (llSaveFile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);

      id = R.id.tvLastBackup;
      TextView tvLastBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBackup == null) {
        break missingId;
      }

      return new ActivityBackupManageBinding((LinearLayout) rootView, btnBackupNow, llReset,
          llRestore, llSaveFile, binding_toolbar, tvLastBackup);
    }
    // Reached only through a break. For example, with llReset absent the id is R.id.llReset, and
    // the message ends with its name in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
