/*
 * Binds the views of a member consumption dialog: title, member name, amount, balance hint, a
 * service picker row with its icon and label, and the cancel and confirm buttons. The root is a
 * FrameLayout. inflate inflates the layout and passes the root to bind. bind resolves the nine
 * child views by id, one after another, and builds the instance only when all are present. If any
 * is missing it throws with that view's resource name.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixletro.pingpang.R;

/**
 * 会员消费弹窗 View Binding（对应 dialog_consume.xml）。
 */
public final class DialogConsumeBinding implements ViewBinding {
    /**
     * bind casts the given root to FrameLayout, so the dialog layout's root element must be that
     * type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final ImageView ivServiceIcon;

    /**
     * Held as a LinearLayout, so the view with id servicePick must be one; otherwise the
     * assignment in bind throws ClassCastException rather than taking the missing-view path.
     */
    @NonNull
    public final LinearLayout servicePick;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvBalanceHint;

    @NonNull
    public final TextView tvMemberName;

    @NonNull
    public final TextView tvServicePick;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private DialogConsumeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCancel,
            @NonNull MaterialButton btnConfirm, @NonNull ImageView ivServiceIcon, @NonNull LinearLayout servicePick,
            @NonNull TextView tvAmount, @NonNull TextView tvBalanceHint, @NonNull TextView tvMemberName,
            @NonNull TextView tvServicePick, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivServiceIcon = ivServiceIcon;
        this.servicePick = servicePick;
        this.tvAmount = tvAmount;
        this.tvBalanceHint = tvBalanceHint;
        this.tvMemberName = tvMemberName;
        this.tvServicePick = tvServicePick;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the FrameLayout root with its concrete type in place of ViewBinding's View.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static DialogConsumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConsumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false so the returned view is this layout's root; the
        // parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_consume, parent, false);
        // Requires a non-null parent when attachToParent is true; addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConsumeBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that it identifies the missing view after a break.
        int id;
        // A single exit for failure: the first null lookup breaks out, skipping construction.
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.ivServiceIcon;
            ImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceIcon == null) {
                break missingId;
            }
            id = R.id.servicePick;
            LinearLayout servicePick = ViewBindings.findChildViewById(rootView, id);
            if (servicePick == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvBalanceHint;
            TextView tvBalanceHint = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceHint == null) {
                break missingId;
            }
            id = R.id.tvMemberName;
            TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
            if (tvMemberName == null) {
                break missingId;
            }
            id = R.id.tvServicePick;
            TextView tvServicePick = ViewBindings.findChildViewById(rootView, id);
            if (tvServicePick == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // All nine lookups succeeded; the cast requires a FrameLayout root.
            return new DialogConsumeBinding((FrameLayout) rootView, btnCancel, btnConfirm, ivServiceIcon,
                    servicePick, tvAmount, tvBalanceHint, tvMemberName, tvServicePick, tvTitle);
        }
        // Example: if ivServiceIcon is missing, btnCancel and btnConfirm are found, the break
        // leaves id at R.id.ivServiceIcon, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
