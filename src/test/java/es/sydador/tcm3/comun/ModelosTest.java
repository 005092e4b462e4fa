/*
 * Parses small JSON snippets into model classes with android.util.JsonReader and checks what they
 * keep: unknown keys, numbers given where text is expected and missing keys, and that values
 * survive writing to a Parcel and reading back through CREATOR. Malformed input is expected to
 * fail with the exception the reader or the number parser raises.
 */
package es.sydador.tcm3.comun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.util.List;

import es.sydador.tcm3.subsistemas.modelo.Icono;
import es.sydador.tcm3.subsistemas.modelo.Instancias;

@RunWith(RobolectricTestRunner.class)
public class ModelosTest {

    private static JsonReader json(String texto) {
        return new JsonReader(new StringReader(texto));
    }

    @Test
    public void instanciasPorGruposTrasUnParcel() throws Exception {
        // Esc01 and Esc03 share the group Norte, so after the round trip Norte holds 2 instances
        // and the group list keeps the order in which groups first appear.
        Instancias instancias = new Instancias(json("{\"instancias\":[{\"identificador\":\"Esc01\",\"grupo_instancia\":\"Norte\"},"
                + "{\"identificador\":\"Esc02\",\"grupo_instancia\":\"Sur\"},{\"identificador\":\"Esc03\",\"grupo_instancia\":\"Norte\"}]}"));
        Parcel parcel = Parcel.obtain();
        instancias.writeToParcel(parcel, 0);
        // Rewinds the parcel before reading; without it createFromParcel would start at the end of
        // the written data.
        parcel.setDataPosition(0);
        Instancias copia = Instancias.CREATOR.createFromParcel(parcel);
        assertEquals(List.of("Norte", "Sur"), copia.getGrupos());
        assertEquals(2, copia.getGruposInstancias().get("Norte").size());
        assertEquals("Esc02", copia.getGruposInstancias().get("Sur").get(0).getIdentificador());
    }

    @Test
    public void iconoLeeSusClavesYSaltaLasDemas() throws Exception {
        // The nested extra object is skipped whole, the number 3 is kept as the text "3", and only
        // the first two of the three position values are kept.
        Icono icono = new Icono(json("{\"nombre\":\"Escalera\",\"extra\":{\"a\":[1]},\"color\":\"red\",\"texto\":3,\"posicion\":[812,455,7]}"));
        assertEquals("Escalera", icono.getNombre());
        assertEquals("red", icono.getColor());
        assertEquals("3", icono.getTexto());
        assertArrayEquals(new int[]{812, 455}, icono.getPosicion());

        // With no keys at all, the name falls back to an empty string and the position to 0,0.
        Icono vacio = new Icono(json("{}"));
        assertEquals("", vacio.getNombre());
        assertArrayEquals(new int[]{0, 0}, vacio.getPosicion());

        Parcel parcel = Parcel.obtain();
        icono.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Icono copia = Icono.CREATOR.createFromParcel(parcel);
        assertEquals("red", copia.getColor());
        assertArrayEquals(new int[]{812, 455}, copia.getPosicion());

        // A null name and an array in place of an object both fail with IllegalStateException
        // instead of giving defaults.
        assertThrows(IllegalStateException.class, () -> new Icono(json("{\"nombre\":null}")));
        assertThrows(IllegalStateException.class, () -> new Icono(json("[]")));
    }

    @Test
    public void resultadoAccionConLlamadasPregrabadosYTest() throws Exception {
        // The unknown key otra inside the call is ignored.
        ResultadoAccion llamadas = new ResultadoAccion(json("{\"accion\":\"ULTIMAS_LLAMADAS\",\"resultado\":0,"
                + "\"llamadas\":[{\"llamada\":\"No atendida\",\"fecha\":\"03/06/2024\",\"hora\":\"08:01:10\",\"otra\":1}]}"));
        Llamada llamada = (Llamada) llamadas.getDatos().get(0);
        assertEquals("No atendida 03/06/2024 08:01:10", llamada.getLlamada() + " " + llamada.getFecha() + " " + llamada.getHora());

        // codigo comes once as the number 1 and once as the string "2", and both are accepted;
        // id_univoco becomes the action's text.
        ResultadoAccion test = new ResultadoAccion(json("{\"resultado\":0,\"id_univoco\":\"T7\","
                + "\"resultados_test\":[{\"codigo\":1,\"descripcion\":\"Bien\"},{\"codigo\":\"2\",\"descripcion\":\"Mal\"}]}"));
        assertEquals("T7", test.getTexto());
        ResultadoTest segundo = (ResultadoTest) test.getDatos().get(1);
        Parcel parcel = Parcel.obtain();
        segundo.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ResultadoTest copia = ResultadoTest.CREATOR.createFromParcel(parcel);
        assertEquals(2, copia.getCodigo());
        assertEquals("Mal", copia.getDescripcion());

        ResultadoAccion cartel = new ResultadoAccion(json("{\"resultado\":0,\"datos_cartel\":{\"uri\":\"cartel/C1.html.mem\",\"version\":17},"
                + "\"datos_cartel_sup\":{\"uri\":\"cartel/C1_scroll.html.mem\"}}"));
        assertEquals("17", cartel.getDatosCartel().getVersion());
        // datos_cartel_sup has no version, so it reads as "0", while the number 17 above becomes
        // the text "17".
        assertEquals("0", cartel.getDatosCartelSup().getVersion());
        assertTrue(cartel.getDatosCartelSup().getUri().contains("scroll"));

        // A code that is not a number fails with NumberFormatException rather than being skipped.
        assertThrows(NumberFormatException.class, () -> new ResultadoAccion(json("{\"resultados_test\":[{\"codigo\":\"uno\"}]}")));
    }
}
