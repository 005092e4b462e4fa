/*
 * Keeps the logged-in user's dne, name and login time in milliseconds since the epoch, built
 * empty, from given values, or from a JSON object.
 */
package es.sydador.tcm3.comun;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Date;

public class Usuario {
    private String DNE;
    private String nombre;
    private Long fechaLogin;    // fecha en UNIX-TIME (en millisegs)

    public Usuario() {
        this.DNE = "";
        this.nombre = "";
        this.fechaLogin = new Date().getTime();
    }

    /**
     * Stores fecha as given, so fechaLogin may be null when built this way.
     */
    public Usuario(String DNE, String nombre, Long fecha) {
        this.DNE = DNE;
        this.nombre = nombre;
        this.fechaLogin = fecha;
    }

    public Usuario(JsonReader reader) throws IOException {
        this.DNE = "";
        this.nombre = "";
        // The JSON never sets the login time, so it is the moment this object is built, as in the
        // no-argument constructor.
        this.fechaLogin = new Date().getTime();

        // A null reader gives empty dne and nombre; otherwise other keys are skipped and endObject
        // consumes the closing brace.
        if (reader != null) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "dne":
                        this.DNE = reader.nextString();
                        break;
                    case "nombre":
                        this.nombre = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
    }

    public String getDNE() {
        return DNE;
    }

    public void setDNE(String DNE) {
        this.DNE = DNE;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public Long getFechaLogin() {
        return fechaLogin;
    }

    public void setFechaLogin(Long fechaLogin) {
        this.fechaLogin = fechaLogin;
    }
}
