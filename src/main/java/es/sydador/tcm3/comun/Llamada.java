package es.sydador.tcm3.comun;

import android.util.JsonReader;

import java.io.IOException;

/**
 * One row of the last calls of an intercom (ULTIMAS_LLAMADAS): what happened, and when.
 */
public class Llamada {

    private String llamada;
    private String fecha;
    private String hora;

    /**
     * Expects a reader positioned at the start of an object. Missing keys stay "" and unknown keys
     * are skipped.
     */
    public Llamada(JsonReader jsonReader) throws IOException {
        this.llamada = "";
        this.fecha = "";
        this.hora = "";

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            switch (name) {
                case "llamada":
                    this.llamada = jsonReader.nextString();
                    break;
                case "fecha":
                    this.fecha = jsonReader.nextString();
                    break;
                case "hora":
                    this.hora = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    public String getLlamada() {
        return llamada;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }
}
