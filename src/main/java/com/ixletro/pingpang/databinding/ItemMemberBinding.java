/*
 * Binds the item_member layout, whose root is a MaterialCardView, to eight child references: two
 * MaterialButtons, a LinearLayout, four TextViews and an ImageView. inflate creates the card and
 * hands it to bind. bind resolves each id in a fixed order and constructs the binding only when
 * all eight are found; otherwise it throws naming the first missing id. No listeners or text are
 * set here.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixletro.pingpang.R;

public final class ItemMemberBinding implements ViewBinding {
    /**
     * The card root, returned by getRoot typed as MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * No click listeners are set by the binding; whoever holds it must attach them to btnConsume
     * and btnRecharge.
     */
    @NonNull
    public final MaterialButton btnConsume;

    @NonNull
    public final MaterialButton btnRecharge;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final TextView tvBalance;

    /**
     * Declared and looked up as ImageView, so setText-style TextView calls on it do not compile.
     */
    @NonNull
    public final ImageView tvGenderAvatar;

    @NonNull
    public final TextView tvLastVisit;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private ItemMemberBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnConsume,
            @NonNull MaterialButton btnRecharge, @NonNull LinearLayout llActions,
            @NonNull TextView tvBalance, @NonNull ImageView tvGenderAvatar,
            @NonNull TextView tvLastVisit, @NonNull TextView tvName, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.btnConsume = btnConsume;
        this.btnRecharge = btnRecharge;
        this.llActions = llActions;
        this.tvBalance = tvBalance;
        this.tvGenderAvatar = tvGenderAvatar;
        this.tvLastVisit = tvLastVisit;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the card itself rather than parent; a requested attach comes
        // next and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMemberBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each null lookup breaks out with id naming the failed view; the return is reached only
        // after all eight succeed.
        missingId: {
            id = R.id.btnConsume;
            // findChildViewById returns null when no view beneath rootView has the id, and its
            // result is cast to the declared type, so a wrong view class under the id throws
            // ClassCastException.
            MaterialButton btnConsume = ViewBindings.findChildViewById(rootView, id);
            if (btnConsume == null) {
                break missingId;
            }

            id = R.id.btnRecharge;
            MaterialButton btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }

            id = R.id.llActions;
            LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvGenderAvatar;
            // A view under this id that is not an ImageView fails here with ClassCastException
            // rather than reaching the missingId path.
            ImageView tvGenderAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderAvatar == null) {
                break missingId;
            }

            id = R.id.tvLastVisit;
            TextView tvLastVisit = ViewBindings.findChildViewById(rootView, id);
            if (tvLastVisit == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView only here, so any other root type throws
            // ClassCastException after the lookups pass.
            return new ItemMemberBinding((MaterialCardView) rootView, btnConsume, btnRecharge,
                    llActions, tvBalance, tvGenderAvatar, tvLastVisit, tvName, tvPhone);
        }
        // For example, if only tvLastVisit is missing, the five earlier lookups succeed, id holds
        // R.id.tvLastVisit, tvName and tvPhone are never searched for, and the message names
        // tvLastVisit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
