/*
 * Looks up every view of fragment_acciones_bateria once and keeps each in a final field, so a
 * fragment can reach its keys without calling findViewById. bind does the lookups on an already
 * inflated tree and fails on the first id it cannot find. The inflate methods build the tree from
 * the layout and pass it to bind. The root must be a LinearLayout, because bind casts it to one.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * Holds the views of fragment_acciones_bateria: the console keys and llHex, the row of hex keys.
 */
public final class FragmentAccionesBateriaBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; every other field is a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is named after its id in the layout. bind checks all of them for null before
   * construction, so callers need no null checks.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnA;

  @NonNull
  public final Button btnAnt;

  @NonNull
  public final Button btnB;

  @NonNull
  public final Button btnC;

  @NonNull
  public final Button btnCan;

  @NonNull
  public final Button btnD;

  @NonNull
  public final Button btnDer;

  @NonNull
  public final Button btnE;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnF;

  @NonNull
  public final Button btnHex;

  @NonNull
  public final Button btnIzq;

  @NonNull
  public final Button btnReconAlarma;

  @NonNull
  public final Button btnSal;

  @NonNull
  public final Button btnSig;

  /**
   * If the view with id llHex is of another type, the implicit cast in bind throws
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final LinearLayout llHex;

  /**
   * Private, so bind builds every instance, and only after every view has been found.
   */
  private FragmentAccionesBateriaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btn0,
      @NonNull Button btn1,
      @NonNull Button btn2,
      @NonNull Button btn3,
      @NonNull Button btn4,
      @NonNull Button btn5,
      @NonNull Button btn6,
      @NonNull Button btn7,
      @NonNull Button btn8,
      @NonNull Button btn9,
      @NonNull Button btnA,
      @NonNull Button btnAnt,
      @NonNull Button btnB,
      @NonNull Button btnC,
      @NonNull Button btnCan,
      @NonNull Button btnD,
      @NonNull Button btnDer,
      @NonNull Button btnE,
      @NonNull Button btnEnter,
      @NonNull Button btnF,
      @NonNull Button btnHex,
      @NonNull Button btnIzq,
      @NonNull Button btnReconAlarma,
      @NonNull Button btnSal,
      @NonNull Button btnSig,
      @NonNull LinearLayout llHex) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnA = btnA;
    this.btnAnt = btnAnt;
    this.btnB = btnB;
    this.btnC = btnC;
    this.btnCan = btnCan;
    this.btnD = btnD;
    this.btnDer = btnDer;
    this.btnE = btnE;
    this.btnEnter = btnEnter;
    this.btnF = btnF;
    this.btnHex = btnHex;
    this.btnIzq = btnIzq;
    this.btnReconAlarma = btnReconAlarma;
    this.btnSal = btnSal;
    this.btnSig = btnSig;
    this.llHex = llHex;
  }

  /**
   * Returns the same LinearLayout that bind received, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccionesBateriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccionesBateriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the returned view is the
    // layout's own root rather than parent. It then adds the root to parent by hand, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_acciones_bateria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccionesBateriaBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each lookup leaves this labelled block on null. The return inside is reached only if all
    // lookups succeed; otherwise control falls through to the error below.
    missingId: {
      id = R.id.btn0;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none has it.
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnA;
      Button btnA = ViewBindings.findChildViewById(rootView, id);
      if (btnA == null) {
        break missingId;
      }

      id = R.id.btnAnt;
      Button btnAnt = ViewBindings.findChildViewById(rootView, id);
      if (btnAnt == null) {
        break missingId;
      }

      id = R.id.btnB;
      Button btnB = ViewBindings.findChildViewById(rootView, id);
      if (btnB == null) {
        break missingId;
      }

      id = R.id.btnC;
      Button btnC = ViewBindings.findChildViewById(rootView, id);
      if (btnC == null) {
        break missingId;
      }

      id = R.id.btnCan;
      Button btnCan = ViewBindings.findChildViewById(rootView, id);
      if (btnCan == null) {
        break missingId;
      }

      id = R.id.btnD;
      Button btnD = ViewBindings.findChildViewById(rootView, id);
      if (btnD == null) {
        break missingId;
      }

      id = R.id.btnDer;
      Button btnDer = ViewBindings.findChildViewById(rootView, id);
      if (btnDer == null) {
        break missingId;
      }

      id = R.id.btnE;
      Button btnE = ViewBindings.findChildViewById(rootView, id);
      if (btnE == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnF;
      Button btnF = ViewBindings.findChildViewById(rootView, id);
      if (btnF == null) {
        break missingId;
      }

      id = R.id.btnHex;
      Button btnHex = ViewBindings.findChildViewById(rootView, id);
      if (btnHex == null) {
        break missingId;
      }

      id = R.id.btnIzq;
      Button btnIzq = ViewBindings.findChildViewById(rootView, id);
      if (btnIzq == null) {
        break missingId;
      }

      id = R.id.btnReconAlarma;
      Button btnReconAlarma = ViewBindings.findChildViewById(rootView, id);
      if (btnReconAlarma == null) {
        break missingId;
      }

      id = R.id.btnSal;
      Button btnSal = ViewBindings.findChildViewById(rootView, id);
      if (btnSal == null) {
        break missingId;
      }

      id = R.id.btnSig;
      Button btnSig = ViewBindings.findChildViewById(rootView, id);
      if (btnSig == null) {
        break missingId;
      }

      // This is the last of 26 lookups; reaching the return below means all 25 buttons and this
      // row were found.
      id = R.id.llHex;
      LinearLayout llHex = ViewBindings.findChildViewById(rootView, id);
      if (llHex == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of any other type throws ClassCastException.
      return new FragmentAccionesBateriaBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnA, btnAnt, btnB, btnC, btnCan, btnD, btnDer, btnE, btnEnter, btnF, btnHex, btnIzq, btnReconAlarma, btnSal, btnSig, llHex);
    }
    // Example: if btnAnt is absent, id still equals R.id.btnAnt, and the message ends with the
    // full resource name of btnAnt. Lookups run in field order, so only the first missing id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
