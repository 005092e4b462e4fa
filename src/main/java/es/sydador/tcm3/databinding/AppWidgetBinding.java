/*
 * Binds a fixed set of views from R.layout.app_widget to typed final fields, so callers reach each
 * view without a lookup of their own. Both inflate overloads build the view tree and pass its root
 * to bind; bind can also be called on a tree that already exists. bind looks up every id in a set
 * order and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * Only when all lookups succeed does it pass every view to the private constructor in one call.
 * The object only stores references, and the views stay live in the tree they came from.
 */
package es.sydador.tcm3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydador.tcm3.R;

/**
 * The constructor is private, so bind is the only way to get an instance. bind never calls the
 * constructor while any lookup is null, so every field of a finished instance holds a view.
 * Implementing ViewBinding lets code that knows only that interface ask for the root view through
 * getRoot. No field is reassigned after construction; changes made through these references change
 * the live views themselves.
 */
public final class AppWidgetBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout. It is private and
   * exposed only through getRoot. The outermost element of the layout must therefore be a
   * LinearLayout. If it is not, bind throws ClassCastException at its final return, after every
   * child lookup has already succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field's name differs from its resource id. bind finds it under R.id.alarma_notificacion,
   * so an error for this view names the entry alarma_notificacion, not alarmaNotificacion.
   * Renaming the id in the layout means changing the R.id reference in bind; the field name can
   * stay as it is.
   */
  @NonNull
  public final ImageView alarmaNotificacion;

  /**
   * Three declarations must all agree with the class the layout gives this view: this field's
   * type, the matching constructor parameter, and the local in bind. The lookup's generic result
   * is cast where it is assigned to the local. A view of an unrelated class therefore throws
   * ClassCastException inside bind, before the constructor runs.
   */
  @NonNull
  public final RelativeLayout botonNotificaciones;

  @NonNull
  public final ImageView imgAlerta;

  /**
   * imgConfigPorton and imgConfigPortonBi are separate lookups with separate ids. If the layout
   * keeps only one of them, bind still fails at the other.
   */
  @NonNull
  public final ImageView imgConfigPorton;

  @NonNull
  public final ImageView imgConfigPortonBi;

  @NonNull
  public final ImageView imgFlecha1;

  @NonNull
  public final ImageView imgFlecha2;

  @NonNull
  public final ImageView imgFondoInterfono;

  @NonNull
  public final ImageView imgFondoPuerta;

  @NonNull
  public final ImageView imgHumedad;

  @NonNull
  public final ImageView imgInterfono;

  @NonNull
  public final ImageView imgLinea1;

  @NonNull
  public final ImageView imgLinea2;

  @NonNull
  public final ImageView imgLlamadaPerdida;

  @NonNull
  public final ImageView imgLlamadaRecibida;

  @NonNull
  public final ImageView imgMetro;

  @NonNull
  public final ImageView imgPuerta;

  @NonNull
  public final ImageView imgSemNaranja;

  @NonNull
  public final ImageView imgSemRojo;

  @NonNull
  public final ImageView imgSemVerde;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final ImageView imgSubsistemas;

  @NonNull
  public final ImageView imgTemperatura;

  @NonNull
  public final ImageView imgTren;

  @NonNull
  public final TextView lblControlAcceso;

  /**
   * The containers are required lookups of their own, just like the views nested inside them. A
   * layout that removes a container but keeps its children still makes bind throw, with the error
   * naming the container's id. Callers get both the group and each child as separate references.
   */
  @NonNull
  public final LinearLayout llEstadoSubsistemas;

  @NonNull
  public final LinearLayout llPorton;

  @NonNull
  public final LinearLayout llPortones;

  @NonNull
  public final LinearLayout llPortones1;

  @NonNull
  public final LinearLayout llPortones2;

  @NonNull
  public final LinearLayout llPortonesBidirecconales;

  /**
   * Despite its prefix, this field is typed RelativeLayout, like llTren2 below it. bind's lookup
   * and the constructor rely on the declared type, not on the name. The view with this id must be
   * a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout llTren1;

  @NonNull
  public final RelativeLayout llTren2;

  /**
   * This field is typed LinearLayout even though most rl-prefixed fields are RelativeLayout.
   * rlProximosTrenes and rlSubsistemas are LinearLayout as well. As with llTren1 above, the type
   * is what must match the layout.
   */
  @NonNull
  public final LinearLayout rlControlAcceso;

  /**
   * The type comes from the android.widget.GridLayout import. A layout that declares a GridLayout
   * from another package puts a view of a different class under this id. That view would fail the
   * cast in bind with ClassCastException.
   */
  @NonNull
  public final GridLayout rlEstacionUsuario;

  @NonNull
  public final RelativeLayout rlImgTren;

  @NonNull
  public final RelativeLayout rlInterfonia;

  @NonNull
  public final RelativeLayout rlInterfono;

  @NonNull
  public final RelativeLayout rlPorton;

  /**
   * rlPorton1 through rlPorton8 are eight separate fields, and no array or list holds them. Code
   * that walks them as a sequence has to name each field itself. Adding a ninth view in the layout
   * adds nothing here until a field, a constructor parameter, a lookup and an argument are added
   * for it.
   */
  @NonNull
  public final RelativeLayout rlPorton1;

  @NonNull
  public final RelativeLayout rlPorton2;

  @NonNull
  public final RelativeLayout rlPorton3;

  @NonNull
  public final RelativeLayout rlPorton4;

  @NonNull
  public final RelativeLayout rlPorton5;

  @NonNull
  public final RelativeLayout rlPorton6;

  @NonNull
  public final RelativeLayout rlPorton7;

  @NonNull
  public final RelativeLayout rlPorton8;

  @NonNull
  public final RelativeLayout rlPortonAbrir;

  /**
   * There are sixteen B-numbered RelativeLayouts, B1 through B16, declared in character order of
   * their names. That order places B10 to B16 between B1 and B2. Declaration order has no runtime
   * effect, but bind checks these ids in the same order, which decides which missing id is
   * reported first.
   */
  @NonNull
  public final RelativeLayout rlPortonB1;

  @NonNull
  public final RelativeLayout rlPortonB10;

  @NonNull
  public final RelativeLayout rlPortonB11;

  @NonNull
  public final RelativeLayout rlPortonB12;

  @NonNull
  public final RelativeLayout rlPortonB13;

  @NonNull
  public final RelativeLayout rlPortonB14;

  @NonNull
  public final RelativeLayout rlPortonB15;

  @NonNull
  public final RelativeLayout rlPortonB16;

  @NonNull
  public final RelativeLayout rlPortonB2;

  @NonNull
  public final RelativeLayout rlPortonB3;

  @NonNull
  public final RelativeLayout rlPortonB4;

  @NonNull
  public final RelativeLayout rlPortonB5;

  @NonNull
  public final RelativeLayout rlPortonB6;

  @NonNull
  public final RelativeLayout rlPortonB7;

  @NonNull
  public final RelativeLayout rlPortonB8;

  @NonNull
  public final RelativeLayout rlPortonB9;

  /**
   * This is a LinearLayout although its prefix matches many RelativeLayout fields. Putting a
   * RelativeLayout under this id in the layout would fail the cast in bind.
   */
  @NonNull
  public final LinearLayout rlProximosTrenes;

  @NonNull
  public final RelativeLayout rlPuerta;

  @NonNull
  public final RelativeLayout rlRequestConfig;

  @NonNull
  public final LinearLayout rlSubsistemas;

  @NonNull
  public final RelativeLayout rlTemperatura;

  @NonNull
  public final RelativeLayout rlUltimoAcceso;

  /**
   * Each TextView field accepts any TextView subclass, because the assignment in bind needs only a
   * TextView. A Button or EditText placed under one of these ids is bound without error. A plain
   * View or an ImageView under the same id throws ClassCastException instead.
   */
  @NonNull
  public final TextView txtAnden1;

  @NonNull
  public final TextView txtAnden2;

  @NonNull
  public final TextView txtAntiIntrusion;

  /**
   * txtDescPorton1 through txtDescPorton8 are eight separate TextView fields with no indexed
   * access, like the rlPorton fields. Their lookups in bind run in numeric order, because single
   * digits sort the same way as numbers.
   */
  @NonNull
  public final TextView txtDescPorton1;

  @NonNull
  public final TextView txtDescPorton2;

  @NonNull
  public final TextView txtDescPorton3;

  @NonNull
  public final TextView txtDescPorton4;

  @NonNull
  public final TextView txtDescPorton5;

  @NonNull
  public final TextView txtDescPorton6;

  @NonNull
  public final TextView txtDescPorton7;

  @NonNull
  public final TextView txtDescPorton8;

  /**
   * There are sixteen txtDescPortonB fields, checked in character order: B1, then B10 to B16, then
   * B2 to B9. If txtDescPortonB2 and txtDescPortonB12 are both missing, the error names
   * txtDescPortonB12, because it is looked up first.
   */
  @NonNull
  public final TextView txtDescPortonB1;

  @NonNull
  public final TextView txtDescPortonB10;

  @NonNull
  public final TextView txtDescPortonB11;

  @NonNull
  public final TextView txtDescPortonB12;

  @NonNull
  public final TextView txtDescPortonB13;

  @NonNull
  public final TextView txtDescPortonB14;

  @NonNull
  public final TextView txtDescPortonB15;

  @NonNull
  public final TextView txtDescPortonB16;

  @NonNull
  public final TextView txtDescPortonB2;

  @NonNull
  public final TextView txtDescPortonB3;

  @NonNull
  public final TextView txtDescPortonB4;

  @NonNull
  public final TextView txtDescPortonB5;

  @NonNull
  public final TextView txtDescPortonB6;

  @NonNull
  public final TextView txtDescPortonB7;

  @NonNull
  public final TextView txtDescPortonB8;

  @NonNull
  public final TextView txtDescPortonB9;

  @NonNull
  public final TextView txtDestino1;

  @NonNull
  public final TextView txtDestino2;

  @NonNull
  public final TextView txtEstacion;

  @NonNull
  public final TextView txtFechaControlAcceso;

  @NonNull
  public final TextView txtHoraControlAcceso;

  @NonNull
  public final TextView txtHumedad;

  @NonNull
  public final TextView txtLlamadasPerdidas;

  @NonNull
  public final TextView txtLlamadasRecibidas;

  @NonNull
  public final TextView txtMinutos1;

  @NonNull
  public final TextView txtMinutos2;

  @NonNull
  public final TextView txtNumAlarmas;

  @NonNull
  public final TextView txtNumInterfono;

  @NonNull
  public final TextView txtNumNotificaciones;

  @NonNull
  public final TextView txtNumSubsistemas;

  @NonNull
  public final TextView txtPorton;

  @NonNull
  public final TextView txtPorton1;

  @NonNull
  public final TextView txtPorton2;

  @NonNull
  public final TextView txtPorton3;

  @NonNull
  public final TextView txtPorton4;

  @NonNull
  public final TextView txtPorton5;

  @NonNull
  public final TextView txtPorton6;

  @NonNull
  public final TextView txtPorton7;

  @NonNull
  public final TextView txtPorton8;

  @NonNull
  public final TextView txtPortonAbrir;

  /**
   * Each of the sixteen txtPortonB fields has a matching Direccion field, and each is a required
   * lookup. A layout that drops only the Direccion view for one number still fails bind.
   */
  @NonNull
  public final TextView txtPortonB1;

  @NonNull
  public final TextView txtPortonB10;

  @NonNull
  public final TextView txtPortonB10Direccion;

  @NonNull
  public final TextView txtPortonB11;

  @NonNull
  public final TextView txtPortonB11Direccion;

  @NonNull
  public final TextView txtPortonB12;

  @NonNull
  public final TextView txtPortonB12Direccion;

  @NonNull
  public final TextView txtPortonB13;

  @NonNull
  public final TextView txtPortonB13Direccion;

  @NonNull
  public final TextView txtPortonB14;

  @NonNull
  public final TextView txtPortonB14Direccion;

  @NonNull
  public final TextView txtPortonB15;

  @NonNull
  public final TextView txtPortonB15Direccion;

  @NonNull
  public final TextView txtPortonB16;

  @NonNull
  public final TextView txtPortonB16Direccion;

  /**
   * txtPortonB1Direccion is declared after txtPortonB16Direccion. A letter D sorts after every
   * digit, so B10 to B16 and their Direccion fields come first. bind checks them in this same
   * sequence.
   */
  @NonNull
  public final TextView txtPortonB1Direccion;

  @NonNull
  public final TextView txtPortonB2;

  @NonNull
  public final TextView txtPortonB2Direccion;

  @NonNull
  public final TextView txtPortonB3;

  @NonNull
  public final TextView txtPortonB3Direccion;

  @NonNull
  public final TextView txtPortonB4;

  @NonNull
  public final TextView txtPortonB4Direccion;

  @NonNull
  public final TextView txtPortonB5;

  @NonNull
  public final TextView txtPortonB5Direccion;

  @NonNull
  public final TextView txtPortonB6;

  @NonNull
  public final TextView txtPortonB6Direccion;

  @NonNull
  public final TextView txtPortonB7;

  @NonNull
  public final TextView txtPortonB7Direccion;

  @NonNull
  public final TextView txtPortonB8;

  @NonNull
  public final TextView txtPortonB8Direccion;

  @NonNull
  public final TextView txtPortonB9;

  @NonNull
  public final TextView txtPortonB9Direccion;

  @NonNull
  public final TextView txtPortonCancelar;

  @NonNull
  public final TextView txtPortonDesc;

  @NonNull
  public final TextView txtPortonDireccion;

  @NonNull
  public final TextView txtPuerta;

  @NonNull
  public final TextView txtSubsistemaAmarillo;

  @NonNull
  public final TextView txtSubsistemaAzul;

  @NonNull
  public final TextView txtSubsistemaCyan;

  @NonNull
  public final TextView txtSubsistemaGris;

  @NonNull
  public final TextView txtSubsistemaNaranja;

  @NonNull
  public final TextView txtSubsistemaRojo;

  @NonNull
  public final TextView txtSubsistemaVerde;

  @NonNull
  public final TextView txtTemperatura;

  @NonNull
  public final TextView txtTextoEstadoSubsistemas;

  @NonNull
  public final TextView txtTextoNumSubsistemas;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Every view arrives as its own parameter, in field order. Many neighbouring parameters share
   * the type TextView or RelativeLayout, so swapping two arguments at the call in bind still
   * compiles and silently binds the wrong views. The argument list there must match this parameter
   * order exactly.
   */
  private AppWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmaNotificacion,
      @NonNull RelativeLayout botonNotificaciones, @NonNull ImageView imgAlerta,
      @NonNull ImageView imgConfigPorton, @NonNull ImageView imgConfigPortonBi,
      @NonNull ImageView imgFlecha1, @NonNull ImageView imgFlecha2,
      @NonNull ImageView imgFondoInterfono, @NonNull ImageView imgFondoPuerta,
      @NonNull ImageView imgHumedad, @NonNull ImageView imgInterfono, @NonNull ImageView imgLinea1,
      @NonNull ImageView imgLinea2, @NonNull ImageView imgLlamadaPerdida,
      @NonNull ImageView imgLlamadaRecibida, @NonNull ImageView imgMetro,
      @NonNull ImageView imgPuerta, @NonNull ImageView imgSemNaranja, @NonNull ImageView imgSemRojo,
      @NonNull ImageView imgSemVerde, @NonNull ImageView imgSettings,
      @NonNull ImageView imgSubsistemas, @NonNull ImageView imgTemperatura,
      @NonNull ImageView imgTren, @NonNull TextView lblControlAcceso,
      @NonNull LinearLayout llEstadoSubsistemas, @NonNull LinearLayout llPorton,
      @NonNull LinearLayout llPortones, @NonNull LinearLayout llPortones1,
      @NonNull LinearLayout llPortones2, @NonNull LinearLayout llPortonesBidirecconales,
      @NonNull RelativeLayout llTren1, @NonNull RelativeLayout llTren2,
      @NonNull LinearLayout rlControlAcceso, @NonNull GridLayout rlEstacionUsuario,
      @NonNull RelativeLayout rlImgTren, @NonNull RelativeLayout rlInterfonia,
      @NonNull RelativeLayout rlInterfono, @NonNull RelativeLayout rlPorton,
      @NonNull RelativeLayout rlPorton1, @NonNull RelativeLayout rlPorton2,
      @NonNull RelativeLayout rlPorton3, @NonNull RelativeLayout rlPorton4,
      @NonNull RelativeLayout rlPorton5, @NonNull RelativeLayout rlPorton6,
      @NonNull RelativeLayout rlPorton7, @NonNull RelativeLayout rlPorton8,
      @NonNull RelativeLayout rlPortonAbrir, @NonNull RelativeLayout rlPortonB1,
      @NonNull RelativeLayout rlPortonB10, @NonNull RelativeLayout rlPortonB11,
      @NonNull RelativeLayout rlPortonB12, @NonNull RelativeLayout rlPortonB13,
      @NonNull RelativeLayout rlPortonB14, @NonNull RelativeLayout rlPortonB15,
      @NonNull RelativeLayout rlPortonB16, @NonNull RelativeLayout rlPortonB2,
      @NonNull RelativeLayout rlPortonB3, @NonNull RelativeLayout rlPortonB4,
      @NonNull RelativeLayout rlPortonB5, @NonNull RelativeLayout rlPortonB6,
      @NonNull RelativeLayout rlPortonB7, @NonNull RelativeLayout rlPortonB8,
      @NonNull RelativeLayout rlPortonB9, @NonNull LinearLayout rlProximosTrenes,
      @NonNull RelativeLayout rlPuerta, @NonNull RelativeLayout rlRequestConfig,
      @NonNull LinearLayout rlSubsistemas, @NonNull RelativeLayout rlTemperatura,
      @NonNull RelativeLayout rlUltimoAcceso, @NonNull TextView txtAnden1,
      @NonNull TextView txtAnden2, @NonNull TextView txtAntiIntrusion,
      @NonNull TextView txtDescPorton1, @NonNull TextView txtDescPorton2,
      @NonNull TextView txtDescPorton3, @NonNull TextView txtDescPorton4,
      @NonNull TextView txtDescPorton5, @NonNull TextView txtDescPorton6,
      @NonNull TextView txtDescPorton7, @NonNull TextView txtDescPorton8,
      @NonNull TextView txtDescPortonB1, @NonNull TextView txtDescPortonB10,
      @NonNull TextView txtDescPortonB11, @NonNull TextView txtDescPortonB12,
      @NonNull TextView txtDescPortonB13, @NonNull TextView txtDescPortonB14,
      @NonNull TextView txtDescPortonB15, @NonNull TextView txtDescPortonB16,
      @NonNull TextView txtDescPortonB2, @NonNull TextView txtDescPortonB3,
      @NonNull TextView txtDescPortonB4, @NonNull TextView txtDescPortonB5,
      @NonNull TextView txtDescPortonB6, @NonNull TextView txtDescPortonB7,
      @NonNull TextView txtDescPortonB8, @NonNull TextView txtDescPortonB9,
      @NonNull TextView txtDestino1, @NonNull TextView txtDestino2, @NonNull TextView txtEstacion,
      @NonNull TextView txtFechaControlAcceso, @NonNull TextView txtHoraControlAcceso,
      @NonNull TextView txtHumedad, @NonNull TextView txtLlamadasPerdidas,
      @NonNull TextView txtLlamadasRecibidas, @NonNull TextView txtMinutos1,
      @NonNull TextView txtMinutos2, @NonNull TextView txtNumAlarmas,
      @NonNull TextView txtNumInterfono, @NonNull TextView txtNumNotificaciones,
      @NonNull TextView txtNumSubsistemas, @NonNull TextView txtPorton, @NonNull TextView txtPorton1,
      @NonNull TextView txtPorton2, @NonNull TextView txtPorton3, @NonNull TextView txtPorton4,
      @NonNull TextView txtPorton5, @NonNull TextView txtPorton6, @NonNull TextView txtPorton7,
      @NonNull TextView txtPorton8, @NonNull TextView txtPortonAbrir, @NonNull TextView txtPortonB1,
      @NonNull TextView txtPortonB10, @NonNull TextView txtPortonB10Direccion,
      @NonNull TextView txtPortonB11, @NonNull TextView txtPortonB11Direccion,
      @NonNull TextView txtPortonB12, @NonNull TextView txtPortonB12Direccion,
      @NonNull TextView txtPortonB13, @NonNull TextView txtPortonB13Direccion,
      @NonNull TextView txtPortonB14, @NonNull TextView txtPortonB14Direccion,
      @NonNull TextView txtPortonB15, @NonNull TextView txtPortonB15Direccion,
      @NonNull TextView txtPortonB16, @NonNull TextView txtPortonB16Direccion,
      @NonNull TextView txtPortonB1Direccion, @NonNull TextView txtPortonB2,
      @NonNull TextView txtPortonB2Direccion, @NonNull TextView txtPortonB3,
      @NonNull TextView txtPortonB3Direccion, @NonNull TextView txtPortonB4,
      @NonNull TextView txtPortonB4Direccion, @NonNull TextView txtPortonB5,
      @NonNull TextView txtPortonB5Direccion, @NonNull TextView txtPortonB6,
      @NonNull TextView txtPortonB6Direccion, @NonNull TextView txtPortonB7,
      @NonNull TextView txtPortonB7Direccion, @NonNull TextView txtPortonB8,
      @NonNull TextView txtPortonB8Direccion, @NonNull TextView txtPortonB9,
      @NonNull TextView txtPortonB9Direccion, @NonNull TextView txtPortonCancelar,
      @NonNull TextView txtPortonDesc, @NonNull TextView txtPortonDireccion,
      @NonNull TextView txtPuerta, @NonNull TextView txtSubsistemaAmarillo,
      @NonNull TextView txtSubsistemaAzul, @NonNull TextView txtSubsistemaCyan,
      @NonNull TextView txtSubsistemaGris, @NonNull TextView txtSubsistemaNaranja,
      @NonNull TextView txtSubsistemaRojo, @NonNull TextView txtSubsistemaVerde,
      @NonNull TextView txtTemperatura, @NonNull TextView txtTextoEstadoSubsistemas,
      @NonNull TextView txtTextoNumSubsistemas, @NonNull TextView txtUsuario) {
    // Nothing here checks for null. The non-null guarantee on every field rests entirely on bind
    // rejecting each null lookup before it calls this constructor. A new caller of the constructor
    // would have to keep that same rule.
    this.rootView = rootView;
    this.alarmaNotificacion = alarmaNotificacion;
    this.botonNotificaciones = botonNotificaciones;
    this.imgAlerta = imgAlerta;
    this.imgConfigPorton = imgConfigPorton;
    this.imgConfigPortonBi = imgConfigPortonBi;
    this.imgFlecha1 = imgFlecha1;
    this.imgFlecha2 = imgFlecha2;
    this.imgFondoInterfono = imgFondoInterfono;
    this.imgFondoPuerta = imgFondoPuerta;
    this.imgHumedad = imgHumedad;
    this.imgInterfono = imgInterfono;
    this.imgLinea1 = imgLinea1;
    this.imgLinea2 = imgLinea2;
    this.imgLlamadaPerdida = imgLlamadaPerdida;
    this.imgLlamadaRecibida = imgLlamadaRecibida;
    this.imgMetro = imgMetro;
    this.imgPuerta = imgPuerta;
    this.imgSemNaranja = imgSemNaranja;
    this.imgSemRojo = imgSemRojo;
    this.imgSemVerde = imgSemVerde;
    this.imgSettings = imgSettings;
    this.imgSubsistemas = imgSubsistemas;
    this.imgTemperatura = imgTemperatura;
    this.imgTren = imgTren;
    this.lblControlAcceso = lblControlAcceso;
    this.llEstadoSubsistemas = llEstadoSubsistemas;
    this.llPorton = llPorton;
    this.llPortones = llPortones;
    this.llPortones1 = llPortones1;
    this.llPortones2 = llPortones2;
    this.llPortonesBidirecconales = llPortonesBidirecconales;
    this.llTren1 = llTren1;
    this.llTren2 = llTren2;
    this.rlControlAcceso = rlControlAcceso;
    this.rlEstacionUsuario = rlEstacionUsuario;
    this.rlImgTren = rlImgTren;
    this.rlInterfonia = rlInterfonia;
    this.rlInterfono = rlInterfono;
    this.rlPorton = rlPorton;
    this.rlPorton1 = rlPorton1;
    this.rlPorton2 = rlPorton2;
    this.rlPorton3 = rlPorton3;
    this.rlPorton4 = rlPorton4;
    this.rlPorton5 = rlPorton5;
    this.rlPorton6 = rlPorton6;
    this.rlPorton7 = rlPorton7;
    this.rlPorton8 = rlPorton8;
    this.rlPortonAbrir = rlPortonAbrir;
    this.rlPortonB1 = rlPortonB1;
    this.rlPortonB10 = rlPortonB10;
    this.rlPortonB11 = rlPortonB11;
    this.rlPortonB12 = rlPortonB12;
    this.rlPortonB13 = rlPortonB13;
    this.rlPortonB14 = rlPortonB14;
    this.rlPortonB15 = rlPortonB15;
    this.rlPortonB16 = rlPortonB16;
    this.rlPortonB2 = rlPortonB2;
    this.rlPortonB3 = rlPortonB3;
    this.rlPortonB4 = rlPortonB4;
    this.rlPortonB5 = rlPortonB5;
    this.rlPortonB6 = rlPortonB6;
    this.rlPortonB7 = rlPortonB7;
    this.rlPortonB8 = rlPortonB8;
    this.rlPortonB9 = rlPortonB9;
    this.rlProximosTrenes = rlProximosTrenes;
    this.rlPuerta = rlPuerta;
    this.rlRequestConfig = rlRequestConfig;
    this.rlSubsistemas = rlSubsistemas;
    this.rlTemperatura = rlTemperatura;
    this.rlUltimoAcceso = rlUltimoAcceso;
    this.txtAnden1 = txtAnden1;
    this.txtAnden2 = txtAnden2;
    this.txtAntiIntrusion = txtAntiIntrusion;
    this.txtDescPorton1 = txtDescPorton1;
    this.txtDescPorton2 = txtDescPorton2;
    this.txtDescPorton3 = txtDescPorton3;
    this.txtDescPorton4 = txtDescPorton4;
    this.txtDescPorton5 = txtDescPorton5;
    this.txtDescPorton6 = txtDescPorton6;
    this.txtDescPorton7 = txtDescPorton7;
    this.txtDescPorton8 = txtDescPorton8;
    this.txtDescPortonB1 = txtDescPortonB1;
    this.txtDescPortonB10 = txtDescPortonB10;
    this.txtDescPortonB11 = txtDescPortonB11;
    this.txtDescPortonB12 = txtDescPortonB12;
    this.txtDescPortonB13 = txtDescPortonB13;
    this.txtDescPortonB14 = txtDescPortonB14;
    this.txtDescPortonB15 = txtDescPortonB15;
    this.txtDescPortonB16 = txtDescPortonB16;
    this.txtDescPortonB2 = txtDescPortonB2;
    this.txtDescPortonB3 = txtDescPortonB3;
    this.txtDescPortonB4 = txtDescPortonB4;
    this.txtDescPortonB5 = txtDescPortonB5;
    this.txtDescPortonB6 = txtDescPortonB6;
    this.txtDescPortonB7 = txtDescPortonB7;
    this.txtDescPortonB8 = txtDescPortonB8;
    this.txtDescPortonB9 = txtDescPortonB9;
    this.txtDestino1 = txtDestino1;
    this.txtDestino2 = txtDestino2;
    this.txtEstacion = txtEstacion;
    this.txtFechaControlAcceso = txtFechaControlAcceso;
    this.txtHoraControlAcceso = txtHoraControlAcceso;
    this.txtHumedad = txtHumedad;
    this.txtLlamadasPerdidas = txtLlamadasPerdidas;
    this.txtLlamadasRecibidas = txtLlamadasRecibidas;
    this.txtMinutos1 = txtMinutos1;
    this.txtMinutos2 = txtMinutos2;
    this.txtNumAlarmas = txtNumAlarmas;
    this.txtNumInterfono = txtNumInterfono;
    this.txtNumNotificaciones = txtNumNotificaciones;
    this.txtNumSubsistemas = txtNumSubsistemas;
    this.txtPorton = txtPorton;
    this.txtPorton1 = txtPorton1;
    this.txtPorton2 = txtPorton2;
    this.txtPorton3 = txtPorton3;
    this.txtPorton4 = txtPorton4;
    this.txtPorton5 = txtPorton5;
    this.txtPorton6 = txtPorton6;
    this.txtPorton7 = txtPorton7;
    this.txtPorton8 = txtPorton8;
    this.txtPortonAbrir = txtPortonAbrir;
    this.txtPortonB1 = txtPortonB1;
    this.txtPortonB10 = txtPortonB10;
    this.txtPortonB10Direccion = txtPortonB10Direccion;
    this.txtPortonB11 = txtPortonB11;
    this.txtPortonB11Direccion = txtPortonB11Direccion;
    this.txtPortonB12 = txtPortonB12;
    this.txtPortonB12Direccion = txtPortonB12Direccion;
    this.txtPortonB13 = txtPortonB13;
    this.txtPortonB13Direccion = txtPortonB13Direccion;
    this.txtPortonB14 = txtPortonB14;
    this.txtPortonB14Direccion = txtPortonB14Direccion;
    this.txtPortonB15 = txtPortonB15;
    this.txtPortonB15Direccion = txtPortonB15Direccion;
    this.txtPortonB16 = txtPortonB16;
    this.txtPortonB16Direccion = txtPortonB16Direccion;
    this.txtPortonB1Direccion = txtPortonB1Direccion;
    this.txtPortonB2 = txtPortonB2;
    this.txtPortonB2Direccion = txtPortonB2Direccion;
    this.txtPortonB3 = txtPortonB3;
    this.txtPortonB3Direccion = txtPortonB3Direccion;
    this.txtPortonB4 = txtPortonB4;
    this.txtPortonB4Direccion = txtPortonB4Direccion;
    this.txtPortonB5 = txtPortonB5;
    this.txtPortonB5Direccion = txtPortonB5Direccion;
    this.txtPortonB6 = txtPortonB6;
    this.txtPortonB6Direccion = txtPortonB6Direccion;
    this.txtPortonB7 = txtPortonB7;
    this.txtPortonB7Direccion = txtPortonB7Direccion;
    this.txtPortonB8 = txtPortonB8;
    this.txtPortonB8Direccion = txtPortonB8Direccion;
    this.txtPortonB9 = txtPortonB9;
    this.txtPortonB9Direccion = txtPortonB9Direccion;
    this.txtPortonCancelar = txtPortonCancelar;
    this.txtPortonDesc = txtPortonDesc;
    this.txtPortonDireccion = txtPortonDireccion;
    this.txtPuerta = txtPuerta;
    this.txtSubsistemaAmarillo = txtSubsistemaAmarillo;
    this.txtSubsistemaAzul = txtSubsistemaAzul;
    this.txtSubsistemaCyan = txtSubsistemaCyan;
    this.txtSubsistemaGris = txtSubsistemaGris;
    this.txtSubsistemaNaranja = txtSubsistemaNaranja;
    this.txtSubsistemaRojo = txtSubsistemaRojo;
    this.txtSubsistemaVerde = txtSubsistemaVerde;
    this.txtTemperatura = txtTemperatura;
    this.txtTextoEstadoSubsistemas = txtTextoEstadoSubsistemas;
    this.txtTextoNumSubsistemas = txtTextoNumSubsistemas;
    this.txtUsuario = txtUsuario;
  }

  /**
   * This narrows the View return type declared by ViewBinding to LinearLayout, so callers can use
   * LinearLayout methods without casting. It returns the same instance that was passed to bind.
   * For a binding built by inflate, that is the freshly inflated root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflate(inflater, null, false). With no parent, the inflater has no
   * ViewGroup from which to build LayoutParams for the root. The layout size attributes on the
   * root element are then not turned into LayoutParams. The root is also attached nowhere, so the
   * caller must add getRoot() to a container or use it directly.
   */
  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build LayoutParams of the parent's type for the root.
   * Attaching, when requested, happens afterwards in this method. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly. When attachToParent is
   * false, parent may be null.
   */
  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root itself. With attachment,
    // inflate would return the parent instead of the layout root, and bind would then cast and
    // search the parent.
    View root = inflater.inflate(R.layout.app_widget, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, keeping the LayoutParams the inflater
      // already set. This happens before bind runs. If bind then throws, the root stays attached
      // to the parent even though no binding is returned.
      parent.addView(root);
    }
    // bind always starts from the new root, never from parent. Views that were already in the
    // parent cannot satisfy these lookups, even when they carry the same ids.
    return bind(root);
  }

  /**
   * bind also accepts a tree inflated elsewhere, as long as rootView is the root of this layout.
   * rootView is the view that gets cast to LinearLayout, and every lookup searches the views
   * beneath it. Passing a child or an unrelated container makes the lookups fail or the cast
   * throw.
   */
  @NonNull
  public static AppWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with a single break.
    // Success leaves through the return at the end of the block. The code after the block
    // therefore runs only on a failure.
    missingId: {
      // Suppose alarma_notificacion is missing. The break leaves id holding
      // R.id.alarma_notificacion, no later view is searched, and the thrown message names
      // alarma_notificacion even if other views are missing too.
      id = R.id.alarma_notificacion;
      // The result type is inferred from the local's declared type. If the view found has an
      // incompatible class, the cast at this assignment throws ClassCastException instead of the
      // NullPointerException used for missing ids. If the same id occurs more than once under the
      // root, only the first match found is bound.
      ImageView alarmaNotificacion = ViewBindings.findChildViewById(rootView, id);
      // Null means no view beneath rootView carries this id. Breaking at once means only one
      // missing id is reported per call. A layout missing several views is repaired one failure at
      // a time, in lookup order.
      if (alarmaNotificacion == null) {
        break missingId;
      }

      id = R.id.botonNotificaciones;
      RelativeLayout botonNotificaciones = ViewBindings.findChildViewById(rootView, id);
      if (botonNotificaciones == null) {
        break missingId;
      }

      // ImageView fields accept ImageView subclasses such as ImageButton, so replacing an image
      // with an image button in the layout needs no change here. Replacing it with a view outside
      // that hierarchy fails the cast instead.
      id = R.id.imgAlerta;
      ImageView imgAlerta = ViewBindings.findChildViewById(rootView, id);
      if (imgAlerta == null) {
        break missingId;
      }

      id = R.id.imgConfigPorton;
      ImageView imgConfigPorton = ViewBindings.findChildViewById(rootView, id);
      if (imgConfigPorton == null) {
        break missingId;
      }

      id = R.id.imgConfigPortonBi;
      ImageView imgConfigPortonBi = ViewBindings.findChildViewById(rootView, id);
      if (imgConfigPortonBi == null) {
        break missingId;
      }

      id = R.id.imgFlecha1;
      ImageView imgFlecha1 = ViewBindings.findChildViewById(rootView, id);
      if (imgFlecha1 == null) {
        break missingId;
      }

      id = R.id.imgFlecha2;
      ImageView imgFlecha2 = ViewBindings.findChildViewById(rootView, id);
      if (imgFlecha2 == null) {
        break missingId;
      }

      id = R.id.imgFondoInterfono;
      ImageView imgFondoInterfono = ViewBindings.findChildViewById(rootView, id);
      if (imgFondoInterfono == null) {
        break missingId;
      }

      id = R.id.imgFondoPuerta;
      ImageView imgFondoPuerta = ViewBindings.findChildViewById(rootView, id);
      if (imgFondoPuerta == null) {
        break missingId;
      }

      id = R.id.imgHumedad;
      ImageView imgHumedad = ViewBindings.findChildViewById(rootView, id);
      if (imgHumedad == null) {
        break missingId;
      }

      id = R.id.imgInterfono;
      ImageView imgInterfono = ViewBindings.findChildViewById(rootView, id);
      if (imgInterfono == null) {
        break missingId;
      }

      id = R.id.imgLinea1;
      ImageView imgLinea1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLinea1 == null) {
        break missingId;
      }

      id = R.id.imgLinea2;
      ImageView imgLinea2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLinea2 == null) {
        break missingId;
      }

      id = R.id.imgLlamadaPerdida;
      ImageView imgLlamadaPerdida = ViewBindings.findChildViewById(rootView, id);
      if (imgLlamadaPerdida == null) {
        break missingId;
      }

      id = R.id.imgLlamadaRecibida;
      ImageView imgLlamadaRecibida = ViewBindings.findChildViewById(rootView, id);
      if (imgLlamadaRecibida == null) {
        break missingId;
      }

      id = R.id.imgMetro;
      ImageView imgMetro = ViewBindings.findChildViewById(rootView, id);
      if (imgMetro == null) {
        break missingId;
      }

      id = R.id.imgPuerta;
      ImageView imgPuerta = ViewBindings.findChildViewById(rootView, id);
      if (imgPuerta == null) {
        break missingId;
      }

      id = R.id.imgSemNaranja;
      ImageView imgSemNaranja = ViewBindings.findChildViewById(rootView, id);
      if (imgSemNaranja == null) {
        break missingId;
      }

      id = R.id.imgSemRojo;
      ImageView imgSemRojo = ViewBindings.findChildViewById(rootView, id);
      if (imgSemRojo == null) {
        break missingId;
      }

      id = R.id.imgSemVerde;
      ImageView imgSemVerde = ViewBindings.findChildViewById(rootView, id);
      if (imgSemVerde == null) {
        break missingId;
      }

      id = R.id.imgSettings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.imgSubsistemas;
      ImageView imgSubsistemas = ViewBindings.findChildViewById(rootView, id);
      if (imgSubsistemas == null) {
        break missingId;
      }

      id = R.id.imgTemperatura;
      ImageView imgTemperatura = ViewBindings.findChildViewById(rootView, id);
      if (imgTemperatura == null) {
        break missingId;
      }

      id = R.id.imgTren;
      ImageView imgTren = ViewBindings.findChildViewById(rootView, id);
      if (imgTren == null) {
        break missingId;
      }

      id = R.id.lblControlAcceso;
      TextView lblControlAcceso = ViewBindings.findChildViewById(rootView, id);
      if (lblControlAcceso == null) {
        break missingId;
      }

      // Container lookups are mixed in among the leaf lookups, ordered by name rather than by
      // nesting. A missing container is reported only when its turn in that order comes, not
      // before its children.
      id = R.id.llEstadoSubsistemas;
      LinearLayout llEstadoSubsistemas = ViewBindings.findChildViewById(rootView, id);
      if (llEstadoSubsistemas == null) {
        break missingId;
      }

      id = R.id.llPorton;
      LinearLayout llPorton = ViewBindings.findChildViewById(rootView, id);
      if (llPorton == null) {
        break missingId;
      }

      id = R.id.llPortones;
      LinearLayout llPortones = ViewBindings.findChildViewById(rootView, id);
      if (llPortones == null) {
        break missingId;
      }

      id = R.id.llPortones1;
      LinearLayout llPortones1 = ViewBindings.findChildViewById(rootView, id);
      if (llPortones1 == null) {
        break missingId;
      }

      id = R.id.llPortones2;
      LinearLayout llPortones2 = ViewBindings.findChildViewById(rootView, id);
      if (llPortones2 == null) {
        break missingId;
      }

      id = R.id.llPortonesBidirecconales;
      LinearLayout llPortonesBidirecconales = ViewBindings.findChildViewById(rootView, id);
      if (llPortonesBidirecconales == null) {
        break missingId;
      }

      // The local is declared RelativeLayout to match the field and the constructor parameter. All
      // three must change together if the layout changes this view's class.
      id = R.id.llTren1;
      RelativeLayout llTren1 = ViewBindings.findChildViewById(rootView, id);
      if (llTren1 == null) {
        break missingId;
      }

      id = R.id.llTren2;
      RelativeLayout llTren2 = ViewBindings.findChildViewById(rootView, id);
      if (llTren2 == null) {
        break missingId;
      }

      id = R.id.rlControlAcceso;
      LinearLayout rlControlAcceso = ViewBindings.findChildViewById(rootView, id);
      if (rlControlAcceso == null) {
        break missingId;
      }

      // This lookup casts to android.widget.GridLayout, the type that was imported. A view of any
      // other class under this id fails here with ClassCastException.
      id = R.id.rlEstacionUsuario;
      GridLayout rlEstacionUsuario = ViewBindings.findChildViewById(rootView, id);
      if (rlEstacionUsuario == null) {
        break missingId;
      }

      id = R.id.rlImgTren;
      RelativeLayout rlImgTren = ViewBindings.findChildViewById(rootView, id);
      if (rlImgTren == null) {
        break missingId;
      }

      id = R.id.rlInterfonia;
      RelativeLayout rlInterfonia = ViewBindings.findChildViewById(rootView, id);
      if (rlInterfonia == null) {
        break missingId;
      }

      id = R.id.rlInterfono;
      RelativeLayout rlInterfono = ViewBindings.findChildViewById(rootView, id);
      if (rlInterfono == null) {
        break missingId;
      }

      id = R.id.rlPorton;
      RelativeLayout rlPorton = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton == null) {
        break missingId;
      }

      id = R.id.rlPorton1;
      RelativeLayout rlPorton1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton1 == null) {
        break missingId;
      }

      id = R.id.rlPorton2;
      RelativeLayout rlPorton2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton2 == null) {
        break missingId;
      }

      id = R.id.rlPorton3;
      RelativeLayout rlPorton3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton3 == null) {
        break missingId;
      }

      id = R.id.rlPorton4;
      RelativeLayout rlPorton4 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton4 == null) {
        break missingId;
      }

      id = R.id.rlPorton5;
      RelativeLayout rlPorton5 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton5 == null) {
        break missingId;
      }

      id = R.id.rlPorton6;
      RelativeLayout rlPorton6 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton6 == null) {
        break missingId;
      }

      id = R.id.rlPorton7;
      RelativeLayout rlPorton7 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton7 == null) {
        break missingId;
      }

      id = R.id.rlPorton8;
      RelativeLayout rlPorton8 = ViewBindings.findChildViewById(rootView, id);
      if (rlPorton8 == null) {
        break missingId;
      }

      id = R.id.rlPortonAbrir;
      RelativeLayout rlPortonAbrir = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonAbrir == null) {
        break missingId;
      }

      // rlPortonB1 is followed by rlPortonB10, not rlPortonB2, because the checks run in character
      // order. If rlPortonB9 and rlPortonB11 are both missing, rlPortonB11 is reported.
      id = R.id.rlPortonB1;
      RelativeLayout rlPortonB1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB1 == null) {
        break missingId;
      }

      id = R.id.rlPortonB10;
      RelativeLayout rlPortonB10 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB10 == null) {
        break missingId;
      }

      id = R.id.rlPortonB11;
      RelativeLayout rlPortonB11 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB11 == null) {
        break missingId;
      }

      id = R.id.rlPortonB12;
      RelativeLayout rlPortonB12 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB12 == null) {
        break missingId;
      }

      id = R.id.rlPortonB13;
      RelativeLayout rlPortonB13 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB13 == null) {
        break missingId;
      }

      id = R.id.rlPortonB14;
      RelativeLayout rlPortonB14 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB14 == null) {
        break missingId;
      }

      id = R.id.rlPortonB15;
      RelativeLayout rlPortonB15 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB15 == null) {
        break missingId;
      }

      id = R.id.rlPortonB16;
      RelativeLayout rlPortonB16 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB16 == null) {
        break missingId;
      }

      // The single-digit B lookups resume here, after rlPortonB16. If rlPortonB2 and rlPortonB16
      // are both missing, rlPortonB16 is named, because it is checked first.
      id = R.id.rlPortonB2;
      RelativeLayout rlPortonB2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB2 == null) {
        break missingId;
      }

      id = R.id.rlPortonB3;
      RelativeLayout rlPortonB3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB3 == null) {
        break missingId;
      }

      id = R.id.rlPortonB4;
      RelativeLayout rlPortonB4 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB4 == null) {
        break missingId;
      }

      id = R.id.rlPortonB5;
      RelativeLayout rlPortonB5 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB5 == null) {
        break missingId;
      }

      id = R.id.rlPortonB6;
      RelativeLayout rlPortonB6 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB6 == null) {
        break missingId;
      }

      id = R.id.rlPortonB7;
      RelativeLayout rlPortonB7 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB7 == null) {
        break missingId;
      }

      id = R.id.rlPortonB8;
      RelativeLayout rlPortonB8 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB8 == null) {
        break missingId;
      }

      id = R.id.rlPortonB9;
      RelativeLayout rlPortonB9 = ViewBindings.findChildViewById(rootView, id);
      if (rlPortonB9 == null) {
        break missingId;
      }

      id = R.id.rlProximosTrenes;
      LinearLayout rlProximosTrenes = ViewBindings.findChildViewById(rootView, id);
      if (rlProximosTrenes == null) {
        break missingId;
      }

      id = R.id.rlPuerta;
      RelativeLayout rlPuerta = ViewBindings.findChildViewById(rootView, id);
      if (rlPuerta == null) {
        break missingId;
      }

      id = R.id.rlRequestConfig;
      RelativeLayout rlRequestConfig = ViewBindings.findChildViewById(rootView, id);
      if (rlRequestConfig == null) {
        break missingId;
      }

      id = R.id.rlSubsistemas;
      LinearLayout rlSubsistemas = ViewBindings.findChildViewById(rootView, id);
      if (rlSubsistemas == null) {
        break missingId;
      }

      id = R.id.rlTemperatura;
      RelativeLayout rlTemperatura = ViewBindings.findChildViewById(rootView, id);
      if (rlTemperatura == null) {
        break missingId;
      }

      id = R.id.rlUltimoAcceso;
      RelativeLayout rlUltimoAcceso = ViewBindings.findChildViewById(rootView, id);
      if (rlUltimoAcceso == null) {
        break missingId;
      }

      // Every remaining lookup is a TextView. Swapping one of these views for another TextView
      // subclass in the layout still binds without error.
      id = R.id.txtAnden1;
      TextView txtAnden1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAnden1 == null) {
        break missingId;
      }

      id = R.id.txtAnden2;
      TextView txtAnden2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAnden2 == null) {
        break missingId;
      }

      id = R.id.txtAntiIntrusion;
      TextView txtAntiIntrusion = ViewBindings.findChildViewById(rootView, id);
      if (txtAntiIntrusion == null) {
        break missingId;
      }

      id = R.id.txtDescPorton1;
      TextView txtDescPorton1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton1 == null) {
        break missingId;
      }

      id = R.id.txtDescPorton2;
      TextView txtDescPorton2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton2 == null) {
        break missingId;
      }

      id = R.id.txtDescPorton3;
      TextView txtDescPorton3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton3 == null) {
        break missingId;
      }

      id = R.id.txtDescPorton4;
      TextView txtDescPorton4 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton4 == null) {
        break missingId;
      }

      id = R.id.txtDescPorton5;
      TextView txtDescPorton5 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton5 == null) {
        break missingId;
      }

      id = R.id.txtDescPorton6;
      TextView txtDescPorton6 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton6 == null) {
        break missingId;
      }

      id = R.id.txtDescPorton7;
      TextView txtDescPorton7 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton7 == null) {
        break missingId;
      }

      id = R.id.txtDescPorton8;
      TextView txtDescPorton8 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPorton8 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB1;
      TextView txtDescPortonB1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB1 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB10;
      TextView txtDescPortonB10 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB10 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB11;
      TextView txtDescPortonB11 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB11 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB12;
      TextView txtDescPortonB12 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB12 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB13;
      TextView txtDescPortonB13 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB13 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB14;
      TextView txtDescPortonB14 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB14 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB15;
      TextView txtDescPortonB15 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB15 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB16;
      TextView txtDescPortonB16 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB16 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB2;
      TextView txtDescPortonB2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB2 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB3;
      TextView txtDescPortonB3 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB3 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB4;
      TextView txtDescPortonB4 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB4 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB5;
      TextView txtDescPortonB5 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB5 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB6;
      TextView txtDescPortonB6 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB6 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB7;
      TextView txtDescPortonB7 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB7 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB8;
      TextView txtDescPortonB8 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB8 == null) {
        break missingId;
      }

      id = R.id.txtDescPortonB9;
      TextView txtDescPortonB9 = ViewBindings.findChildViewById(rootView, id);
      if (txtDescPortonB9 == null) {
        break missingId;
      }

      id = R.id.txtDestino1;
      TextView txtDestino1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDestino1 == null) {
        break missingId;
      }

      id = R.id.txtDestino2;
      TextView txtDestino2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDestino2 == null) {
        break missingId;
      }

      id = R.id.txtEstacion;
      TextView txtEstacion = ViewBindings.findChildViewById(rootView, id);
      if (txtEstacion == null) {
        break missingId;
      }

      id = R.id.txtFechaControlAcceso;
      TextView txtFechaControlAcceso = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaControlAcceso == null) {
        break missingId;
      }

      id = R.id.txtHoraControlAcceso;
      TextView txtHoraControlAcceso = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraControlAcceso == null) {
        break missingId;
      }

      id = R.id.txtHumedad;
      TextView txtHumedad = ViewBindings.findChildViewById(rootView, id);
      if (txtHumedad == null) {
        break missingId;
      }

      id = R.id.txtLlamadasPerdidas;
      TextView txtLlamadasPerdidas = ViewBindings.findChildViewById(rootView, id);
      if (txtLlamadasPerdidas == null) {
        break missingId;
      }

      id = R.id.txtLlamadasRecibidas;
      TextView txtLlamadasRecibidas = ViewBindings.findChildViewById(rootView, id);
      if (txtLlamadasRecibidas == null) {
        break missingId;
      }

      id = R.id.txtMinutos1;
      TextView txtMinutos1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMinutos1 == null) {
        break missingId;
      }

      id = R.id.txtMinutos2;
      TextView txtMinutos2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMinutos2 == null) {
        break missingId;
      }

      id = R.id.txtNumAlarmas;
      TextView txtNumAlarmas = ViewBindings.findChildViewById(rootView, id);
      if (txtNumAlarmas == null) {
        break missingId;
      }

      id = R.id.txtNumInterfono;
      TextView txtNumInterfono = ViewBindings.findChildViewById(rootView, id);
      if (txtNumInterfono == null) {
        break missingId;
      }

      id = R.id.txtNumNotificaciones;
      TextView txtNumNotificaciones = ViewBindings.findChildViewById(rootView, id);
      if (txtNumNotificaciones == null) {
        break missingId;
      }

      id = R.id.txtNumSubsistemas;
      TextView txtNumSubsistemas = ViewBindings.findChildViewById(rootView, id);
      if (txtNumSubsistemas == null) {
        break missingId;
      }

      id = R.id.txtPorton;
      TextView txtPorton = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton == null) {
        break missingId;
      }

      id = R.id.txtPorton1;
      TextView txtPorton1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton1 == null) {
        break missingId;
      }

      id = R.id.txtPorton2;
      TextView txtPorton2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton2 == null) {
        break missingId;
      }

      id = R.id.txtPorton3;
      TextView txtPorton3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton3 == null) {
        break missingId;
      }

      id = R.id.txtPorton4;
      TextView txtPorton4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton4 == null) {
        break missingId;
      }

      id = R.id.txtPorton5;
      TextView txtPorton5 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton5 == null) {
        break missingId;
      }

      id = R.id.txtPorton6;
      TextView txtPorton6 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton6 == null) {
        break missingId;
      }

      id = R.id.txtPorton7;
      TextView txtPorton7 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton7 == null) {
        break missingId;
      }

      id = R.id.txtPorton8;
      TextView txtPorton8 = ViewBindings.findChildViewById(rootView, id);
      if (txtPorton8 == null) {
        break missingId;
      }

      id = R.id.txtPortonAbrir;
      TextView txtPortonAbrir = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonAbrir == null) {
        break missingId;
      }

      // From here each txtPortonB lookup is followed directly by its Direccion lookup, except for
      // B1. After txtPortonB1 comes txtPortonB10, and txtPortonB1Direccion is checked only after
      // txtPortonB16Direccion.
      id = R.id.txtPortonB1;
      TextView txtPortonB1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB1 == null) {
        break missingId;
      }

      id = R.id.txtPortonB10;
      TextView txtPortonB10 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB10 == null) {
        break missingId;
      }

      id = R.id.txtPortonB10Direccion;
      TextView txtPortonB10Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB10Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB11;
      TextView txtPortonB11 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB11 == null) {
        break missingId;
      }

      id = R.id.txtPortonB11Direccion;
      TextView txtPortonB11Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB11Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB12;
      TextView txtPortonB12 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB12 == null) {
        break missingId;
      }

      id = R.id.txtPortonB12Direccion;
      TextView txtPortonB12Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB12Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB13;
      TextView txtPortonB13 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB13 == null) {
        break missingId;
      }

      id = R.id.txtPortonB13Direccion;
      TextView txtPortonB13Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB13Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB14;
      TextView txtPortonB14 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB14 == null) {
        break missingId;
      }

      id = R.id.txtPortonB14Direccion;
      TextView txtPortonB14Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB14Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB15;
      TextView txtPortonB15 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB15 == null) {
        break missingId;
      }

      id = R.id.txtPortonB15Direccion;
      TextView txtPortonB15Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB15Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB16;
      TextView txtPortonB16 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB16 == null) {
        break missingId;
      }

      id = R.id.txtPortonB16Direccion;
      TextView txtPortonB16Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB16Direccion == null) {
        break missingId;
      }

      // txtPortonB1Direccion is checked only here, after all of B10 to B16 have passed. If
      // txtPortonB1Direccion and txtPortonB13Direccion are both missing, the error names
      // txtPortonB13Direccion.
      id = R.id.txtPortonB1Direccion;
      TextView txtPortonB1Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB1Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB2;
      TextView txtPortonB2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB2 == null) {
        break missingId;
      }

      id = R.id.txtPortonB2Direccion;
      TextView txtPortonB2Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB2Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB3;
      TextView txtPortonB3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB3 == null) {
        break missingId;
      }

      id = R.id.txtPortonB3Direccion;
      TextView txtPortonB3Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB3Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB4;
      TextView txtPortonB4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB4 == null) {
        break missingId;
      }

      id = R.id.txtPortonB4Direccion;
      TextView txtPortonB4Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB4Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB5;
      TextView txtPortonB5 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB5 == null) {
        break missingId;
      }

      id = R.id.txtPortonB5Direccion;
      TextView txtPortonB5Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB5Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB6;
      TextView txtPortonB6 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB6 == null) {
        break missingId;
      }

      id = R.id.txtPortonB6Direccion;
      TextView txtPortonB6Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB6Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB7;
      TextView txtPortonB7 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB7 == null) {
        break missingId;
      }

      id = R.id.txtPortonB7Direccion;
      TextView txtPortonB7Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB7Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB8;
      TextView txtPortonB8 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB8 == null) {
        break missingId;
      }

      id = R.id.txtPortonB8Direccion;
      TextView txtPortonB8Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB8Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonB9;
      TextView txtPortonB9 = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB9 == null) {
        break missingId;
      }

      id = R.id.txtPortonB9Direccion;
      TextView txtPortonB9Direccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonB9Direccion == null) {
        break missingId;
      }

      id = R.id.txtPortonCancelar;
      TextView txtPortonCancelar = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonCancelar == null) {
        break missingId;
      }

      id = R.id.txtPortonDesc;
      TextView txtPortonDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonDesc == null) {
        break missingId;
      }

      id = R.id.txtPortonDireccion;
      TextView txtPortonDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtPortonDireccion == null) {
        break missingId;
      }

      id = R.id.txtPuerta;
      TextView txtPuerta = ViewBindings.findChildViewById(rootView, id);
      if (txtPuerta == null) {
        break missingId;
      }

      id = R.id.txtSubsistemaAmarillo;
      TextView txtSubsistemaAmarillo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistemaAmarillo == null) {
        break missingId;
      }

      id = R.id.txtSubsistemaAzul;
      TextView txtSubsistemaAzul = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistemaAzul == null) {
        break missingId;
      }

      id = R.id.txtSubsistemaCyan;
      TextView txtSubsistemaCyan = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistemaCyan == null) {
        break missingId;
      }

      id = R.id.txtSubsistemaGris;
      TextView txtSubsistemaGris = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistemaGris == null) {
        break missingId;
      }

      id = R.id.txtSubsistemaNaranja;
      TextView txtSubsistemaNaranja = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistemaNaranja == null) {
        break missingId;
      }

      id = R.id.txtSubsistemaRojo;
      TextView txtSubsistemaRojo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistemaRojo == null) {
        break missingId;
      }

      id = R.id.txtSubsistemaVerde;
      TextView txtSubsistemaVerde = ViewBindings.findChildViewById(rootView, id);
      if (txtSubsistemaVerde == null) {
        break missingId;
      }

      id = R.id.txtTemperatura;
      TextView txtTemperatura = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatura == null) {
        break missingId;
      }

      id = R.id.txtTextoEstadoSubsistemas;
      TextView txtTextoEstadoSubsistemas = ViewBindings.findChildViewById(rootView, id);
      if (txtTextoEstadoSubsistemas == null) {
        break missingId;
      }

      id = R.id.txtTextoNumSubsistemas;
      TextView txtTextoNumSubsistemas = ViewBindings.findChildViewById(rootView, id);
      if (txtTextoNumSubsistemas == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its check means every id above was found with a
      // compatible class.
      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // rootView is cast here, after all child lookups. A root that is not a LinearLayout is
      // therefore reported only when every id is present; otherwise the missing-id error comes
      // first. The arguments must follow the constructor's parameter order one for one.
      return new AppWidgetBinding((LinearLayout) rootView, alarmaNotificacion, botonNotificaciones,
          imgAlerta, imgConfigPorton, imgConfigPortonBi, imgFlecha1, imgFlecha2, imgFondoInterfono,
          imgFondoPuerta, imgHumedad, imgInterfono, imgLinea1, imgLinea2, imgLlamadaPerdida,
          imgLlamadaRecibida, imgMetro, imgPuerta, imgSemNaranja, imgSemRojo, imgSemVerde,
          imgSettings, imgSubsistemas, imgTemperatura, imgTren, lblControlAcceso,
          llEstadoSubsistemas, llPorton, llPortones, llPortones1, llPortones2,
          llPortonesBidirecconales, llTren1, llTren2, rlControlAcceso, rlEstacionUsuario, rlImgTren,
          rlInterfonia, rlInterfono, rlPorton, rlPorton1, rlPorton2, rlPorton3, rlPorton4, rlPorton5,
          rlPorton6, rlPorton7, rlPorton8, rlPortonAbrir, rlPortonB1, rlPortonB10, rlPortonB11,
          rlPortonB12, rlPortonB13, rlPortonB14, rlPortonB15, rlPortonB16, rlPortonB2, rlPortonB3,
          rlPortonB4, rlPortonB5, rlPortonB6, rlPortonB7, rlPortonB8, rlPortonB9, rlProximosTrenes,
          rlPuerta, rlRequestConfig, rlSubsistemas, rlTemperatura, rlUltimoAcceso, txtAnden1,
          txtAnden2, txtAntiIntrusion, txtDescPorton1, txtDescPorton2, txtDescPorton3,
          txtDescPorton4, txtDescPorton5, txtDescPorton6, txtDescPorton7, txtDescPorton8,
          txtDescPortonB1, txtDescPortonB10, txtDescPortonB11, txtDescPortonB12, txtDescPortonB13,
          txtDescPortonB14, txtDescPortonB15, txtDescPortonB16, txtDescPortonB2, txtDescPortonB3,
          txtDescPortonB4, txtDescPortonB5, txtDescPortonB6, txtDescPortonB7, txtDescPortonB8,
          txtDescPortonB9, txtDestino1, txtDestino2, txtEstacion, txtFechaControlAcceso,
          txtHoraControlAcceso, txtHumedad, txtLlamadasPerdidas, txtLlamadasRecibidas, txtMinutos1,
          txtMinutos2, txtNumAlarmas, txtNumInterfono, txtNumNotificaciones, txtNumSubsistemas,
          txtPorton, txtPorton1, txtPorton2, txtPorton3, txtPorton4, txtPorton5, txtPorton6,
          txtPorton7, txtPorton8, txtPortonAbrir, txtPortonB1, txtPortonB10, txtPortonB10Direccion,
          txtPortonB11, txtPortonB11Direccion, txtPortonB12, txtPortonB12Direccion, txtPortonB13,
          txtPortonB13Direccion, txtPortonB14, txtPortonB14Direccion, txtPortonB15,
          txtPortonB15Direccion, txtPortonB16, txtPortonB16Direccion, txtPortonB1Direccion,
          txtPortonB2, txtPortonB2Direccion, txtPortonB3, txtPortonB3Direccion, txtPortonB4,
          txtPortonB4Direccion, txtPortonB5, txtPortonB5Direccion, txtPortonB6, txtPortonB6Direccion,
          txtPortonB7, txtPortonB7Direccion, txtPortonB8, txtPortonB8Direccion, txtPortonB9,
          txtPortonB9Direccion, txtPortonCancelar, txtPortonDesc, txtPortonDireccion, txtPuerta,
          txtSubsistemaAmarillo, txtSubsistemaAzul, txtSubsistemaCyan, txtSubsistemaGris,
          txtSubsistemaNaranja, txtSubsistemaRojo, txtSubsistemaVerde, txtTemperatura,
          txtTextoEstadoSubsistemas, txtTextoNumSubsistemas, txtUsuario);
    }
    // This line is reached only by a break above. getResourceName gives the full
    // package:type/entry form. For example, when imgAlerta is the first lookup that fails, the
    // message ends in "es.sydador.tcm3:id/imgAlerta".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind declares no throws clause. The exception passes
    // uncaught through both inflate overloads to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
