package es.sydador.tcm3.proximostrenes.modelo;

import android.util.JsonReader;

import com.github.mikephil.charting.data.Entry;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Representa el intervalo entre trenes para un origen.
 */
public class Intervalos {
    private String origen;
    private String estacion;
    private String instante;
    private ArrayList<String> etiquetas;
    private ArrayList<Entry> valores;

    /**
     * Constructor de la clase Intervalos.
     *
     * @param origen     (String) Identificador del origen (andén).
     * @param instante   (String) Hora de la previsión.
     * @param estacion   (String) Nombre de la estación (ej.: "INTERCAMBIADOR DE TRANSPORTES Príncipe Pío").
     * @param etiquetas  (ArrayList de String) Array con las etiquetas para el eje horizontal del gráfico.
     * @param valores    (ArrayList de Entry) Array con las entradas (valor vertical) para el gráfico.
     */
    public Intervalos(String origen, String instante, String estacion, ArrayList<String> etiquetas, ArrayList<Entry> valores) {
        super();
        this.estacion = estacion;
        this.etiquetas = etiquetas;
        this.instante = instante;
        this.origen = origen;
        this.valores = valores;
    }

    /**
     * Constructor de la clase Intervalos.
     *
     * @param reader (JsonReader) Contiene los parámetros de Intervalos en formato JSON.
     * @throws IOException (Exception).
     */
    public Intervalos(JsonReader reader) throws IOException {
        // The defaults keep the getters non-null when keys are missing. A missing or empty
        // "intervalos" array gives no entries.
        origen = "";
        estacion = "";
        instante = "";
        etiquetas = new ArrayList<String>();
        valores = new ArrayList<Entry>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case ("origen"):
                    origen = reader.nextString();
                    break;
                case ("nombre_estacion"):
                    estacion = reader.nextString();
                    break;
                case ("hora_actual"):
                    instante = reader.nextString();
                    break;
                case ("intervalos"):
                    reader.beginArray();
                    // The counter advances for every array element, including elements that
                    // leerIntervalo discards.
                    Integer i = 0;
                    while (reader.hasNext()) {
                        leerIntervalo(reader, etiquetas, valores, i++);
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
    }

    /**
     * Carga una entrada Y de la gráfica (y su etiqueta correspondiente) con un dato de intervalo entre trenes.
     *
     * @param reader    (JsonReader) Objeto JsonReader con los datos a leer.
     * @param i         (Integer) Número de orden de la entrada a cargar.
     * @param valores   (ArrayList de Entry) Valores de la gráfica completa.
     * @param etiquetas (ArrayList de String) Etiquetas de la gráfica completa.
     * @throws IOException (Exception).
     */
    private static void leerIntervalo(JsonReader reader, ArrayList<String> etiquetas, ArrayList<Entry> valores, Integer i) throws IOException {
        // Reads one interval object. It appends a label and an entry together, and only when they
        // pass the filter below, so etiquetas and valores always stay the same length.
        reader.beginObject();
        String instante = "";
        // A missing "intervalo_real" leaves 0, which the range check rejects.
        Integer intervalo_real = 0;
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "hora_salida":
                    instante = reader.nextString();
                    break;
                case "intervalo_real":
                    intervalo_real = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // An object without "hora_salida" adds nothing.
        if (!instante.equals("")) {
            // hora_salida is read as "HH:MM:SS": hours at 0–1, minutes at 3–4, seconds from 6.
            Integer hora = Integer.parseInt(instante.substring(0, 2));
            Integer minuto = Integer.parseInt(instante.substring(3, 5));
            Integer segundo = Integer.parseInt(instante.substring(6));
            // Minutos transcurridos desde las 06:00
            Integer minutosDesdeLas6 = hora * 60 + minuto - 360;

            // Only hours 06 to 23 are kept, matching the 1080-minute X axis. Only intervals
            // strictly between 30 s and 900 s are kept, which fit inside the 0–900 s Y axis.
            if (hora >= 6 && hora < 24 && intervalo_real > 30 && intervalo_real < (15 * 60)) {

                etiquetas.add(instante);
                // Entry takes the Y value first and the X index second: the interval in seconds,
                // placed at minute minutosDesdeLas6.
                valores.add(new Entry(intervalo_real, minutosDesdeLas6));
            }
        }
    }

    /**
     * Obtiene el nombre de la estación.
     *
     * @return (String) Cadena con el nombre de la estación (ej.: "INTERCAMBIADOR DE TRANSPORTES Príncipe Pío").
     */
    public String getEstacion() {
        return estacion;
    }

    /**
     * Obtiene la lista de etiquetas para el eje horizontal.
     *
     * @return (ArrayList de String) Etiquetas Lista de etiquetas para el eje horizontal.
     */
    public ArrayList<String> getEtiquetas() {
        return etiquetas;
    }

    /**
     * Obtiene el instante correspondiente a la previsión.
     *
     * @return (String) instante correspondiente a la previsión.
     */
    public String getInstante() {
        return instante;
    }

    /**
     * Obtiene el origen de la previsión.
     *
     * @return (String) origen de la previsión.
     */
    public String getOrigen() {
        return origen;
    }

    /**
     * Obtiene la lista de valores del intervalo entre trenes.
     *
     * @return (ArrayList de Entry) valores Lista de valores del intervalo entre trenes.
     */
    public ArrayList<Entry> getValores() {
        return valores;
    }
}
