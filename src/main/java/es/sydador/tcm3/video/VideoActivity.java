/*
 * Shows one camera's snapshot stream in its own activity, normally in picture-in-picture, for the
 * station, connection and instance passed in the intent. onStart starts the download loop and asks
 * for picture-in-picture. onPause keeps the loop running while in picture-in-picture and onStop
 * halts it. finishSocketDownload chains requests with the same size adaptation and out-of-order
 * frame filter as the fragment view. A local FINISH_VIDEO_ACTIVITY broadcast closes the activity,
 * but only once it is settled in picture-in-picture. The floating menu lists the instance's
 * actions.
 */
package es.sydador.tcm3.video;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comms.SocketDownloadTask;
import es.sydador.tcm3.comun.Conexion;
import es.sydador.tcm3.comun.Estacion;
import es.sydador.tcm3.subsistemas.modelo.Accion;
import es.sydador.tcm3.subsistemas.modelo.Instancia;

import java.net.Socket;
import java.util.ArrayList;

public class VideoActivity extends AppCompatActivity implements SocketDownloadTask.SocketDownloadCallback {
    private static String DEBUG_TAG = "VideoActivity";
    private ImageView imgCamera;
    FloatingActionMenu fabMenu;
    LocalBroadcastManager localBroadcastManager;

    private Instancia instancia;
    private Conexion conexion;
    private Estacion estacion;

    private boolean downloadingImage = false;
    private boolean playVideo = false;
    /**
     * Set by onNewIntent so onResume re-enters picture-in-picture, and cleared when that mode is
     * reached. The finish receiver ignores broadcasts while it is set.
     */
    private boolean enterPiP = false;

    private String xSicoCount = null;
    private Long lastSecond = 0L;
    private Integer frameCount = 0;
    private String imageSize = "4";
    /**
     * Number of requests in flight; downloadImage starts one only while this is 0.
     */
    private Integer currentConnections = 0;
    private Socket socket = null;

    /**
     * Action name of the local broadcast that finishReceiver listens for.
     */
    public static String FINISH_VIDEO_ACTIVITY = "FINISH_VIDEO_ACTIVITY";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(DEBUG_TAG, "onCreate");

        setContentView(R.layout.activity_video);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        localBroadcastManager.registerReceiver(finishReceiver,new IntentFilter(FINISH_VIDEO_ACTIVITY));


        if(savedInstanceState == null) {
            instancia = getIntent().getParcelableExtra("instancia");
            estacion = getIntent().getParcelableExtra("estacion");
            conexion = getIntent().getParcelableExtra("conexion");
        }
        else {
            instancia = savedInstanceState.getParcelable("instancia");
            estacion = savedInstanceState.getParcelable("estacion");
            conexion = savedInstanceState.getParcelable("conexion");
        }

        imgCamera = findViewById(R.id.imgCamera);
        imgCamera.setImageResource(R.drawable.camara_conectando);

            ImageView imgCameraZoom = findViewById(R.id.imgCameraZoom);
            imgCameraZoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterPiP();
                }
            });

            ImageView imgCameraClose = findViewById(R.id.imgCameraClose);
            imgCameraClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishVideoActivity();
                }
            });


        // Floating Action Button
        fabMenu = findViewById(R.id.fabVideo);
        // instancia must be non-null at this point, whether it came from the intent or from saved
        // state.
        ArrayList<Accion> acciones = instancia.getAcciones();
        for(int i = 0; i<acciones.size();i++) {
            Accion accion = acciones.get(i);
            if(accion != null) {
                FloatingActionButton fabItem = new FloatingActionButton(this);
                fabItem.setButtonSize(FloatingActionButton.SIZE_MINI);
                fabItem.setImageResource(R.drawable.ic_send_white_24dp);
                fabItem.setLabelText(accion.getDescripcion());
                fabItem.setColorNormal(getResources().getColor(R.color.colorAccent));
                // Pressing an item only collapses the menu.
                fabItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fabMenu.close(true);
                    }
                });

                fabMenu.addMenuButton(fabItem);
            }

        }

    }

    @Override
    protected void onDestroy() {
        Log.d(DEBUG_TAG,"onDestroy");
        localBroadcastManager.unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("instancia",instancia);
        outState.putParcelable("estacion",estacion);
        outState.putParcelable("conexion",conexion);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            Log.d(DEBUG_TAG, "onNewIntent "+intent.getStringExtra("action"));
            setIntent(intent);
            // The counter is reset so the first frame of the new camera is shown whatever its
            // counter. playVideo is cleared so onResume restarts the loop.
            xSicoCount = null;
            playVideo = false;
            enterPiP = true;
            imgCamera.setImageResource(R.drawable.camara_conectando);
            instancia = intent.getParcelableExtra("instancia");
            estacion = intent.getParcelableExtra("estacion");
            conexion = intent.getParcelableExtra("conexion");
        }
    }

    /**
     * Divides both sides by 3 while keeping roughly the window's shape; for example, 1080×1920
     * gives 360/640.
     */
    public Rational getPipRatio() {
        int numerator = getWindow().getDecorView().getWidth() / 3;
        int denominator = getWindow().getDecorView().getHeight() / 3;
        return new Rational(numerator, denominator);
    }

    private void enterPiP() {
        // Uses the parameterless call, so the aspect ratio from getPipRatio is not applied here.
        enterPictureInPictureMode();
    }

    private void updatePipParams() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PictureInPictureParams params = new PictureInPictureParams.Builder()
                    .setAspectRatio(getPipRatio())
                    .setActions(null)
                    .build();
            setPictureInPictureParams(params);
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPiPMode, Configuration newConfig) {
        RelativeLayout rlButtons = findViewById(R.id.rlButtons);
        TextView txtNumCamaraSmall = findViewById(R.id.txtNumCamaraSmall);
        TextView txtNumCamaraBig = findViewById(R.id.txtNumCamaraBig);
        FloatingActionMenu fabVideo = findViewById(R.id.fabVideo);

        if (isInPiPMode) {
            // Estamos en modo PiP, ocultamos los botones.
            enterPiP = false;
            txtNumCamaraSmall.setText(instancia.getCamara());
            txtNumCamaraBig.setVisibility(View.GONE);
            rlButtons.setVisibility(View.GONE);
            fabVideo.setVisibility(View.GONE);
            txtNumCamaraSmall.setVisibility(View.VISIBLE);
        } else {
            // Estamos saliendo del modo PiP, mostramos los botones.
            txtNumCamaraBig.setText(instancia.getCamara());
            txtNumCamaraSmall.setVisibility(View.GONE);
            txtNumCamaraBig.setVisibility(View.VISIBLE);
            rlButtons.setVisibility(View.VISIBLE);
            fabVideo.setVisibility(View.VISIBLE);
        }
        Log.d(DEBUG_TAG, "onPiPModeChanged. playVideo="+playVideo+" isInPiPMode="+isInPictureInPictureMode()+" enterPiP="+enterPiP);
    }

    @Override
    public void onUserLeaveHint() {
        Log.d(DEBUG_TAG,"onUserLeaveHing");
        // Leaving the screen, for example with the home button, ends the activity instead of
        // leaving it behind.
        finishVideoActivity();
        super.onUserLeaveHint();
    }

    @Override
    public void onBackPressed() {
        Log.d(DEBUG_TAG,"onBackPressed");
        finishVideoActivity();
        super.onBackPressed();
    }

    private void finishVideoActivity() {
        Log.d(DEBUG_TAG,"finishVideoActivity");
        playVideo = false;
        // finishAndRemoveTask also drops the task from the recent-apps list. playVideo is cleared
        // first so a reply still in flight does not start another request.
        moveTaskToBack(false);
        finishAndRemoveTask();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(DEBUG_TAG,"onStart");
        // Starts the loop only if it is not already running, then always asks for
        // picture-in-picture.
        if(!playVideo) {
            playVideo = true;
            downloadImage();
        }
        enterPiP();
    }

    @Override
    protected void onStop() {
        Log.d(DEBUG_TAG, "onStop");
        playVideo = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(DEBUG_TAG,"onResume. playVideo="+playVideo+" isInPiPMode="+isInPictureInPictureMode()+" enterPiP="+enterPiP);
        // Set after onNewIntent, so a reused activity goes back to picture-in-picture showing the
        // connecting image.
        if(enterPiP) {
            imgCamera.setImageResource(R.drawable.camara_conectando);
            enterPiP();
        }
        if(!playVideo) {
            playVideo = true;
            downloadImage();
        }
    }

    @Override
    public void onPause() {
        // In picture-in-picture the activity is paused but still visible, so the loop keeps
        // running. downloadImage does nothing if a request is already in flight.
        if(isInPictureInPictureMode()) {
            playVideo = true;
            downloadImage();
        }
        else {
            playVideo = false;
        }
        Log.d(DEBUG_TAG, "onPause. playVideo="+playVideo+" isInPiPMode="+isInPictureInPictureMode()+" enterPiP="+enterPiP);
        super.onPause();

    }

    private void downloadImage() {
        // Without a station or a connection no request is made and the loop does not start.
        if(estacion != null && conexion != null && currentConnections < 1) {
            currentConnections++;
            downloadingImage = true;
            // In picture-in-picture the size is forced to "5" on every request, whatever the
            // timing logic chose.
            if(isInPictureInPictureMode()) imageSize = "5";
            String uri = "http://"+estacion.getIp()+":"+ConnectionFragment.PUERTO+"/snap/"+conexion.getMAC()+"/"+conexion.getMagic()+"/"+instancia.getCamara()+"/"+imageSize+".jpg";
            Log.d(DEBUG_TAG,"downloadImage "+uri);

            new SocketDownloadTask(this, socket).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uri});
        }

    }

    @Override
    public void finishSocketDownload(SocketDownloadTask.ImageResult imageResult) {
        Log.d(DEBUG_TAG, "finishImageDownload "+imageResult.url+" Result:"+imageResult.result+" CurrentConnections:"+currentConnections);
        currentConnections--;
        downloadingImage = false;
        Long second = System.currentTimeMillis()/1000;
        socket = imageResult.socket;
        switch(imageResult.result) {
            case SocketDownloadTask.RES_OK:
                // Same adaptation as the fragment view: six replies under 250 ms bring "5" back to
                // "4", and any reply over 500 ms steps "2" to "3", "3" to "4" and "4" to "5",
                // resetting the fast count.
                if(imageResult.elapsed < 250 && !imageSize.equals("4")) {
                    frameCount++;
                    if (frameCount > 5) {
                        if(imageSize.equals("5")) imageSize = "4";
                        frameCount = 0;
                    }
                }
                else frameCount = 0;
                if(imageResult.elapsed > 500 && !imageSize.equals("5")) {
                    frameCount = 0;
                    if(imageSize.equals("2")) imageSize = "3";
                    else if(imageSize.equals("3")) imageSize = "4";
                    else if(imageSize.equals("4")) imageSize = "5";
                }
                // The next request is issued before decoding, so download and decode overlap.
                if(playVideo) downloadImage();
                boolean showImage = true;
                // Counters are "seconds.count". A reply whose seconds are lower, or whose seconds
                // match with a lower count, is not shown.
                if(this.xSicoCount != null && imageResult.xSicoCount != null) {
                    Log.d(DEBUG_TAG, "finishImageDownload. oldXSicoCount="+this.xSicoCount+" newXSicoCount="+imageResult.xSicoCount);
                    Long oldTime = Long.parseLong(xSicoCount.substring(0, xSicoCount.indexOf(".")));
                    Long oldCount = Long.parseLong(xSicoCount.substring(xSicoCount.indexOf(".")+1));
                    Long newTime = Long.parseLong(imageResult.xSicoCount.substring(0, imageResult.xSicoCount.indexOf(".")));
                    Long newCount = Long.parseLong(imageResult.xSicoCount.substring(imageResult.xSicoCount.indexOf(".")+1));
                    if(newTime < oldTime) showImage = false;
                    else if((newTime.equals(oldTime)) && (newCount < oldCount)) showImage = false;

                }
                if(showImage) {
                    // Es el frame más reciente o no hemos recibido aún el contador, mostramos la imagen
                    Bitmap bitmap = BitmapFactory.decodeStream(imageResult.inputStream);
                    imgCamera.setImageBitmap(bitmap);
                    Log.d(DEBUG_TAG, "finishImageDownload: Bitmap decoded");
                }
                else {
                    Log.d(DEBUG_TAG, "finishImageDownload: No se muestra la imagen por ser anterior");
                }
                // Every reply's counter replaces the stored one, so later frames are checked
                // against the newest counter received.
                this.xSicoCount = imageResult.xSicoCount;
                break;
            case SocketDownloadTask.RES_ERROR:
                frameCount = 0;
                imgCamera.setImageResource(R.drawable.camara_no_disponible);
                break;

            // On a timeout the size goes to "5" and the request is retried at once while playing.
            case SocketDownloadTask.RES_TIMEOUT:
                Log.d(DEBUG_TAG, "finishImageDownload. Second: "+second+" frameCount: TimeOut");
                if(playVideo) {
                    frameCount = 0;
                    imageSize = "5";
                    downloadImage();
                }
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            // Returning true for DOWN is what makes Android deliver the following MOVE events to
            // this method.
            case (MotionEvent.ACTION_DOWN):
                Log.d(DEBUG_TAG,"Action was DOWN");
                return true;
            case (MotionEvent.ACTION_MOVE):
                Log.d(DEBUG_TAG,"Action was MOVE");
                // Any drag on a full-screen view switches to picture-in-picture.
                if(!isInPictureInPictureMode()) enterPiP();
                return true;
            case (MotionEvent.ACTION_UP) :
                Log.d(DEBUG_TAG,"Action was UP");
                return true;
            case (MotionEvent.ACTION_CANCEL) :
                Log.d(DEBUG_TAG,"Action was CANCEL");
                return true;
            case (MotionEvent.ACTION_OUTSIDE) :
                Log.d(DEBUG_TAG,"Movement occurred outside bounds " +
                        "of current screen element");
                return true;
            default :
                return super.onTouchEvent(event);
        }
    }

    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(DEBUG_TAG, "Received broadcast FINISH_VIDEO_ACTIVITY");
            Log.d(DEBUG_TAG, "playVideo="+playVideo+" isInPiPMode="+isInPictureInPictureMode()+" enterPiP="+enterPiP);
            // Finishes only when the activity is in picture-in-picture and not still on its way
            // into it after onNewIntent.
            if(isInPictureInPictureMode() && !enterPiP) {
                finishVideoActivity();
            }
        }
    };

}
