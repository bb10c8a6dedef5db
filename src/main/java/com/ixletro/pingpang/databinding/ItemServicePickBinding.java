/*
 * Binds a service picker row: a LinearLayout root with an icon and name and price texts. inflate
 * builds the row and passes its root to bind. bind looks up the three children in turn and either
 * returns a holder of final references or throws naming the first missing ID.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixletro.pingpang.R;

/**
 * 服务选择行。
 */
public final class ItemServicePickBinding implements ViewBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    private ItemServicePickBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvName,
            @NonNull TextView tvPrice
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServicePickBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the row stays detached and layout attributes tied to a parent are
        // not applied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemServicePickBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent supplies layout params only; false makes the inflater return the row, which is
        // then added by hand when attachToParent is set.
        View view = layoutInflater.inflate(R.layout.item_service_pick, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemServicePickBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched so the failure path can name it; with ivIcon present but
        // tvName absent, id is R.id.tvName after the break.
        int id;
        missingId:
        {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root is cast to LinearLayout.
            return new ItemServicePickBinding(
                    (LinearLayout) rootView,
                    ivIcon,
                    tvName,
                    tvPrice
            );
        }
        // Turns the failing int ID into its qualified resource name for a readable message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
