/*
 * Gives typed access to the member-management layout: a search input, a floating action button, a
 * recycler view, four text views and the included toolbar, under a CoordinatorLayout root. The
 * inflate overloads inflate that layout and hand the root to bind. bind finds each child in turn
 * and constructs the binding only if none is missing. getRoot then returns the same root view that
 * was bound.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixletro.pingpang.R;

public final class ActivityMemberManageBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout; bind casts the incoming root to it, throwing ClassCastException
   * for any other root class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvBalanceTotal;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvSearchMiss;

  /**
   * Private; instances come only from bind, which supplies every argument already null-checked.
   */
  private ActivityMemberManageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etSearch, @NonNull FloatingActionButton fabAdd,
      @NonNull RecyclerView rvMembers, @NonNull IncludeToolbarSubBinding toolbar,
      @NonNull TextView tvBalanceTotal, @NonNull TextView tvEmpty, @NonNull TextView tvMemberCount,
      @NonNull TextView tvSearchMiss) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.fabAdd = fabAdd;
    this.rvMembers = rvMembers;
    this.toolbar = toolbar;
    this.tvBalanceTotal = tvBalanceTotal;
    this.tvEmpty = tvEmpty;
    this.tvMemberCount = tvMemberCount;
    this.tvSearchMiss = tvSearchMiss;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, happens in the next
    // step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_member_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberManageBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup so that leaving the block by break keeps the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built immediately after the toolbar view is found, before the four text views are checked.
      IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);

      id = R.id.tvBalanceTotal;
      TextView tvBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTotal == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvSearchMiss;
      TextView tvSearchMiss = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMiss == null) {
        break missingId;
      }

      return new ActivityMemberManageBinding((CoordinatorLayout) rootView, etSearch, fabAdd,
          rvMembers, binding_toolbar, tvBalanceTotal, tvEmpty, tvMemberCount, tvSearchMiss);
    }
    // Example: a layout lacking tvSearchMiss passes the first seven lookups, breaks with id set to
    // R.id.tvSearchMiss, and throws a NullPointerException carrying that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
