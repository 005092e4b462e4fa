package es.sydador.tcm3.comms;

import java.io.InputStream;

/**
 * Callbacks of ConnectionFragment, always on the main thread. request is the string given to
 * startConnection, unchanged. updateFromConnection carries an error text and is followed by
 * finishConnection with a null stream; on success only finishConnection is called, with the whole
 * body.
 */
public interface ConnectionCallback {
    void updateFromConnection(String request, String result);

    void onProgressUpdate(int progressCode, int percentComplete);

    void finishConnection(String request, InputStream inputStream);
}
