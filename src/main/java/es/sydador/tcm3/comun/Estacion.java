/*
 * Describes one station: its name, address, default flag, location, flag string and gate data
 * (count, bidirectional count, descriptions and button numbers). It is built in three ways. The
 * no-argument constructor makes a placeholder, the JsonReader constructor parses one JSON object
 * field by field, and the Parcel constructor restores what writeToParcel wrote, in the same field
 * order. Conexion stores these in its list and picks the one marked as default.
 */
package es.sydador.tcm3.comun;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Arrays;

public class Estacion implements Parcelable{

    private String nombre;
    private String ip;
    private boolean defecto;
    private String localizacion;
    private String flags;
    private Integer numPortones;
    private Integer portonesBi;
    private String[] descPortones;
    private Integer[] portonBotones;

    /**
     * A placeholder marked as default, so Conexion.getEstacionDefecto would return it if it were
     * in a list. Its button array is empty, unlike the {1,2,3} set by the JSON constructor.
     */
    public Estacion(){
        /* La usamos para elementos temporales como "Conectando..." */
        this.nombre = "CONECTANDO...";
        this.ip = "";
        this.defecto = true;
        this.localizacion = "";
        this.flags = "";
        this.numPortones = 0;
        this.portonesBi = 0;
        this.descPortones = new String[]{};
        this.portonBotones = new Integer[]{};
    }

    /**
     * Starts from defaults, so a missing key leaves an empty string, zero or false. A null reader
     * returns those defaults untouched, and unknown keys are skipped.
     */
    public Estacion(JsonReader jsonReader)throws IOException{
        this.nombre = "";
        this.ip = "";
        this.defecto = false;
        this.flags = "";
        this.localizacion = "";
        this.numPortones = 0;
        this.portonesBi = 0;
        this.descPortones = new String[]{};
        // Default button numbers. The JSON array below only overwrites the positions it supplies,
        // so [5] yields {5,2,3}.
        this.portonBotones = new Integer[]{1,2,3};

        if(jsonReader != null) {

            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                switch (name) {
                    case "nombre":
                    case "nombre_estacion":
                        // Both key spellings fill the same field, and the name is upper-cased
                        // using the default locale.
                        this.nombre = jsonReader.nextString().toUpperCase();
                        break;
                    case "ip":
                        this.ip = jsonReader.nextString();
                        break;
                    case "flags":
                        this.flags = jsonReader.nextString();
                        break;
                    case "localizacion":
                        this.localizacion = jsonReader.nextString();
                        break;
                    case "num_portones":
                        this.numPortones = jsonReader.nextInt();
                        break;
                    case "portones_bidireccionales":
                        this.portonesBi = jsonReader.nextInt();
                        break;
                    case "desc_portones":
                        // The array is sized from num_portones as read so far, so that key must
                        // come before desc_portones in the object. Otherwise the length is 0 and
                        // every description is skipped. A negative count is clamped to 0. Example:
                        // num_portones 2 with three descriptions keeps the first two and skips the
                        // third.
                        this.descPortones = new String[Math.max(this.numPortones, 0)];
                        int index = 0;
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            if (index < this.descPortones.length) {
                                this.descPortones[index++] = jsonReader.nextString();
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endArray();
                        break;
                    case "default":
                        this.defecto = jsonReader.nextBoolean();
                        break;
                    case "portones_botones":
                        // Reuses the index declared in the desc_portones case, reset to 0. At most
                        // three values are stored, because portonBotones keeps its default length
                        // of 3 here; any extra values are skipped.
                        index = 0;
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            if (index < this.portonBotones.length) {
                                this.portonBotones[index++] = jsonReader.nextInt();
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endArray();
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        }
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isDefecto() {
        return defecto;
    }

    public void setDefecto(boolean defecto) {
        this.defecto = defecto;
    }

    public String getLocalizacion() {
        return localizacion;
    }

    public void setLocalizacion(String localizacion) {
        this.localizacion = localizacion;
    }

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    public Integer getNumPortones() {
        return numPortones;
    }

    public void setNumPortones(Integer numPortones) {
        this.numPortones = numPortones;
    }

    public Integer getPortonesBi() {
        return portonesBi;
    }

    public void setPortonesBi(Integer portonesBi) {
        this.portonesBi = portonesBi;
    }

    public String[] getDescPortones() {
        return descPortones;
    }

    public void setDescPortones(String[] descPortones) {
        this.descPortones = descPortones;
    }

    public Integer[] getPortonBotones() {
        return portonBotones;
    }

    public void setPortonBotones(Integer[] portonBotones) {
        this.portonBotones = portonBotones;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nombre);
        dest.writeString(this.ip);
        dest.writeByte((byte) (this.defecto ? 1 : 0));
        dest.writeString(this.localizacion);
        dest.writeString(this.flags);
        // writeValue tags each Integer with its type, so a null count survives the round trip.
        dest.writeValue(this.numPortones);
        dest.writeValue(this.portonesBi);
        dest.writeStringArray(this.descPortones);
        // writeArray writes each element as a tagged value, so the reader gets an Object[] back
        // rather than an Integer[].
        dest.writeArray(this.portonBotones);
    }

    protected Estacion(Parcel in) {
        this.nombre = in.readString();
        this.ip = in.readString();
        this.defecto = in.readByte() != 0;
        this.localizacion = in.readString();
        this.flags = in.readString();
        this.numPortones = (Integer) in.readValue(Integer.class.getClassLoader());
        this.portonesBi = (Integer) in.readValue(Integer.class.getClassLoader());
        this.descPortones = in.createStringArray();
        // readArray returns Object[]. Arrays.copyOf with Integer[].class builds a properly typed
        // array, since casting an Object[] to Integer[] would fail at runtime. A null array
        // written above comes back as null.
        Object[] botones = in.readArray(Integer[].class.getClassLoader());
        this.portonBotones = botones == null ? null : Arrays.copyOf(botones, botones.length, Integer[].class);
    }

    public static final Parcelable.Creator<Estacion> CREATOR = new Parcelable.Creator<Estacion>() {
        @Override
        public Estacion createFromParcel(Parcel source) {
            return new Estacion(source);
        }

        @Override
        public Estacion[] newArray(int size) {
            return new Estacion[size];
        }
    };

}
