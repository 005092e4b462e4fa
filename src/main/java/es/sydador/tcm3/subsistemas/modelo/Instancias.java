/*
 * Holds a subsystem's instances together with station and subsystem names, a zoom, a default
 * action, and an index of the instances by their group value. The JSON constructor reads each
 * instance and files it as it goes: group names are recorded once each, in first-seen order, in
 * grupos, and each group's instances go into gruposInstancias. The parcel form carries only the
 * instance list and the group names. The Parcel constructor reads those back and rebuilds the
 * group map from the instances.
 */
package es.sydador.tcm3.subsistemas.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Almacena la información relativa a las instancias formada por el nombre de la estación o
 * conjunto de instalaciones, el identificador y el nombre del subsistema, el zoom, la acción
 * por defecto, la lista de instancias y su agrupación por grupo de instancia.
 */

public class Instancias implements Parcelable{

    @Nullable
    private String estacion;
    @Nullable
    private String idSubsistema;
    @Nullable
    private String nombreSubsistema;
    @Nullable
    private ArrayList<Instancia> listaInstancias;
    @Nullable
    private Integer zoom;
    @Nullable
    private Accion accion_defecto;
    @Nullable
    private ArrayList<String> grupos;
    @Nullable
    private HashMap<String, List<Instancia>> gruposInstancias;

    public Instancias(@Nullable String estacion, @Nullable String idSubsistema, @Nullable String nombreSubsistema, @Nullable Integer zoom, @Nullable Accion accion_defecto, @Nullable ArrayList<Instancia> listaInstancias) {
        this.estacion = estacion;
        this.idSubsistema = idSubsistema;
        this.nombreSubsistema = nombreSubsistema;
        this.zoom = zoom;
        this.accion_defecto = accion_defecto;
        this.listaInstancias = listaInstancias;
    }

    /**
     * Constructor a partir de un objeto JSON
     * @param reader Objeto JSON del que extraer la información
     * @throws IOException
     */
    public Instancias(JsonReader reader) throws IOException {
        // grupos and gruposInstancias are built here and, from a Parcel, again from the instances;
        // the other constructor leaves both null.
        this.estacion = "";
        this.idSubsistema = "";
        this.nombreSubsistema = "";
        this.listaInstancias = new ArrayList<>();
        this.zoom = 0;
        this.accion_defecto = null;
        this.grupos = new ArrayList<>();
        this.gruposInstancias = new HashMap<>();

        // Se añaden las instancias
        Integer num_instancias = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "nombre_estacion":
                    this.estacion = reader.nextString();
                    break;
                case "identificador":
                    this.idSubsistema = reader.nextString();
                    break;
                case "nombre":
                    this.nombreSubsistema = reader.nextString();
                    break;
                case "zoom":
                    this.zoom = reader.nextInt();
                    break;
                case "accion_defecto":
                    this.accion_defecto = new Accion(reader);
                    break;
                // Each array element is parsed by the Instancia JSON constructor and added to the
                // list in order, then filed under its group.
                case "instancias":

                    reader.beginArray();
                    while (reader.hasNext()) {
                        Instancia instancia = new Instancia(reader);
                        this.listaInstancias.add(instancia);
                        num_instancias++;

                        // Se agrupan según su grupo
                        String grupo = instancia.getGrupo_instancia();
                        // grupos holds each group name once, in first-seen order. For example,
                        // instances in groups A, B, A give grupos [A, B], with A mapped to two
                        // instances and B to one. An instance without a group key is filed under
                        // the empty string, its default.
                        if (this.grupos.contains(grupo)) { // Existe el grupo, se añade
                            this.gruposInstancias.get(grupo).add(instancia);
                        } else { // No existe el grupo, se crea la lista y después se añade
                            this.grupos.add(grupo);
                            List<Instancia> listaInstancias =
                                    new ArrayList<>();
                            listaInstancias.add(instancia);
                            this.gruposInstancias.put(grupo, listaInstancias);
                        }
                    }
                    reader.endArray();
                    break;
                // Unknown keys are skipped whole, nested values included.
                default:
                    reader.skipValue();
                    break;
            }
        }
    }

    protected Instancias(Parcel in) {
        estacion = in.readString();
        idSubsistema = in.readString();
        nombreSubsistema = in.readString();
        // A presence byte comes before the zoom: 0 means null, any other value means an int
        // follows.
        if (in.readByte() == 0) {
            zoom = null;
        } else {
            zoom = in.readInt();
        }
        accion_defecto = in.readParcelable(Accion.class.getClassLoader());
        listaInstancias = in.createTypedArrayList(Instancia.CREATOR);
        // Group names are taken from the parcel in their stored order, not recomputed.
        grupos = in.createStringArrayList();
        // The groups are filed again from the instances, in the same way as the JSON constructor.
        gruposInstancias = new HashMap<>();
        // Walks the instances in list order, so each group's list keeps the same order as in the
        // JSON constructor; the first instance of a group creates that group's list.
        for (Instancia instancia : listaInstancias) {
            if (!gruposInstancias.containsKey(instancia.getGrupo_instancia())) {
                gruposInstancias.put(instancia.getGrupo_instancia(), new ArrayList<Instancia>());
            }
            gruposInstancias.get(instancia.getGrupo_instancia()).add(instancia);
        }
    }

    /**
     * The write order must match the Parcel constructor. gruposInstancias is not written, because
     * the constructor rebuilds it from the instance list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(estacion);
        dest.writeString(idSubsistema);
        dest.writeString(nombreSubsistema);
        if (zoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(zoom);
        }
        dest.writeParcelable(accion_defecto, flags);
        dest.writeTypedList(listaInstancias);
        dest.writeStringList(grupos);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<Instancias> CREATOR = new Creator<Instancias>() {
        @Override
        public Instancias createFromParcel(Parcel in) {
            return new Instancias(in);
        }

        @Override
        public Instancias[] newArray(int size) {
            return new Instancias[size];
        }
    };

    @Nullable
    public String getEstacion() {
        return estacion;
    }

    public void setEstacion(@Nullable String estacion) {
        this.estacion = estacion;
    }

    @Nullable
    public String getIdSubsistema() {
        return idSubsistema;
    }

    public void setIdSubsistema(@Nullable String idSubsistema) {
        this.idSubsistema = idSubsistema;
    }

    @Nullable
    public String getNombreSubsistema() {
        return nombreSubsistema;
    }

    public void setNombreSubsistema(@Nullable String nombreSubsistema) {
        this.nombreSubsistema = nombreSubsistema;
    }

    @Nullable
    public ArrayList<Instancia> getListaInstancias() {
        return listaInstancias;
    }

    public void setListaInstancias(@Nullable ArrayList<Instancia> listaInstancias) {
        this.listaInstancias = listaInstancias;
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
    public ArrayList<String> getGrupos() {
        return grupos;
    }

    public void setGrupos(@Nullable ArrayList<String> grupos) {
        this.grupos = grupos;
    }

    /**
     * Returns the map itself, so changes made through it affect this object's grouping, though not
     * grupos or listaInstancias.
     */
    @Nullable
    public HashMap<String, List<Instancia>> getGruposInstancias() {
        return gruposInstancias;
    }

    public void setGruposInstancias(@Nullable HashMap<String, List<Instancia>> gruposInstancias) {
        this.gruposInstancias = gruposInstancias;
    }
}
