package es.sydador.tcm3.proximostrenes.modelo;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Representa el estado de una de las líneas de Metro de Madrid.
 */
public class EstadoLinea {
    private String linea;
    private String nombre;
    private String estado;
    private String detalle;
    private ArrayList<String> iconos;

    /**
     * Constructor de la clase EstadoLinea.
     *
     * @param linea   (String) Línea de Metro de Madrid (ej. "l1").
     * @param nombre  (String) Nombre de la línea de Metro de Madrid (ej. "METRO LINEA 1").
     * @param estado  (String) Mensaje de estado del servicio en la línea (ej. "Normalidad").
     * @param iconos  (ArrayList de String) Iconos representativos del estado.
     * @param detalle (String) Detalle sobre el estado de la línea (ej. "Debido a una incidencia en la red...").
     */
    public EstadoLinea(String linea, String nombre, String estado, ArrayList<String> iconos, String detalle) {
        super();
        this.linea = linea;
        this.nombre = nombre;
        this.estado = estado;
        // The list is kept by reference, so later changes by the caller show through getIconos.
        this.iconos = iconos;
        this.detalle = detalle;
    }

    /**
     * Constructor de la clase EstadoLinea.
     *
     * @param reader (JsonReader) Objeto JsonReader con el datos en formato JSON correspondientes a los estados de todas las líneas de metro.
     * @throws IOException.
     */
    public EstadoLinea(JsonReader reader) throws IOException {
        // Every field starts with a non-null default. A key missing from the JSON leaves an empty
        // string or an empty list rather than null.
        linea = "";
        nombre = "";
        estado = "";
        detalle = "";
        iconos = new ArrayList<String>();

        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order. Unknown keys are skipped so the reader stays positioned
            // on the next name.
            switch (reader.nextName()) {
                case "linea":
                    linea = reader.nextString();
                    break;
                case "nombre":
                    nombre = reader.nextString();
                    break;
                case "estado":
                    estado = reader.nextString();
                    break;
                case "iconos":
                    // Icons are appended in array order. An empty array leaves the list empty.
                    reader.beginArray();
                    while (reader.hasNext()) iconos.add(reader.nextString());
                    reader.endArray();
                    break;
                case "detalle":
                    detalle = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Obtiene el código de la línea de metro.
     *
     * @return (String) Código de la línea de metro (i.e., "01", "02", etc.).
     */
    public String getCodigoLinea() {
        // An unknown tag returns an empty string. linea must not be null, because a switch on a
        // null String throws NullPointerException; setLinea(null) or the first constructor can
        // leave it null.
        String codigo = "";
        switch (linea) {
            case "l1":
                codigo = "01";
                break;
            case "l2":
                codigo = "02";
                break;
            case "l3":
                codigo = "03";
                break;
            case "l4":
                codigo = "04";
                break;
            case "l5":
                codigo = "05";
                break;
            case "l6":
                codigo = "06";
                break;
            case "l7":
                codigo = "07";
                break;
            case "l8":
                codigo = "08";
                break;
            case "l9":
                codigo = "09";
                break;
            case "l10":
                codigo = "10";
                break;
            case "l11":
                codigo = "11";
                break;
            case "l12":
                codigo = "12";
                break;
            // The tags "lramal" and "l1_ligero" map to 50 and 51, outside the 01–12 codes of the
            // numbered tags.
            case "lramal":
                codigo = "50";
                break;
            case "l1_ligero":
                codigo = "51";
                break;
        }
        return codigo;
    }

    /**
     * Obtiene el tag identificativo de la línea.
     *
     * @return (String) Tag identificativo de la línea de metro (ej. "l1").
     */
    public String getLinea() {
        return linea;
    }

    /**
     * Fija el tag identificativo de la línea.
     *
     * @param linea (String) Tag identificativo de la línea de metro (ej. "l1").
     */
    public void setLinea(String linea) {
        this.linea = linea;
    }

    /**
     * Obtiene el nombre de la línea.
     *
     * @return (String) Nombre de la línea de metro (ej. "Línea 1").
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * Fija el nombre de la línea.
     *
     * @param nombre (String)  Nombre de la línea de metro (ej. "Línea 1").
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Obtiene el texto del estado de la línea.
     *
     * @return (String) Texto del estado (ej. "Normalidad").
     */
    public String getEstado() {
        return estado;
    }

    /**
     * Fija el texto del estado de la línea.
     *
     * @param estado (String) Texto del estado (ej. "Normalidad").
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Obtiene los iconos asociados al estado de la línea.
     *
     * @return (ArrayList de String) ArrayList con los iconos asociados al estado.
     */
    public ArrayList<String> getIconos() {
        // Returns the internal list itself, so changes made by the caller alter this object.
        return iconos;
    }

    /**
     * Fija los iconos asociados al estado de la línea.
     *
     * @param iconos (ArrayList de String) ArrayList con los iconos asociados al estado.
     */
    public void setIconos(ArrayList<String> iconos) {
        this.iconos = iconos;
    }

    /**
     * Obtiene el texto del detalle de la información del estado de la línea.
     *
     * @return (String) Texto del detalle del estado de la línea (ej. "Debido a una incidencia en la red...").
     */
    public String getDetalle() {
        return detalle;
    }

    /**
     * Fija el texto del detalle de la información del estado de la línea.
     *
     * @param detalle (String) Texto del detalle del estado de la línea (ej. "Debido a una incidencia en la red...").
     */
    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }
}
