/*
 * Carries the data for one server link between Android components: the server address, device
 * identifiers (MAC and IMEI), the challenge, magic and pin key strings, and a list of stations. It
 * is Parcelable, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order. The station list comes last and is encoded through Estacion's own CREATOR. Two lookup
 * methods scan that list: one picks the default station, the other checks whether an address is
 * already present.
 */
package es.sydador.tcm3.comun;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Conexion implements Parcelable {
    private String ipServidor;
    private String MAC;
    private String imei;
    private String challenge;
    private String magic;
    private String pinKey;
    private ArrayList<Estacion> listEstaciones;

    public Conexion(String ipServidor, String MAC, String imei, String challenge, String magic, String pinKey, ArrayList<Estacion> listEstaciones) {
        this.ipServidor = ipServidor;
        this.MAC = MAC;
        this.imei = imei;
        this.challenge = challenge;
        this.magic = magic;
        this.pinKey = pinKey;
        this.listEstaciones = listEstaciones;
    }

    /**
     * Returns the first station, in list order, whose default flag is set. A null list, an empty
     * list or a list with no flagged station gives null, so callers must check the result.
     */
    public Estacion getEstacionDefecto() {
        Estacion res_estacion = null;
        if(this.listEstaciones != null) {
            for (Estacion estacion : listEstaciones) {
                if (estacion.isDefecto()) {
                    res_estacion = estacion;
                    break;
                }
            }
        }
        return res_estacion;
    }

    /**
     * Compares the given address with each station's IP by exact, case-sensitive string equality
     * and stops at the first hit. A null list gives false.
     */
    public boolean estaEnLista(String ip){
        boolean esta = false;

        if(this.listEstaciones != null) {
            for (Estacion estacion : listEstaciones) {
                if (estacion.getIp().equals(ip)) {
                    esta = true;
                    break;
                }
            }
        }

        return esta;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other misaligns every field that follows.
     */
    protected Conexion(Parcel in) {
        ipServidor = in.readString();
        MAC = in.readString();
        imei = in.readString();
        challenge = in.readString();
        magic = in.readString();
        pinKey = in.readString();
        listEstaciones = in.createTypedArrayList(Estacion.CREATOR);
    }

    public static final Creator<Conexion> CREATOR = new Creator<Conexion>() {
        @Override
        public Conexion createFromParcel(Parcel in) {
            return new Conexion(in);
        }

        @Override
        public Conexion[] newArray(int size) {
            return new Conexion[size];
        }
    };

    public String getIpServidor() {
        return ipServidor;
    }

    public void setIpServidor(String ipServidor) {
        this.ipServidor = ipServidor;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getMagic() {
        return magic;
    }

    public void setMagic(String magic) {
        this.magic = magic;
    }

    public String getPinKey() {
        return pinKey;
    }

    public void setPinKey(String pinKey) {
        this.pinKey = pinKey;
    }

    public ArrayList<Estacion> getListEstaciones() {
        return listEstaciones;
    }

    public void setListEstaciones(ArrayList<Estacion> listEstaciones) {
        this.listEstaciones = listEstaciones;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipServidor);
        dest.writeString(MAC);
        dest.writeString(imei);
        dest.writeString(challenge);
        dest.writeString(magic);
        dest.writeString(pinKey);
        // Writes the stations last. A null list is written as such and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(listEstaciones);
    }
}
