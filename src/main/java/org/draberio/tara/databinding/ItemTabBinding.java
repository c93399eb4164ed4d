/*
 * Wraps the view tree of R.layout.item_tab and exposes three required children as typed fields.
 * The inflate overloads inflate without attaching, optionally add the root to the parent, and
 * delegate to bind. bind searches for tabBaslik, tabKapat and tabUrl in that order. The first view
 * not found ends the search with a NullPointerException naming its ID; otherwise the root, which
 * must be a LinearLayout, becomes the binding root.
 */
package org.draberio.tara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import org.draberio.tara.R;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabBaslik;

  @NonNull
  public final ImageButton tabKapat;

  @NonNull
  public final TextView tabUrl;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabBaslik,
      @NonNull ImageButton tabKapat, @NonNull TextView tabUrl) {
    this.rootView = rootView;
    this.tabBaslik = tabBaslik;
    this.tabKapat = tabKapat;
    this.tabUrl = tabUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so passing true with a null parent throws a
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id so the error can name it.
    int id;
    // Reaching the end of this block by a break means id still holds the failed lookup; the return
    // inside is reached only when all three views are found.
    missingId: {
      id = R.id.tabBaslik;
      TextView tabBaslik = ViewBindings.findChildViewById(rootView, id);
      if (tabBaslik == null) {
        break missingId;
      }

      id = R.id.tabKapat;
      ImageButton tabKapat = ViewBindings.findChildViewById(rootView, id);
      if (tabKapat == null) {
        break missingId;
      }

      id = R.id.tabUrl;
      TextView tabUrl = ViewBindings.findChildViewById(rootView, id);
      if (tabUrl == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout, even
      // though all three children were found.
      return new ItemTabBinding((LinearLayout) rootView, tabBaslik, tabKapat, tabUrl);
    }
    // Gives e.g. "Missing required view with ID: org.draberio.tara:id/tabUrl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
