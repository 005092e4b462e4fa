/*
 * Models one call logged by an intercom: its time, who answered it, how long it lasted, how long
 * it waited and how many jumps it took. The JSON constructor fills these fields from one object,
 * and the getters and setters expose them. A separate flag records whether the call is shown
 * expanded.
 */
package es.sydador.tcm3.interfonia.modelo;

import android.util.JsonReader;

import java.io.IOException;

public class Llamada {
    /**
     * Every field starts at 0 or an empty string, so a key missing from the JSON leaves that
     * default in place rather than null.
     */
    Integer interfono = 0;
    String loc_interfono = "";
    String fecha = "";
    String hora = "";
    String atendida_nom = "";
    String atendida_ext = "";
    String atendida_loc = "";
    Integer duracion = 0;
    Integer demora = 0;
    Integer saltos = 0;
    /**
     * Not read from JSON and not in the full constructor; it is view state that starts collapsed
     * and changes only through setExpanded.
     */
    private boolean isExpanded = false;

    public Llamada(Integer interfono, String loc_interfono, String fecha, String hora,
                   String atendida_nom, String atendida_ext, String atendida_loc, Integer duracion,
                   Integer demora, Integer saltos) {
        this.interfono = interfono;
        this.loc_interfono = loc_interfono;
        this.fecha = fecha;
        this.hora = hora;
        this.atendida_nom = atendida_nom;
        this.atendida_ext = atendida_ext;
        this.atendida_loc = atendida_loc;
        this.duracion = duracion;
        this.demora = demora;
        this.saltos = saltos;
    }

    // Constructor a partir de JSON
    public Llamada(JsonReader jobjLlamada) throws IOException {
        // The reader must sit at the start of a call object; this constructor consumes it through
        // its closing brace, so a caller looping over an array can call it repeatedly.
        jobjLlamada.beginObject();
        while (jobjLlamada.hasNext()) {
            String name = jobjLlamada.nextName();
            switch (name) {
                // nextInt throws if the value cannot be read as an int, which aborts the whole
                // object.
                case "interfono": interfono = jobjLlamada.nextInt(); break;
                // The JSON key is "localizacion" but it fills loc_interfono, so the key and the
                // field name differ.
                case "localizacion": loc_interfono = jobjLlamada.nextString(); break;
                case "fecha": fecha = jobjLlamada.nextString(); break;
                case "hora": hora = jobjLlamada.nextString(); break;
                case "atendida_nom": atendida_nom = jobjLlamada.nextString(); break;
                case "atendida_ext": atendida_ext = jobjLlamada.nextString(); break;
                case "atendida_loc": atendida_loc = jobjLlamada.nextString(); break;
                case "duracion": duracion = jobjLlamada.nextInt(); break;
                case "demora": demora = jobjLlamada.nextInt(); break;
                case "saltos": saltos = jobjLlamada.nextInt(); break;
                // Unknown keys are skipped whole, including nested objects or arrays, so new
                // server fields do not break parsing.
                default: jobjLlamada.skipValue();
            }
        }
        // If a key is repeated, the last value read is the one kept.
        jobjLlamada.endObject();
    }

    public Integer getDemora() {
        return demora;
    }

    public void setDemora(Integer demora) {
        this.demora = demora;
    }

    public Integer getDuracion() {
        return duracion;
    }

    public void setDuracion(Integer duracion) {
        this.duracion = duracion;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public Integer getInterfono() {
        return interfono;
    }

    public void setInterfono(Integer interfono) {
        this.interfono = interfono;
    }

    public String getLoc_interfono() {
        return loc_interfono;
    }

    public void setLoc_interfono(String loc_interfono) {
        this.loc_interfono = loc_interfono;
    }

    public String getAtendida_nom() {
        return atendida_nom;
    }

    public void setAtendida_nom(String atendida_nom) {
        this.atendida_nom = atendida_nom;
    }

    public Integer getSaltos() {
        return saltos;
    }

    public void setSaltos(Integer saltos) {
        this.saltos = saltos;
    }

    public String getAtendida_ext() {
        return atendida_ext;
    }

    public void setAtendida_ext(String atendida_ext) {
        this.atendida_ext = atendida_ext;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public String getAtendida_loc() {
        return atendida_loc;
    }

    public void setAtendida_loc(String atendida_loc) {
        this.atendida_loc = atendida_loc;
    }
}
