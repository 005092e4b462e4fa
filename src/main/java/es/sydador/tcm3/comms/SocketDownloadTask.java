/*
 * Downloads one HTTP resource over a raw TCP socket inside an Android AsyncTask and hands the body
 * to a callback as an in-memory stream. If no socket is supplied, the task connects to the URL's
 * host, which must be written as a dotted IPv4 address. A small state machine parses the status
 * line and headers from a 2 KB buffer, then reads exactly Content-Length body bytes into a buffer
 * of that size. Success leaves the socket open in the result so it can be passed to the next task.
 * Failures close the socket, record an error or timeout code and cancel the task, so onCancelled
 * rather than onPostExecute delivers the result.
 */
package es.sydador.tcm3.comms;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;

public class SocketDownloadTask extends AsyncTask<String, Void, SocketDownloadTask.ImageResult> {
    public static final int RES_OK      = 0;
    public static final int RES_ERROR   = 1;
    public static final int RES_TIMEOUT = 2;

    /**
     * Per-read timeout in ms, applied only when this task creates the socket itself; a socket
     * passed in keeps whatever timeout it already has.
     */
    private static final int SOCKET_TIMEOUT = 200;
    /**
     * Limit in ms on the whole download, measured from the start of doInBackground, not per read.
     */
    private static final int TOTAL_TIMEOUT  = 3000;
    /**
     * Applies only while the buffer holds no unprocessed bytes, so a server that stays silent
     * fails after 2000 ms instead of 3000.
     */
    private static final int READ_TIMEOUT   = 2000;
    SocketDownloadCallback callback;
    /**
     * Null means the task opens its own connection; otherwise this connection is reused for the
     * new request.
     */
    Socket socket = null;

    public SocketDownloadTask(SocketDownloadCallback callback,Socket socket) {
        this.callback = callback;
        this.socket = socket;
    }

    /**
     * Progresses RESPONSE to HEADERS to SETUPPAYLOAD to PAYLOAD; only RESPONSE and HEADERS are
     * parsed line by line.
     */
    private enum Estado {
        RESPONSE,
        HEADERS,
        SETUPPAYLOAD,
        PAYLOAD,
        END
    }

    @Override
    protected ImageResult doInBackground(String... urls) {
        InputStream iStream = null;
        int result = RES_OK;
        // Trimmed value of the X-Sico-Count header, or null if absent; it is returned even when
        // the download fails.
        String xSicoCount = null;
        long timeout;

        // Only the first URL is used.
        String urlString = urls[0];
        long timeini= System.currentTimeMillis();

        try {
            EnviarGET:
            {
                try {
                    URL url = new URL(urlString);

                    if (socket==null) {
                        byte ipAddr[] = new byte[4];
                        String host = url.getHost();
                        int s=0,e=host.indexOf('.',s);
                        if (e<0) e=host.length();
                        //construct IP address
                        for (int i=0;i<4;i++) {
                            // Values up to 255 still work after the byte cast, e.g. 192 becomes
                            // -64, which carries the same bit pattern InetAddress expects.
                            ipAddr[i]=(byte)Integer.parseInt(host.substring(s,e));
                            s=e+1;
                            e=host.indexOf('.',s);
                            if (e<0) e=host.length();
                        }
                        //construir dirección IP (a mano)
                        InetAddress address = InetAddress.getByAddress(ipAddr);
                        //instanciar socket
                        socket = new Socket();
                        socket.setSoTimeout(SOCKET_TIMEOUT);
                        //connect socket
                        try {
                            // Port falls back to the scheme default, 80 for http. If connect fails
                            // the error is dropped here, and the getInputStream call below then
                            // fails on the unconnected socket, ending in the RES_ERROR path.
                            socket.connect(new InetSocketAddress(address, url.getPort() != -1 ? url.getPort() : url.getDefaultPort()));
                        } catch (Exception ex) {
                            //los errores de conexión se ignoran
                        }
                    }

                    //Enviar GET
                    Estado estado = Estado.RESPONSE;
                    InputStream is = socket.getInputStream();
                    OutputStream os = socket.getOutputStream();
                    int nBytes, offset;
                    // Fixed 2 KB buffer for the status line and headers; buffer later points to a
                    // new array sized to the body.
                    byte payload[] = new byte[2*1024];
                    byte buffer[] = payload;
                    String buff;
                    nBytes = offset = 0;
                    // The request line is followed directly by the empty line that ends the header
                    // section, and only the path part of the URL is sent.
                    buff = "GET " + url.getPath() + " HTTP/1.1\r\n\r\n";
                    os.write(buff.getBytes(Charset.forName("8859_1")));
                    boolean error = false;
                    int lineStart = 0;
                    int i,contentLength = 0;

                    // The loop ends on error or when the buffer is full: in PAYLOAD that means the
                    // whole body has arrived; before it, a full buffer ends the loop without
                    // reaching PAYLOAD, which the check after the loop turns into an IOException.
                    while (! error && buffer != null && offset < buffer.length) {
                        //leer
                        try {
                            timeout= System.currentTimeMillis();
                            nBytes = is.read(buffer, offset, buffer.length - offset);
                        } catch (SocketTimeoutException e) {
                            //timeout de lectura
                            nBytes = 0;
                        }
                        // A read timeout counts as 0 bytes so the elapsed-time checks still run
                        // while the server is idle; -1 means the peer closed the stream.
                        if (nBytes >= 0) {
                            //recibido
                            offset += nBytes;
                            //trabajar con lo recibido
                            long elapsedTime=System.currentTimeMillis()-timeini;

                            if (elapsedTime>TOTAL_TIMEOUT) {
                                Log.e("SocketDownloadTask","Download TIMEOUT > "+TOTAL_TIMEOUT+"ms");
                                throw new SocketTimeoutException("");
                            }
                            if (offset==0 && elapsedTime>READ_TIMEOUT) {
                                Log.e("SocketDownloadTask","Read TIMEOUT > "+READ_TIMEOUT+"ms");
                                throw new SocketTimeoutException("");
                            }
                            //todo: estado cerrado, socket a vencido, reconectar

                            if ((estado == Estado.RESPONSE) || (estado == Estado.HEADERS)) {
                                // buscar linea
                                String header;
                                lineStart = 0;
                                // Stops one byte short of offset so buffer[i+1] exists for the
                                // "\n" after each "\r", and stops early once the blank line
                                // switches to SETUPPAYLOAD.
                                for (i = 0; (estado != Estado.SETUPPAYLOAD) && i < offset - 1; i++) {
                                    if (buffer[i] != '\r') continue;
                                    //end of line
                                    header = new String(buffer, lineStart, i - lineStart, "8859_1");
                                    if (estado == Estado.RESPONSE) {
                                        //Esperando cabecera de respuesta http
                                        // HTTP/1.1 xxx ....
                                        int sp1 = header.indexOf(' '), sp2;
                                        // Stays 500 when the status line has no second space or no
                                        // number, so such a line is treated as a failure.
                                        int nCode = 500;
                                        if (sp1 != -1 && (sp2 = header.indexOf(' ', sp1 + 1)) != -1) {
                                            try {
                                                nCode = Integer.parseInt(header.substring(sp1 + 1, sp2));
                                            } catch (NumberFormatException ex) {
                                                Log.e("SocketDownloadTask", "error in response header:" + header);
                                            }
                                        }
                                        // Only 200 is accepted; any other code, including other
                                        // 2xx codes, ends the download as an error.
                                        if (nCode == 200) {
                                            estado = Estado.HEADERS;
                                        } else {
                                            error = true;
                                            Log.e("SocketDownloadTask", "HTTP Response code  " + nCode);
                                            break;
                                        }
                                    } else if (estado == Estado.HEADERS) {
                                        if (header.length() == 0) {
                                            //end headers, buscar content length ya realizado
                                            estado = Estado.SETUPPAYLOAD;
                                        } else {
                                            int colon = header.indexOf(':');
                                            if (colon != -1) {
                                                String field = header.substring(0, colon);
                                                // Field names are matched exactly and
                                                // case-sensitively, with no space allowed before the
                                                // colon; an unparseable value leaves contentLength
                                                // unchanged.
                                                if (field.equals("Content-Length")) {
                                                    //content-length
                                                    try {
                                                        contentLength = Integer.parseInt(header.substring(colon + 1).trim());
                                                        //todo: controlar content-length en desmesura
                                                    } catch (NumberFormatException ex) {
                                                        Log.e("SocketDownloadTask", "error in content-length header:" + header);
                                                    }
                                                } else if (field.equals("X-Sico-Count")) {
                                                    //X-Sico-Count
                                                    xSicoCount = header.substring(colon + 1).trim();
                                                }
                                            }
                                        }
                                    }
                                    //saltar "\r\n" y almacenar lineStart
                                    i++;
                                    lineStart = i + 1;
                                }
                                // Moves the unfinished last line, or the body bytes after the
                                // headers, to the front so the next read appends to it.
                                for (i = lineStart; i < offset; i++) buffer[i - lineStart] = buffer[i];
                                offset -= lineStart;
                                //Si ya accedimos al payload, construir buffer ajustado a content-length
                                //(el cuerpo entero puede haber llegado ya con las cabeceras)
                                if (estado == Estado.SETUPPAYLOAD && contentLength > 0) {
                                    byte aux[] = buffer;
                                    buffer = new byte[contentLength];
                                    offset = Math.min(offset, contentLength);
                                    for (i = 0; i < offset; i++) buffer[i] = aux[i];
                                    estado = Estado.PAYLOAD;
                                }
                            }
                        } else {
                            Log.e("SocketDownloadTask","ERROR reading data from socket");
                            error = true;
                        }
                    }

                    if (error) {
                        //cerrar socket y dejar en estado desconectado
                        socket.close();
                        socket=null;
                    }
                    // Succeeds only in PAYLOAD with every Content-Length byte read.
                    if (error || buffer==null || estado != Estado.PAYLOAD || offset!=buffer.length) {
                        throw new IOException("I/O error");
                    }
                    iStream = new ByteArrayInputStream(buffer);
                }
                catch (SocketTimeoutException e) {
                    //este es el timeout de socket (lectura de imagen...)
                    throw e;
                }
                catch(IOException e) {
                    // TODO: se puede reobtener aquí del error
                    //todo: implementar timeout tb en esto
                    result=RES_ERROR;
                    //Cerrar socket
                    if (socket!=null) {
                        try { socket.close(); } catch (IOException ex) {}
                        socket=null;
                    }
                    Log.e("SocketDownloadTask","ERROR descargando imagen "+e.getMessage());
                    // Marks the task cancelled so AsyncTask calls onCancelled instead of
                    // onPostExecute; both forward the result to the callback.
                    cancel(true);
                    break EnviarGET;
                }
            }
        }catch (SocketTimeoutException e) {
            //timeout -> debido al do/read
            result=RES_TIMEOUT;
            //Cerrar socket
            if (socket!=null) {
                try { socket.close(); } catch (IOException ex) {}
                socket=null;
            }
            timeout=System.currentTimeMillis();
            //TODO: contemplar la posibilidad de información parcial en crudo
            cancel(true);
        }
        timeout=System.currentTimeMillis();
        // On success the socket is still open and travels back in the result, so it can be passed
        // to a new task's constructor; after any failure it is null.
        if (socket!=null)
            return new ImageResult(urlString,iStream,result,xSicoCount,socket,(timeout-timeini));
        else
            return new ImageResult(urlString,iStream,result,xSicoCount,null,(timeout-timeini));
    }

    /**
     * Runs on the UI thread after doInBackground when the task was cancelled, which happens on
     * every error or timeout.
     */
    @Override
    protected void onCancelled(ImageResult s) {
        super.onCancelled(s);
        callback.finishSocketDownload(s);
    }

    /**
     * Reached only when doInBackground finished without cancelling, i.e. with RES_OK.
     */
    @Override
    protected void onPostExecute(ImageResult result) {
        callback.finishSocketDownload(result);
    }

    public interface SocketDownloadCallback {
        void finishSocketDownload(ImageResult s);
    }

    /**
     * Inner class, so each instance holds a reference to the task that created it. inputStream is
     * null unless result is RES_OK, and elapsed is the ms from task start to the return.
     */
    public class ImageResult {
        public InputStream inputStream;
        public Socket socket;
        public int result;
        public String xSicoCount, url;
        public long elapsed;

        public ImageResult(String url, InputStream is,int result,String xSicoCount,Socket socket,long elapsed) {
            this.url = url;
            this.inputStream = is;
            this.result =result;
            this.xSicoCount = xSicoCount;
            this.socket=socket;
            this.elapsed=elapsed;
        }
    }
}
