/*
 * Holds a station name together with its list of intercoms, plus a shared static map from string
 * keys to Interfono and a helper that builds a detail caption for a position.
 */
package es.sydador.tcm3.interfonia.modelo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Interfonos {

    String estacion;
    ArrayList<Interfono> listaInterfonos;

    /**
     * Static, so every instance and caller shares the same map for the lifetime of the process.
     */
    public static final Map<String, Interfono> ITEM_MAP = new HashMap<>();

    public Interfonos(String estacion, ArrayList<Interfono> listaInterfonos) {
        this.estacion = estacion;
        this.listaInterfonos = listaInterfonos;
    }

    private static String makeDetails(int position) {
        StringBuilder builder = new StringBuilder();
        // For position 5 this gives the caption text followed by " 5".
        builder.append("Detalle de llamadas del intefono ").append(position);
        return builder.toString();
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public ArrayList<Interfono> getListaInterfonos() {
        return listaInterfonos;
    }

    public void setListaInterfonos(ArrayList<Interfono> listaInterfonos) {
        this.listaInterfonos = listaInterfonos;
    }
}
