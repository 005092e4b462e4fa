/*
 * Stand-in del servidor TCTI de la estación, para las pruebas y el arranque: un servidor HTTP/1.1
 * mínimo en 127.0.0.1:10016 sobre un socket plano (las peticiones ".mem" y las imágenes de cámara van
 * al mismo puerto). Los datos de la estación salen de datos/ y el estado vive en memoria.
 */
package estacion;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

public final class ServidorEstacion {

    public static final int PUERTO = 10016;
    private static ServidorEstacion instancia;

    private final ServerSocket servidor;
    private final ExecutorService hilos = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "estacion");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom azar = new SecureRandom();
    private final Set<Socket> abiertos = ConcurrentHashMap.newKeySet();

    private JsonObject datos;
    /** magic -> mac de cada terminal registrado. */
    private final Map<String, String> sesiones = new HashMap<>();
    private byte[] pinKey;
    private final Set<String> conectados = new LinkedHashSet<>();
    private final List<String> descansos = new ArrayList<>();
    private final List<String> peticiones = new ArrayList<>();
    private final List<String> resultadosTest = new ArrayList<>();
    private final List<String> pregrabadosEmitidos = new ArrayList<>();
    private int pruebas;
    private int camarasLiberadas;
    private int versionInfo;
    private final List<String> pantallas = new ArrayList<>();
    /** Agente identificado en cada sesión (magic). */
    private final Map<String, String> agentes = new HashMap<>();
    /** Sesión de la petición en curso. */
    private String sesion;
    /** Cuerpos que sustituyen la respuesta de una petición, por su nombre ("estadometro.mem"). */
    private final Map<String, String> sustitutas = new HashMap<>();

    private ServidorEstacion() throws IOException {
        servidor = new ServerSocket(PUERTO, 50, InetAddress.getByName("127.0.0.1"));
        servidor.setReuseAddress(true);
        reiniciar();
        hilos.execute(this::aceptar);
    }

    /** Arranca el servidor (una vez por proceso) y devuelve su estado vuelto al inicial. */
    public static synchronized ServidorEstacion arrancar() throws IOException {
        if (instancia == null) {
            instancia = new ServidorEstacion();
        } else {
            instancia.reiniciar();
        }
        return instancia;
    }

    public static synchronized void parar() throws IOException {
        if (instancia != null) {
            instancia.servidor.close();
            for (Socket s : instancia.abiertos) {
                s.close();
            }
            instancia.hilos.shutdownNow();
            instancia = null;
        }
    }

    public synchronized void reiniciar() {
        try (InputStream in = ServidorEstacion.class.getResourceAsStream("/estacion/estacion.json")) {
            datos = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sesiones.clear();
        pinKey = new byte[32];
        azar.nextBytes(pinKey);
        conectados.clear();
        descansos.clear();
        peticiones.clear();
        resultadosTest.clear();
        pregrabadosEmitidos.clear();
        pruebas = 0;
        camarasLiberadas = 0;
        versionInfo = 1;
        pantallas.clear();
        agentes.clear();
        sustitutas.clear();
    }

    /** Desde ahora, y hasta reiniciar, la petición nombre recibe este cuerpo (un equipo que responde mal). */
    public synchronized void responderCon(String nombre, String cuerpo) {
        sustitutas.put(nombre, cuerpo);
    }

    /** Cambia los datos de la estación (los de estacion.json), como lo haría un equipo. */
    public synchronized void cambiar(Consumer<JsonObject> cambio) {
        cambio.accept(datos);
    }

    /** Agentes con la sesión abierta, por DNE. */
    public synchronized List<String> conectados() {
        return new ArrayList<>(conectados);
    }

    public synchronized List<String> descansos() {
        return new ArrayList<>(descansos);
    }

    /** Resultados de test recibidos: subsistema+instancia+id_univoco+DNE+codigo+comentario. */
    public synchronized List<String> resultadosTest() {
        return new ArrayList<>(resultadosTest);
    }

    /** Pregrabados emitidos, como instancia+indice. */
    public synchronized List<String> pregrabadosEmitidos() {
        return new ArrayList<>(pregrabadosEmitidos);
    }

    /** Teclas del pupitre y pantallas METTA pedidas: instancia+ACCION+argumento. */
    public synchronized List<String> pantallas() {
        return new ArrayList<>(pantallas);
    }

    /** Publica una versión nueva del plano de la estación. */
    public synchronized void nuevaVersionPlano() {
        JsonObject plano = datos.getAsJsonObject("plano");
        plano.addProperty("version", plano.get("version").getAsInt() + 1);
    }

    /** Cambia lo que dice un cartel y sube su versión. */
    public synchronized void cambiarCartel(String instancia, String texto) {
        JsonObject cartel = datos.getAsJsonObject("carteles").getAsJsonObject(instancia);
        cartel.addProperty("texto", texto);
        cartel.addProperty("version", cartel.get("version").getAsInt() + 1);
    }

    /** Cambia el estado de una instancia, como lo haría el equipo. */
    public synchronized void cambiarEstado(String subsistema, String instancia, String estado) {
        buscarInstancia(subsistema, instancia).addProperty("estado", estado);
    }

    /** Veces que la consola ha liberado las cámaras. */
    public synchronized int camarasLiberadas() {
        return camarasLiberadas;
    }

    /** Estado actual de una instancia. */
    public synchronized String estado(String subsistema, String instancia) {
        return buscarInstancia(subsistema, instancia).get("estado").getAsString();
    }

    /** Peticiones recibidas (ruta y consulta), en orden. */
    public synchronized List<String> peticiones() {
        return new ArrayList<>(peticiones);
    }

    private void aceptar() {
        while (!servidor.isClosed()) {
            try {
                Socket s = servidor.accept();
                hilos.execute(() -> atender(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Atiende las peticiones de una conexión, que se mantiene abierta entre ellas. */
    private void atender(Socket s) {
        abiertos.add(s);
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String linea;
            while ((linea = leerLinea(in)) != null && !linea.isEmpty()) {
                boolean cerrar = false;
                String cabecera;
                while ((cabecera = leerLinea(in)) != null && !cabecera.isEmpty()) {
                    cerrar |= cabecera.toLowerCase().startsWith("connection:") && cabecera.toLowerCase().contains("close");
                }
                String ruta = linea.split(" ")[1];
                Respuesta r;
                try {
                    r = responder(ruta);
                } catch (RuntimeException e) {
                    r = new Respuesta(500, "text/plain", e.toString());
                }
                out.write(("HTTP/1.1 " + r.codigo + (r.codigo == 200 ? " OK" : " Error") + "\r\nContent-Type: " + r.tipo
                        + "\r\nContent-Length: " + r.cuerpo.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(r.cuerpo);
                out.flush();
                if (cerrar) {
                    return;
                }
            }
        } catch (IOException e) {
            // conexión cerrada por el cliente
        } finally {
            abiertos.remove(s);
        }
    }

    private static String leerLinea(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    static final class Respuesta {
        final int codigo;
        final String tipo;
        final byte[] cuerpo;

        Respuesta(int codigo, String tipo, byte[] cuerpo) {
            this.codigo = codigo;
            this.tipo = tipo;
            this.cuerpo = cuerpo;
        }

        Respuesta(int codigo, String tipo, String cuerpo) {
            this(codigo, tipo, cuerpo.getBytes(StandardCharsets.UTF_8));
        }

        static Respuesta json(Object json) {
            return new Respuesta(200, "application/json", json.toString());
        }
    }

    /** Campos de "param=", separados por '+' antes de decodificar los %XX de cada uno. */
    static byte[][] campos(String consulta) {
        String valor = consulta.startsWith("param=") ? consulta.substring(6) : consulta;
        String[] partes = valor.split("\\+", -1);
        byte[][] res = new byte[partes.length][];
        for (int i = 0; i < partes.length; i++) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            String p = partes[i];
            for (int j = 0; j < p.length(); j++) {
                if (p.charAt(j) == '%' && j + 2 < p.length()) {
                    b.write(Integer.parseInt(p.substring(j + 1, j + 3), 16));
                    j += 2;
                } else {
                    b.write(p.charAt(j));
                }
            }
            res[i] = b.toByteArray();
        }
        return res;
    }

    static String texto(byte[] campo) {
        return new String(campo, StandardCharsets.UTF_8);
    }

    synchronized Respuesta responder(String ruta) {
        int q = ruta.indexOf('?');
        String nombre = ruta.substring(1, q < 0 ? ruta.length() : q);
        String consulta = q < 0 ? "" : ruta.substring(q + 1);
        peticiones.add(ruta.substring(1));
        byte[][] p = campos(consulta);
        if (nombre.equals("RegistroTCTI.mem")) {
            return registrar(texto(p[0]));
        }
        if (nombre.startsWith("snap/")) {
            return instantanea(nombre.split("/"));
        }
        if (!nombre.endsWith(".mem")) {
            return new Respuesta(404, "text/plain", "no existe " + nombre);
        }
        if (p.length < 2 || !texto(p[1]).equals(sesiones.get(texto(p[0])))) {
            return new Respuesta(403, "text/plain", "Sesión no válida");
        }
        if (sustitutas.containsKey(nombre)) {
            return new Respuesta(200, "application/json", sustitutas.get(nombre));
        }
        String[] args = new String[p.length - 2];
        for (int i = 2; i < p.length; i++) {
            args[i - 2] = texto(p[i]);
        }
        switch (nombre) {
            case "dnepin.mem":
                sesion = texto(p[0]);
                return dnepin(args[0], p[3], args[2]);
            case "SubsistemasTCTI.mem":
                return subsistemas();
            case "InstanciasTCTI.mem":
                return instancias(args[0]);
            case "AccionTCTI.mem":
                sesion = texto(p[0]);
                return accion(args);
            case "ListasTrenes.mem":
                return trenes();
            case "Graficas.mem":
                return graficaIntervalos(args[0]);
            case "estadometro.mem":
                return Respuesta.json(datos.get("lineas"));
            case "ListasLlamadas.mem":
                return llamadas();
            case "GraficasInterfonos.mem":
                return graficasLlamadas();
            case "ListasCtrlAccesos.mem":
                return accesos();
            case "AlarmasSubsistemas.mem":
                return alarmas();
            case "NotificacionesTCTI.mem":
                return notificaciones();
            case "plano/info_plano.json.mem":
                return plano();
            default:
                break;
        }
        if (nombre.startsWith("plano/")) {
            return tesela(nombre.substring(6, nombre.length() - 4));
        }
        if (nombre.startsWith("cartel/") || nombre.startsWith("info/")) {
            return pagina(nombre.substring(0, nombre.length() - ".html.mem".length()));
        }
        switch (nombre) {
            case "ResultadoTCTI.mem":
                // El comentario, el último campo, llega codificado como formulario: sus espacios son '+'.
                resultadosTest.add(String.join("+", Arrays.copyOf(args, 5)) + "+"
                        + String.join(" ", Arrays.copyOfRange(args, 5, args.length)));
                return Respuesta.json(resultado(args[0], args[1], "RESULTADO_TEST", 0, "Resultado registrado"));
            default:
                return new Respuesta(404, "text/plain", "no existe " + nombre);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        azar.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private Respuesta registrar(String mac) {
        String magic = hex(16);
        sesiones.put(magic, mac);
        JsonObject r = new JsonObject();
        r.addProperty("challenge", hex(16));
        r.addProperty("magic", magic);
        StringBuilder clave = new StringBuilder();
        for (byte x : pinKey) {
            clave.append(String.format("%02x", x));
        }
        r.addProperty("pinKey", clave.toString());
        r.add("estaciones", datos.get("estaciones"));
        return Respuesta.json(r);
    }

    private JsonObject agente(String dne) {
        for (var a : datos.getAsJsonArray("agentes")) {
            if (a.getAsJsonObject().get("dne").getAsString().equals(dne)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** El campo PIN es SHA-256(PIN) xor pinKey; el invitado no lleva PIN. */
    private boolean pinCorrecto(JsonObject agente, byte[] campo) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(agente.get("pin").getAsString().getBytes(StandardCharsets.UTF_8));
            byte[] esperado = new byte[hash.length];
            for (int i = 0; i < hash.length; i++) {
                esperado[i] = (byte) (hash[i] ^ pinKey[i]);
            }
            return Arrays.equals(esperado, campo);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Respuesta dnepin(String dne, byte[] campoPin, String accion) {
        JsonObject r = new JsonObject();
        switch (accion) {
            case "salida":
                conectados.remove(dne);
                r.addProperty("pin_ok", 1);
                return Respuesta.json(r);
            case "descanso":
                conectados.remove(dne);
                descansos.add(dne);
                r.addProperty("pin_ok", 1);
                return Respuesta.json(r);
            default:
                JsonObject agente = agente(dne);
                boolean ok = dne.equals("Invit") || (agente != null && pinCorrecto(agente, campoPin));
                if (ok) {
                    r.addProperty("dne", dne);
                    r.addProperty("tipo", agente == null ? "invitado" : agente.get("tipo").getAsString());
                    if (accion.equals("entrada")) {
                        conectados.add(dne);
                        agentes.put(sesion, dne);
                    }
                }
                r.addProperty("pin_ok", ok ? 1 : 0);
                return Respuesta.json(r);
        }
    }

    private static final List<String> GRAVEDAD = Arrays.asList("red", "orange", "yellow", "blue", "cyan", "green", "gray");

    private static boolean sinReconocer(JsonObject alarma) {
        return alarma.get("descripcion").getAsString().startsWith("** ");
    }

    private static boolean conAlarmas(JsonObject instancia) {
        for (JsonElement a : instancia.getAsJsonArray("alarmas")) {
            if (sinReconocer(a.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    /** Color de una instancia: rojo con alarmas sin reconocer; si no, el de su estado. */
    private String color(JsonObject instancia) {
        if (conAlarmas(instancia)) {
            return "red";
        }
        JsonElement c = datos.getAsJsonObject("colores").get(instancia.get("estado").getAsString());
        return c == null ? "unknown" : c.getAsString();
    }

    private static JsonObject icono(String nombre, String color, String texto, JsonElement posicion) {
        JsonObject icono = new JsonObject();
        icono.addProperty("nombre", nombre);
        icono.addProperty("color", color);
        icono.addProperty("texto", texto);
        if (posicion != null) {
            icono.add("posicion", posicion);
        }
        return icono;
    }

    private JsonObject buscarSubsistema(String id) {
        for (JsonElement s : datos.getAsJsonArray("subsistemas")) {
            if (s.getAsJsonObject().get("identificador").getAsString().equals(id)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject buscarInstancia(String subsistema, String id) {
        JsonObject s = buscarSubsistema(subsistema);
        if (s != null) {
            for (JsonElement i : s.getAsJsonArray("instancias")) {
                if (i.getAsJsonObject().get("identificador").getAsString().equals(id)) {
                    return i.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private String nombreEstacion() {
        return datos.getAsJsonArray("estaciones").get(0).getAsJsonObject().get("nombre").getAsString().toUpperCase();
    }

    /** Cada subsistema con el color más grave de sus instancias y cuántas tienen alarmas sin reconocer. */
    private Respuesta subsistemas() {
        JsonArray lista = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray("subsistemas")) {
            JsonObject s = e.getAsJsonObject();
            JsonArray instancias = s.getAsJsonArray("instancias");
            String peor = "gray";
            int conAlarmas = 0;
            for (JsonElement i : instancias) {
                String c = color(i.getAsJsonObject());
                if (GRAVEDAD.indexOf(c) >= 0 && GRAVEDAD.indexOf(c) < GRAVEDAD.indexOf(peor)) {
                    peor = c;
                }
                if (conAlarmas(i.getAsJsonObject())) {
                    conAlarmas++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("identificador", s.get("identificador").getAsString());
            r.addProperty("nombre", s.get("nombre").getAsString());
            r.addProperty("grupo_funcional", s.get("grupo_funcional").getAsString());
            r.addProperty("num_instancias", instancias.size());
            r.add("icono", icono(s.get("icono").getAsString(), peor, conAlarmas == 0 ? "" : String.valueOf(conAlarmas), null));
            lista.add(r);
        }
        JsonObject r = new JsonObject();
        r.addProperty("nombre_estacion", nombreEstacion());
        r.add("subsistemas", lista);
        return Respuesta.json(r);
    }

    private static final List<String> CLAVES_INSTANCIA = Arrays.asList("identificador", "nombre", "localizacion", "estado",
            "grupo_instancia", "camara", "zoom", "alarmas", "estado_secuencia", "resultado_secuencia");

    private JsonObject instanciaTCTI(JsonObject i) {
        JsonObject r = new JsonObject();
        for (String clave : CLAVES_INSTANCIA) {
            if (i.has(clave)) {
                r.add(clave, i.get(clave));
            }
        }
        JsonArray acciones = new JsonArray();
        for (JsonElement a : i.getAsJsonArray("acciones")) {
            JsonObject accion = a.getAsJsonObject().deepCopy();
            accion.remove("estado");
            acciones.add(accion);
        }
        r.add("acciones", acciones);
        r.add("icono", icono(i.get("icono").getAsString(), color(i), i.get("texto").getAsString(), i.get("posicion")));
        return r;
    }

    private Respuesta instancias(String subsistema) {
        JsonObject s = buscarSubsistema(subsistema);
        if (s == null) {
            return new Respuesta(404, "text/plain", "no existe el subsistema " + subsistema);
        }
        JsonArray lista = new JsonArray();
        for (JsonElement i : s.getAsJsonArray("instancias")) {
            lista.add(instanciaTCTI(i.getAsJsonObject()));
        }
        JsonObject r = new JsonObject();
        r.addProperty("nombre_estacion", nombreEstacion());
        r.addProperty("identificador", subsistema);
        r.addProperty("nombre", s.get("nombre").getAsString());
        r.addProperty("zoom", 1);
        if (s.has("accion_defecto")) {
            r.add("accion_defecto", s.get("accion_defecto"));
        }
        r.add("instancias", lista);
        return Respuesta.json(r);
    }

    private static JsonObject resultado(String subsistema, String instancia, String accion, int resultado, String texto) {
        JsonObject r = new JsonObject();
        r.addProperty("subsistema", subsistema);
        r.addProperty("instancia", instancia);
        r.addProperty("accion", accion);
        r.addProperty("resultado", resultado);
        r.addProperty("texto", texto);
        return r;
    }

    /** AccionTCTI: subsistema+instancia+ACCION+argumento. El prefijo TCEM_ de la consola se ignora. */
    private Respuesta accion(String[] args) {
        String subsistema = args[0];
        String id = args.length > 1 ? args[1] : "";
        String nombre = args.length > 2 ? args[2] : "";
        String argumento = args.length > 3 ? args[3] : "-1";
        String accion = nombre.startsWith("TCEM_") ? nombre.substring(5) : nombre;
        if (subsistema.equals("ctrl_accesos")) {
            return accionAcceso(id, nombre);
        }
        if (accion.equals("LIBERAR_CAMARAS")) {
            camarasLiberadas++;
            return Respuesta.json(resultado(subsistema, id, nombre, 0, "Cámaras liberadas"));
        }
        JsonObject instancia = buscarInstancia(subsistema, id);
        if (instancia == null) {
            return Respuesta.json(resultado(subsistema, id, nombre, -1, "Instancia desconocida"));
        }
        if (instancia.has("rechazo")) {
            return Respuesta.json(resultado(subsistema, id, nombre, -1, instancia.get("rechazo").getAsString()));
        }
        JsonObject r = resultado(subsistema, id, nombre, 0, "Orden enviada");
        switch (accion) {
            case "RECONOCER_ALARMA":
                for (JsonElement a : instancia.getAsJsonArray("alarmas")) {
                    JsonObject alarma = a.getAsJsonObject();
                    if (alarma.get("codigo").getAsString().equals(argumento) && sinReconocer(alarma)) {
                        alarma.addProperty("descripcion", alarma.get("descripcion").getAsString().substring(3));
                    }
                }
                return Respuesta.json(r);
            case "VISUALIZAR_CARTEL":
                JsonObject cartel = datos.getAsJsonObject("carteles").getAsJsonObject(id);
                r.add("datos_cartel", datosCartel("cartel/" + id + ".html.mem", cartel.get("version").getAsInt()));
                r.add("datos_cartel_sup", datosCartel("cartel/" + id + "_scroll.html.mem", cartel.get("version_sup").getAsInt()));
                return Respuesta.json(r);
            case "VISUALIZAR_INFO":
                r.add("datos_cartel", datosCartel("info/" + id + ".html.mem", versionInfo));
                return Respuesta.json(r);
            case "BOTON_PUPITRE":
            case "PANTALLA_METTA":
                // El equipo responde cambiando su pantalla, que la app vuelve a pedir por su versión.
                pantallas.add(id + "+" + accion + "+" + argumento);
                versionInfo++;
                return Respuesta.json(r);
            case "RECONOCER_NOTIFICACION":
                for (JsonElement n : datos.getAsJsonArray("notificaciones")) {
                    JsonObject notificacion = n.getAsJsonObject();
                    if (notificacion.get("instancia").getAsString().equals(id) && notificacion.get("codigo_alarma").getAsString().equals(argumento)) {
                        notificacion.addProperty("reconocida_por", "Agente " + agenteDe(sesion));
                    }
                }
                return Respuesta.json(r);
            case "LLAMAR_INTERFONO":
                JsonObject llamada = new JsonObject();
                llamada.addProperty("interfono", Integer.parseInt(id.substring(6)));
                llamada.addProperty("localizacion", instancia.get("localizacion").getAsString());
                llamada.addProperty("fecha", ahora("dd/MM/yyyy"));
                llamada.addProperty("hora", ahora("HH:mm:ss"));
                llamada.addProperty("atendida_nom", "TCM Agente " + agenteDe(sesion));
                llamada.addProperty("atendida_ext", "2101");
                llamada.addProperty("atendida_loc", "PCL");
                llamada.addProperty("duracion", 0);
                llamada.addProperty("demora", 0);
                llamada.addProperty("saltos", 0);
                JsonArray llamadas = new JsonArray();
                llamadas.add(llamada);
                llamadas.addAll(datos.getAsJsonArray("llamadas"));
                datos.add("llamadas", llamadas);
                r.addProperty("texto", "Llamando a " + instancia.get("nombre").getAsString());
                return Respuesta.json(r);
            case "ULTIMAS_LLAMADAS":
                r.add("llamadas", instancia.has("ultimas_llamadas") ? instancia.get("ultimas_llamadas") : new JsonArray());
                return Respuesta.json(r);
            case "EMITIR_PREGRABADO":
                if (!argumento.equals("-1")) {
                    pregrabadosEmitidos.add(id + "+" + argumento);
                }
                r.add("pregrabados", instancia.has("pregrabados") ? instancia.get("pregrabados") : new JsonArray());
                return Respuesta.json(r);
            default:
                break;
        }
        for (JsonElement a : instancia.getAsJsonArray("acciones")) {
            JsonObject definida = a.getAsJsonObject();
            if (definida.get("accion").getAsString().equals(accion)) {
                if (definida.has("estado")) {
                    instancia.addProperty("estado", definida.get("estado").getAsString());
                }
                if (instancia.has("resultados_test")) {
                    r.remove("texto");
                    r.addProperty("id_univoco", "T" + (++pruebas));
                    r.add("resultados_test", instancia.get("resultados_test"));
                }
                return Respuesta.json(r);
            }
        }
        return Respuesta.json(resultado(subsistema, id, nombre, -1, "Acción no disponible: " + accion));
    }

    private String agenteDe(String magic) {
        return agentes.getOrDefault(magic, "");
    }

    private static String ahora(String formato) {
        return new SimpleDateFormat(formato, Locale.ROOT).format(new Date());
    }

    /** Próximos trenes de cada andén, con los minutos que faltan desde ahora. */
    private Respuesta trenes() {
        long ahora = System.currentTimeMillis() / 1000;
        JsonArray listas = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray("andenes")) {
            JsonObject anden = e.getAsJsonObject();
            JsonArray trenes = new JsonArray();
            int anterior = -1;
            int intervaloReal = anden.get("intervalo_previsto").getAsInt();
            for (JsonElement t : anden.getAsJsonArray("trenes")) {
                JsonObject dato = t.getAsJsonObject();
                int llegada = dato.get("llegada").getAsInt();
                if (anterior >= 0) {
                    intervaloReal = llegada - anterior;
                }
                anterior = llegada;
                JsonObject tren = new JsonObject();
                tren.addProperty("nombre_tren", dato.get("nombre").getAsString());
                tren.addProperty("viajeros", dato.get("viajeros").getAsString());
                tren.addProperty("longitud_tren", dato.get("longitud").getAsString());
                tren.addProperty("encierre_estado", dato.has("encierre") ? dato.get("encierre").getAsString() : "NO");
                String destino = dato.has("destino") ? dato.get("destino").getAsString() : anden.get("destino").getAsString();
                tren.addProperty(dato.has("encierre") ? "anden_desalojo" : "fte_anden", destino);
                tren.addProperty("tren_en_anden", llegada == 0 ? "SI" : "NO");
                if (llegada > 0) {
                    tren.addProperty("instante_prev_real", String.valueOf(ahora + llegada));
                    tren.addProperty("valor_min_mostrado", String.format(Locale.ROOT, "%02d", llegada / 60));
                }
                if (dato.has("ultimo")) {
                    tren.addProperty("anden_ultimo_tren", "SI");
                }
                trenes.add(tren);
            }
            JsonObject lista = new JsonObject();
            lista.addProperty("origen_lista", anden.get("origen").getAsString());
            lista.addProperty("descripcion_lista", anden.get("destino").getAsString());
            lista.addProperty("nro_trenes_lista", trenes.size());
            lista.addProperty("intervalo_previsto", anden.get("intervalo_previsto").getAsInt());
            lista.addProperty("intervalo_real", intervaloReal);
            lista.addProperty("nro_trenes_via1", anden.get("trenes_via").getAsInt());
            lista.addProperty("nro_trenes_via2", anden.get("trenes_via").getAsInt());
            lista.add("trenes", trenes);
            listas.add(lista);
        }
        JsonObject r = new JsonObject();
        r.addProperty("nombre_estacion", nombreEstacion());
        r.addProperty("hora_actual", ahora("HH:mm:ss"));
        r.addProperty("nro_listas", listas.size());
        r.add("listas", listas);
        return Respuesta.json(r);
    }

    /** Intervalos de un día en un andén: salidas desde las 06:00 al intervalo previsto, con su desviación. */
    private Respuesta graficaIntervalos(String origen) {
        JsonArray intervalos = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray("andenes")) {
            JsonObject anden = e.getAsJsonObject();
            if (!anden.get("origen").getAsString().equals(origen)) {
                continue;
            }
            int previsto = anden.get("intervalo_previsto").getAsInt();
            int[] desviacion = {0, 30, -20, 45, -35, 10};
            int salida = 6 * 3600;
            for (int i = 0; salida < 24 * 3600; i++) {
                int real = previsto + desviacion[i % desviacion.length];
                salida += real;
                JsonObject punto = new JsonObject();
                punto.addProperty("hora_salida", String.format(Locale.ROOT, "%02d:%02d:%02d", salida / 3600 % 24, salida / 60 % 60, salida % 60));
                punto.addProperty("intervalo_real", real);
                intervalos.add(punto);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("origen", origen);
        r.addProperty("nombre_estacion", nombreEstacion());
        r.addProperty("hora_actual", ahora("dd/MM/yyyy_HH:mm:ss"));
        r.add("intervalos", intervalos);
        return Respuesta.json(r);
    }

    private static boolean perdida(JsonObject llamada) {
        return llamada.get("atendida_ext").getAsString().equals("0");
    }

    /** Registro de llamadas, de la más reciente a la más antigua, con sus totales. */
    private Respuesta llamadas() {
        int atendidas = 0;
        int demora = 0;
        JsonArray todas = datos.getAsJsonArray("llamadas");
        for (JsonElement e : todas) {
            JsonObject llamada = e.getAsJsonObject();
            if (!perdida(llamada)) {
                atendidas++;
                demora += llamada.get("demora").getAsInt();
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("nombre_estacion", nombreEstacion());
        r.addProperty("numero_llamadas_registradas", todas.size());
        r.addProperty("numero_llamadas_atendidas", atendidas);
        r.addProperty("numero_llamadas_perdidas", todas.size() - atendidas);
        r.addProperty("demora_media", atendidas == 0 ? 0 : demora / atendidas);
        r.add("llamadas", todas);
        return Respuesta.json(r);
    }

    /** Reparto de las llamadas por tramos de un campo: tramos[i] es el límite superior del tramo i. */
    private JsonArray tramos(String campo, int[] limites, String[] nombres) {
        int[] cuenta = new int[nombres.length];
        for (JsonElement e : datos.getAsJsonArray("llamadas")) {
            int valor = e.getAsJsonObject().get(campo).getAsInt();
            int i = 0;
            while (i < limites.length && valor >= limites[i]) {
                i++;
            }
            cuenta[i]++;
        }
        JsonArray grafica = new JsonArray();
        for (int i = 0; i < nombres.length; i++) {
            JsonObject barra = new JsonObject();
            barra.addProperty(campo, nombres[i]);
            barra.addProperty("llamadas", cuenta[i]);
            grafica.add(barra);
        }
        return grafica;
    }

    private Respuesta graficasLlamadas() {
        JsonObject r = new JsonObject();
        r.add("grafica_duracion", tramos("duracion", new int[]{30, 60}, new String[]{"0-30", "30-60", ">60"}));
        r.add("grafica_demora", tramos("demora", new int[]{10, 30}, new String[]{"0-10", "10-30", ">30"}));
        r.add("grafica_saltos", tramos("saltos", new int[]{1, 2}, new String[]{"0", "1", "2+"}));
        return Respuesta.json(r);
    }

    /** Puntos de acceso; su último cambio es su evento más reciente (el primero de la lista). */
    private Respuesta accesos() {
        JsonArray lista = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray("elementos")) {
            JsonObject elemento = e.getAsJsonObject().deepCopy();
            JsonArray eventos = elemento.getAsJsonArray("eventos");
            if (!eventos.isEmpty()) {
                JsonObject ultimo = eventos.get(0).getAsJsonObject();
                elemento.addProperty("fecha", ultimo.get("fecha").getAsString());
                elemento.addProperty("hora", ultimo.get("hora").getAsString());
            }
            lista.add(elemento);
        }
        JsonObject r = new JsonObject();
        r.addProperty("nombre_estacion", nombreEstacion());
        r.add("elementos", lista);
        return Respuesta.json(r);
    }

    private Respuesta accionAcceso(String id, String accion) {
        for (JsonElement e : datos.getAsJsonArray("elementos")) {
            JsonObject elemento = e.getAsJsonObject();
            if (!elemento.get("instancia").getAsString().equals(id)) {
                continue;
            }
            String evento;
            switch (accion) {
                case "ABRIR_RECINTO":
                    elemento.addProperty("estado", "Normal Abierta");
                    evento = "Apertura remota";
                    break;
                case "INTRUSION_ON":
                    elemento.addProperty("antiintrusion", "Activado");
                    evento = "Antiintrusión activada";
                    break;
                case "INTRUSION_OFF":
                    elemento.addProperty("antiintrusion", "Desactivado");
                    evento = "Antiintrusión desactivada";
                    break;
                default:
                    return Respuesta.json(resultado("ctrl_accesos", id, accion, -1, "Acción no disponible: " + accion));
            }
            JsonObject nuevo = new JsonObject();
            nuevo.addProperty("descripcion", evento + " por Agente " + agenteDe(sesion));
            nuevo.addProperty("fecha", ahora("dd/MM/yyyy"));
            nuevo.addProperty("hora", ahora("HH:mm:ss"));
            JsonArray eventos = new JsonArray();
            eventos.add(nuevo);
            eventos.addAll(elemento.getAsJsonArray("eventos"));
            elemento.add("eventos", eventos);
            return Respuesta.json(resultado("ctrl_accesos", id, accion, 0, evento));
        }
        return Respuesta.json(resultado("ctrl_accesos", id, accion, -1, "Punto de acceso desconocido"));
    }

    /** Las alarmas de todas las instancias, como las muestra su detalle. */
    private Respuesta alarmas() {
        JsonArray lista = new JsonArray();
        for (JsonElement e : datos.getAsJsonArray("subsistemas")) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement i : s.getAsJsonArray("instancias")) {
                JsonObject instancia = i.getAsJsonObject();
                for (JsonElement a : instancia.getAsJsonArray("alarmas")) {
                    JsonObject alarma = a.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.addProperty("instante", alarma.get("instante").getAsString());
                    r.addProperty("fecha", alarma.get("fecha").getAsString());
                    r.addProperty("hora", alarma.get("hora").getAsString());
                    r.addProperty("descripcion", alarma.get("descripcion").getAsString());
                    r.addProperty("id_subsistema", s.get("identificador").getAsString());
                    r.addProperty("nombre_subsistema", s.get("nombre").getAsString());
                    r.addProperty("id_instancia", instancia.get("identificador").getAsString());
                    r.addProperty("nombre_instancia", instancia.get("nombre").getAsString());
                    r.addProperty("localizacion", instancia.get("localizacion").getAsString());
                    r.addProperty("codigo", alarma.get("codigo").getAsInt());
                    lista.add(r);
                }
            }
        }
        return Respuesta.json(lista);
    }

    /** Una línea por notificación: ALARMA id 1 "fecha hora" subsistema instancia codigo "texto" {json}. */
    private Respuesta notificaciones() {
        StringBuilder lineas = new StringBuilder();
        for (JsonElement e : datos.getAsJsonArray("notificaciones")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject json = n.deepCopy();
            json.remove("id");
            boolean reconocida = json.has("reconocida_por");
            json.addProperty("tipo_accion", "RECONOCER_NOTIFICACION");
            json.addProperty("texto_accion", "Reconocer");
            json.addProperty("reconocida", reconocida);
            json.addProperty("reconocida_en", reconocida ? "TCM" : "");
            json.addProperty("reconocida_por", reconocida ? n.get("reconocida_por").getAsString() : "");
            json.addProperty("es_verbalizada", false);
            lineas.append("ALARMA ").append(n.get("id").getAsInt()).append(" 1 \"").append(n.get("fecha_hora").getAsString())
                    .append("\" ").append(n.get("subsistema").getAsString()).append(' ').append(n.get("instancia").getAsString())
                    .append(' ').append(n.get("codigo_alarma").getAsInt()).append(" \"").append(n.get("texto").getAsString())
                    .append("\" ").append(json).append('\n');
        }
        return new Respuesta(200, "text/plain; charset=utf-8", lineas.toString());
    }

    /** Una notificación nueva sin reconocer, como la que llegaría de un equipo. */
    public synchronized void nuevaNotificacion(int id, String subsistema, String instancia, int codigo, String texto) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("fecha_hora", ahora("dd/MM/yyyy HH:mm:ss"));
        n.addProperty("subsistema", subsistema);
        n.addProperty("instancia", instancia);
        n.addProperty("codigo_alarma", codigo);
        n.addProperty("texto", texto);
        n.addProperty("desc_instancia", buscarInstancia(subsistema, instancia).get("nombre").getAsString());
        n.addProperty("texto_extra", "");
        n.addProperty("color", "#D32F2F");
        n.addProperty("es_urgente", true);
        datos.getAsJsonArray("notificaciones").add(n);
    }

    private static JsonObject datosCartel(String uri, int version) {
        JsonObject datos = new JsonObject();
        datos.addProperty("uri", uri);
        datos.addProperty("version", String.valueOf(version));
        return datos;
    }

    private Respuesta plano() {
        JsonObject r = datos.getAsJsonObject("plano").deepCopy();
        r.addProperty("nombre_estacion", nombreEstacion());
        return Respuesta.json(r);
    }

    private Respuesta tesela(String nombre) {
        try (InputStream in = ServidorEstacion.class.getResourceAsStream("/estacion/plano/" + nombre)) {
            if (in == null) {
                return new Respuesta(404, "text/plain", "no existe " + nombre);
            }
            return new Respuesta(200, "image/png", in.readAllBytes());
        } catch (IOException e) {
            return new Respuesta(500, "text/plain", e.toString());
        }
    }

    /** Página de un cartel (principal o _scroll) o de la pantalla de un equipo. */
    private Respuesta pagina(String ruta) {
        String texto;
        if (ruta.startsWith("cartel/")) {
            String id = ruta.substring(7);
            boolean sup = id.endsWith("_scroll");
            JsonObject cartel = datos.getAsJsonObject("carteles").getAsJsonObject(sup ? id.substring(0, id.length() - 7) : id);
            texto = cartel.get(sup ? "texto_sup" : "texto").getAsString();
        } else {
            texto = "Pantalla " + versionInfo + (pantallas.isEmpty() ? "" : ": " + pantallas.get(pantallas.size() - 1));
        }
        return new Respuesta(200, "text/html; charset=utf-8",
                "<html><body style=\"background:#000;color:#FFC107;font-family:monospace\">" + texto + "</body></html>");
    }

    /** Cámaras de las instancias de la estación. */
    private boolean camaraExiste(String camara) {
        for (JsonElement e : datos.getAsJsonArray("subsistemas")) {
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("instancias")) {
                if (i.getAsJsonObject().get("camara").getAsString().equals(camara) && !camara.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** /snap/<mac>/<magic>/<camara>/<tamaño>.jpg: una imagen JPEG de la cámara (más de 2 KB). */
    private Respuesta instantanea(String[] partes) {
        if (partes.length != 5 || !partes[1].equals(sesiones.get(partes[2]))) {
            return new Respuesta(403, "text/plain", "Sesión no válida");
        }
        if (!camaraExiste(partes[3])) {
            return new Respuesta(404, "text/plain", "Cámara no disponible");
        }
        int camara = Integer.parseInt(partes[3]);
        BufferedImage imagen = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        java.util.Random ruido = new java.util.Random(camara);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                int base = (camara * 40) % 200;
                imagen.setRGB(x, y, new Color(base, (x + ruido.nextInt(40)) % 256, (y + ruido.nextInt(40)) % 256).getRGB());
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(imagen, "jpg", jpeg);
        } catch (IOException e) {
            return new Respuesta(500, "text/plain", e.toString());
        }
        return new Respuesta(200, "image/jpeg", jpeg.toByteArray());
    }
}
