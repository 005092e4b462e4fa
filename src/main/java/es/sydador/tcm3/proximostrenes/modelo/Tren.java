package es.sydador.tcm3.proximostrenes.modelo;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Representa un tren (último o no) en una previsión.
 */

public class Tren {
    private String chapa;
    private String destino;
    private String hora;
    private String viajeros;
    private String corto;
    private String minutos;
    private String encierre;
    private boolean en_anden;
    private boolean ultimo;

    /**
     * Constructor de la clase Tren.
     *
     * @param chapa   (String) Chapa (identificador) del tren.
     * @param destino (String) Texto con el destino del tren (ej.: "FUENCARRAL").
     * @param hora    (String) Hora de la previsión en intervalos de minutos (ej. "18:30").
     * @param minutos (String) Minutos previstos.
     * @param viajeros (String) Estado del tren respecto de la presencia de viajeros ("SI": lleno; "NO": vacío).
     * @param corto    (String) Indica si el tren es corto ("SI") o no ("NO").
     * @param encierre (String) Estado del tren ("SI" pendiente de encierre; "NO": en circulación).
     * @param en_anden (boolean) Indica si el tren está ya en el andén o no.
     * @param ultimo   (boolean) Indica si el tren es último tren o no.
     */
    public Tren(String chapa, String destino, String hora, String minutos, String viajeros, String corto, String encierre, boolean en_anden, boolean ultimo) {
        super();
        this.chapa = chapa;
        this.destino = destino;
        this.hora = hora;
        this.minutos = minutos;
        this.viajeros = viajeros;
        this.corto = corto;
        this.encierre = encierre;
        this.en_anden = en_anden;
        this.ultimo = ultimo;
    }

    /**
     * Constructor de la clase Tren.
     *
     * @param reader             (JsonReader) Objeto JsonReader con el datos en formato JSON.
     * @param estacion_terminal (String) Texto con el terminal de la línea o el nombre de la
     *                          estación cuando es origen (ej.: "FUENCARRAL").
     * @throws IOException (Exception).
     */
    public Tren(JsonReader reader, String estacion_terminal) throws IOException {
        // By default the destination is the list's terminal, viajeros is "SI", and corto and
        // encierre are "NO". hora and minutos stay null when their keys are absent.
        chapa = "";
        destino = estacion_terminal;
        hora = null;
        minutos = null;
        viajeros = "SI";
        corto = "NO";
        encierre = "NO";
        en_anden = false;
        ultimo = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nombre_tren":
                    chapa = reader.nextString();
                    break;
                case "instante_prev_real":
                    hora = reader.nextString();
                    break;
                case "valor_min_mostrado":
                    minutos = reader.nextString();
                    break;
                case "viajeros":
                    viajeros = reader.nextString();
                    break;
                case "longitud_tren":
                    // matches requires the whole string to match, so only exactly "CORTO" marks
                    // the train as short.
                    if (reader.nextString().matches("CORTO")) corto = "SI";
                    break;
                case "encierre_estado":
                    // Any state beginning with "HACIA" sets encierre to "SI".
                    if (reader.nextString().matches("HACIA(.*)")) encierre = "SI";
                    break;
                case "anden_desalojo":
                    // The destination depends on encierre at the moment this key is read, so
                    // "encierre_estado" must come earlier in the object. If it comes later,
                    // encierre is still "NO", this key is skipped, and "fte_anden" supplies the
                    // destination.
                    if (encierre.matches("SI")) destino = reader.nextString();
                    else reader.skipValue();
                    break;
                case "fte_anden":
                    if (encierre.matches("NO")) destino = reader.nextString();
                    else reader.skipValue();
                    break;
                case "tren_en_anden":
                    // Only the exact value "SI" sets en_anden.
                    if (reader.nextString().matches("SI")) en_anden = true;
                    break;
                case "anden_ultimo_tren":
                    // The key's presence alone marks the last train. Its value is ignored.
                    reader.skipValue();
                    ultimo = true;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Indica si el tren está en el andén.
     *
     * @return (boolean) "true": si el tren está en el andén.
     */
    public boolean isEn_anden() {
        return en_anden;
    }

    /**
     * Obtiene la chapa del tren.
     *
     * @return (String)  chapa del tren.
     */
    public String getChapa() {
        return chapa;
    }

    /**
     * Obtiene la descripción del destino del tren.
     *
     * @return (String) Descripción del destino del tren (ej.: "FUENCARRAL").
     */
    public String getDestino() {
        return destino;
    }

    /**
     * Obtiene el instante de la previsión del tren.
     *
     * @return (String) Instante de previsión del tren (ej.: "18:30").
     */
    public String getHora() {
        return hora;
    }

    /**
     * Obtiene el estado de ocupación del tren.
     *
     * @return (String) Estado de ocupación del tren ("SI": lleno; "NO": vacío).
     */
    public String getViajeros() {
        return viajeros;
    }

    /**
     * Indica si el tren es corto.
     *
     * @return (String) "SI" si el tren es corto; "NO" en otro caso.
     */
    public String getCorto() {
        return corto;
    }

    /**
     * Obtiene el valor (o descripción) para mostrar con los minutos previstos de llegada del tren.
     *
     * @return (String) Valor (o descripción) para mostrar con los minutos previstos de llegada del tren.
     */
    public String getMinutos() {
        return minutos;
    }

    /**
     * Obtiene el estado del tren respecto al encierre.
     *
     * @return (String) Estado del tren respecto al encierre: "SI" pendiente de encerrar; "NO" en circulación.
     */
    public String getEncierre() {
        return encierre;
    }

    /**
     * Indica si es el tren que indica el fin del servicio.
     *
     * @return (boolean) "true" si es un tren que indica el fin del servicio; "false en cualquier otro caso".
     */
    public boolean isUltimo() {
        return ultimo;
    }

    /**
     * Fija el indicador "ultimo" del objeto tren.
     *
     * @param ultimo (boolean) Indicador "ultimo" del objeto tren.
     */
    public void setUltimo(boolean ultimo) {
        this.ultimo = ultimo;
    }
}
