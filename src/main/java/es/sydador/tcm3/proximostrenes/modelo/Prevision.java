package es.sydador.tcm3.proximostrenes.modelo;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Representa un origen de la previsión.
 */

public class Prevision {
    private String terminal;
    private String origen;
    private Integer intervaloPrevisto;
    private Integer intervaloReal;
    private Integer numTrenesVia;
    private ArrayList<Tren> trenes;

    /**
     * Constructor de la clase Prevision.
     *
     * @param origen            (String) Identificador del andén (origen).
     * @param terminal          (String) Identificador alfanumérico del terminal (ej.: "1210144").
     * @param intervaloPrevisto (Integer) Intervalo previsto.
     * @param intervaloReal     (Integer) Intervalo real.
     * @param numTrenesVia      (Integer) Número de trenes en la vía.
     * @param trenes            (ArrayList de Tren) Array con información de la previsión de llegada pra cada tren a la estación.
     */
    public Prevision(String origen, String terminal, Integer intervaloPrevisto, Integer intervaloReal, Integer numTrenesVia, ArrayList<Tren> trenes) {
        super();
        this.origen = origen;
        this.terminal = terminal;
        this.intervaloPrevisto = intervaloPrevisto;
        this.intervaloReal = intervaloReal;
        this.numTrenesVia = numTrenesVia;
        this.trenes = trenes;
    }

    /**
     * Constructor de la clase Prevision.
     *
     * @param reader (JsonReader) Objeto JsonReader con el datos en formato JSON.
     * @throws IOException (Exception).
     */
    public Prevision(JsonReader reader) throws IOException {
        // "nro_trenes_lista" and "descripcion_lista" must come before "trenes" in the object,
        // because both are used while the array is read.
        origen = "";
        terminal = "";
        intervaloPrevisto = 0;
        intervaloReal = 0;
        trenes = new ArrayList<Tren>();
        Integer numTrenes = 0;
        Integer nro_trenes_via1 = 0;
        Integer nro_trenes_via2 = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case ("nro_trenes_lista"):
                    // The count arrives as a string. Integer.valueOf throws NumberFormatException
                    // on non-numeric text.
                    numTrenes = Integer.valueOf(reader.nextString());
                    break;
                case ("origen_lista"):
                    origen = reader.nextString();
                    break;
                case ("descripcion_lista"):
                    terminal = reader.nextString();
                    break;
                case ("intervalo_previsto"):
                    // Intervals are stored as absolute values, so a negative value from the server
                    // becomes positive.
                    intervaloPrevisto = Math.abs(reader.nextInt());
                    break;
                case ("intervalo_real"):
                    intervaloReal = Math.abs(reader.nextInt());
                    break;
                case ("trenes"):
                    reader.beginArray();
                    // Exactly numTrenes trains are read, each with terminal as its default
                    // destination. If "trenes" comes before the count, the count is still 0 and no
                    // train is read. The count must not exceed the array length.
                    for (int i = 0; i < numTrenes; i++) trenes.add(new Tren(reader, terminal));
                    while (reader.hasNext()) reader.skipValue();
                    reader.endArray();
                    break;
                case "nro_trenes_via1":
                    nro_trenes_via1 = reader.nextInt();
                    break;
                case "nro_trenes_via2":
                    nro_trenes_via2 = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // An origen ending in "01" takes the via 1 count, and any other origen takes the via 2
        // count. origen needs at least two characters, or substring throws
        // StringIndexOutOfBoundsException.
        if (origen.substring(origen.length() - 2).equals("01")) numTrenesVia = nro_trenes_via1;
        else numTrenesVia = nro_trenes_via2;
    }

    /**
     * Obtiene el identificador alfanumérico del terminal.
     *
     * @return (String)  Identificador alfanumérico del terminal
     */
    public String getTerminal() {
        return terminal;
    }

    /**
     * Obtiene el identificador del andén.
     *
     * @return (String) Identificador del andén (ej.: "1210142").
     */
    public String getOrigen() {
        return origen;
    }

    /**
     * Devuelve el intervalo previsto en segundos.
     *
     * @return (Integer) Intervalo previsto en segundos.
     */
    public Integer getIntervaloPrevisto() {
        return intervaloPrevisto;
    }

    /**
     * Devuelve el intervalo real en segundos.
     *
     * @return (Integer) Intervalo real en segundos.
     */
    public Integer getIntervaloReal() {
        return intervaloReal;
    }

    /**
     * Devuelve el número de trenes en la vía del origen.
     *
     * @return (Integer) Número de trenes en la vía.
     */
    public Integer getNumTrenesVia() {
        return numTrenesVia;
    }

    /**
     * Devuelve el array con los trenes y su información de llegada.
     *
     * @return trenes (ArrayList de Tren) Array con los trenes y su información de llegada.
     */
    public ArrayList<Tren> getTrenes() {
        return trenes;
    }
}
