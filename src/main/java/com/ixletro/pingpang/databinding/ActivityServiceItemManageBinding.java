/*
 * Wraps the activity_service_item_manage layout in a typed binding whose root is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind looks up each
 * required view and either returns a fully populated instance or throws naming the first id it
 * could not find.
 */
package com.ixletro.pingpang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixletro.pingpang.R;

public final class ActivityServiceItemManageBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardList;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final IncludeToolbarSubBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityServiceItemManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardList, @NonNull FloatingActionButton fabAdd,
      @NonNull RecyclerView rvList, @NonNull IncludeToolbarSubBinding toolbar,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.fabAdd = fabAdd;
    this.rvList = rvList;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceItemManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attachment is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceItemManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, because the inflater would then return the parent
    // instead of the layout root that bind needs; attaching, if asked, happens on the next lines
    // with a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_item_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceItemManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block with id set to that lookup's id.
    missingId: {
      id = R.id.cardList;
      MaterialCardView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View so the nested toolbar binding can be built from it once it is
      // known to exist.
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

      // Built only after all five child lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityServiceItemManageBinding((ConstraintLayout) rootView, cardList, fabAdd,
          rvList, binding_toolbar, tvEmpty);
    }
    // For example, if cardList and fabAdd are found but rvList is not, id is R.id.rvList and its
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
