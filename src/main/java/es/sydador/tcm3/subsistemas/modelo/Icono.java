package es.sydador.tcm3.subsistemas.modelo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import java.io.IOException;

/**
 *
 * Almacena el icono de un subsistema o de una instancia: el nombre del dibujo (subs_/inst_ + nombre),
 * el color de su estado, el texto que lleva encima y su posición [x, y] en el plano.
 */
public class Icono implements Parcelable {

    private String nombre;
    private String color;
    private String texto;
    private int[] posicion;

    /**
     * Constructor a partir de un objeto JSON
     * @param reader Objeto JSON del que extraer la información
     * @throws IOException
     */
    public Icono(JsonReader reader) throws IOException {
        // Missing keys leave "" and {0,0}, which the plan treats as "no marker".
        this.nombre = "";
        this.color = "";
        this.texto = "";
        this.posicion = new int[]{0, 0};

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "nombre":
                    this.nombre = reader.nextString();
                    break;
                case "color":
                    this.color = reader.nextString();
                    break;
                case "texto":
                    this.texto = reader.nextString();
                    break;
                case "posicion":
                    // Only the first two numbers, x and y, are kept.
                    int index = 0;
                    reader.beginArray();
                    while (reader.hasNext()) {
                        if (index < 2) {
                            this.posicion[index++] = reader.nextInt();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    protected Icono(Parcel in) {
        nombre = in.readString();
        color = in.readString();
        texto = in.readString();
        posicion = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombre);
        dest.writeString(color);
        dest.writeString(texto);
        dest.writeIntArray(posicion);
    }

    public static final Creator<Icono> CREATOR = new Creator<Icono>() {
        @Override
        public Icono createFromParcel(Parcel in) {
            return new Icono(in);
        }

        @Override
        public Icono[] newArray(int size) {
            return new Icono[size];
        }
    };

    public String getNombre() {
        return nombre;
    }

    public String getColor() {
        return color;
    }

    public String getTexto() {
        return texto;
    }

    public int[] getPosicion() {
        return posicion;
    }
}
