/*
 * Holds the reply to an action sent to a subsystem instance: who it was for, a numeric result, a
 * text, a list of parsed data items and up to two DatosCartel blocks. It is built either field by
 * field or from a JsonReader placed at the start of a JSON object. In that case each known key
 * fills its field and unknown ones are skipped. The JSON constructor consumes and closes the
 * reader, so it must be the last read done with that reader.
 */
package es.sydador.tcm3.comun;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public class ResultadoAccion {
    private String subsistema;
    private String instancia;
    private String accion;
    private Integer resultado;
    private String texto;
    /**
     * Raw list shared by three JSON keys, so it can hold Llamada, Pregrabado and ResultadoTest
     * objects mixed together; callers must check each element's type.
     */
    private ArrayList datos;
    private DatosCartel datosCartel;
    private DatosCartel datosCartelSup;

    public ResultadoAccion(String subsistema, String instancia, String accion, Integer resultado, String texto, ArrayList datos, DatosCartel datosCartel, DatosCartel datosCartelSup) {
        this.subsistema = subsistema;
        this.instancia = instancia;
        this.accion = accion;
        this.resultado = resultado;
        this.texto = texto;
        this.datos = datos;
        this.datosCartel = datosCartel;
        this.datosCartelSup = datosCartelSup;
    }

    public ResultadoAccion(JsonReader reader) throws IOException {
        this.subsistema = "";
        this.instancia = "";
        this.accion = "";
        // Defaults stay when a key is absent: resultado -1 marks a reply with no result, and datos
        // starts empty rather than null so the array cases can append to it.
        this.resultado = -1;
        this.texto = "";
        this.datos = new ArrayList();
        this.datosCartel = null;
        this.datosCartelSup = null;

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "subsistema":
                        this.subsistema = reader.nextString();
                        break;
                    case "instancia":
                        this.instancia = reader.nextString();
                        break;
                    case "accion":
                        this.accion = reader.nextString();
                        break;
                    case "resultado":
                        this.resultado = reader.nextInt();
                        break;
                    case "texto":
                        this.texto = reader.nextString();
                        break;
                    // Writes the same field as texto, so whichever of the two keys comes last in
                    // the stream wins; for {"texto":"a","id_univoco":"b"} texto ends as "b".
                    case "id_univoco":
                        this.texto = reader.nextString();
                        break;
                    // Each element is parsed by its class's constructor from the reader's current
                    // position and appended, keeping stream order.
                    case "llamadas":
                        reader.beginArray();
                        while (reader.hasNext()) {
                            this.datos.add( new Llamada(reader) );
                        }
                        reader.endArray();
                        break;
                    case "pregrabados":
                        reader.beginArray();
                        while (reader.hasNext()) {
                            this.datos.add( new Pregrabado(reader) );
                        }
                        reader.endArray();
                        break;
                    case "resultados_test":
                        reader.beginArray();
                        while (reader.hasNext()) {
                            this.datos.add( new ResultadoTest(reader) );
                        }
                        reader.endArray();
                        break;
                    case "datos_cartel":
                        this.datosCartel = new DatosCartel(reader);
                        break;
                    case "datos_cartel_sup":
                        this.datosCartelSup = new DatosCartel(reader);
                        break;
                    // Unknown keys are skipped whole, including nested objects or arrays, so extra
                    // fields don't break parsing.
                    default:
                        reader.skipValue();
                }
            }
        } finally {
            // Runs whether parsing finishes or throws, so the reader is closed here in every case
            // and any IOException still reaches the caller.
            reader.close();
        }
    }

    public String getSubsistema() {
        return subsistema;
    }

    public void setSubsistema(String subsistema) {
        this.subsistema = subsistema;
    }

    public String getInstancia() {
        return instancia;
    }

    public void setInstancia(String instancia) {
        this.instancia = instancia;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public Integer getResultado() {
        return resultado;
    }

    public void setResultado(Integer resultado) {
        this.resultado = resultado;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    /**
     * Returns the held list itself, so changes made by the caller show in this object.
     */
    public ArrayList getDatos() {
        return datos;
    }

    public void setDatos(ArrayList datos) {
        this.datos = datos;
    }

    public DatosCartel getDatosCartel() {
        return datosCartel;
    }

    public void setDatosCartel(DatosCartel datosCartel) {
        this.datosCartel = datosCartel;
    }

    public DatosCartel getDatosCartelSup() {
        return datosCartelSup;
    }

    public void setDatosCartelSup(DatosCartel datosCartelSup) {
        this.datosCartelSup = datosCartelSup;
    }
}
