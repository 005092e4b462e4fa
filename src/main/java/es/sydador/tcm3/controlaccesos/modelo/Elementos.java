/*
 * Holds a station name and its list of Elemento access-control points, built from given values or
 * from one JSON object. It can push the first element's data to the app widget as a broadcast.
 * Each item of the "elementos" array is parsed by Elemento's JSON constructor, so this parser
 * depends on that constructor fully consuming one object.
 */
package es.sydador.tcm3.controlaccesos.modelo;

import android.content.Context;
import android.content.Intent;
import android.util.JsonReader;
import android.util.Log;

import es.sydador.tcm3.AppWidget;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Gestiona la lista de controles de acceso
 *
 */

public class Elementos {

    /**
     * Constructor con todos los parámetros posibles
     */
    public Elementos(String estacion, ArrayList<Elemento> listaElementos) {
        this.estacion = estacion;
        this.listaElementos = listaElementos;
    }

    /**
     * Constructor mediante la lectura de un flujo de información Json
     */
    public Elementos(JsonReader reader) throws IOException {

        // These defaults mean a JSON object without "nombre_estacion" or "elementos" yields an
        // empty name and an empty list.
        this.estacion = "";
        this.listaElementos = new ArrayList<>();

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "nombre_estacion":
                    this.estacion = reader.nextString();
                    break;
                case "elementos":
                    reader.beginArray();

                    // Elemento(JsonReader) consumes exactly one object, which leaves the reader on
                    // the next array item or on the array end.
                    while (reader.hasNext()) {
                        this.listaElementos.add(new Elemento(reader));

                    }

                    reader.endArray();
                    break;
                default:
                    // Unknown keys are skipped together with their whole value.
                    reader.skipValue();

            }

        }

    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public ArrayList<Elemento> getListaElementos() {
        // Returns the stored list itself, not a copy.
        return listaElementos;
    }

    public void setListaElementos(ArrayList<Elemento> listaElementos) {
        this.listaElementos = listaElementos;
    }

    /**
     * Envía la información al Widget
     */
    public void broadcastToWidget(Context context) {

        // A null context or an empty list sends nothing.
        if (context == null || this.listaElementos.size() <= 0) {
            return;
        }

        // The intent names AppWidget explicitly and carries this action string, which the receiver
        // can match.
        Intent intentRespuesta = new Intent(context, AppWidget.class);
        intentRespuesta.setAction("es.sydador.tcm3.REPLYCA");

        // Only the first element is sent, and the rest of the list is ignored.
        Elemento elemento = this.listaElementos.get(0);

        if (elemento != null) {
            intentRespuesta.putExtra("etiqueta", elemento.getEtiqueta());
            intentRespuesta.putExtra("estado", elemento.getEstado());

            // When the flag is false, the widget gets the fixed text "Desactivado" in place of the
            // stored anti-intrusion value.
            if (elemento.isMostrarAntiintrusion())
                intentRespuesta.putExtra("antiintrusion", elemento.getAntiintrusion());
            else
                intentRespuesta.putExtra("antiintrusion", "Desactivado");

            intentRespuesta.putExtra("fecha", elemento.getFecha());
            intentRespuesta.putExtra("hora", elemento.getHora());

            context.sendBroadcast(intentRespuesta);
            Log.i("Elementos", "Datos de controles de acceso enviados al widget");
        }
    }

    private String estacion;
    private ArrayList<Elemento> listaElementos;
}
