/*
 * Holds one action's name, description and four flags, built from constructor arguments, from a
 * JSON object read key by key, or from a Parcel. The Parcel constructor and writeToParcel read and
 * write the same six values in the same order. The nested Creator lets Android rebuild single
 * objects and arrays from a Parcel. The flags are nullable Booleans, so the parcel form packs each
 * one into a byte that keeps null apart from true and false.
 */
package es.sydador.tcm3.subsistemas.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 *
 * Almacena la información relativa a una acción. Formada por el nombre de la acción, un texto
 * descriptivo, la necesidad de verificar, la necesidad de confirmar y los indicadores de
 * asociación y secuencia.
 */

public class Accion implements Parcelable {

    @Nullable
    private String nombre;
    @Nullable
    private String descripcion;
    @Nullable
    private Boolean verificacion;
    @Nullable
    private Boolean confirmacion;
    @Nullable
    private Boolean asociada;
    @Nullable
    private Boolean secuencia;

    /**
     * Takes no value for asociada and starts it as false; it can be changed afterwards through
     * setAsociada.
     */
    public Accion(@Nullable String nombre, @Nullable String descripcion, @Nullable Boolean verificacion, @Nullable Boolean confirmacion, @Nullable Boolean secuencia) {
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.verificacion = verificacion;
        this.confirmacion = confirmacion;
        this.secuencia = secuencia;
        this.asociada = false;
    }

    /**
     * Constructor a partir de un objeto JSON
     * @param reader Objeto JSON del que extraer la información
     * @throws IOException
     */
    public Accion(JsonReader reader) throws IOException {
        // Empty strings and false flags are the values kept for any key the JSON leaves out, so a
        // parsed action has no null fields unless set later.
        this.nombre = "";
        this.descripcion = "";
        this.verificacion = this.confirmacion = this.asociada = this.secuencia = false;

        // The reader must be positioned at the start of an object. The loop consumes every name
        // and value up to the matching end, so the caller's reader is left just after this object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // No break here: the key "accion" falls through and is stored as the name, exactly
                // like "nombre".
                case "accion":

                case "nombre":
                    this.nombre = reader.nextString();
                    break;
                case "descripcion":
                    this.descripcion = reader.nextString();
                    break;
                // The JSON key is "validacion", but its value goes into the verificacion field.
                case "validacion":
                    this.verificacion = reader.nextBoolean();
                    break;
                case "confirmacion":
                    this.confirmacion = reader.nextBoolean();
                    break;
                case "asociada":
                    this.asociada = reader.nextBoolean();
                    break;
                case "secuencia":
                    this.secuencia = reader.nextBoolean();
                    break;
                // Unknown keys are skipped whole, nested objects or arrays included, so extra
                // fields in the JSON do not break parsing.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    protected Accion(Parcel in) {
        nombre = in.readString();
        descripcion = in.readString();
        // Each flag byte decodes as 0 to null, 1 to true and any other value to false, matching
        // the 0/1/2 encoding in writeToParcel.
        byte tmpVerificacion = in.readByte();
        verificacion = tmpVerificacion == 0 ? null : tmpVerificacion == 1;
        byte tmpConfirmacion = in.readByte();
        confirmacion = tmpConfirmacion == 0 ? null : tmpConfirmacion == 1;
        byte tmpAsociada = in.readByte();
        asociada = tmpAsociada == 0 ? null : tmpAsociada == 1;
        byte tmpSecuencia = in.readByte();
        secuencia = tmpSecuencia == 0 ? null : tmpSecuencia == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeString(descripcion);
        // Encoding per flag: null is 0, true is 1, false is 2. For example, verificacion false and
        // confirmacion null write the bytes 2 then 0.
        dest.writeByte((byte) (verificacion == null ? 0 : verificacion ? 1 : 2));
        dest.writeByte((byte) (confirmacion == null ? 0 : confirmacion ? 1 : 2));
        dest.writeByte((byte) (asociada == null ? 0 : asociada ? 1 : 2));
        dest.writeByte((byte) (secuencia == null ? 0 : secuencia ? 1 : 2));
    }

    public static final Creator<Accion> CREATOR = new Creator<Accion>() {
        @Override
        public Accion createFromParcel(Parcel in) {
            return new Accion(in);
        }

        @Override
        public Accion[] newArray(int size) {
            return new Accion[size];
        }
    };

    @Nullable
    public String getNombre() {
        return nombre;
    }

    public void setNombre(@Nullable String nombre) {
        this.nombre = nombre;
    }

    @Nullable
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(@Nullable String descripcion) {
        this.descripcion = descripcion;
    }

    @Nullable
    public Boolean isVerificacion() {
        return verificacion;
    }

    public void setVerificacion(@Nullable Boolean verificacion) {
        this.verificacion = verificacion;
    }

    @Nullable
    public Boolean isConfirmacion() {
        return confirmacion;
    }

    public void setConfirmacion(@Nullable Boolean confirmacion) {
        this.confirmacion = confirmacion;
    }

    @Nullable
    public Boolean isAsociada() {
        return asociada;
    }

    public void setAsociada(@Nullable Boolean asociada) {
        this.asociada = asociada;
    }

    @Nullable
    public Boolean isSecuencia() {
        return secuencia;
    }

    public void setSecuencia(@Nullable Boolean secuencia) {
        this.secuencia = secuencia;
    }
}
