/*
 * Maps the views of the activity_service_rank layout onto typed fields: a group of date range
 * chips, a ranking list, an empty text and a range label. Callers obtain it from inflate, which
 * inflates the layout and forwards the root to bind, or from bind on a root inflated elsewhere.
 * bind resolves each id in a fixed order, stops at the first one missing and throws with its name.
 * Otherwise it builds the instance with the root cast to LinearLayout and a nested binding for the
 * toolbar.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ixletro.pingpang.R;

public final class ActivityServiceRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipAll;

  /**
   * Kept as its own field apart from the individual chips, so callers can work with the group and
   * with each chip separately.
   */
  @NonNull
  public final ChipGroup chipDate;

  @NonNull
  public final Chip chipMonth;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final Chip chipWeek;

  @NonNull
  public final Chip chipYear;

  @NonNull
  public final RecyclerView rvRank;

  /**
   * Holds the nested binding created from the included toolbar view, not the view itself.
   */
  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRangeLabel;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private ActivityServiceRankBinding(@NonNull LinearLayout rootView, @NonNull Chip chipAll,
      @NonNull ChipGroup chipDate, @NonNull Chip chipMonth, @NonNull Chip chipToday,
      @NonNull Chip chipWeek, @NonNull Chip chipYear, @NonNull RecyclerView rvRank,
      @NonNull IncludeToolbarSubBinding toolbar, @NonNull TextView tvEmpty,
      @NonNull TextView tvRangeLabel) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipDate = chipDate;
    this.chipMonth = chipMonth;
    this.chipToday = chipToday;
    this.chipWeek = chipWeek;
    this.chipYear = chipYear;
    this.rvRank = rvRank;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvRangeLabel = tvRangeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because an attaching call returns the parent rather than the
    // layout root that bind must receive. The parent is still passed so the root's layout params
    // are generated for that parent's type.
    View root = inflater.inflate(R.layout.activity_service_rank, parent, false);
    // Requires a non-null parent when true, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out here to the code that names the missing id, skipping
    // construction.
    missingId: {
      // The chips are checked one by one in this order, so if chipAll is present but chipDate is
      // absent, the error names chipDate and no later id is searched.
      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipDate;
      ChipGroup chipDate = ViewBindings.findChildViewById(rootView, id);
      if (chipDate == null) {
        break missingId;
      }

      id = R.id.chipMonth;
      Chip chipMonth = ViewBindings.findChildViewById(rootView, id);
      if (chipMonth == null) {
        break missingId;
      }

      id = R.id.chipToday;
      Chip chipToday = ViewBindings.findChildViewById(rootView, id);
      if (chipToday == null) {
        break missingId;
      }

      id = R.id.chipWeek;
      Chip chipWeek = ViewBindings.findChildViewById(rootView, id);
      if (chipWeek == null) {
        break missingId;
      }

      id = R.id.chipYear;
      Chip chipYear = ViewBindings.findChildViewById(rootView, id);
      if (chipYear == null) {
        break missingId;
      }

      id = R.id.rvRank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a View and wrapped only after the null check, so a missing toolbar is
      // reported under its own id rather than failing inside the nested bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvRangeLabel;
      TextView tvRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is a different
      // type, even when every child was found.
      return new ActivityServiceRankBinding((LinearLayout) rootView, chipAll, chipDate, chipMonth,
          chipToday, chipWeek, chipYear, rvRank, binding_toolbar, tvEmpty, tvRangeLabel);
    }
    // Only reached by a break, so id still holds the missing view's id; getResourceName turns it
    // into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
