/*
 * Feeds hand-written JSON to the models behind trains, intercom, access control, alarm
 * notifications and the station's doors, and checks the rules they apply while reading: counts
 * that must come before the data they limit, points kept only within range, events grouped by
 * description, fields cut from a notification line, and door lists cut or filled to the announced
 * count. Several cases also write the model to a Parcel and read it back to check nothing is lost.
 */
package es.sydador.tcm3.comun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.util.ArrayList;

import es.sydador.tcm3.controlaccesos.modelo.Elemento;
import es.sydador.tcm3.controlaccesos.modelo.Evento;
import es.sydador.tcm3.controlaccesos.modelo.ListaEventos;
import es.sydador.tcm3.interfonia.modelo.Graficas;
import es.sydador.tcm3.interfonia.modelo.Llamadas;
import es.sydador.tcm3.proximostrenes.modelo.Intervalos;
import es.sydador.tcm3.proximostrenes.modelo.Previsiones;
import es.sydador.tcm3.service.ElemAlarma;

/** Las reglas de los modelos en que se apoyan trenes, interfonía, control de accesos y alarmas. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest {

    private static JsonReader json(String texto) {
        return new JsonReader(new StringReader(texto));
    }

    @Test
    public void previsionesSegunElOrdenDeLasClaves() throws Exception {
        String anden = "{\"origen_lista\":\"0105201\",\"descripcion_lista\":\"PINAR\",\"nro_trenes_lista\":\"1\","
                + "\"trenes\":[{\"nombre_tren\":\"103\",\"tren_en_anden\":\"SI\"},{\"nombre_tren\":\"117\"}]}";
        // The two identical platforms, each with two trains, show that nro_listas 1 and
        // nro_trenes_lista 1 cut the reading to one list with one train, whose destination comes
        // from descripcion_lista.
        Previsiones previsiones = new Previsiones(json("{\"nro_listas\":1,\"listas\":[" + anden + "," + anden + "]}"));
        // Se leen tantas listas y trenes como anuncian las claves que van antes.
        assertEquals(1, previsiones.getPrevisiones().size());
        assertEquals(1, previsiones.getPrevisiones().get(0).getTrenes().size());
        assertEquals("PINAR", previsiones.getPrevisiones().get(0).getTrenes().get(0).getDestino());
        // nro_listas después de listas: no se lee ninguna.
        assertEquals(0, new Previsiones(json("{\"listas\":[" + anden + "],\"nro_listas\":1}")).getPrevisiones().size());
        // A negative intervalo_previsto of -240 is kept as 240.
        Previsiones negativa = new Previsiones(json("{\"nro_listas\":1,\"listas\":[{\"origen_lista\":\"0105201\",\"intervalo_previsto\":-240}]}"));
        assertEquals(Integer.valueOf(240), negativa.getPrevisiones().get(0).getIntervaloPrevisto());
    }

    @Test
    public void intervalosSoloDeDiaYEnRango() throws Exception {
        Intervalos intervalos = new Intervalos(json("{\"origen\":\"0105201\",\"intervalos\":["
                + "{\"hora_salida\":\"05:59:00\",\"intervalo_real\":200},{\"hora_salida\":\"06:02:10\",\"intervalo_real\":300},"
                + "{\"hora_salida\":\"07:30:00\",\"intervalo_real\":30},{\"hora_salida\":\"23:10:00\",\"intervalo_real\":899},"
                + "{\"intervalo_real\":100}]}"));
        // Of five points only 06:02:10 with 300 and 23:10:00 with 899 remain; 05:59:00, 07:30:00
        // with an interval of 30, and the point with no hora_salida are dropped.
        assertEquals(2, intervalos.getValores().size());
        assertEquals(300f, intervalos.getValores().get(0).getVal(), 0);
        assertEquals(2, intervalos.getValores().get(0).getXIndex());
        assertEquals(899f, intervalos.getValores().get(1).getVal(), 0);
        // A departure time not written as hours, minutes and seconds fails with
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> new Intervalos(json("{\"intervalos\":[{\"hora_salida\":\"7h\"}]}")));
    }

    @Test
    public void llamadasPerdidasYGraficas() throws Exception {
        Llamadas llamadas = new Llamadas(json("{\"numero_llamadas_registradas\":\"3\",\"numero_llamadas_atendidas\":2,"
                + "\"numero_llamadas_perdidas\":\"1\",\"demora_media\":10,\"llamadas\":["
                + "{\"interfono\":5,\"atendida_ext\":\"0\",\"duracion\":0},{\"interfono\":7,\"atendida_ext\":\"2101\",\"duracion\":40}]}"));
        // Counts arrive both as strings and as numbers; numero_llamadas_perdidas "1" is read as
        // the Integer 1, and both calls are kept in order.
        assertEquals(Integer.valueOf(1), llamadas.getLlamadas_perdidas());
        assertEquals(2, llamadas.getLlamadas().size());
        assertEquals(Integer.valueOf(5), llamadas.getLlamadas().get(0).getInterfono());

        Graficas graficas = new Graficas(json("{\"grafica_duracion\":[{\"duracion\":\"0-30\",\"llamadas\":4},{\"duracion\":30,\"llamadas\":1}],"
                + "\"grafica_saltos\":[{\"saltos\":\"0\",\"llamadas\":2}]}"), RuntimeEnvironment.getApplication());
        // The duration bucket given as the number 30 becomes the x label "30", the first bucket's
        // 4 calls become its y value, and with no grafica_demora key the delay chart stays null.
        assertEquals("30", graficas.getDataDuracion().getXVals().get(1));
        assertEquals(4f, graficas.getDataDuracion().getDataSetByIndex(0).getYVals().get(0).getVal(), 0);
        assertNull(graficas.getDataDemora());
    }

    @Test
    public void eventosAgrupadosYPorParcel() throws Exception {
        Elemento elemento = new Elemento(json("{\"instancia\":\"CA01\",\"eventos\":["
                + "{\"descripcion\":\"A\",\"fecha\":\"1\",\"hora\":\"h1\"},{\"descripcion\":\"A\",\"fecha\":\"2\",\"hora\":\"h2\"},"
                + "{\"descripcion\":\"B\",\"fecha\":\"3\",\"hora\":\"h3\"},{\"descripcion\":\"A\",\"fecha\":\"4\",\"hora\":\"h4\"}]}"));
        // Events are grouped by runs of the same description in order: A, A, B, A gives three
        // groups, the first shown as "A (2)" with its two date and time pairs, while a single
        // event such as B carries no count.
        ArrayList<ListaEventos> grupos = elemento.getListaEventos();
        assertEquals(3, grupos.size());
        assertEquals("A (2)", grupos.get(0).getDescripcion());
        assertEquals("[1 h1, 2 h2]", grupos.get(0).getFechas().toString());
        assertEquals("B", grupos.get(1).getDescripcion());

        Parcel parcel = Parcel.obtain();
        elemento.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Elemento copia = Elemento.CREATOR.createFromParcel(parcel);
        assertEquals("A (2)", copia.getListaEventos().get(0).getDescripcion());
        assertEquals("[1 h1, 2 h2]", copia.getListaEventos().get(0).getFechas().toString());
        // After the round trip both the groups and the raw event list are kept; index 3 is the
        // last A event, which is not part of the first group.
        Evento ultimo = copia.getEventos().get(3);
        assertEquals("A 4 h4", ultimo.getDescripcion() + " " + ultimo.getFecha() + " " + ultimo.getHora());
    }

    @Test
    public void lineaDeNotificacionConSusCamposYSuJson() {
        String linea = "ALARMA 1024 1 \"03/06/2024 09:33:20\" escaleras Esc01 17 \"Fallo de peine\" "
                + "{\"fecha_hora\":\"03/06/2024 09:33:20\",\"subsistema\":\"escaleras\",\"instancia\":\"Esc01\",\"codigo_alarma\":17,"
                + "\"texto\":\"Fallo de peine\",\"tipo_accion\":\"RECONOCER_NOTIFICACION\",\"texto_accion\":\"Reconocer\","
                + "\"desc_instancia\":\"Escalera 1\",\"texto_extra\":\"\",\"reconocida\":false,\"reconocida_en\":\"\","
                + "\"reconocida_por\":\"\",\"color\":\"#D32F2F\",\"es_urgente\":true,\"es_verbalizada\":false}";
        // The quoted date and text are taken as whole fields despite their spaces, and the JSON
        // after them fills notificacion; a line with no JSON leaves notificacion null instead of
        // failing.
        ElemAlarma alarma = new ElemAlarma(1, 0, linea, 7);
        assertEquals("03/06/2024 09:33:20", alarma.getFecha());
        assertEquals("escaleras", alarma.getSubsistema());
        assertEquals("Esc01", alarma.getInstancia());
        assertEquals("Fallo de peine", alarma.getTitle());
        assertEquals(17, alarma.notificacion.getCodigo_alarma());
        assertTrue(alarma.getInstante() > 0);
        assertNull(new ElemAlarma(1, 0, "ALARMA sin json", 8).notificacion);
    }

    @Test
    public void portonesDeLaEstacionTambienPorParcel() throws Exception {
        Estacion estacion = new Estacion(json("{\"nombre\":\"Sol\",\"num_portones\":2,"
                + "\"desc_portones\":[\"A\",\"B\",\"C\"],\"portones_botones\":[4,5]}"));
        // num_portones 2 cuts the three descriptions to A and B, while the two button values are
        // followed by a third entry of 3.
        assertEquals("[A, B]", java.util.Arrays.toString(estacion.getDescPortones()));
        assertEquals("[4, 5, 3]", java.util.Arrays.toString(estacion.getPortonBotones()));
        Parcel parcel = Parcel.obtain();
        estacion.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Estacion copia = Estacion.CREATOR.createFromParcel(parcel);
        // The copy's name is SOL although the input said Sol.
        assertEquals("SOL", copia.getNombre());
        assertEquals("[4, 5, 3]", java.util.Arrays.toString(copia.getPortonBotones()));
    }
}
