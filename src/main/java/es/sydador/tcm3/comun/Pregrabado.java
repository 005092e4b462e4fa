/*
 * Holds three text fields, filled either directly through the constructor and setters or by
 * parsing one JSON object with JsonReader.
 */
package es.sydador.tcm3.comun;

import android.util.JsonReader;

import java.io.IOException;

public class Pregrabado {

    private String accion;
    private String pregrabado;
    private String indice;

    public Pregrabado(String accion, String pregrabado, String indice) {
        this.accion = accion;
        this.pregrabado = pregrabado;
        this.indice = indice;
    }

    /**
     * Expects the reader to be positioned at the start of an object, and unlike Estacion's JSON
     * constructor it does not accept a null reader. Missing keys stay as empty strings, and
     * unknown keys are skipped so the reader ends just after the object. nextString also accepts a
     * JSON number and returns its text, so a numeric indice still parses.
     */
    public Pregrabado(JsonReader jsonReader)throws IOException{
        this.accion = "";
        this.pregrabado = "";
        this.indice = "";

        jsonReader.beginObject();
        while(jsonReader.hasNext()){
            String name = jsonReader.nextName();
            switch (name){
                case "accion":
                    this.accion = jsonReader.nextString();
                    break;
                case "pregrabado":
                    this.pregrabado = jsonReader.nextString();
                    break;
                case "indice":
                    this.indice = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getPregrabado() {
        return pregrabado;
    }

    public void setPregrabado(String pregrabado) {
        this.pregrabado = pregrabado;
    }

    public String getIndice() {
        return indice;
    }

    public void setIndice(String indice) {
        this.indice = indice;
    }
}
