/*
 * Reads a station's subsystems from a JSON stream, keeps them in reading order, groups them by
 * functional group and counts them per icon colour, then sends the total and colour counts to the
 * home-screen widget as a broadcast. The JsonReader constructor fills all of this state in one
 * pass. The colour counts are computed right after the subsystem array is read, so
 * broadcastToWidget reports real counts only for objects built that way. gruposFuncionales maps
 * each group to its subsystems in reading order, and grupos lists the groups in the order they
 * were first met.
 */
package es.sydador.tcm3.subsistemas.modelo;

import android.content.Context;
import android.content.Intent;
import android.util.JsonReader;
import android.util.Log;

import es.sydador.tcm3.AppWidget;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Subsistemas {

    /**
     * Every subsistema in the order the JSON array lists them; the colour counters are computed
     * from this list.
     */
    private ArrayList<Subsistema> listaSubsistemas;
    private HashMap<String, List<Subsistema>> gruposFuncionales;
    /**
     * Group names without duplicates, in first-appearance order, so they can serve as ordered keys
     * into gruposFuncionales.
     */
    private ArrayList<String> grupos;
    private String estacion;

    /**
     * Per-colour tallies filled by calcularNumEstados; they start at zero and are only
     * incremented.
     */
    private int numNaranja = 0;
    private int numAmarillo = 0;
    private int numVerde = 0;
    private int numRojo = 0;
    private int numAzul = 0;
    private int numCyan = 0;
    private int numGris = 0;
    private int numDesconocido = 0;
    // Construye los subsistemas leyendo el JSON y los agrupa por grupo funcional
    public Subsistemas(JsonReader reader) throws IOException {
        estacion = "";
        grupos = new ArrayList<>();
        gruposFuncionales = new HashMap<>();
        listaSubsistemas = new ArrayList<>();


        // Keys may arrive in any order, and unrecognised keys are skipped whole, so extra JSON
        // fields do not break parsing; estacion stays empty if "nombre_estacion" is absent.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "nombre_estacion":
                    estacion = reader.nextString();
                    break;
                case "subsistemas":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each Subsistema consumes one array element from the shared reader, which
                        // leaves the reader on the next element.
                        Subsistema subsistema = new Subsistema(reader);
                        listaSubsistemas.add(subsistema);
                        String grupo = subsistema.getGrupo_funcional();
                        // Example: groups A, B, A give grupos [A, B] and gruposFuncionales A→[1st,
                        // 3rd], B→[2nd]; the list and the map are updated together so they stay in
                        // step.
                        if (grupos.contains(grupo)) {
                            gruposFuncionales.get(grupo).add(subsistema);
                        } else {
                            grupos.add(grupo);
                            List<Subsistema> list = new ArrayList<>();
                            list.add(subsistema);
                            gruposFuncionales.put(grupo, list);
                        }
                    }
                    reader.endArray();
                    // Runs only after the whole array is consumed, so the counts cover every
                    // subsistema read.
                    calcularNumEstados();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
    }

    /**
     * Stores the given lists as they are; this path builds neither gruposFuncionales nor the
     * colour counts, which keep their initial values.
     */
    public Subsistemas(String estacion, ArrayList<String> grupos, ArrayList<Subsistema> listaSubsistemas) {
        this.estacion = estacion;
        this.grupos = grupos;
        this.listaSubsistemas = listaSubsistemas;
    }

    // Getters y setters
    public String getEstacion() {
        return estacion;
    }
    public void setEstacion(String estacion) {
        this.estacion = estacion;
    }
    public ArrayList<Subsistema> getListaSubsistemas() {
        return listaSubsistemas;
    }
    public void setListaSubsistemas(ArrayList<Subsistema> listaSubsistemas) {
        this.listaSubsistemas = listaSubsistemas;
    }
    public ArrayList<String> getGrupos() {
        return grupos;
    }
    public void setGrupos(ArrayList<String> grupos) {
        this.grupos = grupos;
    }
    public HashMap<String, List<Subsistema>> getGruposFuncionales() {
        return gruposFuncionales;
    }
    public void setGruposFuncionales(HashMap<String, List<Subsistema>> gruposFuncionales) {
        this.gruposFuncionales = gruposFuncionales;
    }

    //Rellena el  número de estados para enviar al widget
    private void calcularNumEstados(){
        // Example: colours "Green", "green" and "purple" give numVerde 2 and numDesconocido 1.
        for (Subsistema subsistema: listaSubsistemas){
            switch (subsistema.getIcono().getColor().toLowerCase()){
                case "orange":
                    numNaranja ++;
                    break;
                case "yellow":
                    numAmarillo++;
                    break;
                case "green":
                    numVerde++;
                    break;
                case "red":
                    numRojo++;
                    break;
                case "blue":
                    numAzul++;
                    break;
                case "cyan":
                    numCyan++;
                    break;
                case "gray":
                    numGris++;
                    break;
                case "unknown":
                    numDesconocido++;
                    break;
                // The colour is lowercased first, as the adapter does, so "Red" counts as red.
                default:
                    numDesconocido++;
                    break;

            }
        }
    }

    //Envía el broadcast al widget con los datos de la lista de subsistemas
    public void broadcastToWidget(Context context){
        // With a null context nothing is sent.
        if(context != null) {
            // Explicit intent addressed to AppWidget, carrying a custom action string the widget
            // can match on.
            Intent intentRespuesta = new Intent(context, AppWidget.class);
            intentRespuesta.setAction("es.sydador.tcm3.REPLYSUBS");

            // The total includes subsystems whose colour is none of the seven counts sent below.
            intentRespuesta.putExtra("num_subsistemas", listaSubsistemas.size());

            intentRespuesta.putExtra("num_naranja", numNaranja);
            intentRespuesta.putExtra("num_amarillo", numAmarillo);
            intentRespuesta.putExtra("num_verde", numVerde);
            intentRespuesta.putExtra("num_rojo", numRojo);
            intentRespuesta.putExtra("num_azul", numAzul);
            intentRespuesta.putExtra("num_cyan", numCyan);
            intentRespuesta.putExtra("num_gris", numGris);

            context.sendBroadcast(intentRespuesta);
            Log.i("Subsistemas", "Datos de subsistemas enviados al widget");
        }
    }
}
