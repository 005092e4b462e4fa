/*
 * Holds one instance of a subsystem: identifying strings, state, an icon, its alarms, its
 * applicable actions, camera and zoom settings, a default action and sequence data. The JSON
 * constructor walks one object and hands nested values to the Icono, Alarma and Accion JSON
 * constructors, each of which consumes only its own value from the shared reader. Parceling writes
 * the alarms and actions as typed lists through their CREATORs and the nullable Integers behind a
 * presence byte. The Parcel constructor must read everything back in exactly the order
 * writeToParcel writes it.
 */
package es.sydador.tcm3.subsistemas.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Almacena la información relativa a la instancia formada por su identificador, el nombre
 * descriptivo, la ubicación, el estado, el icono que lo caracteriza, las acciones aplicables y el
 * identificador de la cámara de vídeo, si es que tiene asociada alguna.
 */

public class Instancia implements Parcelable {
    @Nullable
    private String identificador;
    @Nullable
    private String nombre;
    @Nullable
    private String localizacion;
    @Nullable
    private String estado;
    @Nullable
    private Icono icono;
    @Nullable
    private ArrayList<Alarma> listaAlarmas;
    @Nullable
    private ArrayList<Accion> acciones;
    @Nullable
    private String camara;
    @Nullable
    private Integer zoom;
    @Nullable
    private Accion accion_defecto;
    @Nullable
    private String grupo_instancia;
    @Nullable
    private String estado_secuencia;
    @Nullable
    private Integer resultado_secuencia;

    /**
     * Stores the given references as they are, lists included, so later changes made to those
     * lists are seen through this object.
     */
    public Instancia(@Nullable String identificador, @Nullable String nombre, @Nullable String localizacion, @Nullable String estado, @Nullable Icono icono, @Nullable ArrayList<Alarma> listaAlarmas, @Nullable ArrayList<Accion> acciones, @Nullable String camara, @Nullable Integer zoom, @Nullable Accion accion_defecto, @Nullable String grupo_instancia, @Nullable String estado_secuencia, @Nullable Integer resultado_secuencia) {
        this.identificador = identificador;
        this.nombre = nombre;
        this.localizacion = localizacion;
        this.estado = estado;
        this.icono = icono;
        this.listaAlarmas = listaAlarmas;
        this.acciones = acciones;
        this.camara = camara;
        this.zoom = zoom;
        this.accion_defecto = accion_defecto;
        this.grupo_instancia = grupo_instancia;
        this.estado_secuencia = estado_secuencia;
        this.resultado_secuencia = resultado_secuencia;
    }

    /**
     * Constructor a partir de un objeto JSON
     * @param reader Objeto JSON del que extraer la información
     * @throws IOException
     */
    public Instancia(JsonReader reader) throws IOException {
        // Defaults for keys absent from the JSON are empty strings, zeros, and empty lists so
        // alarms and actions can be appended directly. The icon and default action stay null,
        // because those objects are only built when their key appears.
        this.identificador = "";
        this.nombre = "";
        this.localizacion = "";
        this.estado = "";
        this.icono = null;
        this.listaAlarmas = new ArrayList<>();
        this.acciones = new ArrayList<>();
        this.camara = "";
        this.zoom = 0;
        this.accion_defecto = null;
        this.grupo_instancia = "";
        this.estado_secuencia = "";
        this.resultado_secuencia = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "identificador":
                    this.identificador = reader.nextString();
                    break;
                case "nombre":
                    this.nombre = reader.nextString();
                    break;
                case "localizacion":
                    this.localizacion = reader.nextString();
                    break;
                case "estado":
                    this.estado = reader.nextString();
                    break;
                case "icono":
                    this.icono = new Icono(reader);
                    break;
                // The value is a JSON array of alarm objects. Each Alarma constructor reads one
                // object and leaves the reader at the next element, so the loop ends when no
                // elements remain; an empty array leaves the list empty.
                case "alarmas":
                    reader.beginArray();
                    while (reader.hasNext())
                        this.listaAlarmas.add(new Alarma(reader));
                    reader.endArray();
                    break;
                // Same pattern for actions: each element is parsed by the Accion JSON constructor
                // and appended in array order.
                case "acciones":
                    reader.beginArray();
                    while (reader.hasNext())
                        this.acciones.add(new Accion(reader));
                    reader.endArray();
                    break;
                case "camara":
                    this.camara = reader.nextString();
                    break;
                case "zoom":
                    this.zoom = reader.nextInt();
                    break;
                // The default action is a single nested object, not an array, parsed by the same
                // Accion constructor.
                case "accion_defecto":
                    this.accion_defecto = new Accion(reader);
                    break;
                case "grupo_instancia":
                    this.grupo_instancia = reader.nextString();
                    break;
                case "estado_secuencia":
                    this.estado_secuencia = reader.nextString();
                    break;
                case "resultado_secuencia":
                    this.resultado_secuencia = reader.nextInt();
                    break;
                // Unknown keys are skipped whole, so unexpected fields do not desynchronise the
                // reader.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    protected Instancia(Parcel in) {
        identificador = in.readString();
        nombre = in.readString();
        localizacion = in.readString();
        estado = in.readString();
        // readParcelable returns null when writeParcelable was given null, so a missing icon stays
        // missing after the round trip.
        icono = in.readParcelable(Icono.class.getClassLoader());
        // createTypedArrayList rebuilds each element through the matching CREATOR, mirroring
        // writeTypedList in writeToParcel.
        listaAlarmas = in.createTypedArrayList(Alarma.CREATOR);
        acciones = in.createTypedArrayList(Accion.CREATOR);
        camara = in.readString();
        // A presence byte comes before the zoom: 0 means null with nothing after it, and any other
        // value means an int follows.
        if (in.readByte() == 0) {
            zoom = null;
        } else {
            zoom = in.readInt();
        }
        accion_defecto = in.readParcelable(Accion.class.getClassLoader());
        grupo_instancia = in.readString();
        estado_secuencia = in.readString();
        if (in.readByte() == 0) {
            resultado_secuencia = null;
        } else {
            resultado_secuencia = in.readInt();
        }
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them. Adding or moving a
     * field needs the same change on both sides, or every later value is read from the wrong
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identificador);
        dest.writeString(nombre);
        dest.writeString(localizacion);
        dest.writeString(estado);
        dest.writeParcelable(icono, flags);
        dest.writeTypedList(listaAlarmas);
        dest.writeTypedList(acciones);
        dest.writeString(camara);
        // A null zoom writes only the byte 0, while a zoom of 5 writes the byte 1 followed by the
        // int 5.
        if (zoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(zoom);
        }
        dest.writeParcelable(accion_defecto, flags);
        dest.writeString(grupo_instancia);
        dest.writeString(estado_secuencia);
        // resultado_secuencia uses the same presence-byte scheme as zoom.
        if (resultado_secuencia == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(resultado_secuencia);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Instancia> CREATOR = new Creator<Instancia>() {
        @Override
        public Instancia createFromParcel(Parcel in) {
            return new Instancia(in);
        }

        @Override
        public Instancia[] newArray(int size) {
            return new Instancia[size];
        }
    };

    @Nullable
    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(@Nullable String identificador) {
        this.identificador = identificador;
    }

    @Nullable
    public String getNombre() {
        return nombre;
    }

    public void setNombre(@Nullable String nombre) {
        this.nombre = nombre;
    }

    @Nullable
    public String getLocalizacion() {
        return localizacion;
    }

    public void setLocalizacion(@Nullable String localizacion) {
        this.localizacion = localizacion;
    }

    @Nullable
    public Icono getIcono() {
        return icono;
    }

    public void setIcono(@Nullable Icono icono) {
        this.icono = icono;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this instance.
     */
    @Nullable
    public ArrayList<Alarma> getListaAlarmas() {
        return listaAlarmas;
    }

    public void setListaAlarmas(@Nullable ArrayList<Alarma> listaAlarmas) {
        this.listaAlarmas = listaAlarmas;
    }

    @Nullable
    public String getEstado() {
        return estado;
    }

    public void setEstado(@Nullable String estado) {
        this.estado = estado;
    }

    /**
     * Returns the stored list itself, so callers that add or remove actions change this instance.
     */
    @Nullable
    public ArrayList<Accion> getAcciones() {
        return acciones;
    }

    public void setAcciones(@Nullable ArrayList<Accion> acciones) {
        this.acciones = acciones;
    }

    @Nullable
    public String getCamara() {
        return camara;
    }

    public void setCamara(@Nullable String camara) {
        this.camara = camara;
    }

    @Nullable
    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(@Nullable Integer zoom) {
        this.zoom = zoom;
    }

    @Nullable
    public Accion getAccion_defecto() {
        return accion_defecto;
    }

    public void setAccion_defecto(@Nullable Accion accion_defecto) {
        this.accion_defecto = accion_defecto;
    }

    @Nullable
    public String getGrupo_instancia() {
        return grupo_instancia;
    }

    public void setGrupo_instancia(@Nullable String grupo_instancia) {
        this.grupo_instancia = grupo_instancia;
    }

    @Nullable
    public String getEstado_secuencia() {
        return estado_secuencia;
    }

    public void setEstado_secuencia(@Nullable String estado_secuencia) {
        this.estado_secuencia = estado_secuencia;
    }

    @Nullable
    public Integer getResultado_secuencia() {
        return resultado_secuencia;
    }

    public void setResultado_secuencia(@Nullable Integer resultado_secuencia) {
        this.resultado_secuencia = resultado_secuencia;
    }
}
