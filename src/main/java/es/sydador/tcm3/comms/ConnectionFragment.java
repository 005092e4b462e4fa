package es.sydador.tcm3.comms;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.comun.Conexion;

/**
 * Fragmento sin vista que MainActivity crea al arrancar. Cada petición ".mem" va en su propio hilo al
 * servidor TCTI (http://<ipServidor>:10016/) con ${magic} y ${mac} sustituidos, y el resultado vuelve
 * al hilo principal por ConnectionCallback.
 */
public class ConnectionFragment extends Fragment {

    public static final String TAG = "ConnectionFragment";
    public static final int PUERTO = 10016;
    private static final int TIMEOUT = 10000;

    private static final ExecutorService ejecutor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void startConnection(final String request, final ConnectionCallback callback) {
        // The connection data is read now, on the main thread; requests before registration fail.
        final Conexion conexion = getActivity() == null ? null : ((MainActivity) getActivity()).getConexion();
        ejecutor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] cuerpo = null;
                String error = null;
                try {
                    if (conexion == null || conexion.getMagic() == null) {
                        throw new IOException("sin registro en el servidor");
                    }
                    cuerpo = descargar(conexion.getIpServidor(), sustituir(request, conexion));
                } catch (IOException e) {
                    error = "Error de conexión: " + e.getMessage();
                }
                final byte[] resultado = cuerpo;
                final String mensaje = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (resultado == null) {
                            callback.updateFromConnection(request, mensaje);
                            callback.finishConnection(request, null);
                        } else {
                            callback.finishConnection(request, new ByteArrayInputStream(resultado));
                        }
                    }
                });
            }
        });
    }

    /**
     * Pone los datos de la sesión en la petición; el resto va tal cual, sin codificar.
     */
    public static String sustituir(String request, Conexion conexion) {
        return request.replace("${magic}", conexion.getMagic()).replace("${mac}", conexion.getMAC());
    }

    /**
     * GET de http://<ip>:10016/<peticion>; devuelve el cuerpo entero. Una respuesta distinta de 200 es
     * un IOException con su código.
     */
    public static byte[] descargar(String ip, String peticion) throws IOException {
        return descargar(new URL("http://" + ip + ":" + PUERTO + "/" + peticion), TIMEOUT);
    }

    static byte[] descargar(URL url, int timeout) throws IOException {
        HttpURLConnection conexion = (HttpURLConnection) url.openConnection();
        conexion.setConnectTimeout(timeout);
        conexion.setReadTimeout(timeout);
        try {
            int codigo = conexion.getResponseCode();
            if (codigo != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + codigo);
            }
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            try (InputStream entrada = conexion.getInputStream()) {
                byte[] buffer = new byte[8192];
                int leidos;
                while ((leidos = entrada.read(buffer)) != -1) {
                    salida.write(buffer, 0, leidos);
                }
            }
            return salida.toByteArray();
        } finally {
            conexion.disconnect();
        }
    }
}
