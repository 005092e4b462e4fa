/*
 * Holds one group title with its list of date-time strings, as AdaptadorListaEventos shows them,
 * and passes them between components as a Parcelable.
 */
package es.sydador.tcm3.controlaccesos.modelo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A group of consecutive events with the same description: the group's title and the "fecha hora"
 * of each event.
 */
public class ListaEventos implements Parcelable {

    private String descripcion;
    private ArrayList<String> fechas;

    public ListaEventos(String descripcion, ArrayList<String> fechas) {
        // Keeps the caller's list itself, not a copy, and getFechas returns that same list, so a
        // change made through either reference shows in the other.
        this.descripcion = descripcion;
        this.fechas = fechas;
    }

    protected ListaEventos(Parcel in) {
        descripcion = in.readString();
        // createStringArrayList pairs with writeStringList; a null list that was written comes
        // back null.
        fechas = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(descripcion);
        dest.writeStringList(fechas);
    }

    public static final Creator<ListaEventos> CREATOR = new Creator<ListaEventos>() {
        @Override
        public ListaEventos createFromParcel(Parcel in) {
            return new ListaEventos(in);
        }

        @Override
        public ListaEventos[] newArray(int size) {
            return new ListaEventos[size];
        }
    };

    public String getDescripcion() {
        return descripcion;
    }

    public ArrayList<String> getFechas() {
        return fechas;
    }
}
