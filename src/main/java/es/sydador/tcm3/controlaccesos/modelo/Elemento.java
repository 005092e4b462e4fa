/*
 * Holds the data of one access-control point: its identifiers, location, label, state,
 * anti-intrusion value, timestamp and events. An instance can be built from given values, from one
 * JSON object, or from a Parcel. The JSON constructor first gives every field a default, then
 * overwrites the fields whose keys appear. It also groups consecutive events with the same
 * description into ListaEventos entries titled with the run length. writeToParcel and the Parcel
 * constructor must keep the same field order and types, so that CREATOR can rebuild an equal
 * object on the receiving side.
 */
package es.sydador.tcm3.controlaccesos.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Gestiona todos los datos relevantes de un control de acceso
 *
 */

public class Elemento implements Parcelable {

    /**
     * Constructor con todos los parámetros posibles
     */
    public Elemento(Integer identificador, String instancia, String subsistema, String loc_driver, String localizacion, String etiqueta, String estado, String antiintrusion, Long instante, String fecha, String hora, ArrayList<Evento> eventos, ArrayList<ListaEventos> listaEventos, boolean mostrarAntiintrusion) {

        // The references are stored as given and the lists are not copied, so a caller that later
        // changes its lists also changes this element.
        this.identificador = identificador;
        this.instancia = instancia;
        this.subsistema = subsistema;
        this.loc_driver = loc_driver;
        this.localizacion = localizacion;
        this.etiqueta = etiqueta;
        this.estado = estado;
        this.antiintrusion = antiintrusion;
        this.instante = instante;
        this.fecha = fecha;
        this.hora = hora;
        this.eventos = eventos;
        this.listaEventos = listaEventos;
        this.mostrarAntiintrusion = mostrarAntiintrusion;
    }

    /**
     * Constructor mediante la lectura de un flujo de información Json
     */
    public Elemento(JsonReader reader) throws IOException {

        // Every field starts with a default, so a key missing from the JSON leaves an empty
        // string, zero or false rather than null.
        this.identificador = 0;
        this.instancia = "";
        this.subsistema = "";
        this.loc_driver = "";
        this.localizacion = "";
        this.etiqueta = "";
        this.antiintrusion = "";
        this.estado = "";
        this.instante = 0L;
        this.fecha = "";
        this.hora = "";
        this.eventos = new ArrayList<>();

        // descGrupoEventos holds the description of the run of events now being grouped, and
        // lFechas holds the "fecha hora" strings of that run.
        String descGrupoEventos = null;
        ArrayList<String> lFechas = new ArrayList<>();
        this.listaEventos = new ArrayList<>();

        this.mostrarAntiintrusion = false;

        // The reader must be positioned at the start of an object, and exactly that object is
        // consumed, up to and including its end. This lets a caller go on to the next array item.
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // The JSON key "substcti" fills subsistema. A key not listed here falls to the default
            // branch and is skipped.
            switch (name) {
                case "identificador":
                    this.identificador = reader.nextInt();
                    break;
                case "instancia":
                    this.instancia = reader.nextString();
                    break;
                case "substcti":
                    this.subsistema = reader.nextString();
                    break;
                case "loc_driver":
                    this.loc_driver = reader.nextString();
                    break;
                case "localizacion":
                    this.localizacion = reader.nextString();
                    break;
                case "etiqueta":
                    this.etiqueta = reader.nextString();
                    break;
                case "estado":
                    this.estado = reader.nextString();
                    break;
                case "antiintrusion":
                    this.antiintrusion = reader.nextString();
                    break;
                case "mostrar_antiintrusion":
                    // nextBoolean only accepts a JSON true or false literal, not a string.
                    this.mostrarAntiintrusion = reader.nextBoolean();
                    break;
                case "instante":
                    this.instante = reader.nextLong();
                    break;
                case "fecha":
                    this.fecha = reader.nextString();
                    break;
                case "hora":
                    this.hora = reader.nextString();
                    break;
                case "eventos":

                    // Events are read and grouped in one pass, so grouping depends on the order of
                    // the array.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Evento evento = new Evento(reader);

                        // The first event read starts the first run.
                        if (descGrupoEventos == null)
                            descGrupoEventos = evento.getDescripcion();

                        // A change of description closes the current run. A run with one date is
                        // titled with the bare description, and a longer run gets its count in
                        // parentheses. Example: events A, A, B close a run titled "A (2)" with two
                        // dates when B is read. Equal descriptions that are not adjacent form
                        // separate groups, so A, B, A yields three entries.
                        if (!evento.getDescripcion().equals(descGrupoEventos)) {
                            if (lFechas.size() == 1)
                                this.listaEventos.add(new ListaEventos(descGrupoEventos, lFechas));
                            else
                                this.listaEventos.add(new ListaEventos(descGrupoEventos + " (" + lFechas.size() + ")", lFechas));

                            // A new list is started instead of clearing the old one, because the
                            // old list was just handed to the ListaEventos added above.
                            lFechas = new ArrayList<>();
                            descGrupoEventos = evento.getDescripcion();
                        }

                        this.eventos.add(evento);
                        // Each event is added after the check, so an event that changed the
                        // description becomes the first member of the new run.
                        lFechas.add(evento.getFecha() + " " + evento.getHora());
                    }

                    // The last run is never closed inside the loop and is added here. Tracing A,
                    // A, B: lFechas holds only B's date, so an entry titled "B" is added. An empty
                    // array adds nothing and leaves listaEventos empty.
                    if (lFechas.size() > 0) {
                        if (lFechas.size() == 1)
                            this.listaEventos.add(new ListaEventos(descGrupoEventos, lFechas));
                        else
                            this.listaEventos.add(new ListaEventos(descGrupoEventos + " (" + lFechas.size() + ")", lFechas));
                    }

                    reader.endArray();
                    break;
                default:
                    // skipValue discards the whole value, including any nested object or array.
                    reader.skipValue();

            }

        }

        reader.endObject();

    }

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

    public String getInstancia() {
        return instancia;
    }

    public void setInstancia(String instancia) {
        this.instancia = instancia;
    }

    public String getSubsistema() {
        return subsistema;
    }

    public void setSubsistema(String subsistema) {
        this.subsistema = subsistema;
    }

    public String getLoc_driver() {
        return loc_driver;
    }

    public void setLoc_driver(String loc_driver) {
        this.loc_driver = loc_driver;
    }

    public String getLocalizacion() {
        return localizacion;
    }

    public void setLocalizacion(String localizacion) {
        this.localizacion = localizacion;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getAntiintrusion() {
        return antiintrusion;
    }

    public void setAntiintrusion(String antiintrusion) {
        this.antiintrusion = antiintrusion;
    }

    public Long getInstante() {
        return instante;
    }

    public void setInstante(Long instante) {
        this.instante = instante;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    /**
     * Returns the stored list itself, so callers that change it change this element.
     */
    public ArrayList<Evento> getEventos() {
        return eventos;
    }

    /**
     * listaEventos is not rebuilt here, so after this call it can disagree with eventos.
     */
    public void setEventos(ArrayList<Evento> eventos) {
        this.eventos = eventos;
    }

    public ArrayList<ListaEventos> getListaEventos() {
        return listaEventos;
    }

    public void setListaEventos(ArrayList<ListaEventos> listaEventos) {
        this.listaEventos = listaEventos;
    }

    public boolean isMostrarAntiintrusion() {
        return mostrarAntiintrusion;
    }

    public void setMostrarAntiintrusion(boolean mostrarAntiintrusion) {
        this.mostrarAntiintrusion = mostrarAntiintrusion;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Integer and Long so that a null survives the round
        // trip. The write order must match the read order in Elemento(Parcel).
        dest.writeValue(this.identificador);
        dest.writeString(this.instancia);
        dest.writeString(this.subsistema);
        dest.writeString(this.loc_driver);
        dest.writeString(this.localizacion);
        dest.writeString(this.etiqueta);
        dest.writeString(this.estado);
        dest.writeString(this.antiintrusion);
        dest.writeValue(this.instante);
        dest.writeString(this.fecha);
        dest.writeString(this.hora);
        dest.writeTypedList(this.eventos);
        dest.writeTypedList(this.listaEventos);
        // The boolean travels as one byte, 1 or 0, and is read back as any non-zero value meaning
        // true.
        dest.writeByte(this.mostrarAntiintrusion ? (byte) 1 : (byte) 0);
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them, and any mismatch would shift
     * values into the wrong fields.
     */
    protected Elemento(Parcel in) {
        this.identificador = (Integer) in.readValue(Integer.class.getClassLoader());
        this.instancia = in.readString();
        this.subsistema = in.readString();
        this.loc_driver = in.readString();
        this.localizacion = in.readString();
        this.etiqueta = in.readString();
        this.estado = in.readString();
        this.antiintrusion = in.readString();
        this.instante = (Long) in.readValue(Long.class.getClassLoader());
        this.fecha = in.readString();
        this.hora = in.readString();
        // Each list is rebuilt through its element type's CREATOR. A list written as null comes
        // back as null rather than empty.
        this.eventos = in.createTypedArrayList(Evento.CREATOR);
        this.listaEventos = in.createTypedArrayList(ListaEventos.CREATOR);
        this.mostrarAntiintrusion = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild Elemento objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Elemento> CREATOR = new Parcelable.Creator<Elemento>() {
        @Override
        public Elemento createFromParcel(Parcel source) {
            return new Elemento(source);
        }

        @Override
        public Elemento[] newArray(int size) {
            return new Elemento[size];
        }
    };

    private Integer identificador;
    private String instancia;
    private String subsistema;
    private String loc_driver;
    private String localizacion;
    private String etiqueta;
    private String estado;
    private String antiintrusion;
    private Long instante;
    private String fecha;
    private String hora;
    /**
     * eventos keeps every event in input order, and listaEventos keeps the grouped view built from
     * them.
     */
    private ArrayList<Evento> eventos;
    private ArrayList<ListaEventos> listaEventos;
    /**
     * Elementos.broadcastToWidget reads this flag to decide whether the real anti-intrusion value
     * is sent.
     */
    private boolean mostrarAntiintrusion;
}
