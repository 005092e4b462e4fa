/*
 * Holds one alarm's timestamp, date, time, code, description and acknowledged flag, built empty,
 * from a JSON object, or from a Parcel. The JSON constructor derives the acknowledged flag from a
 * marker at the start of the description text, so that flag has no JSON key of its own. Parceling
 * writes the values with writeValue or writeString in a fixed order, and the Parcel constructor
 * reads them back in the same order, keeping nulls for the boxed values.
 */
package es.sydador.tcm3.subsistemas.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Almacena la información relativa a una alarma. Formada por el instante, la fecha, la hora,
 * el código, la descripción adicional y si se reconoce o no.
 */

public class Alarma implements Parcelable {

    @Nullable
    private Long instante;
    @Nullable
    private String fecha;
    @Nullable
    private String hora;
    @Nullable
    private Integer codigo;
    @Nullable
    private String descripcion;
    @Nullable
    private Boolean reconocida;

    /**
     * Leaves every field null, so values must come from the setters.
     */
    public Alarma() {
        this.instante = instante;
        this.fecha = fecha;
        this.hora = hora;
        this.codigo = codigo;
        this.descripcion = descripcion;
        this.reconocida = reconocida;
    }

    public Alarma(JsonReader reader) throws IOException {
        // These defaults apply when a key is absent. reconocida defaults to true, so an object
        // without descripcion counts as acknowledged.
        this.instante = 0L;
        this.fecha = "";
        this.hora = "";
        this.descripcion = "";
        this.codigo = 0;
        this.reconocida = true;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "instante":
                    this.instante = reader.nextLong();
                    break;
                case "fecha":
                    this.fecha = reader.nextString();
                    break;
                case "hora":
                    this.hora = reader.nextString();
                    break;
                case "codigo":
                    this.codigo = reader.nextInt();
                    break;
                case "descripcion":
                    this.descripcion = reader.nextString();
                    // El prefijo "** " marca una alarma no reconocida
                    if (this.descripcion.startsWith("** ")) {
                        // Drops the three-character prefix. For example, "** Fallo de red" becomes
                        // "Fallo de red" with reconocida set to false, while a description without
                        // the prefix is kept unchanged and marked acknowledged.
                        this.descripcion = this.descripcion.substring(3);
                        this.reconocida = false;
                    } else {
                        this.reconocida = true;
                    }
                    break;
                // Unknown keys are skipped with their whole value, so the reader stays aligned on
                // the next name.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    protected Alarma(Parcel in) {
        // readValue with the boxed type's class loader returns null when null was written, so
        // missing values survive the round trip. The read order must match writeToParcel.
        instante = (Long) in.readValue(Long.class.getClassLoader());
        fecha = in.readString();
        hora = in.readString();
        codigo = (Integer) in.readValue(Integer.class.getClassLoader());
        descripcion = in.readString();
        reconocida = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Nullable
    public Long getInstante() {
        return instante;
    }

    public void setInstante(@Nullable Long instante) {
        this.instante = instante;
    }

    @Nullable
    public String getFecha() {
        return fecha;
    }

    public void setFecha(@Nullable String fecha) {
        this.fecha = fecha;
    }

    @Nullable
    public String getHora() {
        return hora;
    }

    public void setHora(@Nullable String hora) {
        this.hora = hora;
    }

    @Nullable
    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(@Nullable Integer codigo) {
        this.codigo = codigo;
    }

    @Nullable
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(@Nullable String descripcion) {
        this.descripcion = descripcion;
    }

    @Nullable
    public Boolean isReconocida() {
        return reconocida;
    }

    public void setReconocida(@Nullable Boolean reconocida) {
        this.reconocida = reconocida;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each boxed value with its type and also accepts null, which plain
        // writeLong or writeInt would not.
        dest.writeValue(instante);
        dest.writeString(fecha);
        dest.writeString(hora);
        dest.writeValue(codigo);
        dest.writeString(descripcion);
        dest.writeValue(reconocida);
    }

    public static final Creator<Alarma> CREATOR = new Creator<Alarma>() {
        @Override
        public Alarma createFromParcel(Parcel in) {
            return new Alarma(in);
        }

        @Override
        public Alarma[] newArray(int size) {
            return new Alarma[size];
        }
    };
}
