/*
 * Wraps the main screen's inflated view tree and exposes its fourteen named views as typed fields,
 * so callers avoid repeated lookups. Both inflate overloads inflate R.layout.activity_main without
 * attaching it, optionally add the root to the parent, and hand the root to bind. bind looks up
 * each child except kok in a fixed order and builds the binding only when all are found. The first
 * missing child stops the lookup with a NullPointerException naming its resource ID. The root must
 * be a LinearLayout, since bind casts it for both the root field and kok.
 */
package org.draberio.tara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import org.draberio.tara.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView adresCubugu;

  @NonNull
  public final LinearLayout altCubuk;

  @NonNull
  public final ImageButton btnAna;

  @NonNull
  public final ImageButton btnGeri;

  @NonNull
  public final ImageButton btnIleri;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnSekmeler;

  @NonNull
  public final ImageButton btnYenile;

  /**
   * Holds the same object as rootView: bind casts the root instead of searching for a child with
   * the kok ID.
   */
  @NonNull
  public final LinearLayout kok;

  @NonNull
  public final TextView sekmeSayisi;

  @NonNull
  public final LinearLayout ustCubuk;

  @NonNull
  public final TextView vakifYazi;

  @NonNull
  public final FrameLayout webKutu;

  @NonNull
  public final SwipeRefreshLayout yenileCek;

  /**
   * Private, so instances come only from bind, after all thirteen searched views have been found
   * non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView adresCubugu, @NonNull LinearLayout altCubuk,
      @NonNull ImageButton btnAna, @NonNull ImageButton btnGeri, @NonNull ImageButton btnIleri,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnSekmeler,
      @NonNull ImageButton btnYenile, @NonNull LinearLayout kok, @NonNull TextView sekmeSayisi,
      @NonNull LinearLayout ustCubuk, @NonNull TextView vakifYazi, @NonNull FrameLayout webKutu,
      @NonNull SwipeRefreshLayout yenileCek) {
    this.rootView = rootView;
    this.adresCubugu = adresCubugu;
    this.altCubuk = altCubuk;
    this.btnAna = btnAna;
    this.btnGeri = btnGeri;
    this.btnIleri = btnIleri;
    this.btnMenu = btnMenu;
    this.btnSekmeler = btnSekmeler;
    this.btnYenile = btnYenile;
    this.kok = kok;
    this.sekmeSayisi = sekmeSayisi;
    this.ustCubuk = ustCubuk;
    this.vakifYazi = vakifYazi;
    this.webKutu = webKutu;
    this.yenileCek = yenileCek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so inflation has no parent to derive the
    // root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens through addView afterward. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException
    // before bind runs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id so the error can name it.
    int id;
    // A break leaves id holding the ID of the lookup that failed. The return inside the block is
    // reached only when all thirteen lookups succeed.
    missingId: {
      id = R.id.adresCubugu;
      // The generic result is cast to the declared type at assignment. A view that has this ID but
      // a different class fails with a ClassCastException instead of the missing-view error.
      AutoCompleteTextView adresCubugu = ViewBindings.findChildViewById(rootView, id);
      if (adresCubugu == null) {
        break missingId;
      }

      id = R.id.altCubuk;
      LinearLayout altCubuk = ViewBindings.findChildViewById(rootView, id);
      if (altCubuk == null) {
        break missingId;
      }

      id = R.id.btnAna;
      ImageButton btnAna = ViewBindings.findChildViewById(rootView, id);
      if (btnAna == null) {
        break missingId;
      }

      id = R.id.btnGeri;
      ImageButton btnGeri = ViewBindings.findChildViewById(rootView, id);
      if (btnGeri == null) {
        break missingId;
      }

      id = R.id.btnIleri;
      ImageButton btnIleri = ViewBindings.findChildViewById(rootView, id);
      if (btnIleri == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnSekmeler;
      ImageButton btnSekmeler = ViewBindings.findChildViewById(rootView, id);
      if (btnSekmeler == null) {
        break missingId;
      }

      id = R.id.btnYenile;
      ImageButton btnYenile = ViewBindings.findChildViewById(rootView, id);
      if (btnYenile == null) {
        break missingId;
      }

      // This step cannot break out of the block. A root that is not a LinearLayout throws a
      // ClassCastException here, before the later lookups run.
      LinearLayout kok = (LinearLayout) rootView;

      id = R.id.sekmeSayisi;
      TextView sekmeSayisi = ViewBindings.findChildViewById(rootView, id);
      if (sekmeSayisi == null) {
        break missingId;
      }

      id = R.id.ustCubuk;
      LinearLayout ustCubuk = ViewBindings.findChildViewById(rootView, id);
      if (ustCubuk == null) {
        break missingId;
      }

      id = R.id.vakifYazi;
      TextView vakifYazi = ViewBindings.findChildViewById(rootView, id);
      if (vakifYazi == null) {
        break missingId;
      }

      id = R.id.webKutu;
      FrameLayout webKutu = ViewBindings.findChildViewById(rootView, id);
      if (webKutu == null) {
        break missingId;
      }

      id = R.id.yenileCek;
      SwipeRefreshLayout yenileCek = ViewBindings.findChildViewById(rootView, id);
      if (yenileCek == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as kok.
      return new ActivityMainBinding((LinearLayout) rootView, adresCubugu, altCubuk, btnAna,
          btnGeri, btnIleri, btnMenu, btnSekmeler, btnYenile, kok, sekmeSayisi, ustCubuk, vakifYazi,
          webKutu, yenileCek);
    }
    // getResourceName returns the full name, e.g. org.draberio.tara:id/webKutu, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
