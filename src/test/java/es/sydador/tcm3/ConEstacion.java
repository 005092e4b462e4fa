package es.sydador.tcm3;

import org.junit.After;
import org.junit.Before;

import estacion.ServidorEstacion;

/** Base de las pruebas que arrancan la app contra el stand-in de la estación y la cierran al acabar. */
public abstract class ConEstacion {

    protected ServidorEstacion estacion;
    protected MainActivity activity;

    @Before
    public void arrancarEstacion() throws Exception {
        estacion = ServidorEstacion.arrancar();
        activity = Pruebas.arrancarApp();
    }

    @After
    public void cerrar() {
        Pruebas.cerrarApp();
    }
}
