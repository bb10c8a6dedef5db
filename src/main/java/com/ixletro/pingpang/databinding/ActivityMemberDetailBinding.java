/*
 * Gives typed access to the member-detail layout: buttons, chips and their chip group, a tab
 * layout, a recycler view, several text views and the included toolbar. The inflate overloads
 * inflate the layout and route its root through bind, which is also usable on a root inflated
 * elsewhere. bind checks the seventeen children in a fixed order and stops at the first absent one
 * with an exception naming it. A constructed binding therefore never holds a null view.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.ixletro.pingpang.R;

public final class ActivityMemberDetailBinding implements ViewBinding {
  /**
   * The root view itself, returned by getRoot; bind casts the supplied root to LinearLayout before
   * storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipMonth;

  /**
   * chipPeriod and the three chips are separate fields. bind checks each id on its own and does
   * not verify that the chips sit inside the group.
   */
  @NonNull
  public final ChipGroup chipPeriod;

  @NonNull
  public final Chip chipYear;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TabLayout tabLogs;

  /**
   * A nested binding built from the view with id toolbar, so the toolbar's own children are
   * reached through it.
   */
  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLogSummary;

  @NonNull
  public final TextView tvLogsEmpty;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  /**
   * Only bind calls this constructor, after every argument has been checked for null.
   */
  private ActivityMemberDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnDelete, @NonNull Button btnEdit, @NonNull Chip chipAll,
      @NonNull Chip chipMonth, @NonNull ChipGroup chipPeriod, @NonNull Chip chipYear,
      @NonNull ImageView ivCallPhone, @NonNull RecyclerView rvContent, @NonNull TabLayout tabLogs,
      @NonNull IncludeToolbarSubBinding toolbar, @NonNull TextView tvBalance,
      @NonNull TextView tvGender, @NonNull TextView tvLogSummary, @NonNull TextView tvLogsEmpty,
      @NonNull TextView tvPhone, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.chipAll = chipAll;
    this.chipMonth = chipMonth;
    this.chipPeriod = chipPeriod;
    this.chipYear = chipYear;
    this.ivCallPhone = ivCallPhone;
    this.rvContent = rvContent;
    this.tabLogs = tabLogs;
    this.toolbar = toolbar;
    this.tvBalance = tvBalance;
    this.tvGender = tvGender;
    this.tvLogSummary = tvLogSummary;
    this.tvLogsEmpty = tvLogsEmpty;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, whatever attachToParent says; the parent, if any, is used only
    // for layout params.
    View root = inflater.inflate(R.layout.activity_member_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with parent null ends in
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup and read after the labeled block, so the error reports the id that
    // failed.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById is generic, so this assignment casts the found view. A view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipMonth;
      Chip chipMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipMonth == null) {
        break missingId;
      }

      id = R.id.chipPeriod;
      ChipGroup chipPeriod = ViewBindings.findChildViewById(rootView, id);
      if (chipPeriod == null) {
        break missingId;
      }

      id = R.id.chipYear;
      Chip chipYear = ViewBindings.findChildViewById(rootView, id);
      if (chipYear == null) {
        break missingId;
      }

      id = R.id.ivCallPhone;
      ImageView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tabLogs;
      TabLayout tabLogs = ViewBindings.findChildViewById(rootView, id);
      if (tabLogs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is made before the six later lookups, so its own bind runs even when
      // one of those later views turns out to be absent.
      IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvLogSummary;
      TextView tvLogSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLogSummary == null) {
        break missingId;
      }

      id = R.id.tvLogsEmpty;
      TextView tvLogsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLogsEmpty == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share a
      // type, so a swap would still compile but bind the wrong views.
      return new ActivityMemberDetailBinding((LinearLayout) rootView, appBar, btnDelete, btnEdit,
          chipAll, chipMonth, chipPeriod, chipYear, ivCallPhone, rvContent, tabLogs, binding_toolbar,
          tvBalance, tvGender, tvLogSummary, tvLogsEmpty, tvPhone, tvRemark);
    }
    // Example: if only tvRemark is absent, sixteen lookups pass, id stays R.id.tvRemark, and the
    // message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
