/*
 * Keeps a home-screen widget filled with station data that the service sends back as broadcasts.
 * onUpdate paints whatever is cached and then starts TcmService once for each of five queries.
 * Each reply reaching onReceive goes to guardar, which merges its extras into the "widget"
 * preferences, and then to pintar, which rebuilds the whole view from those preferences. Gate taps
 * are broadcasts the widget sends to itself, so the selected gate is stored and repainted the same
 * way. The ABRIR button goes straight to the service, with the gate number added to the action.
 */
package es.sydador.tcm3;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.service.TcmService;

/**
 * Widget de escritorio: estación y agente, subsistemas por color, los dos próximos trenes, llamadas
 * de interfonía, el primer punto de acceso y los portones de la estación. TcmService le manda los
 * datos (REPLY*); el widget los guarda y se vuelve a pintar entero con ellos.
 */
public class AppWidget extends AppWidgetProvider {

    /**
     * Preferences file that holds the latest value for every key any reply has carried; pintar
     * reads only from here, so a reply changes only the keys it brings.
     */
    private static final String PREFS = "widget";
    /**
     * Broadcast the widget sends to itself from a gate cell or from cancel; its "porton" extra is
     * saved under the key PORTON like any other reply.
     */
    private static final String SELECCIONAR_PORTON = "es.sydador.tcm3.SELECCIONAR_PORTON";
    private static final String PORTON = "porton";
    /**
     * Same as the length of CELDAS, NUMEROS and DESCRIPCIONES, which have eight ids each;
     * pintarPortones indexes all three with it.
     */
    private static final int MAX_PORTONES = 8;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Paints the cached values first so the widget shows something at once; the fresh data
        // comes back later through onReceive.
        pintar(context);
        for (String consulta : new String[]{Constantes.QUERY_WIDGET, Constantes.QUERY_SUBS, Constantes.QUERY_PT,
                Constantes.QUERY_IF, Constantes.QUERY_CA}) {
            ContextCompat.startForegroundService(context, new Intent(context, TcmService.class).setAction(consulta));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still handles the standard widget broadcasts, including the one that
        // leads to onUpdate.
        super.onReceive(context, intent);
        String accion = intent.getAction();
        if (accion == null) {
            return;
        }
        switch (accion) {
            case Constantes.REPLY_SUBS:
            case Constantes.REPLY_PT:
            case Constantes.REPLY_IF:
            case Constantes.REPLY_CA:
            case Constantes.REPLY_WIDGET:
            case SELECCIONAR_PORTON:
                // Every reply kind and a gate selection take the same path: save the extras, then
                // repaint everything from the stored values.
                guardar(context, intent.getExtras());
                pintar(context);
                break;
            default:
                break;
        }
    }

    /** Cada dato llega con su propia clave; se guarda tal cual. */
    private static void guardar(Context context, Bundle extras) {
        // Types map as follows: Integer to int, Boolean to boolean, String[] joined with "\n" (for
        // example {"Norte","Sur"} becomes "Norte\nSur", which pintarPortones splits again), and
        // anything else to its toString. A null value is skipped and the old value stays.
        if (extras == null) {
            return;
        }
        SharedPreferences.Editor e = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String clave : extras.keySet()) {
            Object valor = extras.get(clave);
            if (valor instanceof Integer) {
                e.putInt(clave, (Integer) valor);
            } else if (valor instanceof Boolean) {
                e.putBoolean(clave, (Boolean) valor);
            } else if (valor instanceof String[]) {
                e.putString(clave, String.join("\n", (String[]) valor));
            } else if (valor != null) {
                e.putString(clave, valor.toString());
            }
        }
        // apply updates the in-memory preferences before returning, so the pintar call that
        // follows already reads the new values.
        e.apply();
    }

    /**
     * Builds a new RemoteViews on each call and pushes it to every instance of this provider; keys
     * never received show as "" or 0.
     */
    private static void pintar(Context context) {
        SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        RemoteViews v = new RemoteViews(context.getPackageName(), R.layout.app_widget);

        v.setTextViewText(R.id.txtEstacion, p.getString("estacion", ""));
        v.setTextViewText(R.id.txtUsuario, p.getString("usuario", ""));
        v.setOnClickPendingIntent(R.id.rlRequestConfig, PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE));

        v.setTextViewText(R.id.txtNumSubsistemas, String.valueOf(p.getInt("num_subsistemas", 0)));
        v.setTextViewText(R.id.txtSubsistemaRojo, String.valueOf(p.getInt("num_rojo", 0)));
        v.setTextViewText(R.id.txtSubsistemaNaranja, String.valueOf(p.getInt("num_naranja", 0)));
        v.setTextViewText(R.id.txtSubsistemaAmarillo, String.valueOf(p.getInt("num_amarillo", 0)));
        v.setTextViewText(R.id.txtSubsistemaVerde, String.valueOf(p.getInt("num_verde", 0)));
        v.setTextViewText(R.id.txtSubsistemaAzul, String.valueOf(p.getInt("num_azul", 0)));
        v.setTextViewText(R.id.txtSubsistemaCyan, String.valueOf(p.getInt("num_cyan", 0)));
        v.setTextViewText(R.id.txtSubsistemaGris, String.valueOf(p.getInt("num_gris", 0)));

        // The two train rows read the same keys, with "1" or "2" appended.
        pintarTren(context, v, p, "1", R.id.llTren1, R.id.imgLinea1, R.id.txtAnden1, R.id.txtDestino1, R.id.txtMinutos1);
        pintarTren(context, v, p, "2", R.id.llTren2, R.id.imgLinea2, R.id.txtAnden2, R.id.txtDestino2, R.id.txtMinutos2);

        v.setTextViewText(R.id.txtLlamadasRecibidas, String.valueOf(p.getInt("llamadas_atendidas", 0)));
        v.setTextViewText(R.id.txtLlamadasPerdidas, String.valueOf(p.getInt("llamadas_perdidas", 0)));

        String estado = p.getString("estado", "");
        v.setTextViewText(R.id.txtPuerta, p.getString("etiqueta", ""));
        // The open-door icon depends on a substring match, so "Dejada Abierta" shows it too, while
        // the background colour needs an exact match in colorPuerta.
        v.setImageViewResource(R.id.imgPuerta, estado.contains("Abierta") ? R.drawable.ic_puerta_abierta : R.drawable.ic_puerta_cerrada);
        v.setInt(R.id.imgFondoPuerta, "setColorFilter", ContextCompat.getColor(context, colorPuerta(estado)));
        v.setTextViewText(R.id.txtAntiIntrusion, marcaAntiintrusion(p.getString("antiintrusion", "")));
        v.setTextViewText(R.id.txtFechaControlAcceso, p.getString("fecha", ""));
        v.setTextViewText(R.id.txtHoraControlAcceso, p.getString("hora", ""));

        pintarPortones(context, v, p);

        AppWidgetManager gestor = AppWidgetManager.getInstance(context);
        gestor.updateAppWidget(gestor.getAppWidgetIds(new ComponentName(context, AppWidget.class)), v);
    }

    /**
     * Hides the row when origen has fewer than two characters, because both the line and the
     * platform are cut from it.
     */
    private static void pintarTren(Context context, RemoteViews v, SharedPreferences p, String n,
                                   int fila, int imgLinea, int txtAnden, int txtDestino, int txtMinutos) {
        String origen = p.getString("origen" + n, "");
        if (origen.length() < 2) {
            v.setViewVisibility(fila, View.GONE);
            return;
        }
        v.setViewVisibility(fila, View.VISIBLE);
        // Línea en las dos primeras cifras del origen y andén en las dos últimas, como en las previsiones.
        String linea = origen.substring(0, 2);
        // Example: origen "0302" gives line "03", so "ic_l" + 3 = "ic_l3", and platform "02", so
        // "Andén 2". Lines "50" and "51" have their own icons.
        String icono = linea.equals("50") ? "ic_lramal" : linea.equals("51") ? "ic_l1_ligero" : "ic_l" + Integer.parseInt(linea);
        int id = context.getResources().getIdentifier(icono, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, and ic_l1 is shown instead.
        v.setImageViewResource(imgLinea, id == 0 ? R.drawable.ic_l1 : id);
        v.setTextViewText(txtAnden, "Andén " + Integer.valueOf(origen.substring(origen.length() - 2)));
        v.setTextViewText(txtDestino, p.getString("destino" + n, ""));
        v.setTextViewText(txtMinutos, p.getString("minutos" + n, ""));
        // Minutes turn red when the train's "ultimo" flag is set.
        v.setTextColor(txtMinutos, ContextCompat.getColor(context, p.getBoolean("ultimo" + n, false)
                ? R.color.colorRojoMaterial : android.R.color.white));
    }

    /**
     * Only these three exact states get their own colour; any other state, including the empty
     * default, is green.
     */
    private static int colorPuerta(String estado) {
        switch (estado) {
            case "Dejada Abierta":
                return R.color.colorAzulMaterial;
            case "Fuera de Servicio":
                return R.color.colorRojoMaterial;
            case "Sin Comunicacion":
                return R.color.colorAmarilloMaterial;
            default:
                return R.color.colorVerdeMaterial;
        }
    }

    private static String marcaAntiintrusion(String antiintrusion) {
        switch (antiintrusion) {
            case "Activado":
                return "A";
            case "Alarma":
                return "!";
            case "Sin Comunicacion":
                return "?";
            default:
                return "";
        }
    }

    private static final int[] CELDAS = {R.id.rlPorton1, R.id.rlPorton2, R.id.rlPorton3, R.id.rlPorton4,
            R.id.rlPorton5, R.id.rlPorton6, R.id.rlPorton7, R.id.rlPorton8};
    private static final int[] NUMEROS = {R.id.txtPorton1, R.id.txtPorton2, R.id.txtPorton3, R.id.txtPorton4,
            R.id.txtPorton5, R.id.txtPorton6, R.id.txtPorton7, R.id.txtPorton8};
    private static final int[] DESCRIPCIONES = {R.id.txtDescPorton1, R.id.txtDescPorton2, R.id.txtDescPorton3,
            R.id.txtDescPorton4, R.id.txtDescPorton5, R.id.txtDescPorton6, R.id.txtDescPorton7, R.id.txtDescPorton8};

    /**
     * Un botón por portón de la estación; pulsarlo lo selecciona y ABRIR pide a TcmService que lo abra.
     */
    private static void pintarPortones(Context context, RemoteViews v, SharedPreferences p) {
        int numPortones = p.getInt("num_portones", 0);
        // The limit -1 keeps trailing empty entries so each description stays at its gate's index;
        // for example "A\n\nC" gives three entries. An empty value gives one empty entry.
        String[] descripciones = p.getString("desc_portones", "").split("\n", -1);
        v.setViewVisibility(R.id.llPortones, numPortones > 0 ? View.VISIBLE : View.GONE);
        // The second row is shown only for more than four gates.
        v.setViewVisibility(R.id.llPortones2, numPortones > 4 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < MAX_PORTONES; i++) {
            int porton = i + 1;
            // Unused cells become INVISIBLE rather than GONE, so the cells that are shown keep
            // their place.
            v.setViewVisibility(CELDAS[i], porton <= numPortones ? View.VISIBLE : View.INVISIBLE);
            v.setTextViewText(NUMEROS[i], String.valueOf(porton));
            v.setTextViewText(DESCRIPCIONES[i], i < descripciones.length ? descripciones[i] : "");
            Intent seleccionar = new Intent(context, AppWidget.class).setAction(SELECCIONAR_PORTON).putExtra(PORTON, porton);
            // The gate number is the request code. Extras don't make two intents different, so
            // with one shared code FLAG_UPDATE_CURRENT would leave every cell carrying the last
            // gate's extra.
            v.setOnClickPendingIntent(CELDAS[i], PendingIntent.getBroadcast(context, porton, seleccionar,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        int seleccionado = p.getInt(PORTON, 0);
        // 0 (sent by cancel) or a stored gate above the current count hides the panel.
        if (seleccionado < 1 || seleccionado > numPortones) {
            v.setViewVisibility(R.id.rlPorton, View.GONE);
            return;
        }
        v.setViewVisibility(R.id.rlPorton, View.VISIBLE);
        v.setTextViewText(R.id.txtPorton, "Portón " + seleccionado);
        v.setTextViewText(R.id.txtPortonDesc, seleccionado <= descripciones.length ? descripciones[seleccionado - 1] : "");
        // Gates numbered up to portones_bidireccionales are marked bidirectional; with 2 of 5,
        // only gates 1 and 2 are.
        v.setTextViewText(R.id.txtPortonDireccion, seleccionado <= p.getInt("portones_bidireccionales", 0)
                ? context.getString(R.string.bidireccional) : "");
        // The gate travels in the action itself, for example ABRIR_PORTON + "_3".
        Intent abrir = new Intent(context, TcmService.class).setAction(Constantes.ABRIR_PORTON + "_" + seleccionado);
        v.setOnClickPendingIntent(R.id.rlPortonAbrir, PendingIntent.getForegroundService(context, 0, abrir,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Cancel stores 0, so the repaint hides the panel. Request code 0 doesn't collide with the
        // cells, which use 1 to 8.
        Intent cancelar = new Intent(context, AppWidget.class).setAction(SELECCIONAR_PORTON).putExtra(PORTON, 0);
        v.setOnClickPendingIntent(R.id.txtPortonCancelar, PendingIntent.getBroadcast(context, 0, cancelar,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }
}
