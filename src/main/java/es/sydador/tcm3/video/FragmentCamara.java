/*
 * Shows one camera as a stream of JPEG snapshots inside a fragment, fetching each frame from the
 * station over HTTP with SocketDownloadTask. onResume starts the loop and onPause stops it. Each
 * finished download in finishSocketDownload can start the next request, adapt the requested size
 * number to the reply time and hide frames whose counter is older than the last one received. The
 * last decoded bitmap is kept on MainActivity so the next camera view can start from it instead of
 * the connecting placeholder.
 */
package es.sydador.tcm3.video;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comms.SocketDownloadTask;
import es.sydador.tcm3.comun.Conexion;
import es.sydador.tcm3.comun.Estacion;

import java.net.Socket;

public class FragmentCamara extends Fragment implements SocketDownloadTask.SocketDownloadCallback {

    private View fragmentView;
    String camara = "";
    String vcaOverlay = "";
    String jpegSize = "";
    ProgressDialog pDialog;
    Bitmap ultimaImagen;
    Handler handlerImageDownload = new Handler();
    private ImageView    imgCamera;
    private static String DEBUG_TAG = "FragmentCamara";
    private ConnectionFragment connectionFragment;
    /**
     * Guards downloadImage so only one snapshot request is outstanding, for example when onResume
     * runs while a request is still in flight; finishSocketDownload clears it.
     */
    private boolean downloadingImage = false;
    /**
     * True only between onResume and onPause; finishSocketDownload checks it before chaining the
     * next request, so a pause lets the pending reply land without starting another.
     */
    private boolean playVideo = false;
    /**
     * Counter of the last reply received, in the form "seconds.count"; it stays null until the
     * first reply that carries one.
     */
    private String xSicoCount = null;
    /**
     * Counts consecutive fast replies (under 250 ms); any other reply resets it.
     */
    private Integer frameCount = 0;
    /**
     * Size number placed as the last path segment of the snapshot URI, for example ".../4.jpg".
     * Slow replies raise it and fast ones can bring "5" back to "4".
     */
    private String imageSize = "4";
    private Integer currentConnections = 0;
    /**
     * Socket handed back by the previous task and passed to the next one, so consecutive requests
     * go through the same connection object.
     */
    private Socket socket = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.connectionFragment = ((MainActivity)getActivity()).getConnectionFragment();

        // Arguments are read only on a fresh creation. On re-creation the camera, overlay and size
        // come from the saved state written by onSaveInstanceState.
        if(savedInstanceState == null) {
            Bundle arguments = getArguments();
            if(arguments!=null) {
                if (arguments.containsKey("camara")) camara = arguments.getString("camara");
            }
        }
        else if(savedInstanceState.containsKey("camara")) {
            camara = savedInstanceState.getString("camara");
            vcaOverlay = savedInstanceState.getString("vcaOverlay");
            jpegSize = savedInstanceState.getString("jpegSize");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camara", camara);
        outState.putString("vcaOverlay", vcaOverlay);
        outState.putString("jpegSize", jpegSize);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_camara, null);
        imgCamera = fragmentView.findViewById(R.id.imgCamera);

        TextView txtNumCamara = fragmentView.findViewById(R.id.txtNumCamara);
        txtNumCamara.setText(camara);

        ImageView imgCameraZoom = fragmentView.findViewById(R.id.imgCameraZoom);
        imgCameraZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView imgCameraClose = fragmentView.findViewById(R.id.imgCameraClose);
        imgCameraClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null)
                    ((MainActivity) getActivity()).showingCamera = false;
                onBackPressed();
            }
        });

        pDialog = new ProgressDialog(fragmentView.getContext());
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage("Conectando con la cámara. Por favor, espere.");
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(true);
        // Reuses the bitmap stored by a previous camera view so the image area is not blank while
        // the first frame loads.
        if(getActivity() != null) {
            if (((MainActivity) getActivity()).ultimaImagen != null)
                imgCamera.setImageBitmap(((MainActivity) getActivity()).ultimaImagen);
            else
                imgCamera.setImageDrawable(getResources().getDrawable(R.drawable.camara_conectando));
        }
        else {
            imgCamera.setImageDrawable(getResources().getDrawable(R.drawable.camara_conectando));
        }

        imgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        return fragmentView;
    }


    private void downloadImage() {
        if (!downloadingImage) {
            downloadingImage = true;
            Estacion estacion = ((MainActivity) getActivity()).getEstacion();
            Conexion conexion = ((MainActivity) getActivity()).getConexion();
            String uri = "http://" + estacion.getIp() + ":" + ConnectionFragment.PUERTO + "/snap/" + conexion.getMAC() + "/" + conexion.getMagic() + "/" + camara + "/" + imageSize + ".jpg";
            new SocketDownloadTask(this, socket).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri});
        }
    }

    @Override
    public void finishSocketDownload(SocketDownloadTask.ImageResult imageResult) {
        // Clears the one-request guard first so the downloadImage call further down can start the
        // next request.
        currentConnections--;
        downloadingImage = false;
        Long second = (System.currentTimeMillis()/1000);
        socket = imageResult.socket;
        switch (imageResult.result) {
            case SocketDownloadTask.RES_OK:
                // Six consecutive replies under 250 ms take "5" back to "4". With "4" the fast
                // count is not kept at all, and with "2" or "3" it is counted and reset without
                // changing the size.
                if (imageResult.elapsed < 250 && !imageSize.equals("4")) {
                    frameCount++;
                    if (frameCount > 5) {
                        if (imageSize.equals("5")) imageSize = "4";
                        frameCount = 0;
                    }
                }
                else frameCount = 0;
                // Replies over 500 ms step the size along "2" -> "3" -> "4" -> "5" and reset the
                // fast count.
                if (imageResult.elapsed > 500 && !imageSize.equals("5")) {
                    frameCount = 0;
                    if (imageSize.equals("2")) imageSize = "3";
                    else if (imageSize.equals("3")) imageSize = "4";
                    else if (imageSize.equals("4")) imageSize = "5";
                }
                // The next request is started before this frame is decoded, so decoding overlaps
                // the next download.
                if (playVideo) downloadImage();
                boolean showImage = true;
                // Frames can arrive out of order. For example, with old "100.7" and new "100.5"
                // the seconds match and 5 < 7, so the frame is skipped; "99.9" after "100.7" is
                // skipped on the seconds alone.
                if (this.xSicoCount != null && imageResult.xSicoCount != null) {
                    Long oldTime = Long.parseLong(xSicoCount.substring(0, xSicoCount.indexOf(".")));
                    Long oldCount = Long.parseLong(xSicoCount.substring(xSicoCount.indexOf(".") + 1));
                    Long newTime = Long.parseLong(imageResult.xSicoCount.substring(0, imageResult.xSicoCount.indexOf(".")));
                    Long newCount = Long.parseLong(imageResult.xSicoCount.substring(imageResult.xSicoCount.indexOf(".") + 1));
                    if (newTime < oldTime) showImage = false;
                    else if ((newTime.equals(oldTime)) && (newCount < oldCount)) {
                        showImage = false;
                    }

                }
                if (showImage) {
                    // Es el frame más reciente o no hemos recibido aún el contador, mostramos la imagen
                    Bitmap bitmap = BitmapFactory.decodeStream(imageResult.inputStream);
                    if (bitmap != null) {
                        imgCamera.setImageBitmap(bitmap);
                        // Kept on the activity so the next onCreateView can show it at once.
                        if (getActivity() != null) ((MainActivity) getActivity()).ultimaImagen = bitmap;
                    }
                } else {
                    Log.d(DEBUG_TAG, "finishImageDownload: No se muestra la imagen por ser anterior");
                }
                // Updated for every reply, shown or not, so the next frame is compared against the
                // latest counter received.
                this.xSicoCount = imageResult.xSicoCount;
                break;
            // After an error no new request is made, so the loop stays stopped until the next
            // onResume.
            case SocketDownloadTask.RES_ERROR:
                frameCount = 0;
                imgCamera.setImageResource(R.drawable.camara_no_disponible);
                break;

            // A timeout drops to size "5" and retries straight away, but only while the view is
            // playing.
            case SocketDownloadTask.RES_TIMEOUT:
                if (playVideo) {
                    frameCount = 0;
                    imageSize = "5";
                    downloadImage();
                }
                break;
        }

    }





    public void onBackPressed() {
        // Pops the top back-stack entry. The close button also clears MainActivity.showingCamera
        // first, while the zoom icon and the image do not.
        getActivity().getSupportFragmentManager().popBackStack(null, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.i(DEBUG_TAG,"Ocultando cámara "+camara);
        playVideo = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(DEBUG_TAG,"Mostrando cámara "+camara);
        super.onResume();
        // Iniciar la descarga de imágenes
        playVideo = true;
        downloadImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
