/*
 * Holds a named rectangle of four integers paired with a file string. It converts between three
 * forms: a JSON object on a caller-owned JsonReader or JsonWriter, an Android Parcel, and plain
 * getters and setters. The JSON keys are nombre, rect and file. InfoPlano reads and writes these
 * objects inside its hotAreas array, so the reader or writer is positioned by the caller and never
 * closed here.
 */
package es.sydador.tcm3.plano;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.Arrays;

public class HotArea implements Parcelable {

    private String nombre;
    private Integer[] rect;
    private String file;

    public HotArea(String nombre, Integer[] rect, String file)
    {
        this.nombre = nombre;
        this.rect = rect;
        this.file = file;
    }

    public HotArea(JsonReader reader)
            throws IOException
    {
        // Defaults kept when a key is absent are empty strings and a four-slot array whose slots
        // stay null.
        nombre = "";
        rect = new Integer[4];
        file = "";

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "nombre":
                    this.nombre = reader.nextString();
                    break;
                case "rect":
                    // The rect array must hold exactly four numbers; fewer makes nextInt throw and
                    // more makes endArray throw.
                    reader.beginArray();
                    this.rect[0] = reader.nextInt();
                    this.rect[1] = reader.nextInt();
                    this.rect[2] = reader.nextInt();
                    this.rect[3] = reader.nextInt();
                    reader.endArray();
                    break;
                case "file":
                    this.file = reader.nextString();
                    break;
                default:
                    // Unknown keys are skipped whole, nested values included, so extra fields do
                    // not break parsing.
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
            jsonWriter.name("nombre").value(this.nombre);
            jsonWriter.name("rect")
                    .beginArray()
                    .value(rect[0]).value(rect[1]).value(rect[2]).value(rect[3])
                    .endArray();
            jsonWriter.name("file").value(this.file);
            jsonWriter.endObject();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Returns the stored array itself, so changing its slots changes this area.
     */
    public Integer[] getRect() {
        return rect;
    }

    public void setRect(Integer[] rect) {
        this.rect = rect;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below, which reads nombre, rect and
        // file in this same sequence.
        dest.writeString(this.nombre);
        dest.writeArray(this.rect);
        dest.writeString(this.file);
    }

    public static final Parcelable.Creator<HotArea> CREATOR = new Parcelable.Creator<HotArea>() {
        public HotArea createFromParcel(Parcel source) {
            return new HotArea(source);
        }

        public HotArea[] newArray(int size) {
            return new HotArea[size];
        }
    };

    protected HotArea(Parcel in) {
        this.nombre = in.readString();
        // Parcel.readArray always yields an Object[], so copy it into an Integer[]
        Object[] rectValues = in.readArray(Integer[].class.getClassLoader());
        this.rect = rectValues == null ? null : Arrays.copyOf(rectValues, rectValues.length, Integer[].class);
        this.file = in.readString();
    }
}
