/*
 * Describes one station plan: its name, a version, image and tile sizes, a background colour
 * string, a list of tile strings, and lists of TextoPlano labels and HotArea regions. The JSON
 * constructor walks one object key by key. It hands each element of the textos and hotAreas arrays
 * to the nested types' own JsonReader constructors, and each of those consumes exactly one object.
 * toJSON writes the same shape back by delegating to the nested types, then closes the writer.
 * Parceling flattens the same fields in a fixed order and rebuilds the nested lists through their
 * CREATOR fields.
 */
package es.sydador.tcm3.plano;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class InfoPlano implements Parcelable {
    private String nombreEstacion;
    private Integer version;
    private Integer[] imageSize;
    private Integer[] tileSize;
    private String backgroundColor;
    private ArrayList<String> tiles;
    private ArrayList<TextoPlano> textos;
    private ArrayList<HotArea> hotAreas;

    public InfoPlano(JsonReader reader)
        throws IOException
    {
        // Defaults for keys the JSON omits are empty strings, version 0, two-slot size arrays
        // whose slots stay null, and empty lists.
        nombreEstacion = "";
        version = 0;
        imageSize = new Integer[2];
        tileSize = new Integer[2];
        backgroundColor = "";
        tiles = new ArrayList<String>();
        textos = new ArrayList<TextoPlano>();
        hotAreas = new ArrayList<HotArea>();

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "nombre_estacion":
                    this.nombreEstacion = reader.nextString();
                    break;
                case "version":
                    this.version = reader.nextInt();
                    break;
                // Size arrays must hold exactly two numbers, or JsonReader throws on nextInt or
                // endArray.
                case "image_size":
                    reader.beginArray();
                    this.imageSize[0] = reader.nextInt();
                    this.imageSize[1] = reader.nextInt();
                    reader.endArray();
                    break;
                case "tile_size":
                    reader.beginArray();
                    this.tileSize[0] = reader.nextInt();
                    this.tileSize[1] = reader.nextInt();
                    reader.endArray();
                    break;
                case "background_color":
                    this.backgroundColor = reader.nextString();
                    break;
                case "tiles":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        this.tiles.add(reader.nextString());
                    }
                    reader.endArray();
                    break;
                case "textos":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each TextoPlano constructor consumes one whole object, leaving the
                        // reader on the next element or on the array's end.
                        this.textos.add(
                                new TextoPlano(reader));
                    }
                    reader.endArray();
                    break;
                case "hotAreas":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        this.hotAreas.add(new HotArea(reader));
                    }
                    reader.endArray();
                    break;
                // The _4x keys write into the same fields as their plain counterparts, so when
                // both appear the one read later wins; for image_size [100, 50] followed by
                // image_size_4x [400, 200], imageSize ends as [400, 200].
                case "image_size_4x":
                    reader.beginArray();
                    this.imageSize[0] = reader.nextInt();
                    this.imageSize[1] = reader.nextInt();
                    reader.endArray();
                    break;
                case "tile_size_4x":
                    reader.beginArray();
                    this.tileSize[0] = reader.nextInt();
                    this.tileSize[1] = reader.nextInt();
                    reader.endArray();
                    break;
                // Unlike the size keys, tiles_4x entries are appended to the same list, so tiles
                // ["a"] followed by tiles_4x ["b"] yields ["a", "b"].
                case "tiles_4x":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        this.tiles.add(reader.nextString());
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

    public void toJSON(JsonWriter jsonWriter) {
        try {
            jsonWriter.beginObject();
            jsonWriter.name("nombre_estacion").value(nombreEstacion);
            // Only the plain keys are written, so a plan read from _4x keys is written back under
            // image_size, tile_size and tiles.
            jsonWriter.name("version").value(version);
            jsonWriter.name("image_size").beginArray()
                    .value(imageSize[0]).value(imageSize[1])
                    .endArray();
            jsonWriter.name("tile_size").beginArray()
                    .value(tileSize[0]).value(tileSize[1])
                    .endArray();
            jsonWriter.name("background_color").value(backgroundColor);
            jsonWriter.name("tiles").beginArray();
            for (String f : tiles) {
                jsonWriter.value(f);
            }
            jsonWriter.endArray();
            jsonWriter.name("textos").beginArray();
            for (TextoPlano t : textos) {
                t.toJSON(jsonWriter);
            }
            jsonWriter.endArray();
            jsonWriter.name("hotAreas").beginArray();
            for (HotArea h : hotAreas) {
                h.toJSON(jsonWriter);
            }
            jsonWriter.endArray();
            jsonWriter.endObject();
            // Closing here ends the whole document, so this object must be the top-level value and
            // the writer cannot be reused afterwards; the nested types' toJSON methods leave the
            // writer open.
            jsonWriter.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the given arrays and lists as they are, so later changes the caller makes to them
     * show up in this plan.
     */
    public InfoPlano(String nombreEstacion,
                     Integer version,
                     Integer[] imageSize,
                     Integer[] tileSize,
                     String backgroundColor,
                     ArrayList<String> tiles,
                     ArrayList<TextoPlano> textos,
                     ArrayList<HotArea> hotAreas)
    {
        this.nombreEstacion = nombreEstacion;
        this.version = version;
        this.imageSize = imageSize;
        this.tileSize = tileSize;
        this.backgroundColor = backgroundColor;
        this.tiles = tiles;
        this.textos = textos;
        this.hotAreas = hotAreas;
    }

    public String getNombreEstacion() {
        return nombreEstacion;
    }

    public void setNombreEstacion(String nombreEstacion) {
        this.nombreEstacion = nombreEstacion;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer[] getImageSize() {
        return imageSize;
    }

    public void setImageSize(Integer[] imageSize) {
        this.imageSize = imageSize;
    }

    public Integer[] getTileSize() {
        return tileSize;
    }

    public void setTileSize(Integer[] tileSize) {
        this.tileSize = tileSize;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Returns the live list; adding to it changes what toJSON and writeToParcel emit.
     */
    public ArrayList<String> getTiles() {
        return tiles;
    }

    public void setTiles(ArrayList<String> tiles) {
        this.tiles = tiles;
    }

    public ArrayList<TextoPlano> getTextos() {
        return textos;
    }

    public void setTextos(ArrayList<TextoPlano> textos) {
        this.textos = textos;
    }

    public ArrayList<HotArea> getHotAreas() {
        return hotAreas;
    }

    public void setHotAreas(ArrayList<HotArea> hotAreas) {
        this.hotAreas = hotAreas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nombreEstacion);
        // writeValue and readValue carry a type tag, which lets a null version survive the round
        // trip.
        dest.writeValue(this.version);
        // The Parcel constructor reads the fields back in exactly this sequence, so any change
        // must be made in both places.
        dest.writeArray(this.imageSize);
        dest.writeArray(this.tileSize);
        dest.writeString(this.backgroundColor);
        dest.writeStringList(this.tiles);
        // writeTypedList has each TextoPlano and HotArea write itself, and the reader rebuilds
        // them through the matching CREATOR.
        dest.writeTypedList(this.textos);
        dest.writeTypedList(this.hotAreas);
    }

    public static final Parcelable.Creator<InfoPlano> CREATOR = new Parcelable.Creator<InfoPlano>() {
        public InfoPlano createFromParcel(Parcel source) {
            return new InfoPlano(source);
        }

        public InfoPlano[] newArray(int size) {
            return new InfoPlano[size];
        }
    };

    protected InfoPlano(Parcel in) {
        // Any exception stops reading at that point and is only logged, leaving every field not
        // yet read as null instead of failing the unparcel.
        try {
            this.nombreEstacion = in.readString();
            // The cast depends on writeToParcel having written an Integer or null in this slot.
            this.version = (Integer) in.readValue(Integer.class.getClassLoader());
            // Parcel.readArray always yields an Object[], so copy it into an Integer[]
            Object[] imageSizeValues = in.readArray(Integer[].class.getClassLoader());
            this.imageSize = imageSizeValues == null ? null : Arrays.copyOf(imageSizeValues, imageSizeValues.length, Integer[].class);
            Object[] tileSizeValues = in.readArray(Integer[].class.getClassLoader());
            this.tileSize = tileSizeValues == null ? null : Arrays.copyOf(tileSizeValues, tileSizeValues.length, Integer[].class);
            this.backgroundColor = in.readString();
            this.tiles = in.createStringArrayList();
            this.textos = in.createTypedArrayList(TextoPlano.CREATOR);
            this.hotAreas = in.createTypedArrayList(HotArea.CREATOR);
        } catch ( Exception e) {
            Log.e("InfoPlano", "ERROR: " + e.getMessage());
        }
    }
}
