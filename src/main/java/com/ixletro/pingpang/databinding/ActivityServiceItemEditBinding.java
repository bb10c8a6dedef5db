/*
 * Gives typed access to the views of the activity_service_item_edit layout: text inputs, an enable
 * switch with its status text, a save button and an operation log list. inflate creates the view
 * tree and hands its root to bind. bind checks each required id in turn and builds the instance
 * only after all are found, so a returned binding never has an unset field. The toolbar field
 * holds a nested binding made from the included toolbar view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixletro.pingpang.R;

public final class ActivityServiceItemEditBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOriginalPrice;

  @NonNull
  public final LinearLayout llLogHeader;

  @NonNull
  public final RecyclerView rvOpLogs;

  @NonNull
  public final SwitchMaterial switchEnabled;

  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvOpLogsEmpty;

  @NonNull
  public final TextView tvSwitchStatus;

  /**
   * Private, so the only way to obtain an instance is through bind after all its lookups succeed.
   */
  private ActivityServiceItemEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnSave, @NonNull EditText etName,
      @NonNull EditText etOriginalPrice, @NonNull LinearLayout llLogHeader,
      @NonNull RecyclerView rvOpLogs, @NonNull SwitchMaterial switchEnabled,
      @NonNull IncludeToolbarSubBinding toolbar, @NonNull TextView tvOpLogsEmpty,
      @NonNull TextView tvSwitchStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSave = btnSave;
    this.etName = etName;
    this.etOriginalPrice = etOriginalPrice;
    this.llLogHeader = llLogHeader;
    this.rvOpLogs = rvOpLogs;
    this.switchEnabled = switchEnabled;
    this.toolbar = toolbar;
    this.tvOpLogsEmpty = tvOpLogsEmpty;
    this.tvSwitchStatus = tvSwitchStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching is wanted, because the inflater would
    // otherwise return the parent and bind would look for the ids under the wrong view.
    View root = inflater.inflate(R.layout.activity_service_item_edit, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceItemEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break from this block leaves id pointing at the
    // first view that was missing.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etOriginalPrice;
      EditText etOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (etOriginalPrice == null) {
        break missingId;
      }

      id = R.id.llLogHeader;
      LinearLayout llLogHeader = ViewBindings.findChildViewById(rootView, id);
      if (llLogHeader == null) {
        break missingId;
      }

      id = R.id.rvOpLogs;
      RecyclerView rvOpLogs = ViewBindings.findChildViewById(rootView, id);
      if (rvOpLogs == null) {
        break missingId;
      }

      id = R.id.switchEnabled;
      SwitchMaterial switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the nested binding is created from it on the next line;
      // a missing toolbar breaks out before that call.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);

      id = R.id.tvOpLogsEmpty;
      TextView tvOpLogsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvOpLogsEmpty == null) {
        break missingId;
      }

      id = R.id.tvSwitchStatus;
      TextView tvSwitchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchStatus == null) {
        break missingId;
      }

      // After all lookups pass, the cast still fails with ClassCastException if the layout's root
      // is not a LinearLayout.
      return new ActivityServiceItemEditBinding((LinearLayout) rootView, appBar, btnSave, etName,
          etOriginalPrice, llLogHeader, rvOpLogs, switchEnabled, binding_toolbar, tvOpLogsEmpty,
          tvSwitchStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // names the missing view, for example the entry for etName if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
