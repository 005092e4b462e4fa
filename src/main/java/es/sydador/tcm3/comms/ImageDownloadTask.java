package es.sydador.tcm3.comms;

import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Descarga una imagen de cámara (GET de la url) para la vista dada y la entrega, leída entera, a
 * ImageDownloadCallback en el hilo principal.
 */
public class ImageDownloadTask extends AsyncTask<String, Void, ImageDownloadTask.ImageResult> {
    public static final int RES_OK      = 0;
    public static final int RES_ERROR   = 1;
    public static final int RES_TIMEOUT = 2;

    private static final int TIMEOUT = 3000;

    private final ImageDownloadCallback callback;

    public interface ImageDownloadCallback {
        void finishImageDownload(ImageResult imageResult);
    }

    public static class ImageResult {
        public int result;
        public InputStream inputStream;
    }

    /**
     * La vista es la que mostrará la imagen; quien la recibe en finishImageDownload la pinta.
     */
    public ImageDownloadTask(ImageView imageView, ImageDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ImageResult doInBackground(String... urls) {
        ImageResult imageResult = new ImageResult();
        try {
            imageResult.inputStream = new ByteArrayInputStream(ConnectionFragment.descargar(new URL(urls[0]), TIMEOUT));
            imageResult.result = RES_OK;
        } catch (SocketTimeoutException e) {
            imageResult.result = RES_TIMEOUT;
        } catch (IOException e) {
            imageResult.result = RES_ERROR;
        }
        return imageResult;
    }

    @Override
    protected void onPostExecute(ImageResult imageResult) {
        callback.finishImageDownload(imageResult);
    }
}
