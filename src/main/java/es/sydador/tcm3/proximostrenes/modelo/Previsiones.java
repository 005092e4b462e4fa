/*
 * Holds a station's train forecasts. The reading constructor parses one JSON object into the
 * current time, the station name and one Prevision per list. broadcastToWidget picks up to two of
 * those lists and sends the first train of each to the app widget as an explicit broadcast. The
 * parser reads the list count from nro_listas before it reaches listas, so the count must come
 * first in the object. If listas arrives first, the count is still 0 and every list is skipped.
 */
package es.sydador.tcm3.proximostrenes.modelo;

import android.content.Context;
import android.content.Intent;
import android.util.JsonReader;
import android.util.Log;

import es.sydador.tcm3.AppWidget;

import java.io.IOException;
import java.util.ArrayList;

public class Previsiones {
    private String hora;
    private String estacion;
    private ArrayList<Prevision> previsiones;

    public Previsiones(String hora, String estacion, ArrayList<Prevision> previsiones) {
        super();
        this.hora = hora;
        this.estacion = estacion;
        this.previsiones = previsiones;
    }

    /**
     * Unknown keys are skipped, and fields missing from the JSON stay as empty strings or an empty
     * list.
     */
    public Previsiones(JsonReader reader) throws IOException {
        Integer numPrevisiones = 0;
        estacion = "";
        hora = "";
        previsiones = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case ("nro_listas"):
                    // The count arrives as a string. Non-numeric text throws
                    // NumberFormatException.
                    numPrevisiones = Integer.valueOf(reader.nextString());
                    break;
                case ("nombre_estacion"):
                    estacion = reader.nextString();
                    break;
                case ("hora_actual"):
                    hora = reader.nextString();
                    break;
                case "listas":
                    reader.beginArray();
                    // Reads exactly numPrevisiones lists and skips any extra ones. If the array
                    // holds fewer lists, the next Prevision starts at the array end and JsonReader
                    // throws IllegalStateException.
                    for (int i = 0; i < numPrevisiones; i++) previsiones.add(new Prevision(reader));
                    while (reader.hasNext()) reader.skipValue();
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
    }

    public String getHora() {
        return hora;
    }

    public String getEstacion() {
        return estacion;
    }

    public ArrayList<Prevision> getPrevisiones() {
        return previsiones;
    }

    /**
     * Does nothing when context is null, and terminal must not be null. The widget always receives
     * all eight extras, origen/destino/minutos/ultimo for slots 1 and 2, whichever path is taken.
     */
    public void broadcastToWidget(Context context, String terminal) {
        if (context != null) {
            Intent intentRespuesta = new Intent(context, AppWidget.class);
            intentRespuesta.setAction("es.sydador.tcm3.REPLYPT");
            Prevision prevision1 = null;
            Prevision prevision2 = null;
            // This can happen only through the first constructor, since the reading constructor
            // always creates a list.
            if (previsiones == null) {
                intentRespuesta.putExtra("origen1", "");
                intentRespuesta.putExtra("destino1", "");
                intentRespuesta.putExtra("minutos1", "");
                intentRespuesta.putExtra("ultimo1", false);
                intentRespuesta.putExtra("origen2", "");
                intentRespuesta.putExtra("destino2", "");
                intentRespuesta.putExtra("minutos2", "");
                intentRespuesta.putExtra("ultimo2", false);
            } else {
                if (!terminal.equals("")) {
                    // The first two lists whose origin contains terminal fill slots 1 and 2 in
                    // list order. For example, with terminal "01" and origins "X01", "Y02", "Z01",
                    // the slots get "X01" and "Z01".
                    for (Prevision prevision : previsiones)
                        if (prevision.getOrigen().contains(terminal))
                            if (prevision1 == null) prevision1 = prevision;
                            else {
                                prevision2 = prevision;
                                break;
                            }
                } else {
                    // With no filter, the first two lists are used as they come.
                    if (previsiones.size() > 0) prevision1 = previsiones.get(0);
                    if (previsiones.size() > 1) prevision2 = previsiones.get(1);
                }
                // A missing list, or one with no trains, produces a blank slot.
                if (prevision1 == null || prevision1.getTrenes().size() == 0) {
                    intentRespuesta.putExtra("origen1", "");
                    intentRespuesta.putExtra("destino1", "");
                    intentRespuesta.putExtra("minutos1", "");
                    intentRespuesta.putExtra("ultimo1", false);
                } else {
                    intentRespuesta.putExtra("origen1", prevision1.getOrigen());
                    intentRespuesta.putExtra("destino1", prevision1.getTerminal());
                    // Only the first train of the list is shown.
                    intentRespuesta.putExtra("ultimo1", prevision1.getTrenes().get(0).isUltimo());
                    // A train already at the platform shows "EN ANDÉN" instead of its minutes.
                    if (prevision1.getTrenes().get(0).isEn_anden()) {
                        intentRespuesta.putExtra("minutos1", "EN ANDÉN");
                    } else {
                        intentRespuesta.putExtra("minutos1", prevision1.getTrenes().get(0).getMinutos() + " min");
                    }
                }
                // Slot 2 follows the same rules as slot 1.
                if (prevision2 == null || prevision2.getTrenes().size() == 0) {
                    intentRespuesta.putExtra("origen2", "");
                    intentRespuesta.putExtra("destino2", "");
                    intentRespuesta.putExtra("minutos2", "");
                    intentRespuesta.putExtra("ultimo2", false);
                } else {
                    intentRespuesta.putExtra("origen2", prevision2.getOrigen());
                    intentRespuesta.putExtra("destino2", prevision2.getTerminal());
                    intentRespuesta.putExtra("ultimo2", prevision2.getTrenes().get(0).isUltimo());
                    if (prevision2.getTrenes().get(0).isEn_anden()) {
                        intentRespuesta.putExtra("minutos2", "EN ANDÉN");
                    } else {
                        intentRespuesta.putExtra("minutos2", prevision2.getTrenes().get(0).getMinutos() + " min");
                    }
                }
            }
            // The intent names AppWidget explicitly and carries the "es.sydador.tcm3.REPLYPT"
            // action.
            context.sendBroadcast(intentRespuesta);
            Log.i("Previsiones", "Previsiones enviadas al widget");
        }
    }
}
