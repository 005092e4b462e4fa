/*
 * Reads one access-point event from a JSON object into three strings and passes it between
 * components as a Parcelable.
 */
package es.sydador.tcm3.controlaccesos.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import java.io.IOException;

/**
 * One event of an access point: what happened, and its date and time.
 */
public class Evento implements Parcelable {

    private String descripcion;
    private String fecha;
    private String hora;

    /**
     * Expects a reader positioned at the start of an object. Missing keys stay "" (so grouping by
     * descripcion never meets a null) and unknown keys are skipped.
     */
    public Evento(JsonReader reader) throws IOException {
        this.descripcion = "";
        this.fecha = "";
        this.hora = "";

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "descripcion":
                    // A JSON null here makes nextString throw IllegalStateException rather than
                    // keep "". A JSON number is accepted and kept as its text.
                    this.descripcion = reader.nextString();
                    break;
                case "fecha":
                    this.fecha = reader.nextString();
                    break;
                case "hora":
                    this.hora = reader.nextString();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: descripcion, fecha, hora.
     */
    protected Evento(Parcel in) {
        descripcion = in.readString();
        fecha = in.readString();
        hora = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field has to go at the same position here and in the Parcel constructor.
        dest.writeString(descripcion);
        dest.writeString(fecha);
        dest.writeString(hora);
    }

    /**
     * Android looks up this factory by the name CREATOR; newArray only allocates the array, with
     * every slot null.
     */
    public static final Creator<Evento> CREATOR = new Creator<Evento>() {
        @Override
        public Evento createFromParcel(Parcel in) {
            return new Evento(in);
        }

        @Override
        public Evento[] newArray(int size) {
            return new Evento[size];
        }
    };

    public String getDescripcion() {
        return descripcion;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }
}
