/*
 * Binds a card row for managing a service: a MaterialCardView root holding edit and delete
 * MaterialButtons and title and subtitle texts. inflate creates the card and passes its root to
 * bind. bind resolves the four children by ID and returns a holder of final references, or throws
 * naming the first ID it could not find.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixletro.pingpang.R;

/**
 * 服务管理行。
 */
public final class ItemServiceManageRowBinding implements ViewBinding {
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final MaterialButton btnEdit;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private ItemServiceManageRowBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialButton btnDelete,
            @NonNull MaterialButton btnEdit,
            @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceManageRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemServiceManageRowBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only for layout params; false makes the inflater return the card
        // itself, and attaching is done by hand just below.
        View view = layoutInflater.inflate(R.layout.item_service_manage_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemServiceManageRowBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        missingId:
        {
            // Lookups stop at the first absent view; a layout lacking both buttons reports
            // btnDelete, because it is searched before btnEdit.
            id = R.id.btnDelete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four children exist; the root is cast on the assumption that
            // the card layout's root is a MaterialCardView.
            return new ItemServiceManageRowBinding(
                    (MaterialCardView) rootView,
                    btnDelete,
                    btnEdit,
                    tvSubtitle,
                    tvTitle
            );
        }
        // Resolving the int through the root's Resources gives the exception a readable qualified
        // name rather than a bare number.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
