/*
 * Holds one plan label: its text, a font string, a two-integer position and a direction string. It
 * converts to and from a JSON object with keys texto, fuente, posicion and direccion, and to and
 * from an Android Parcel. InfoPlano reads and writes these objects inside its textos array, so the
 * JsonReader and JsonWriter stay open and positioned by the caller.
 */
package es.sydador.tcm3.plano;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;

public class TextoPlano implements Parcelable {
    private String texto;
    private String fuente;
    private int[] posicion;
    private String direccion;

    public TextoPlano(String texto, String fuente, int[] posicion, String direccion) {
        this.texto = texto;
        this.fuente = fuente;
        this.posicion = posicion;
        this.direccion = direccion;
    }

    public TextoPlano(JsonReader reader)
        throws IOException
    {
        texto = "";
        fuente = "";
        // Defaults for absent keys are empty strings and position [0, 0], since a new primitive
        // int array starts zeroed.
        posicion = new int[2];
        direccion = "";

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "texto":
                    this.texto = reader.nextString();
                    break;
                case "fuente":
                    this.fuente = reader.nextString();
                    break;
                case "posicion":
                    // posicion must hold exactly two numbers; any other count makes nextInt or
                    // endArray throw.
                    reader.beginArray();
                    this.posicion[0] = reader.nextInt();
                    this.posicion[1] = reader.nextInt();
                    reader.endArray();
                    break;
                case "direccion":
                    this.direccion = reader.nextString();
                    break;
                default:
                    // Unknown keys are skipped with their full value, so the loop stays on key
                    // boundaries.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    public void toJSON(JsonWriter jsonWriter)
    {
        try {
            jsonWriter.beginObject();
            jsonWriter.name("texto").value(texto);
            jsonWriter.name("fuente").value(fuente);
            jsonWriter.name("posicion").beginArray()
                    .value(posicion[0]).value(posicion[1])
                    .endArray();
            jsonWriter.name("direccion").value(direccion);
            jsonWriter.endObject();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getFuente() {
        return fuente;
    }

    public void setFuente(String fuente) {
        this.fuente = fuente;
    }

    /**
     * Returns the stored array, not a copy, so edits to it move this label.
     */
    public int[] getPosicion() {
        return posicion;
    }

    public void setPosicion(int[] posicion) {
        this.posicion = posicion;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four fields in this same order, so both must change
        // together.
        dest.writeString(this.texto);
        dest.writeString(this.fuente);
        // posicion is primitive, so it uses the int-array methods instead of writeArray, and
        // unlike HotArea's rect it comes back as int[] without any conversion.
        dest.writeIntArray(this.posicion);
        dest.writeString(this.direccion);
    }

    public static final Parcelable.Creator<TextoPlano> CREATOR = new Parcelable.Creator<TextoPlano>() {
        public TextoPlano createFromParcel(Parcel source) {
            return new TextoPlano(source);
        }

        public TextoPlano[] newArray(int size) {
            return new TextoPlano[size];
        }
    };

    protected TextoPlano(Parcel in) {
        this.texto = in.readString();
        this.fuente = in.readString();
        this.posicion = in.createIntArray();
        this.direccion = in.readString();
    }
}
