/*
 * Exercises the alarm drawer end to end against the station server that ConEstacion starts before
 * each test. identificar logs in, abrirPestana opens the drawer from the toolbar bell and selects
 * a tab, and lista reaches the RecyclerView of the notifications or alarms page of
 * NavAlarmasFragment. The tests check row counts, tab labels, the bell number and the requests
 * sent when an alarm or notification is acknowledged. They also check that tapping a row, or
 * delivering the intent of an Android notification, opens the instance detail screen.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import es.sydador.tcm3.alarmas.NavAlarmasFragment;
import es.sydador.tcm3.alarmas.NotificacionAdapter;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;

/** El cajón de alarmas con sus dos pestañas y las notificaciones de Android. */
@RunWith(RobolectricTestRunner.class)
public class AlarmasTest extends ConEstacion {

    @Before
    public void identificar() {
        // Relies on activity already existing: JUnit runs the superclass @Before of ConEstacion
        // first, so the app is started before this login.
        Pruebas.identificar(activity);
    }


    private TabLayout pestanas() {
        // The tab layout belongs to the drawer fragment and may not be inflated yet, so this waits
        // instead of returning null.
        Pruebas.esperar(() -> activity.findViewById(R.id.tabAlarmas) != null);
        return activity.findViewById(R.id.tabAlarmas);
    }

    /** Abre el cajón con la campana de la barra y elige una pestaña. */
    private RecyclerView abrirPestana(int pestana) {
        // The bell button may appear only once the toolbar is ready, so the click waits for it.
        Pruebas.esperar(() -> activity.findViewById(R.id.botonNotificaciones) != null);
        activity.findViewById(R.id.botonNotificaciones).performClick();
        DrawerLayout cajon = activity.findViewById(R.id.drawer_layout);
        // El cajón se desliza al dibujarse cada cuadro.
        Pruebas.esperar(() -> {
            // Drawing the whole decor view into a throwaway bitmap on each poll advances the
            // drawer's slide animation; without it isDrawerOpen would stay false and the wait
            // would not end.
            View raiz = activity.getWindow().getDecorView();
            raiz.draw(new Canvas(Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888)));
            return cajon.isDrawerOpen(GravityCompat.END);
        });
        // Index 0 is the notifications page and index 1 the alarms page, the same mapping lista
        // uses.
        pestanas().getTabAt(pestana).select();
        // Waits for an adapter with at least one item and a bound holder at position 0, so callers
        // can read row 0 straight away.
        Pruebas.esperar(() -> lista(pestana) != null && lista(pestana).getAdapter() != null
                && lista(pestana).getAdapter().getItemCount() > 0 && lista(pestana).findViewHolderForAdapterPosition(0) != null);
        return lista(pestana);
    }

    private RecyclerView lista(int pestana) {
        // Here cajon is the NavAlarmasFragment, not the DrawerLayout; any pestana other than 0
        // picks the alarms page.
        NavAlarmasFragment cajon = (NavAlarmasFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_nav_alarmas);
        View pagina = pestana == 0 ? cajon.getNotificacionesFragment().getView() : cajon.getAlarmasFragment().getView();
        // Casts the page's root view, so each page root must be the RecyclerView itself; while the
        // page has no view this returns null, which the wait in abrirPestana tolerates.
        return (RecyclerView) pagina;
    }

    /** Número de notificaciones sin reconocer en la campana de la barra. */
    private String campana() {
        TextView numero = activity.findViewById(R.id.txtNumNotificaciones);
        // Returns an empty string when the counter view is absent, so waits such as
        // campana().equals("2") keep polling instead of throwing.
        return numero == null ? "" : numero.getText().toString();
    }

    private static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmasSinReconocerYReconocerUna() {
        RecyclerView alarmas = abrirPestana(1);
        // The list holds 3 alarms while the tab title shows 2, so the title counts only
        // unacknowledged ones; acknowledging the first drops it to 1.
        assertEquals(3, alarmas.getAdapter().getItemCount());
        Pruebas.esperar(() -> "Alarmas (2)".equals(pestanas().getTabAt(1).getText().toString()));

        View primera = alarmas.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(texto(primera, R.id.txtDescripcionAlarma).contains("Fallo de peine inferior"));
        ((CheckBox) primera.findViewById(R.id.chkReconocerAlarma)).performClick();
        // The request ends with subsystem, instance code, action and a trailing 17 for the first
        // alarm.
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.endsWith("+escaleras+Esc01+RECONOCER_ALARMA+17")));
        Pruebas.esperar(() -> "Alarmas (1)".equals(pestanas().getTabAt(1).getText().toString()));

        // Tapping the acknowledged row still navigates, and the title shows the instance name
        // rather than its code Esc01.
        alarmas.findViewHolderForAdapterPosition(0).itemView.performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        assertEquals("Escalera 1", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void notificacionesReconocidasPorElAgente() {
        // Una fecha que no se entiende no impide ver la lista.
        estacion.cambiar(d -> d.getAsJsonArray("notificaciones").get(1).getAsJsonObject().addProperty("fecha_hora", "ayer"));
        // The second notification's date is set to an unparseable value beforehand, yet the bell
        // still reads 2 and the list still shows both rows.
        Pruebas.esperar(() -> campana().equals("2"));
        RecyclerView notificaciones = abrirPestana(0);
        assertEquals(2, notificaciones.getAdapter().getItemCount());
        View urgente = notificaciones.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Fallo de peine inferior", texto(urgente, R.id.txtDescripcion));
        // Urgente: texto blanco sobre el color de la notificación.
        View fondo = urgente.findViewById(R.id.rlNotificacion);
        assertTrue(fondo.getBackground() != null);
        // An urgent notification tints its background with this exact red.
        assertEquals(Color.parseColor("#D32F2F"), fondo.getBackgroundTintList().getDefaultColor());
        urgente.findViewById(R.id.btnReconocer).performClick();
        // La fila reciclada para otra notificación sin reconocer se puede reconocer y no parpadea.
        ((NotificacionAdapter) notificaciones.getAdapter()).onBindViewHolder(
                (NotificacionAdapter.ViewHolder) notificaciones.getChildViewHolder(urgente), 1);
        // Rebinding the same holder to position 1 imitates recycling the row for another
        // unacknowledged notification: the button must be enabled again and the description must
        // carry no animation left from the acknowledged binding.
        assertTrue(urgente.findViewById(R.id.btnReconocer).isEnabled());
        assertNull(urgente.findViewById(R.id.txtDescripcion).getAnimation());
        Pruebas.esperar(() -> estacion.peticiones().stream().anyMatch(p -> p.endsWith("+escaleras+Esc01+RECONOCER_NOTIFICACION+17")));
        // After the acknowledge request, the server reports the agent who acknowledged it, shown
        // in row 0, and the bell drops from 2 to 1.
        Pruebas.esperar(() -> texto(notificaciones.findViewHolderForAdapterPosition(0).itemView, R.id.txtReconocida).contains("Agente 00042"));
        Pruebas.esperar(() -> campana().equals("1"));

        notificaciones.findViewHolderForAdapterPosition(1).itemView.performClick();
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        assertEquals("Ascensor 2", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void notificacionDeAndroidAbreLaInstancia() {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for at least 3 Android notifications from the initial data before adding another,
        // so the search below does not race the first load.
        Pruebas.esperar(() -> shadowOf(nm).getAllNotifications().size() >= 3);
        estacion.nuevaNotificacion(2001, "interfonia", "Interf02", 9, "Llamada sin atender");
        // Adds notification 2001 for Interf02 on the server and sends the app's update broadcast
        // so it fetches again and posts an Android notification for it.
        activity.sendBroadcast(new Intent("es.sydador.tcm3.UPDATE_ALARMAS"));
        Pruebas.esperar(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> "Llamada sin atender".equals(n.extras.getString(Notification.EXTRA_TEXT))));
        Notification aviso = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "Llamada sin atender".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        // Takes the intent wrapped in the notification's PendingIntent, the one the system would
        // deliver on a tap.
        Intent abrir = shadowOf(aviso.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class).get();
        // Delivers that intent to the running activity as if the notification were tapped while
        // the app is open; the detail screen must show Interfono 2 for instance Interf02.
        activity.onNewIntent(abrir);
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentInstanciaDetail);
        assertEquals("Interfono 2", activity.getSupportActionBar().getTitle());
    }
}
