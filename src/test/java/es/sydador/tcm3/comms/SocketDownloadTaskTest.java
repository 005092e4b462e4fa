/*
 * Checks the camera-image download over a raw socket against four answers: a valid JPEG from the
 * station server, a 404 for an unknown camera, and two hand-made servers, one sending a status
 * line without a reason phrase and one sending a tiny image in the same write as its headers. Each
 * download goes through descargar, which returns once the task's callback has stored a result.
 */
package es.sydador.tcm3.comms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import es.sydador.tcm3.Pruebas;
import estacion.ServidorEstacion;

/** Las imágenes de cámara por socket: una respuesta correcta, una cámara que no existe y una respuesta rota. */
@RunWith(RobolectricTestRunner.class)
public class SocketDownloadTaskTest {

    private SocketDownloadTask.ImageResult resultado;

    private SocketDownloadTask.ImageResult descargar(String url) {
        // Cleared first so that the wait below cannot be met by the result of the previous
        // download.
        resultado = null;
        new SocketDownloadTask(r -> resultado = r, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        Pruebas.esperar(() -> resultado != null);
        return resultado;
    }

    @Test
    public void imagenCamaraDesconocidaYRespuestaRota() throws Exception {
        ServidorEstacion.arrancar();
        String registro = new String(ConnectionFragment.descargar("127.0.0.1", "RegistroTCTI.mem?param=aa:bb+"), StandardCharsets.UTF_8);
        // The regex keeps only the hex value of magic from the registration JSON; the snap path
        // must carry it together with the MAC that was registered, aa:bb.
        String magic = registro.replaceAll(".*\"magic\":\"([0-9a-f]+)\".*", "$1");

        SocketDownloadTask.ImageResult buena = descargar("http://127.0.0.1:10016/snap/aa:bb/" + magic + "/12/4.jpg");
        assertEquals(SocketDownloadTask.RES_OK, buena.result);
        assertNotNull(BitmapFactory.decodeStream(buena.inputStream));
        buena.socket.close();

        // Camera 99 is not in the station data, so the server answers 404 and the task must report
        // RES_ERROR.
        assertEquals(SocketDownloadTask.RES_ERROR, descargar("http://127.0.0.1:10016/snap/aa:bb/" + magic + "/99/4.jpg").result);

        // Sin frase de estado la respuesta no vale, aunque traiga imagen.
        try (ServerSocket rota = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread servidor = new Thread(() -> {
                try (Socket s = rota.accept(); OutputStream out = s.getOutputStream()) {
                    s.getInputStream().read(new byte[512]);
                    // The status line has a code but no reason phrase; the full 3000-byte body and
                    // the 500 ms pause keep the reply otherwise complete and the connection open,
                    // so RES_ERROR can only come from the status line.
                    out.write("HTTP/1.1 200\r\nContent-Length: 3000\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.write(new byte[3000]);
                    out.flush();
                    Thread.sleep(500);
                } catch (Exception e) {
                    // la prueba termina
                }
            });
            servidor.start();
            assertEquals(SocketDownloadTask.RES_ERROR, descargar("http://127.0.0.1:" + rota.getLocalPort() + "/snap/x/y/1/4.jpg").result);
            servidor.join();
        }

        // Una imagen pequeña que llega entera con las cabeceras, en una sola lectura.
        try (ServerSocket corta = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread servidor = new Thread(() -> {
                try (Socket s = corta.accept(); OutputStream out = s.getOutputStream()) {
                    s.getInputStream().read(new byte[512]);
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 5\r\nX-Sico-Count: 7.1\r\n\r\nhola!".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    // la conexión sigue abierta hasta que la cierra el terminal
                    s.getInputStream().read();
                } catch (Exception e) {
                    // la prueba termina
                }
            });
            servidor.start();
            SocketDownloadTask.ImageResult pequena = descargar("http://127.0.0.1:" + corta.getLocalPort() + "/snap/x/y/1/4.jpg");
            assertEquals(SocketDownloadTask.RES_OK, pequena.result);
            // readAllBytes returns only when the stream ends, and the server keeps the connection
            // open, so passing shows the stream stops after the 5 bytes given by Content-Length.
            assertEquals("hola!", new String(pequena.inputStream.readAllBytes(), StandardCharsets.ISO_8859_1));
            // Closing the socket ends the server thread's blocking read, which lets the join below
            // return.
            pequena.socket.close();
            servidor.join();
        }
    }
}
