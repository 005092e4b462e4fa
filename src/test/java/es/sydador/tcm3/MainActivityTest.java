/*
 * Starts MainActivity without the station server, after Pruebas.prepararTerminal, and checks the
 * login screen: its title, which fields and buttons are visible, and that pressing entry with DNE
 * and PIN empty shows a snackbar asking for both.
 */
package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void arrancaEnIdentificacion() {
        Pruebas.prepararTerminal();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("IDENTIFICACIÓN", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtDNE).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnInvitado).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSalida).getVisibility());
        Button entrada = activity.findViewById(R.id.btnEntrada);
        entrada.performClick();
        Pruebas.esperar(() -> Pruebas.snackbar(activity) != null);
        assertEquals("Por favor, introduzca DNE y PIN", Pruebas.snackbar(activity));
    }
}
