/*
 * Binds the fragment_member_list layout to final, typed references for its LinearLayout root and
 * fourteen child views, so callers can reach those views without looking them up again. A caller
 * either uses inflate, which builds the view tree and passes its root to bind, or calls bind
 * directly on a root already inflated from this layout. bind resolves the ids in a fixed order and
 * builds the binding only when every one is found. If any is missing, it throws with the name of
 * the first absent id. The binding only holds the references; it sets no listeners, adapters or
 * text.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixletro.pingpang.R;

/**
 * 工作台：品牌条 + 今日简报 + 检索 + 名录
 */
public final class FragmentMemberListBinding implements ViewBinding {
    /**
     * The layout root, kept private and returned by getRoot typed as LinearLayout; it is the very
     * view passed to bind, cast once at construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final, assigned once by the constructor, and non-null because
     * bind never constructs a binding while any lookup has returned null.
     */
    @NonNull
    public final AppBarLayout appBarWorkbench;

    @NonNull
    public final MaterialButton btnGuest;

    @NonNull
    public final MaterialCardView cardTodayGlance;

    /**
     * Only the EditText reference is held; no text watcher is attached here, so whoever owns the
     * binding must add one to react to input.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView fabAdd;

    @NonNull
    public final LinearLayout llBrandHeader;

    @NonNull
    public final LinearLayout llSearchRow;

    /**
     * The RecyclerView is handed over bare; no adapter or layout manager is set by the binding, so
     * the caller must attach both before items can appear.
     */
    @NonNull
    public final RecyclerView rvMembers;

    @NonNull
    public final TextView tvBackupReminder;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvSearchMiss;

    @NonNull
    public final TextView tvTodayCash;

    @NonNull
    public final TextView tvTodayIncome;

    @NonNull
    public final TextView tvTodayRecharge;

    /**
     * Private, so instances come only from bind, which guarantees that every argument was found
     * under the same root.
     */
    private FragmentMemberListBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarWorkbench, @NonNull MaterialButton btnGuest,
            @NonNull MaterialCardView cardTodayGlance, @NonNull EditText etSearch,
            @NonNull ImageView fabAdd, @NonNull LinearLayout llBrandHeader,
            @NonNull LinearLayout llSearchRow, @NonNull RecyclerView rvMembers,
            @NonNull TextView tvBackupReminder, @NonNull TextView tvEmpty,
            @NonNull TextView tvSearchMiss, @NonNull TextView tvTodayCash,
            @NonNull TextView tvTodayIncome, @NonNull TextView tvTodayRecharge) {
        this.rootView = rootView;
        this.appBarWorkbench = appBarWorkbench;
        this.btnGuest = btnGuest;
        this.cardTodayGlance = cardTodayGlance;
        this.etSearch = etSearch;
        this.fabAdd = fabAdd;
        this.llBrandHeader = llBrandHeader;
        this.llSearchRow = llSearchRow;
        this.rvMembers = rvMembers;
        this.tvBackupReminder = tvBackupReminder;
        this.tvEmpty = tvEmpty;
        this.tvSearchMiss = tvSearchMiss;
        this.tvTodayCash = tvTodayCash;
        this.tvTodayIncome = tvTodayIncome;
        this.tvTodayRecharge = tvTodayRecharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same instance on every call.
        return rootView;
    }

    @NonNull
    public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout_* attributes are not turned into
        // LayoutParams; whoever adds the view later supplies its parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false so that inflate returns the layout root rather than
        // parent; parent, when given, only supplies LayoutParams, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_member_list, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemberListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // holding the failing id; reaching the return means all fourteen lookups succeeded.
        missingId: {
            id = R.id.appBarWorkbench;
            // findChildViewById searches the views beneath rootView and returns null when none
            // carries the id; its generic result is cast to the declared type, so a view of
            // another class under this id fails with ClassCastException rather than null.
            AppBarLayout appBarWorkbench = ViewBindings.findChildViewById(rootView, id);
            if (appBarWorkbench == null) {
                break missingId;
            }

            id = R.id.btnGuest;
            MaterialButton btnGuest = ViewBindings.findChildViewById(rootView, id);
            if (btnGuest == null) {
                break missingId;
            }

            id = R.id.cardTodayGlance;
            MaterialCardView cardTodayGlance = ViewBindings.findChildViewById(rootView, id);
            if (cardTodayGlance == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.fabAdd;
            ImageView fabAdd = ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) {
                break missingId;
            }

            id = R.id.llBrandHeader;
            LinearLayout llBrandHeader = ViewBindings.findChildViewById(rootView, id);
            if (llBrandHeader == null) {
                break missingId;
            }

            id = R.id.llSearchRow;
            LinearLayout llSearchRow = ViewBindings.findChildViewById(rootView, id);
            if (llSearchRow == null) {
                break missingId;
            }

            id = R.id.rvMembers;
            RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
            if (rvMembers == null) {
                break missingId;
            }

            id = R.id.tvBackupReminder;
            TextView tvBackupReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupReminder == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvSearchMiss;
            TextView tvSearchMiss = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchMiss == null) {
                break missingId;
            }

            id = R.id.tvTodayCash;
            TextView tvTodayCash = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayCash == null) {
                break missingId;
            }

            id = R.id.tvTodayIncome;
            TextView tvTodayIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayIncome == null) {
                break missingId;
            }

            // Last of the lookups; because they run in this fixed order, an error names only the
            // earliest missing id even when several are absent.
            id = R.id.tvTodayRecharge;
            TextView tvTodayRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayRecharge == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a root of another
            // type passes every check and then throws ClassCastException.
            return new FragmentMemberListBinding((LinearLayout) rootView, appBarWorkbench, btnGuest,
                    cardTodayGlance, etSearch, fabAdd, llBrandHeader, llSearchRow, rvMembers,
                    tvBackupReminder, tvEmpty, tvSearchMiss, tvTodayCash, tvTodayIncome,
                    tvTodayRecharge);
        }
        // Reached only by a break. For example, if etSearch is absent while the three earlier ids
        // resolve, id equals R.id.etSearch and the name comes back in the form
        // package:id/etSearch.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, the same type as a null dereference; the resource name
        // in the message is the only clue to which view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
