/*
 * Holds one station's call summary: the total, answered and missed counts, the average waiting
 * time and the list of calls. The JSON constructor fills these fields, building each call with the
 * Llamada JSON constructor. broadcastToWidget then sends the answered and missed counts to the
 * home-screen widget.
 */
package es.sydador.tcm3.interfonia.modelo;

import android.content.Context;
import android.content.Intent;
import android.util.JsonReader;
import android.util.Log;

import es.sydador.tcm3.AppWidget;

import java.io.IOException;
import java.util.ArrayList;

public class Llamadas {
    String estacion;
    Integer num_llamadas;
    Integer llamadas_atendidas;
    Integer llamadas_perdidas;
    Integer demora_media;
    ArrayList<Llamada> llamadas;

    public Llamadas(String estacion, Integer num_llamadas, Integer llamadas_atendidas,
                    Integer llamadas_perdidas, Integer demora_media, ArrayList<Llamada> llamadas) {
        this.estacion = estacion;
        this.num_llamadas = num_llamadas;
        this.llamadas_atendidas = llamadas_atendidas;
        this.llamadas_perdidas = llamadas_perdidas;
        this.demora_media = demora_media;
        this.llamadas = llamadas;
    }

    // Constructor a partir de JSON
    public Llamadas(JsonReader readerLlamadas) throws IOException {
        // Defaults are set before parsing, so keys absent from the JSON give 0, an empty name or
        // an empty list instead of null.
        estacion = "";
        num_llamadas = 0;
        llamadas_atendidas = 0;
        llamadas_perdidas = 0;
        demora_media = 0;
        llamadas = new ArrayList<Llamada>();

        readerLlamadas.beginObject();
        while (readerLlamadas.hasNext()) {
            String name = readerLlamadas.nextName();
            switch (name) {
                case "nombre_estacion": estacion= readerLlamadas.nextString(); break;
                // The counts are read with nextString and parsed, so both "12" and 12 are
                // accepted; a non-integer such as "12.5" makes parseInt throw
                // NumberFormatException.
                case "numero_llamadas_registradas": num_llamadas = Integer.parseInt(readerLlamadas.nextString()); break;
                case "numero_llamadas_atendidas": llamadas_atendidas = Integer.parseInt(readerLlamadas.nextString()); break;
                case "numero_llamadas_perdidas": llamadas_perdidas = Integer.parseInt(readerLlamadas.nextString()); break;
                case "demora_media": demora_media = Integer.parseInt(readerLlamadas.nextString()); break;
                // The array is read in place: each Llamada constructor consumes one element
                // object, and the loop stops when the array has no more elements.
                case "llamadas":
                    readerLlamadas.beginArray();
                    while (readerLlamadas.hasNext()) {
                        // Calls are kept in the order they appear in the JSON.
                        llamadas.add(new Llamada(readerLlamadas));
                    }
                    readerLlamadas.endArray();
                    break;
                // Any other key is skipped with its whole value, keeping the reader aligned for
                // the next name.
                default: readerLlamadas.skipValue();
            }
        }
    }

    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }

    public Integer getNum_llamadas() {
        return num_llamadas;
    }

    public void setNum_llamadas(Integer num_llamadas) {
        this.num_llamadas = num_llamadas;
    }

    public Integer getLlamadas_atendidas() {
        return llamadas_atendidas;
    }

    public void setLlamadas_atendidas(Integer llamadas_atendidas) {
        this.llamadas_atendidas = llamadas_atendidas;
    }

    public Integer getLlamadas_perdidas() {
        return llamadas_perdidas;
    }

    public void setLlamadas_perdidas(Integer llamadas_perdidas) {
        this.llamadas_perdidas = llamadas_perdidas;
    }

    public Integer getDemora_media() {
        return demora_media;
    }

    public void setDemora_media(Integer demora_media) {
        this.demora_media = demora_media;
    }

    public ArrayList<Llamada> getLlamadas() {
        return llamadas;
    }

    public void setLlamadas(ArrayList<Llamada> llamadas) {
        this.llamadas = llamadas;
    }

    /**
     * Envía el resumen de llamadas al widget
     *
     */
    public void broadcastToWidget(Context context) {
        // With a null context nothing is sent and nothing is logged.
        if (context != null) {
            // An explicit intent aimed at the AppWidget class, with a custom action that the
            // receiver can match on.
            Intent intentRespuesta = new Intent(context, AppWidget.class);
            intentRespuesta.setAction("es.sydador.tcm3.REPLYIF");
            // Only the answered and missed counts are sent; the total, average waiting time and
            // call list stay in this object.
            intentRespuesta.putExtra("llamadas_atendidas", llamadas_atendidas);
            intentRespuesta.putExtra("llamadas_perdidas", llamadas_perdidas);
            context.sendBroadcast(intentRespuesta);
            Log.i("LLamadas", "Datos de llamadas enviados al widget");
        }
    }
}
