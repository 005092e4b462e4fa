/*
 * Holds a subsystem's identifier, name, icon, instance count, functional group and an optional
 * list of instances. The JSON constructor fills only the scalar fields and the icon, handing the
 * icon object to the Icono constructor. The instance list comes only from the constructor
 * arguments, setListaInstancias or a Parcel. Parceling writes all six values in a fixed order that
 * the Parcel constructor reads back in the same order.
 */
package es.sydador.tcm3.subsistemas.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;

/**
 *
 * Almacena la información relativa a un subsistema. Formada por el identificador del subsistema,
 * el nombre descriptivo, el icono que lo caracteriza, el número de instancias que lo conforman y
 * el grupo funcional al que pertenece.
 */

public class Subsistema implements Parcelable {
    @Nullable
    private String identificador;
    @Nullable
    private String nombre;
    @Nullable
    private Icono icono;
    @Nullable
    private Integer num_instancias;
    @Nullable
    private ArrayList<Instancia> listaInstancias;
    @Nullable
    private String grupo_funcional;

    /**
     * Stores the given list reference as it is, without copying.
     */
    public Subsistema(@Nullable String identificador, @Nullable String nombre, @Nullable Icono icono, @Nullable Integer num_instancias, @Nullable String grupo_funcional, @Nullable ArrayList<Instancia> listaInstancias) {
        this.identificador = identificador;
        this.nombre = nombre;
        this.icono = icono;
        this.num_instancias = num_instancias;
        this.grupo_funcional = grupo_funcional;
        this.listaInstancias = listaInstancias;
    }

    public Subsistema(JsonReader reader) throws IOException {
        // Defaults for absent keys are empty strings, a count of 0 and a null icon.
        // listaInstancias is not assigned here and stays null.
        this.identificador = "";
        this.nombre = "";
        this.icono = null;
        this.num_instancias = 0;
        this.grupo_funcional = "";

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
                case "icono":
                    this.icono = new Icono(reader);
                    break;
                // The count is taken as given from the JSON, not counted from any list.
                case "num_instancias":
                    this.num_instancias = reader.nextInt();
                    break;
                case "grupo_funcional":
                    this.grupo_funcional = reader.nextString();
                    break;
                // Unknown keys are skipped whole, including any array of instances.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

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
    public Icono getIcono() {
        return icono;
    }

    public void setIcono(@Nullable Icono icono) {
        this.icono = icono;
    }

    @Nullable
    public Integer getNum_instancias() {
        return num_instancias;
    }

    public void setNum_instancias(@Nullable Integer num_instancias) {
        this.num_instancias = num_instancias;
    }

    @Nullable
    public ArrayList<Instancia> getListaInstancias() {
        return listaInstancias;
    }

    public void setListaInstancias(@Nullable ArrayList<Instancia> listaInstancias) {
        this.listaInstancias = listaInstancias;
    }

    @Nullable
    public String getGrupo_funcional() {
        return grupo_funcional;
    }

    public void setGrupo_funcional(@Nullable String grupo_funcional) {
        this.grupo_funcional = grupo_funcional;
    }

    protected Subsistema(Parcel in) {
        identificador = in.readString();
        nombre = in.readString();
        icono = in.readParcelable(Icono.class.getClassLoader());
        // readValue returns the boxed count, or null when null was written, matching writeValue in
        // writeToParcel.
        num_instancias = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList rebuilds the instances through Instancia.CREATOR and returns null
        // when a null list was written.
        listaInstancias = in.createTypedArrayList(Instancia.CREATOR);
        grupo_funcional = in.readString();
    }

    public static final Creator<Subsistema> CREATOR = new Creator<Subsistema>() {
        @Override
        public Subsistema createFromParcel(Parcel in) {
            return new Subsistema(in);
        }

        @Override
        public Subsistema[] newArray(int size) {
            return new Subsistema[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads: identifier, name, icon, count,
        // instance list, then functional group.
        dest.writeString(identificador);
        dest.writeString(nombre);
        dest.writeParcelable(icono, flags);
        dest.writeValue(num_instancias);
        dest.writeTypedList(listaInstancias);
        dest.writeString(grupo_funcional);
    }
}
