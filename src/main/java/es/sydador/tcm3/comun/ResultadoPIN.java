/*
 * Parses the reply to a PIN check from a JSON object into the agent's dne, a pin_ok flag, a tipo
 * and a display name built from dne rather than taken from the reply.
 */
package es.sydador.tcm3.comun;

import android.util.JsonReader;

import java.io.IOException;

public class ResultadoPIN {
    private String DNE;
    private String nombre;
    private String tipo;
    private Integer pin_ok;

    /**
     * With a null reader every field keeps its default: empty strings, pin_ok 0 and tipo null;
     * otherwise the whole object is read through endObject, leaving the reader open after it for
     * the caller.
     */
    public ResultadoPIN(JsonReader reader) throws IOException {
        this.DNE = "";
        this.pin_ok = 0;
        this.nombre = "";

        if (reader != null) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "dne":
                        this.DNE = reader.nextString();
                        // For dne "123" nombre becomes "Agente 123"; if dne is missing nombre
                        // stays empty.
                        nombre = "Agente " + this.DNE;
                        break;
                    case "pin_ok":
                        this.pin_ok = reader.nextInt();
                        break;
                    case "tipo":
                        this.tipo = reader.nextString();
                        break;
                    case "nombre":
                        // el nombre recibido se descarta; nombre se deriva de dne
                        reader.nextString();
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

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Integer getPin_ok() {
        return pin_ok;
    }

    public void setPin_ok(Integer pin_ok) {
        this.pin_ok = pin_ok;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
