package es.sydador.tcm3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.sydador.tcm3.subsistemas.subsistemas.FragmentSubsistemas;
import estacion.ServidorEstacion;

@RunWith(RobolectricTestRunner.class)
public class SubsistemasTest {

    private ServidorEstacion estacion;
    private MainActivity activity;

    @Before
    public void arrancar() throws Exception {
        estacion = ServidorEstacion.arrancar();
        activity = Pruebas.arrancarApp();
        Pruebas.identificar(activity);
    }

    @After
    public void parar() {
        Pruebas.cerrarApp();
    }

    @Test
    public void listaDeSubsistemas() {
        Pruebas.esperar(() -> Pruebas.pantalla(activity) instanceof FragmentSubsistemas);
        RecyclerView lista = activity.findViewById(R.id.lista_subsistemas);
        Pruebas.esperar(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 8);
        assertEquals("Subsistemas", activity.getSupportActionBar().getTitle());
    }
}
