/*
 * Holds typed references to the views of one inflated page layout so callers can read and update
 * them without repeated id lookups. An instance comes from inflate, which inflates the layout
 * resource and then hands the root to bind, or from bind directly on a view that is already
 * inflated. bind resolves each required view by id in a fixed order and wraps the view with id
 * toolbar in its own nested binding. It builds the object only when all of them are present. Every
 * field is final, so the references stay fixed for the life of the binding.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * 门店收益统计页 View Binding（对应 activity_store_income_stats.xml）。
 */
public final class ActivityStoreIncomeStatsBinding implements ViewBinding {
    /**
     * Outermost view of the layout; bind casts the given root to LinearLayout, so the layout's
     * root element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnServiceRank;

    @NonNull
    public final Chip chipAll;

    @NonNull
    public final ChipGroup chipDate;

    @NonNull
    public final ChipGroup chipFilter;

    @NonNull
    public final Chip chipFilterAll;

    @NonNull
    public final Chip chipFilterCash;

    @NonNull
    public final Chip chipFilterRecharge;

    @NonNull
    public final Chip chipMonth;

    @NonNull
    public final Chip chipToday;

    @NonNull
    public final Chip chipWeek;

    @NonNull
    public final Chip chipYear;

    @NonNull
    public final RecyclerView rvLogs;

    /**
     * A nested binding rather than a view, built from the view with id toolbar by
     * IncludeToolbarSubBinding.bind.
     */
    @NonNull
    public final IncludeToolbarSubBinding toolbar;

    @NonNull
    public final TextView tvCashValue;

    @NonNull
    public final TextView tvLogsEmpty;

    @NonNull
    public final TextView tvPeriodTitle;

    @NonNull
    public final TextView tvPeriodTotal;

    @NonNull
    public final TextView tvRechargeValue;

    /**
     * Private so that bind is the only caller, which means each argument has already passed its
     * null check; the constructor only stores references and checks nothing itself.
     */
    private ActivityStoreIncomeStatsBinding(@NonNull LinearLayout rootView, @NonNull Button btnServiceRank,
            @NonNull Chip chipAll, @NonNull ChipGroup chipDate, @NonNull ChipGroup chipFilter,
            @NonNull Chip chipFilterAll, @NonNull Chip chipFilterCash, @NonNull Chip chipFilterRecharge,
            @NonNull Chip chipMonth, @NonNull Chip chipToday, @NonNull Chip chipWeek, @NonNull Chip chipYear,
            @NonNull RecyclerView rvLogs, @NonNull IncludeToolbarSubBinding toolbar,
            @NonNull TextView tvCashValue, @NonNull TextView tvLogsEmpty, @NonNull TextView tvPeriodTitle,
            @NonNull TextView tvPeriodTotal, @NonNull TextView tvRechargeValue) {
        this.rootView = rootView;
        this.btnServiceRank = btnServiceRank;
        this.chipAll = chipAll;
        this.chipDate = chipDate;
        this.chipFilter = chipFilter;
        this.chipFilterAll = chipFilterAll;
        this.chipFilterCash = chipFilterCash;
        this.chipFilterRecharge = chipFilterRecharge;
        this.chipMonth = chipMonth;
        this.chipToday = chipToday;
        this.chipWeek = chipWeek;
        this.chipYear = chipYear;
        this.rvLogs = rvLogs;
        this.toolbar = toolbar;
        this.tvCashValue = tvCashValue;
        this.tvLogsEmpty = tvLogsEmpty;
        this.tvPeriodTitle = tvPeriodTitle;
        this.tvPeriodTotal = tvPeriodTotal;
        this.tvRechargeValue = tvRechargeValue;
    }

    /**
     * Overrides ViewBinding.getRoot with a narrower return type, so callers get the LinearLayout
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the caller must place getRoot() into a
     * container itself.
     */
    @NonNull
    public static ActivityStoreIncomeStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoreIncomeStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always passed as false, even when attachToParent is true, so the inflater
        // returns the inflated root rather than the parent; parent is still used for the root's
        // layout params, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_store_income_stats, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView is called
        // on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required view by id under rootView and stops at the first one that is absent;
     * a successful result also needs rootView to be a LinearLayout, since the final cast would
     * otherwise throw ClassCastException.
     */
    @NonNull
    public static ActivityStoreIncomeStatsBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so after a break it still holds the id of the view
        // that was not found.
        int id;
        // Labelled block that acts as a single failure exit: any break skips the construction at
        // the end and falls through to the error path, so only a complete set of views yields an
        // instance.
        missingId: {
            id = R.id.btnServiceRank;
            // The declared type sets the runtime check: if the view found under this id is not a
            // Button, the assignment throws ClassCastException instead of taking the missing-view
            // path.
            Button btnServiceRank = ViewBindings.findChildViewById(rootView, id);
            if (btnServiceRank == null) {
                break missingId;
            }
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
            id = R.id.chipFilter;
            ChipGroup chipFilter = ViewBindings.findChildViewById(rootView, id);
            if (chipFilter == null) {
                break missingId;
            }
            id = R.id.chipFilterAll;
            Chip chipFilterAll = ViewBindings.findChildViewById(rootView, id);
            if (chipFilterAll == null) {
                break missingId;
            }
            id = R.id.chipFilterCash;
            Chip chipFilterCash = ViewBindings.findChildViewById(rootView, id);
            if (chipFilterCash == null) {
                break missingId;
            }
            id = R.id.chipFilterRecharge;
            Chip chipFilterRecharge = ViewBindings.findChildViewById(rootView, id);
            if (chipFilterRecharge == null) {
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
            id = R.id.rvLogs;
            RecyclerView rvLogs = ViewBindings.findChildViewById(rootView, id);
            if (rvLogs == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // Typed as plain View because it is passed unchanged to the nested binding below
            // rather than stored.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind never receives null; an
            // exception thrown inside it propagates from here and does not go through the
            // missingId path.
            IncludeToolbarSubBinding binding_toolbar = IncludeToolbarSubBinding.bind(toolbar);
            id = R.id.tvCashValue;
            TextView tvCashValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCashValue == null) {
                break missingId;
            }
            id = R.id.tvLogsEmpty;
            TextView tvLogsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvLogsEmpty == null) {
                break missingId;
            }
            id = R.id.tvPeriodTitle;
            TextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTitle == null) {
                break missingId;
            }
            id = R.id.tvPeriodTotal;
            TextView tvPeriodTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriodTotal == null) {
                break missingId;
            }
            id = R.id.tvRechargeValue;
            TextView tvRechargeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeValue == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups succeed.
            return new ActivityStoreIncomeStatsBinding((LinearLayout) rootView, btnServiceRank, chipAll, chipDate,
                    chipFilter, chipFilterAll, chipFilterCash, chipFilterRecharge, chipMonth, chipToday, chipWeek,
                    chipYear, rvLogs, binding_toolbar, tvCashValue, tvLogsEmpty, tvPeriodTitle, tvPeriodTotal,
                    tvRechargeValue);
        }
        // Example: if a layout lacks tvPeriodTotal, the lookups from btnServiceRank through
        // tvPeriodTitle succeed, the break leaves id equal to R.id.tvPeriodTotal, and
        // getResourceName returns its full package:type/entry name ending in id/tvPeriodTotal.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view therefore fails here at bind time with its id named, not later
        // at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
