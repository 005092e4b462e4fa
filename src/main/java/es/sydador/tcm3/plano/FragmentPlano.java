/*
 * Shows a station floor plan as a zoomable tiled map, with one tappable marker per instance, text
 * labels, and overlay panels for a camera snapshot, a sign page and an info page. onResume asks
 * the server for the plan description. finishConnection receives every reply and picks a branch by
 * looking for substrings in the request string. A new plan's tiles are downloaded one at a time
 * into internal storage and then drawn through LocalBitmapProvider. The sign and info panels poll
 * the server every second through main-looper Handlers, and each reloads its WebView only when the
 * reported version changes. The camera panel chains one ImageDownloadTask after another while it
 * stays visible.
 */
package es.sydador.tcm3.plano;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.qozix.tileview.TileView;
import com.qozix.tileview.graphics.BitmapProvider;
import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.paths.CompositePathView;
import com.qozix.tileview.tiles.Tile;
import com.qozix.tileview.widgets.ZoomPanLayout;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.comms.ImageDownloadTask;
import es.sydador.tcm3.comun.Conexion;
import es.sydador.tcm3.comun.Constantes;
import es.sydador.tcm3.comun.DatosCartel;
import es.sydador.tcm3.comun.Estacion;
import es.sydador.tcm3.comun.ResultadoAccion;
import es.sydador.tcm3.subsistemas.instancia.FragmentAcciones;
import es.sydador.tcm3.subsistemas.instancia.FragmentAccionesBateria;
import es.sydador.tcm3.subsistemas.instancia.FragmentInstanciaDetail;
import es.sydador.tcm3.subsistemas.modelo.Instancia;
import es.sydador.tcm3.subsistemas.modelo.Instancias;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import ovh.plrapps.mapview.MapView;
import ovh.plrapps.mapview.MapViewConfiguration;
import ovh.plrapps.mapview.api.MinimumScaleMode;
import ovh.plrapps.mapview.core.TileStreamProvider;

/**
 * Acts as the callback for both ConnectionFragment requests and camera ImageDownloadTask results,
 * so finishConnection and finishImageDownload are where every asynchronous reply returns.
 */
public class FragmentPlano extends Fragment implements ConnectionCallback, ImageDownloadTask.ImageDownloadCallback {

    private static final String TAG = "FragmentPlano";

    /**
     * The map view that is actually built. Text labels and instance markers are added to it as
     * markers, and most of the scale-dependent logic checks it before mapView.
     */
    TileView tileView;
    MapView mapView;
    /**
     * The plan currently on screen, or the cached plan from plano_actual.json. When it is null,
     * onResume requests a fresh description from the server.
     */
    InfoPlano infoPlano;
    /**
     * The plan description from the latest info_plano reply. It stays in use during the tile
     * download because num_tile indexes into its tile list.
     */
    InfoPlano infoPlanoRemoto;
    CircularProgressIndicator progressPlano, progressCartel, progressInfo;
    RelativeLayout rlCamera, rlCartel, rlInfo;
    WebView webViewCartel, webViewCartelSup, webViewInfo;
    ImageView imgCamera;
    TextView txtNumCamara;
    FrameLayout frmMap;
    private ConnectionFragment connectionFragment;
    private List<CompositePathView.DrawablePath> drawablePaths;
    /**
     * Reposts CAMARA_IMAGEN requests 5 s apart. finishConnection clears its queue before each post
     * so that only one request is ever pending.
     */
    Handler handlerCamera = new Handler();
    /**
     * Keeps at most one ImageDownloadTask in flight. downloadImage sets it and finishImageDownload
     * clears it.
     */
    private boolean downloadingImage = false;
    /**
     * Index into infoPlanoRemoto.getTiles() of the tile whose download reply is awaited. It is
     * reset to 0 before the first tile request.
     */
    Integer num_tile;
    /**
     * Sign versions: Actual is the version now shown and Pendiente is the one last requested.
     * Resetting both to "0" forces a reload on the next poll unless the server reports version
     * "0".
     */
    String versionCartelActual = "0";
    String versionCartelPendiente = "0";
    /**
     * Same pair as above, used for the upper sign panel, which is fetched through requests that
     * contain "scroll".
     */
    String versionCartelActualSup = "0";
    String versionCartelPendienteSup = "0";
    Handler handlerCartel = new Handler(Looper.getMainLooper());
    Handler handlerCartelSup = new Handler(Looper.getMainLooper());
    /**
     * Version pair for the info page. It follows the same rules as the sign versions: reset to "0"
     * when the panel opens, and a file is fetched only when the reported version differs from
     * Actual.
     */
    String versionInfoActual = "0";
    String versionInfoPendiente = "0";
    Handler handlerInfo = new Handler(Looper.getMainLooper());
    private String idSubsistema = "";
    private Instancias mInstancias = null;
    private Instancia mInstancia = null;
    /**
     * Marker views for instances. Each carries its icon position, zoom threshold and group as view
     * tags, and markers are matched to instances by comparing positions, not by identity.
     */
    ArrayList<View> iconosInstancias = new ArrayList<>();
    /**
     * The marker drawn at 1.5x scale to show the selected instance. A tap on the same marker again
     * runs the default action instead of reselecting.
     */
    View iconoSeleccionado = null;
    /**
     * Group filter for marker visibility. When empty, markers appear according to zoom; otherwise
     * only markers whose group is in the list are shown.
     */
    ArrayList<String> filtroGruposInstancia = new ArrayList<>();
    /**
     * Label TextViews. Each one's tag holds its base size as a Float, which cambiarTamañoTextos
     * multiplies by the current map scale.
     */
    ArrayList<TextView> textViewPlano = new ArrayList<>();
    String nombreEstacion = "";
    /**
     * Last map center in plan pixels. It is saved in instance state and reset to null on back so
     * the next centering falls back to the image middle.
     */
    int[] centroMapa = null;

    /**
     * Zoom limits shared by the map views. MAX_SCALE is also the zoom used when centering on a
     * selected instance, and MIN_SCALE is used when returning to the overview.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    final ConnectionCallback connectionCallback = this;

    /**
     * A first tap on a marker selects it and opens its detail fragment. A second tap on the
     * already-selected marker runs the default action of the instance, or of the whole collection
     * when the instance has none.
     */
    private MarkerLayout.MarkerTapListener markerTapListener = new MarkerLayout.MarkerTapListener() {
        @Override
        public void onMarkerTap(View view, int x, int y) {
            if (view.getId() == R.id.rlMarker) {
                int[] pos = (int[]) view.getTag(R.id.TAG_POSICION_ICONO);
                // When nothing is selected, posSel stays {0,0}. Markers are only created for
                // positive coordinates, so any tap then counts as a different icon.
                int[] posSel = new int[2];
                //Si ya teníamos un icono seleccionado...
                if (iconoSeleccionado != null) {
                    posSel = (int[]) iconoSeleccionado.getTag(R.id.TAG_POSICION_ICONO);
                }
                //Si pulsamos sobre otro icono diferente...
                if (posSel[0] != pos[0] || posSel[1] != pos[1]) {
                    borrarCartel();
                    if (iconoSeleccionado != null) {
                        iconoSeleccionado.setScaleX(1.0f);
                        iconoSeleccionado.setScaleY(1.0f);
                    }
                    iconoSeleccionado = view;
                    iconoSeleccionado.setScaleX(1.5f);
                    iconoSeleccionado.setScaleY(1.5f);
                    //Obtenemos la instancia seleccionada
                    for (Instancia i : mInstancias.getListaInstancias()) {
                        int[] posInst = i.getIcono().getPosicion();
                        if (posInst[0] == pos[0] && posInst[1] == pos[1]) {
                            Fragment f;
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            // If an instance detail is already on top, it is popped first, so that
                            // moving between markers replaces the detail instead of stacking one
                            // per tap.
                            Fragment prevFragment = fragmentManager.findFragmentById(R.id.contentFrame);
                            if (prevFragment.getTag().equals("InstanciaDetail")) {
                                getActivity().getSupportFragmentManager().popBackStackImmediate();
                            }
                            mInstancia = i;
                            centrarMapaEnPosicion(mInstancia.getIcono().getPosicion(), MAX_SCALE);
                            f = new FragmentInstanciaDetail();
                            Bundle args = new Bundle();
                            args.putString("idSubsistema", idSubsistema);
                            args.putParcelable("instancias", mInstancias);
                            args.putParcelable("instancia", mInstancia);
                            f.setArguments(args);
                            ((MainActivity) getActivity()).replaceFragment(f, "InstanciaDetail", false);
                            // Camera panel size: 400 wide for instances whose state mentions
                            // "Digital", otherwise 300, always 225 high. The same rule appears in
                            // downloadImage.
                            if (mInstancia.getEstado().contains("Digital"))
                                rlCamera.getLayoutParams().width = 400;
                            else
                                rlCamera.getLayoutParams().width = 300;
                            rlCamera.getLayoutParams().height = 225;
                            break;
                        }
                    }
                } else {
                    //Si pulsamos sobre el mismo icono, se ejecuta la acción por defecto
                    Log.d(FragmentPlano.TAG, "Pulsado sobre icono de instancia " + mInstancia.getNombre());
                    if (mInstancia.getAccion_defecto() != null) {
                        if (mInstancia.getAccion_defecto().getNombre().equals("MOSTRAR_CAMARA"))
                            mostrarCamara(mInstancia);
                        else if (mInstancia.getAccion_defecto().getNombre().equals("VISUALIZAR_CARTEL"))
                            mostrarCartel(mInstancia);
                        else if (mInstancia.getAccion_defecto().getNombre().equals("VISUALIZAR_INFO"))
                            mostrarInfo(mInstancia);
                        else {
                            // Actions other than camera, sign and info are forwarded to the
                            // fragment in the content frame. This expects it to be the
                            // FragmentInstanciaDetail that the first tap opened.
                            Fragment fContent = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
                            ((FragmentInstanciaDetail) fContent).realizarAccionBoton(mInstancia.getAccion_defecto());
                        }
                    }else if (mInstancias.getAccion_defecto() != null) {
                        if (mInstancias.getAccion_defecto().getNombre().equals("MOSTRAR_CAMARA"))
                            mostrarCamara(mInstancia);
                        else if (mInstancias.getAccion_defecto().getNombre().equals("VISUALIZAR_CARTEL"))
                            mostrarCartel(mInstancia);
                        else if (mInstancias.getAccion_defecto().getNombre().equals("VISUALIZAR_INFO"))
                            mostrarInfo(mInstancia);
                        else {
                            Fragment fContent = getActivity().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
                            ((FragmentInstanciaDetail) fContent).realizarAccionBoton(mInstancias.getAccion_defecto());
                        }
                    }
                }
            }
        }
    };

    /**
     * One sign poll step. It sends the pending version and only fires while the sign panel is
     * visible, so hiding the panel ends the chain that finishConnection keeps re-posting every
     * second.
     */
    private Runnable refrescarCartel = new Runnable() {
        @Override
        public void run() {
            if (mInstancia != null) {
                if (rlCartel.getVisibility() == View.VISIBLE) {
                    Log.i(TAG, "Envío petición VisualizarCartel de " + mInstancia.getIdentificador());
                    String params = idSubsistema + "+" + mInstancia.getIdentificador() + "+VISUALIZAR_CARTEL+" + versionCartelPendiente;
                    connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+" + params, FragmentPlano.this);
                }
            }
        }
    };

    /**
     * One info poll step, built the same way as refrescarCartel but keyed to the info panel's
     * visibility and versionInfoPendiente.
     */
    private Runnable refrescarInfo = new Runnable() {
        @Override
        public void run() {
            if (mInstancia != null) {
                if (rlInfo.getVisibility() == View.VISIBLE) {
                    Log.i(TAG, "Refrescar Info de " + mInstancia.getIdentificador());
                    String params = idSubsistema + "+" + mInstancia.getIdentificador() + "+VISUALIZAR_INFO+" + versionInfoPendiente;
                    connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+" + params, FragmentPlano.this);
                }
            }
        }
    };

    public FragmentPlano() {

    }

    /**
     * Gets the shared ConnectionFragment from MainActivity. It then restores state from the
     * arguments on first creation, or from savedInstanceState on re-creation, using the same keys
     * in both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionFragment = ((MainActivity) getActivity()).getConnectionFragment();
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("nombreEstacion")) nombreEstacion = arguments.getString("nombreEstacion");
                if (arguments.containsKey("idSubsistema")) idSubsistema = arguments.getString("idSubsistema");
                if (arguments.containsKey("instancias"))
                    mInstancias = arguments.getParcelable("instancias");
                if (arguments.containsKey("instancia")) {
                    mInstancia = arguments.getParcelable("instancia");
                }
                // showingCamera is kept on the activity, not here, so onResume can restart the
                // camera feed after the fragment is re-created.
                if (arguments.containsKey("showingCamera")) {
                    ((MainActivity) getActivity()).showingCamera = arguments.getBoolean("showingCamera");
                }
                if (arguments.containsKey("centroMapa")) {
                    centroMapa = arguments.getIntArray("centroMapa");
                }
            }
        } else {
            if (savedInstanceState.containsKey("nombreEstacion")) nombreEstacion = savedInstanceState.getString("nombreEstacion");
            if (savedInstanceState.containsKey("idSubsistema")) idSubsistema = savedInstanceState.getString("idSubsistema");
            if (savedInstanceState.containsKey("instancias"))
                mInstancias = savedInstanceState.getParcelable("instancias");
            if (savedInstanceState.containsKey("instancia")) {
                mInstancia = savedInstanceState.getParcelable("instancia");
            }
            if (savedInstanceState.containsKey("showingCamera")) {
                ((MainActivity) getActivity()).showingCamera = savedInstanceState.getBoolean("showingCamera");
            }
            if (savedInstanceState.containsKey("centroMapa")) {
                centroMapa = savedInstanceState.getIntArray("centroMapa");
            }
        }
    }

    /**
     * Writes the keys that onCreate reads back. It also stores the camera flag from the activity
     * so it survives re-creation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("infoPlano", infoPlano);
        outState.putString("nombreEstacion", nombreEstacion);
        outState.putString("idSubsistema", idSubsistema);
        outState.putParcelable("instancias", mInstancias);
        outState.putParcelable("instancia", mInstancia);
        outState.putBoolean("showingCamera", ((MainActivity) getActivity()).showingCamera);
        outState.putIntArray("centroMapa", centroMapa);
        super.onSaveInstanceState(outState);
    }

    /**
     * Inflates the layout and configures the three WebViews and the camera panel. The map itself
     * is created later, in mostrarPlano, once plan data exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plano, container, false);

        progressPlano = view.findViewById(R.id.progressPlano);
        progressCartel = view.findViewById(R.id.progressCartel);
        progressInfo = view.findViewById(R.id.progressInfo);

        rlCamera = view.findViewById(R.id.rlCamera);

        rlCartel = view.findViewById(R.id.rlCartel);
        webViewCartel = view.findViewById(R.id.webViewCartel);
        webViewCartel.getSettings().setLoadWithOverviewMode(true);
        // In TCEM mode the sign is drawn without a wide viewport at 195 percent initial scale.
        // Otherwise the wide viewport is used at 125 percent.
        if (Constantes.esTCEM) {
            webViewCartel.getSettings().setUseWideViewPort(false);
            webViewCartel.setInitialScale(195);
        } else {
            webViewCartel.getSettings().setUseWideViewPort(true);
            webViewCartel.setInitialScale(125);
        }
        webViewCartelSup = view.findViewById(R.id.webViewCartelSup);
        webViewCartelSup.getSettings().setLoadWithOverviewMode(true);
        if (Constantes.esTCEM) {
            webViewCartelSup.getSettings().setUseWideViewPort(false);
            webViewCartelSup.setInitialScale(195);
        } else {
            webViewCartelSup.getSettings().setUseWideViewPort(true);
            webViewCartelSup.setInitialScale(125);
        }
        // A transparent background lets the upper sign panel sit over the main sign without hiding
        // it.
        webViewCartelSup.setBackgroundColor(Color.TRANSPARENT);
        view.findViewById(R.id.imgCartelClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                ocultarCartel();
            }
        });

        rlInfo = view.findViewById(R.id.rlInfo);
        webViewInfo = view.findViewById(R.id.webViewInfo);
        webViewInfo.getSettings().setLoadWithOverviewMode(true);
        // The info page uses the same TCEM split as the sign, at slightly smaller scales: 175 and
        // 105 percent.
        if (Constantes.esTCEM) {
            webViewInfo.getSettings().setUseWideViewPort(false);
            webViewInfo.setInitialScale(175);
        } else {
            webViewInfo.getSettings().setUseWideViewPort(true);
            webViewInfo.setInitialScale(105);
        }
        view.findViewById(R.id.imgInfoClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                ocultarInfo();
            }
        });

        // Tapping the snapshot or the zoom icon asks MainActivity to open the full camera view for
        // the selected instance's camera.
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).mostrarFragmentCamara(mInstancia.getCamara());
            }
        };
        imgCamera = view.findViewById(R.id.imgCamera);
        imgCamera.setOnClickListener(o);
        // Shows the last frame the activity kept, so a re-created fragment does not fall back to
        // the placeholder while a new download is under way.
        if (getActivity() != null) {
            if (((MainActivity) getActivity()).ultimaImagen != null) {
                imgCamera.setImageBitmap(((MainActivity) getActivity()).ultimaImagen);
            } else
                imgCamera.setImageDrawable(getResources().getDrawable(R.drawable.camara_conectando));
        } else
            imgCamera.setImageDrawable(getResources().getDrawable(R.drawable.camara_conectando));
        txtNumCamara = view.findViewById(R.id.txtNumCamara);
        view.findViewById(R.id.imgCameraZoom).setOnClickListener(o);
        view.findViewById(R.id.imgCameraClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                stopDownloadImage();
            }
        });

        frmMap = view.findViewById(R.id.frmMap);

        return view;
    }

    /**
     * Builds a MapView with one zoom level, sized from the plan's image and tile dimensions. Tiles
     * are read from files named mapa4x-row-col.png. Any exception while configuring is logged and
     * leaves mapView as created.
     */
    private void crearMapView(InfoPlano infoPlano) {
        try {
            mapView = new MapView(requireContext());
            mapView.setBackgroundResource(R.color.background_light);
            frmMap.addView(mapView);

            // Returns null for a missing tile file, after printing the stack trace, so that tile
            // is left empty.
            TileStreamProvider tileStreamProviderFromFolder = new TileStreamProvider() {
                @Override
                public InputStream getTileStream(int row, int col, int zoomLvl) {
                    FileInputStream fis;
                    File f = null;
                    try {
                        String fileName = "mapa4x-" + row + "-" + col + ".png";
                        f = new File(fileName);
                        fis = new FileInputStream(f);
                        return fis;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            };
            MapViewConfiguration config = new MapViewConfiguration(1,
                    infoPlano.getImageSize()[0], infoPlano.getImageSize()[1],
                    infoPlano.getTileSize()[0], tileStreamProviderFromFolder);
            config.setMinScale(MIN_SCALE);
            config.setMaxScale(MAX_SCALE);
            config.setStartScale(MIN_SCALE);
            config.enableRotation(false);
            config.setMinimumScaleMode(MinimumScaleMode.FIT);
            // Pads every edge by two tile widths. For example, 256-pixel tiles give 512 pixels of
            // margin.
            config.setPadding(infoPlano.getTileSize()[0] * 2);   //Añadir márgenes en todo el borde del mapa
            mapView.configure(config);
        } catch (Exception e) {
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
    }

    /**
     * Builds the TileView with scale limits, fit-to-screen minimum, 128 pixels of viewport padding
     * and the marker tap listener. LocalBitmapProvider decodes the tiles.
     */
    private void crearTileView() {
        tileView = new TileView(getContext());
        tileView.setBackgroundResource(R.color.background_light);
        tileView.setScaleLimits(MIN_SCALE, MAX_SCALE);
        tileView.setMinimumScaleMode(ZoomPanLayout.MinimumScaleMode.FIT);
        tileView.setViewportPadding(128);   //Añadir espacio alrededor del plano
        tileView.setShouldRenderWhilePanning(true);
        // Anchors -0.5 and -1 place each marker so that its bottom centre sits on the given
        // coordinate.
        tileView.setMarkerAnchorPoints(-0.5f, -1f);
        tileView.setBitmapProvider(new LocalBitmapProvider());
        tileView.getMarkerLayout().setMarkerTapListener(markerTapListener);

        tileView.addZoomPanListener(new ZoomPanLayout.ZoomPanListener() {
            @Override
            public void onPanBegin(int x, int y, Origination origin) {

            }

            @Override
            public void onPanUpdate(int x, int y, Origination origin) {

            }

            @Override
            public void onPanEnd(int x, int y, Origination origin) {

            }

            @Override
            public void onZoomBegin(float scale, Origination origin) {

            }

            // Labels and markers depend on scale: text sizes are multiplied by it, and markers
            // appear only above their zoom threshold. Both are recomputed on every zoom step.
            @Override
            public void onZoomUpdate(float scale, Origination origin) {
                cambiarTamañoTextos();
                mostrarIconosInstancias(filtroGruposInstancia);
            }

            @Override
            public void onZoomEnd(float scale, Origination origin) {
                Log.i(TAG, "Zoom: "+scale);
            }
        });

        frmMap.addView(tileView);
    }

    private void crearHotSpots(InfoPlano infoPlano) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Resumes the camera chain if it was running before. It then either redraws the known plan or
     * requests info_plano from the server, and the reply comes back in finishConnection.
     */
    @Override
    public void onResume() {
        super.onResume();
        //Si estábamos mostrando la imagen de la cámara, reanudarla
        if (((MainActivity)getActivity()).showingCamera) {
            Log.i(TAG, "Mostrar cámara " + mInstancia.getCamara());
            downloadImage();
        }
        //Si no hay plano previo, pedir al servidor lo que tenga
        if (infoPlano == null) {
            progressPlano.show();
            if (connectionFragment != null) {
                connectionFragment.startConnection("plano/info_plano.json.mem?param=${magic}+${mac}", this);
            }
        } else {
            mostrarPlano(infoPlano);
        }
    }

    /**
     * Destroys the map views and hides the sign and info panels. Hiding stops their poll chains,
     * because the runnables only send requests while the panels are visible.
     */
    @Override
    public void onPause() {
        progressPlano.hide();
        if (tileView != null) {
            tileView.destroy();
        }
        if (mapView != null) {
            mapView.destroy();
        }
        ocultarCartel();
        ocultarInfo();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Back closes the topmost overlay in the order camera, info, sign. Only when none is open does
     * it clear the selection, recenter on the whole plan at MIN_SCALE and pop the fragment.
     */
    public void onBackPressed() {
        if (rlCamera.getVisibility() == View.VISIBLE) {
            stopDownloadImage();
        } else if (rlInfo.getVisibility() == View.VISIBLE) {
            ocultarInfo();
        } else if (rlCartel.getVisibility() == View.VISIBLE) {
            ocultarCartel();
        } else {
            mInstancia = null;
            if (iconoSeleccionado != null) {
                iconoSeleccionado.setScaleX(1.0f);
                iconoSeleccionado.setScaleY(1.0f);
                iconoSeleccionado = null;
            }
            centroMapa = null;
            centrarMapaEnPosicion(null, MIN_SCALE);
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Replaces all labels with the plan's texts and applies the current scale to them.
     */
    private void crearTextos(InfoPlano infoPlano) {
        borrarTextosPlano();
        for (TextoPlano t : infoPlano.getTextos()) {
            crearTexto(t);
        }
        cambiarTamañoTextos();
    }

    /**
     * Example: a label with base size 10 at map scale 2.5 gets size 25. A scale of 0 or less
     * leaves the base size unchanged.
     */
    private void cambiarTamañoTextos() {
        float newSize;
        if (!textViewPlano.isEmpty()) {
            for (TextView textView : textViewPlano) {
                newSize = (float)textView.getTag();
                if (tileView != null) {
                    if (tileView.getScale() > 0)
                        newSize *= tileView.getScale();
                } else if (mapView != null) {
                    if (mapView.getScale() > 0)
                        newSize *= mapView.getScale();
                }
                textView.setTextSize(newSize);
            }
        }
    }

    /**
     * Creates one label. Its base size comes from the font name, and it is only placed on the map
     * when a TileView exists, though it is always kept in textViewPlano.
     */
    private void crearTexto(TextoPlano t) {
        if (t != null) {
            //Obtenemos posición del texto
            int[] pos = new int[]{t.getPosicion()[0], t.getPosicion()[1]};
            //Creamos el TextView
            TextView text = new TextView(requireContext());
            //Configuramos el TextView segun TextoPlano "t"
            text.setText(t.getTexto());
            text.setTextColor(Color.BLACK);
            // Vertical labels, marked "V", are rotated 270 degrees so they read bottom to top.
            if (t.getDireccion().equals("V"))
                text.setRotation(270);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float dpi = displaymetrics.density;
            Resources resources = getResources();
            float factor_escala_texto = resources.getConfiguration().fontScale;
            float text_size;
            // Dividing the pixel dimension by fontScale and density cancels the sp conversion in
            // setTextSize. For example, 48 px at density 3 and fontScale 1 gives 16 sp, which
            // draws as 48 px at map scale 1.
            switch (t.getFuente()) {
                case "lucidasans-bold-22":
                    text_size = resources.getDimension(R.dimen.textLarge) / factor_escala_texto / dpi;
                    break;
                case "lucidasans-bold-18":
                case "lucidasans-bold-16":
                case "lucidasans-bold-14":
                    text_size = resources.getDimension(R.dimen.textMedium) / factor_escala_texto / dpi;
                    break;
                default:
                    text_size = resources.getDimension(R.dimen.textSmall) / factor_escala_texto / dpi;
                    break;
            }
            // The unscaled size is stored before multiplying, so later zoom changes rescale from
            // the base value and do not compound.
            text.setTag(text_size);
            if (tileView != null) {
                if (tileView.getScale() > 0) {
                    text_size *= tileView.getScale();
                }
            } else if (mapView != null) {
                if (mapView.getScale() > 0) {
                    text_size *= mapView.getScale();
                }
            }
            text.setTextSize(text_size);
            //Añadir TextView al mapa
            if (tileView != null) {
                tileView.addMarker(text, pos[0], pos[1], null, null);
            }
            textViewPlano.add(text);
        }
    }

    /**
     * Picture-in-picture needs all three checks to pass: SDK level Oreo or later, the system
     * feature, and the app-op set to allowed.
     */
    public boolean supportsPiPMode() {
        boolean supportsPiP;
        //Comprobamos versión SDK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            supportsPiP = true;
        } else {
            supportsPiP = false;
        }
        //Comprobamos soporte hardware
        supportsPiP &= getActivity().getApplicationContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        //Comprobamos si tiene permiso PiP
        AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        supportsPiP &= appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), getContext().getPackageName()) == AppOpsManager.MODE_ALLOWED;
        return supportsPiP;
    }

    /**
     * Without an identified user, or for a guest user, it only shows a snackbar. In TCEM mode the
     * camera is sent to the MonitorWall through a server action instead of being shown here.
     * Otherwise it toggles the local camera panel.
     */
    public void mostrarCamara(Instancia i) {
        String DNE = ((MainActivity) getActivity()).getDNE();
        if (DNE.equals("")) {
            Snackbar.make(getView(), "Identifíquese para poder ver cámaras", Snackbar.LENGTH_LONG).show();
        } else if (i != null) {
            if (!i.getCamara().equals("")) {
                if (Constantes.esTCEM) {
                    //En TCEM fija la cámara en el MonitorWall
                    Snackbar.make(getView(), "Fijar cámara en MonitorWall", Snackbar.LENGTH_LONG).show();
                    String params = idSubsistema + "+" + i.getIdentificador() + "+TCEM_FIJAR_CAMARA+-1";
                    connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+" + params, this);
                } else {
                    if (DNE.contains("Invit")) {
                        //Los invitados no tienen permiso para ver cámaras
                        Snackbar.make(getView(), "Identifíquese para poder ver cámaras", Snackbar.LENGTH_LONG).show();
                    } else {
                        if (rlCamera != null) {
                            if (rlCamera.getVisibility() == View.GONE) {
                                Log.i(TAG, "Mostrar cámara " + i.getCamara());
                                downloadImage();
                            } else {
                                stopDownloadImage();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the info panel, resets its versions so the first reply loads the page, and starts
     * polling at once. For the "bateria" and "metta" subsystems it also opens an actions fragment
     * tagged "Acciones", which ocultarInfo pops.
     */
    public void mostrarInfo(Instancia i) {
        if (rlInfo != null) {
            if (rlInfo.getVisibility() == View.GONE) {
                Log.i(TAG, "Mostrar Info de " + mInstancia.getIdentificador());
                versionInfoActual = "0";
                versionInfoPendiente = "0";
                rlInfo.setVisibility(View.VISIBLE);
                progressInfo.setVisibility(View.VISIBLE);
                webViewInfo.setVisibility(View.GONE);
                handlerInfo.post(refrescarInfo);
                Fragment fragment = null;
                if (idSubsistema.equals("bateria")) {
                    fragment = new FragmentAccionesBateria();
                } else if (idSubsistema.equals("metta")) {
                    fragment = new FragmentAcciones();
                }
                if (fragment != null) {
                    Bundle args = new Bundle();
                    args.putString("idSubsistema", idSubsistema);
                    args.putString("idInstancia", mInstancia.getIdentificador());
                    fragment.setArguments(args);
                    ((MainActivity) getActivity()).replaceFragment(fragment, "Acciones", false);
                }
            }
        }
    }

    /**
     * Starts one snapshot download unless one is already running. The URL is built from the
     * station IP, the ConnectionFragment port, the connection's MAC and magic values, and the
     * camera number. The result arrives in finishImageDownload.
     */
    private void downloadImage() {
        if (!downloadingImage) {
            downloadingImage = true;
            txtNumCamara.setText(mInstancia.getCamara());
            ((MainActivity) getActivity()).showingCamera = true;
            if (mInstancia.getEstado().contains("Digital"))
                rlCamera.getLayoutParams().width = 400;
            else
                rlCamera.getLayoutParams().width = 300;
            rlCamera.getLayoutParams().height = 225;
            rlCamera.setVisibility(View.VISIBLE);
            Estacion estacion = ((MainActivity) getActivity()).getEstacion();
            Conexion conexion = ((MainActivity) getActivity()).getConexion();
            String imageUri = "http://" + estacion.getIp() + ":" + ConnectionFragment.PUERTO + "/snap/" + conexion.getMAC() + "/" + conexion.getMagic() + "/" + mInstancia.getCamara() + "/5.jpg";
            ImageDownloadTask imageDownloadTask = new ImageDownloadTask(imgCamera, this);
            imageDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUri);
        }
    }

    /**
     * Hides the camera panel. Any download still running then ends the chain, because
     * finishImageDownload only continues while the panel is visible. It also clears the activity's
     * saved frame so a re-created fragment shows the placeholder.
     */
    private void stopDownloadImage() {
        Log.i(TAG, "Ocultar cámara " + mInstancia.getCamara());
        imgCamera.setImageResource(R.drawable.camara_conectando);
        ((MainActivity) getActivity()).showingCamera = false;
        ((MainActivity) getActivity()).ultimaImagen = null;
        rlCamera.setVisibility(View.GONE);
    }

    /**
     * Clears the in-flight flag first so the downloadImage calls below can start the next request.
     * Nothing happens if the fragment is not resumed or the panel is hidden.
     */
    @Override
    public void finishImageDownload(ImageDownloadTask.ImageResult imageResult) {
        downloadingImage = false;
        if (isResumed()) {
            if (rlCamera.getVisibility() == View.VISIBLE) {
                // A camera that is not available ends the chain, as does any other value.
                switch (imageResult.result) {
                    // Starting the next download before decoding lets the network fetch overlap
                    // the bitmap decode.
                    case ImageDownloadTask.RES_OK:
                        //Encadenamos una nueva descarga de imagen antes de decodificarla
                        downloadImage();
                        Bitmap bitmap = BitmapFactory.decodeStream(imageResult.inputStream);
                        if (bitmap != null) {
                            imgCamera.setImageBitmap(bitmap);
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).ultimaImagen = bitmap;
                            }
                        }
                        break;
                    case ImageDownloadTask.RES_ERROR:
                        //Cámara no disponible
                        imgCamera.setImageResource(R.drawable.camara_no_disponible);
                        break;
                    case ImageDownloadTask.RES_TIMEOUT:
                        //Encadenamos una nueva descarga de imagen hasta que funcione
                        downloadImage();
                        break;
                }
            }
        }
    }

    /**
     * Shows the sign panel with only the spinner visible. borrarCartel runs after the panel
     * becomes visible because it does nothing while the panel is hidden; the first poll is then
     * posted.
     */
    public void mostrarCartel(Instancia i) {
        if (rlCartel != null) {
            if (rlCartel.getVisibility() == View.GONE) {
                versionCartelActual = "0";
                versionCartelPendiente = "0";
                rlCartel.setVisibility(View.VISIBLE);
                progressCartel.setVisibility(View.VISIBLE);
                webViewCartel.setVisibility(View.GONE);
                webViewCartelSup.setVisibility(View.GONE);
                borrarCartel();
                handlerCartel.post(refrescarCartel);
            }
        }
    }

    /**
     * Removes the pending poll and clears the sign before hiding the panel, because borrarCartel
     * only acts while the panel is visible.
     */
    private void ocultarCartel() {
        if (rlCartel.getVisibility() == View.VISIBLE) {
            handlerCartel.removeCallbacks(refrescarCartel);
            borrarCartel();
            progressCartel.setVisibility(View.GONE);
            webViewCartel.setVisibility(View.GONE);
            webViewCartelSup.setVisibility(View.GONE);
            rlCartel.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes both saved sign pages, resets both version pairs to "0" and loads the blank asset
     * page into both WebViews. The next poll therefore fetches fresh pages for the newly selected
     * instance.
     */
    private void borrarCartel() {
        if (rlCartel.getVisibility() == View.VISIBLE) {
            progressCartel.setVisibility(View.VISIBLE);
            getContext().deleteFile("cartel.html");
            versionCartelActual = "0";
            versionCartelPendiente = "0";
            webViewCartel.stopLoading();
            webViewCartel.clearHistory();
            webViewCartel.clearCache(true);
            webViewCartel.clearMatches();
            webViewCartel.loadUrl("file:///android_asset/cartel/blank.html");
            webViewCartel.setVisibility(View.GONE);

            getContext().deleteFile("cartel_sup.html");
            versionCartelActualSup = "0";
            versionCartelPendienteSup = "0";
            webViewCartelSup.stopLoading();
            webViewCartelSup.clearHistory();
            webViewCartelSup.clearCache(true);
            webViewCartelSup.clearMatches();
            webViewCartelSup.loadUrl("file:///android_asset/cartel/blank.html");
            webViewCartelSup.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the info poll, blanks and hides the WebView, then pops the "Acciones" fragment if it
     * is on top, undoing what mostrarInfo opened. popBackStack is asynchronous, unlike the
     * immediate pops used elsewhere.
     */
    private void ocultarInfo() {
        if (rlInfo.getVisibility() == View.VISIBLE) {
            Log.i(TAG, "Ocultar Info de " + mInstancia.getIdentificador());
            progressInfo.setVisibility(View.GONE);
            handlerInfo.removeCallbacks(refrescarInfo);
            webViewInfo.stopLoading();
            webViewInfo.clearHistory();
            webViewInfo.clearCache(true);
            webViewInfo.loadUrl("about:blank");
            webViewInfo.setVisibility(View.GONE);
            rlInfo.setVisibility(View.GONE);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment prevFragment = fragmentManager.findFragmentById(R.id.contentFrame);
            if (prevFragment.getTag().equals("Acciones")) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * A position with both coordinates positive becomes the new center. Other positions keep the
     * previous center. A null position keeps the existing center, or, if there is none, uses the
     * image middle: a 2000x1000 plan centers at (1000,500). Nothing happens before a plan is
     * loaded.
     */
    private void centrarMapaEnPosicion(int[] posicion, float zoom) {
        if (infoPlano != null) {
            if (posicion != null) {
                if (posicion[0] > 0 && posicion[1] > 0) {
                    centroMapa = posicion;
                }
            } else {
                if (centroMapa == null) {
                    centroMapa = new int[]{
                            infoPlano.getImageSize()[0] / 2,
                            infoPlano.getImageSize()[1] / 2
                    };
                }
            }
            if (centroMapa != null) {
                if (tileView != null) {
                    tileView.slideToAndCenterWithScale(centroMapa[0], centroMapa[1], zoom);
                } else if (mapView != null){
                    mapView.slideToAndCenterWithScale(centroMapa[0], centroMapa[1], zoom, null);
                }
                cambiarTamañoTextos();
            }
        }
    }

    /**
     * Marks the instance's marker and zooms to it. Instances whose identifier contains one of the
     * four Megaf names are not highlighted, and the map returns to the overview instead.
     */
    private void seleccionarIconoInstancia(Instancia i) {
        if (i != null) {
            mInstancia = i;
            if (!i.getIdentificador().contains("MegafCEst") &&
                    !i.getIdentificador().contains("MegafCEsc") &&
                    !i.getIdentificador().contains("MegafCAnden") &&
                    !i.getIdentificador().contains("MegafCVest")) {
                for (View v : iconosInstancias) {
                    //Marcamos el icono seleccionado
                    int[] pos = mInstancia.getIcono().getPosicion();
                    int[] posMarker = (int[]) v.getTag(R.id.TAG_POSICION_ICONO);
                    if (pos[0] == posMarker[0] && pos[1] == posMarker[1]) {
                        if (iconoSeleccionado != null) {
                            iconoSeleccionado.setScaleX(1.0f);
                            iconoSeleccionado.setScaleY(1.0f);
                        }
                        iconoSeleccionado = v;
                        iconoSeleccionado.setScaleX(1.5f);
                        iconoSeleccionado.setScaleY(1.5f);
                        centrarMapaEnPosicion(mInstancia.getIcono().getPosicion(), MAX_SCALE);
                        break;
                    }
                }
            } else {
                iconoSeleccionado = null;
                centrarMapaEnPosicion(null, MIN_SCALE);
            }
        }
    }

    /**
     * Refreshes the marker of every instance in the collection; a null argument keeps the current
     * one. Each instance is matched to its marker by position, so the cost grows with instances
     * times markers.
     */
    public void actualizarIconos(Instancias inst) {
        if (inst != null) {
            mInstancias = inst;
        }
        for (Instancia i : mInstancias.getListaInstancias()) {
            if (isVisible() && !iconosInstancias.isEmpty()) {
                for (View v : iconosInstancias) {
                    //Buscamos el icono de la instancia
                    int[] pos = i.getIcono().getPosicion();
                    int[] posMarker = (int[]) v.getTag(R.id.TAG_POSICION_ICONO);
                    if (pos[0] == posMarker[0] && pos[1] == posMarker[1]) {
                        actualizarIconoInstancia(v, i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Refreshes one instance's marker and also selects it, which recenters the map at MAX_SCALE.
     */
    public void actualizarIcono(Instancia i) {
        if (isVisible() && !iconosInstancias.isEmpty()) {
            for (View v : iconosInstancias) {
                //Buscamos el icono de la instancia
                int[] pos = i.getIcono().getPosicion();
                int[] posMarker = (int[]) v.getTag(R.id.TAG_POSICION_ICONO);
                if (pos[0] == posMarker[0] && pos[1] == posMarker[1]) {
                    actualizarIconoInstancia(v, i);
                    seleccionarIconoInstancia(i);
                    break;
                }
            }
        }
    }

    /**
     * Tints the marker background by color name, case-insensitively; an unknown name gets the same
     * light tint as gray. It then loads the drawable named "inst_" plus the lowercased icon name,
     * sets the caption, and reapplies visibility.
     */
    private void actualizarIconoInstancia(View v, Instancia i) {
        if (isVisible()) {
            //Preparamos el fondo del icono de la instancia
            ImageView iconoFondo = v.findViewById(R.id.imgFondoMarker);
            switch (i.getIcono().getColor().toLowerCase()) {
                case "blue":
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulOscuro)));
                    break;
                case "cyan":
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulClaro)));
                    break;
                case "gray":
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
                case "green":
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorVerdeMaterial)));
                    break;
                case "orange":
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorNaranjaMaterial)));
                    break;
                case "red":
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorRojoMaterial)));
                    break;
                case "yellow":
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAmarilloMaterial)));
                    break;
                default:
                    iconoFondo.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.background_light)));
                    break;
            }
            //Preparamos el icono de la instancia
            ImageView icono = v.findViewById(R.id.imgMarker);
            String nombIconoConFondo = "inst_" + i.getIcono().getNombre().toLowerCase();
            //Cargamos el icono de la instancia
            int idIconoConFondo = getResources().getIdentifier(nombIconoConFondo, "drawable", getActivity().getPackageName());
            icono.setImageResource(idIconoConFondo);
            //Preparamos el texto del icono de la instancia
            TextView texto = v.findViewById(R.id.txtMarker);
            //Cargamos el valor del texto del icono de la instancia
            texto.setText(i.getIcono().getTexto());
            //Mostramos el icono si corresponde con el zoom y filtros
            mostrarIconoInstancia(v);
        }
    }

    /**
     * Creates a marker only for icons with positive coordinates, and tags it with what matching
     * and visibility need. It is added to the map only when a TileView exists, but always kept in
     * iconosInstancias.
     */
    private void crearIconoInstancia(Instancia i) {
        if (isVisible()) {
            int[] pos = i.getIcono().getPosicion();
            if (pos != null)
                if (pos[0] > 0 && pos[1] > 0) {
                    View marker = getLayoutInflater().inflate(R.layout.marker, null);
                    marker.setTag(R.id.TAG_POSICION_ICONO, i.getIcono().getPosicion());
                    marker.setTag(R.id.TAG_ZOOM_ICONO, i.getZoom());
                    marker.setTag(R.id.TAG_GRUPO, i.getGrupo_instancia());
                    if (tileView != null) {
                        tileView.addMarker(marker, pos[0], pos[1], null, null);
                    }
                    iconosInstancias.add(marker);
                    actualizarIconoInstancia(marker, i);
                }
        }
    }

    /**
     * Stores the subsystem, collection and filter even when the collection is null. With a
     * collection, it replaces every marker and then reselects the current instance so its
     * highlight and centering survive the rebuild.
     */
    public void crearIconosInstancias(String idSubsistema, Instancias inst, ArrayList<String> gruposFiltro) {
        this.idSubsistema = idSubsistema;
        this.mInstancias = inst;
        this.filtroGruposInstancia = gruposFiltro;
        if (inst != null) {
            if (tileView != null) {
                // The current scale is passed so that removing the old markers does not change the
                // zoom level.
                borrarIconosInstancias(tileView.getScale());
            } else if (mapView != null) {
                borrarIconosInstancias(mapView.getScale());
            }
            //Marcadores de las instancias
            for (Instancia i : inst.getListaInstancias()) {
                crearIconoInstancia(i);
            }
            if (mInstancia != null) {
                seleccionarIconoInstancia(mInstancia);
            }
        }
    }

    /**
     * Records the new filter and reapplies visibility to every marker. It also runs on each zoom
     * update.
     */
    public void mostrarIconosInstancias(ArrayList<String> gruposFiltro) {
        this.filtroGruposInstancia = gruposFiltro;
        if (!iconosInstancias.isEmpty() && (tileView != null || mapView != null)) {
            for (View iconoInstancia : iconosInstancias) {
                mostrarIconoInstancia(iconoInstancia);
            }
        }
    }

    /**
     * Without a filter, the marker shows only at or above its zoom threshold: with threshold 2,
     * scale 1.5 hides it and scale 4 shows it. With a filter, zoom is ignored and group membership
     * decides. Visibility is left unchanged when no TileView exists.
     */
    private void mostrarIconoInstancia(View iconoInstancia) {
        if (tileView != null) {
            if (filtroGruposInstancia.isEmpty()) {
                if (tileView.getScale() >= (int) iconoInstancia.getTag(R.id.TAG_ZOOM_ICONO))
                    iconoInstancia.setVisibility(View.VISIBLE);
                else
                    iconoInstancia.setVisibility(View.GONE);
            } else {
                if (filtroGruposInstancia.contains(iconoInstancia.getTag(R.id.TAG_GRUPO)))
                    iconoInstancia.setVisibility(View.VISIBLE);
                else
                    iconoInstancia.setVisibility(View.GONE);
            }
        }
    }

    private void borrarTextosPlano() {
        if (!textViewPlano.isEmpty()) {
            for (View v : textViewPlano) {
                if (tileView != null) {
                    tileView.removeMarker(v);
                }
            }
            textViewPlano.clear();
        }
    }

    /**
     * Reapplies the given scale from the center, removes all instance markers from the TileView
     * and the list, then rescales the labels. It does nothing when there is no TileView.
     */
    public void borrarIconosInstancias(float zoom) {
        if (tileView != null) {
            tileView.setScaleFromCenter(zoom);
            if (!iconosInstancias.isEmpty()) {
                for (View v : iconosInstancias) {
                    tileView.removeMarker(v);
                }
                iconosInstancias.clear();
            }
            cambiarTamañoTextos();
        }
    }

    /**
     * Loads the plan cached by the last complete tile download. A parse error or a missing file is
     * only logged and leaves infoPlano unchanged.
     */
    private void leerInfoPlanoDisco() {
        String file = "plano_actual.json";
        // Leer plano previo de disco
        try {
            FileInputStream fis = requireContext().openFileInput(file);
            if (fis != null) {
                try {
                    JsonReader jr = new JsonReader(new InputStreamReader(fis, "UTF-8"));
                    infoPlano = new InfoPlano(jr);
                } catch (Exception ex) {
                    Log.e(TAG, "ERROR al parsear el JSON de InfoPlano local");
                }
                try { fis.close(); } catch (IOException ex) {}

            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "ERROR No existe InfoPlano local");
        }
    }

    /**
     * Shows any text update from the connection as a toast on the UI thread, provided the fragment
     * is still attached.
     */
    @Override
    public void updateFromConnection(String tag, final String result) {
        if (result != null) {
            Log.i(TAG, result);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onProgressUpdate(int progressCode, int percentComplete) {

    }

    /**
     * Every reply is routed by substrings of the request string. A null stream means the request
     * failed. Order matters: info_plano is tested before the bare info branch, and the upper-case
     * VISUALIZAR branches before the lower-case file branches, because contains matches substrings
     * and is case-sensitive.
     */
    @Override
    public void finishConnection(String peticion, InputStream result) {
        if (result == null) {
            Log.e(TAG, "ERROR al realizar la conexión "+peticion);
            if (isVisible())
                progressPlano.hide();
            if (peticion != null) {
                if (peticion.contains("CAMARA_ACTIVA") || peticion.contains("CAMARA_IMAGEN")) {
                    if (rlCamera.getVisibility() == View.VISIBLE)
                        imgCamera.setImageResource(R.drawable.camara_no_disponible);
                } else if (peticion.contains("VISUALIZAR_CARTEL") || peticion.contains("cartel")) {
                    // A failed sign or info request is retried at once. The pending poll is
                    // removed first so two chains never run in parallel.
                    if (rlCartel.getVisibility() == View.VISIBLE) {
                        //Reintentar leer cartel
                        handlerCartel.removeCallbacks(refrescarCartel);
                        handlerCartel.post(refrescarCartel);
                    }
                } else if (peticion.contains("VISUALIZAR_INFO") || peticion.contains("info")) {
                    if (rlInfo.getVisibility() == View.VISIBLE) {
                        //Reintentar leer Info
                        handlerInfo.removeCallbacks(refrescarInfo);
                        handlerInfo.post(refrescarInfo);
                    }
                }
            }
        } else {
            Log.i(TAG, "Procesando respuesta de: " + peticion);
            // The local plan is kept when the station name and version both match the remote one.
            // Otherwise, or when there is no local plan, every tile of the remote plan is
            // downloaded, starting at index 0.
            if (peticion.contains("info_plano")) {
                //Parsear PeticionPlano e iniciar su carga de tiles
                try {
                    JsonReader jr = new JsonReader(new InputStreamReader(result, "UTF-8"));
                    infoPlanoRemoto = new InfoPlano(jr);
                    if (infoPlano == null) {
                        leerInfoPlanoDisco();
                    }
                    if (infoPlano != null) {
                        //Comparar mapa descargado con anterior
                        if (infoPlanoRemoto.getNombreEstacion().equals(infoPlano.getNombreEstacion()) &&
                            infoPlanoRemoto.getVersion().equals(infoPlano.getVersion())) {
                            //Si coincide con el anterior, mostrarlo
                            mostrarPlano(infoPlano);
                        } else {
                            Log.i(TAG, "Cargando " + infoPlanoRemoto.getTiles().size() + " tiles del plano...");
                            num_tile = 0;
                            connectionFragment.startConnection("plano/" + infoPlanoRemoto.getTiles().get(num_tile) + ".mem?param=${magic}+${mac}", this);
                        }
                    } else {
                        Log.i(TAG, "Cargando " + infoPlanoRemoto.getTiles().size() + " tiles del plano...");
                        num_tile = 0;
                        connectionFragment.startConnection("plano/" + infoPlanoRemoto.getTiles().get(num_tile) + ".mem?param=${magic}+${mac}", this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error en los datos del Plano");
                    progressPlano.hide();
                    e.printStackTrace();
                }
            } else if (peticion.contains("mapa")) {
                //Escribir mapa en memoria interna
                try {
                    // Drops the 6-character "plano/" prefix and everything from ".mem" on. A
                    // request "plano/X.mem?param=..." saves the tile as file X in internal
                    // storage, which is where LocalBitmapProvider looks for it.
                    String tile = peticion.substring(6, peticion.indexOf(".mem"));
                    FileOutputStream fos = getContext().openFileOutput(tile, Context.MODE_PRIVATE);
                    int read = result.read();
                    while (read != -1) {
                        fos.write(read);
                        read = result.read();
                    }
                    fos.close();
                    // With 3 tiles, the requests use indexes 0, 1 and 2. After the third reply
                    // num_tile is 3, so the plan description is saved and drawn instead of sending
                    // another request.
                    num_tile += 1;
                    if (num_tile >= infoPlanoRemoto.getTiles().size()) {
                        //Guardar nuevo objeto InfoPlano en fichero
                        FileOutputStream fosInfoPlano = getContext().openFileOutput("plano_actual.json", Context.MODE_PRIVATE);
                        JsonWriter jw = new JsonWriter(new OutputStreamWriter(fosInfoPlano, "UTF-8"));
                        infoPlanoRemoto.toJSON(jw);
                        mostrarPlano(infoPlanoRemoto);
                    } else {
                        connectionFragment.startConnection("plano/" + infoPlanoRemoto.getTiles().get(num_tile) + ".mem?param=${magic}+${mac}", this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressPlano.hide();
                }
            } else if (peticion.contains("CAMARA_ACTIVA")) {
                // Once a camera is active, its image is requested. Each image reply schedules the
                // next request 5 s later.
                connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+CAMARA_IMAGEN", this);
            } else if (peticion.contains("CAMARA_IMAGEN")) {
                Bitmap bitmap = BitmapFactory.decodeStream(result);
                imgCamera.setImageBitmap(bitmap);
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        connectionFragment.startConnection("AccionTCTI.mem?param=${magic}+${mac}+CAMARA_IMAGEN", FragmentPlano.this);
                    }
                };
                // Clearing all queued messages first keeps only one delayed image request pending.
                handlerCamera.removeCallbacksAndMessages(null);
                handlerCamera.postDelayed(r, 5000);
            } else if (peticion.contains("VISUALIZAR_CARTEL")) {
                String error = "";
                try {
                    //Procesar datosCartel y solicitar archivo si es necesario actualizar
                    JsonReader jr = new JsonReader(new InputStreamReader(result, "UTF-8"));
                    ResultadoAccion datos = new ResultadoAccion(jr);
                    // A result of -1 is a server-side refusal. Its text is logged, and both sign
                    // WebViews stay hidden behind the spinner.
                    if (datos.getResultado() == -1) {
                        error = datos.getTexto();
                        progressCartel.setVisibility(View.VISIBLE);
                        webViewCartel.setVisibility(View.GONE);
                        webViewCartelSup.setVisibility(View.GONE);
                    } else {
                        DatosCartel dc = datos.getDatosCartel();
                        if (dc != null) {
                            Log.i(TAG, "Recibo respuesta VISUALIZAR_CARTEL " + dc.getUri() + " Versión: " + dc.getVersion());
                            // A sign file is fetched only when the server version differs from the
                            // one shown. Its reply comes back through the lower-case cartel
                            // branch, which adopts the pending version.
                            if (!dc.getVersion().equals(versionCartelActual)) {
                                versionCartelPendiente = dc.getVersion();
                                Log.i(TAG, "Envío petición datosCartel versión " + versionCartelPendiente);
                                connectionFragment.startConnection(dc.getUri() + "?param=${magic}+${mac}", this);
                            }
                        } else {
                            progressCartel.setVisibility(View.VISIBLE);
                            webViewCartel.setVisibility(View.GONE);
                        }
                        DatosCartel dcSup = datos.getDatosCartelSup();
                        if (dcSup != null) {
                            Log.i(TAG, "Recibo respuesta VISUALIZAR_CARTEL " + dcSup.getUri() + " Versión: " + dcSup.getVersion());
                            if (!dcSup.getVersion().equals(versionCartelActualSup)) {
                                versionCartelPendienteSup = dcSup.getVersion();
                                Log.i(TAG, "Envío petición datosCartelSup versión " + versionCartelPendiente);
                                connectionFragment.startConnection(dcSup.getUri() + "?param=${magic}+${mac}", this);
                            }
                        } else {
                            webViewCartelSup.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    progressCartel.setVisibility(View.VISIBLE);
                    webViewCartel.setVisibility(View.GONE);
                    webViewCartelSup.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // The next poll is posted whatever the outcome, even after an exception, so the
                // sign keeps refreshing until ocultarCartel removes it.
                handlerCartel.postDelayed(refrescarCartel, 1000);
                if (!error.equals("")) {
                    Log.i(TAG, error);
                }
            } else if (peticion.contains("cartel")) {
                //Actualizar cartel
                try {
                    // File requests containing "scroll" belong to the upper sign panel; all other
                    // sign files go to the main one.
                    if (peticion.contains("scroll")) {
                        Log.i(TAG, "Recibo respuesta datosCartelSup versión: " + versionCartelPendienteSup);
                        // Replies for a version already shown are ignored. This stops repeated
                        // reloads when a poll and a retry return the same page.
                        if (!versionCartelActualSup.equals(versionCartelPendienteSup)) {
                            versionCartelActualSup = versionCartelPendienteSup;
                            Log.i(TAG, "CartelSup actual versión: " + versionCartelPendienteSup);
                            getContext().deleteFile("cartel_sup.html");
                            FileOutputStream fosCartel = getContext().openFileOutput("cartel_sup.html", Context.MODE_PRIVATE);
                            int read = result.read();
                            while (read != -1) {
                                fosCartel.write(read);
                                read = result.read();
                            }
                            fosCartel.close();
                            String url = "file://" + getContext().getFilesDir() + "/cartel_sup.html";
                            progressCartel.setVisibility(View.GONE);
                            webViewCartelSup.setVisibility(View.VISIBLE);
                            webViewCartelSup.loadUrl(url);
                            Log.i(TAG, "Cartel mostrado en el webViewSup");
                        } else {
                            Log.i(TAG, "No muestro el Cartel en el webViewSup porque es la misma versión");
                        }
                    } else {
                        Log.i(TAG, "Recibo respuesta datosCartel versión: " + versionCartelPendiente);
                        if (!versionCartelActual.equals(versionCartelPendiente)) {
                            versionCartelActual = versionCartelPendiente;
                            Log.i(TAG, "Cartel actual versión: " + versionCartelPendiente);
                            getContext().deleteFile("cartel.html");
                            FileOutputStream fosCartel = getContext().openFileOutput("cartel.html", Context.MODE_PRIVATE);
                            int read = result.read();
                            while (read != -1) {
                                fosCartel.write(read);
                                read = result.read();
                            }
                            fosCartel.close();
                            // The page is loaded from the app's files directory, where it was just
                            // written byte by byte.
                            String url = "file://" + getContext().getFilesDir() + "/cartel.html";
                            progressCartel.setVisibility(View.GONE);
                            webViewCartel.setVisibility(View.VISIBLE);
                            webViewCartel.loadUrl(url);
                            Log.i(TAG, "Cartel mostrado en el webView");
                        } else {
                            Log.i(TAG, "No muestro el Cartel en el webView porque es la misma versión");
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error en los datos del mensaje del cartel");
                    e.printStackTrace();
                }
            } else if (peticion.contains("VISUALIZAR_INFO")) {
                String error = "";
                try {
                    //Procesar datosInfo y solicitar archivo si es necesario actualizar
                    JsonReader jr = new JsonReader(new InputStreamReader(result, "UTF-8"));
                    ResultadoAccion datos = new ResultadoAccion(jr);
                    // A null DatosCartel in a successful reply throws inside the try, which sets
                    // the generic error text below.
                    if (datos.getResultado() == -1) {
                        error = datos.getTexto();
                    } else {
                        DatosCartel dc = datos.getDatosCartel();
                        Log.i(TAG, "Recibo respuesta Info " + dc.getUri() + " Versión: " + dc.getVersion());
                        if (!dc.getVersion().equals(versionInfoActual)) {
                            versionInfoPendiente = dc.getVersion();
                            Log.i(TAG, "Envío petición Info versión " + versionInfoPendiente);
                            connectionFragment.startConnection(dc.getUri() + "?param=${magic}+${mac}", this);
                        }
                    }
                } catch (Exception e) {
                    error = "Error al mostrar Info";
                    e.printStackTrace();
                }
                // Same 1 s poll for Info, posted on handlerInfo. The loop ends once rlInfo is
                // hidden, because ocultarInfo removes it and refrescarInfo then sends no request.
                handlerInfo.postDelayed(refrescarInfo, 1000);
                if (!error.equals("")) {
                    Log.i(TAG, error);
                }
            } else if (peticion.contains("info")) {
                //Actualizar página Info
                progressInfo.setVisibility(View.GONE);
                try {
                    Log.i(TAG, "Recibo respuesta info versión: " + versionInfoPendiente);
                    if (!versionInfoActual.equals(versionInfoPendiente)) {
                        versionInfoActual = versionInfoPendiente;
                        Log.i(TAG, "Info actual versión: " + versionInfoPendiente);
                        FileOutputStream fosCartel = getContext().openFileOutput("info.html", Context.MODE_PRIVATE);
                        int read = result.read();
                        while (read != -1) {
                            fosCartel.write(read);
                            read = result.read();
                        }
                        fosCartel.close();
                        String url = "file://" + getContext().getFilesDir() + "/info.html";
                        webViewInfo.loadUrl(url);
                        webViewInfo.setVisibility(View.VISIBLE);
                        Log.i(TAG, "Info mostrada en el webView");
                    } else {
                        Log.i(TAG, "No muestro Info en el webView porque es la misma versión");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error en los datos del mensaje de info");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Supplies TileView tiles from the files finishConnection saved in internal storage. A tile
     * that is missing or fails to decode is returned as null.
     */
    public class LocalBitmapProvider implements BitmapProvider {
        private final BitmapFactory.Options OPTIONS = new BitmapFactory.Options();

        public LocalBitmapProvider() {
            super();
        }

        @Override
        public Bitmap getBitmap(Tile tile, Context context) {
            Bitmap b = null;
            Object data = tile.getData();
            if (data instanceof String) {
                String tileData = (String) tile.getData();
                String fileName = tileData;
                // The tile data is the pattern passed to addDetailLevel, filled with column then
                // row. For example, "mapa-%d-%d.png" for column 2, row 3 becomes "mapa-2-3.png".
                if (tileData.contains("%d")) {
                    fileName = String.format(tileData, tile.getColumn(), tile.getRow());
                }
                try {
                    FileInputStream fis = context.openFileInput(fileName);
                    if(fis != null) {
                        try {
                            // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888,
                            // halving tile memory at the cost of alpha and some color depth.
                            OPTIONS.inPreferredConfig = Bitmap.Config.RGB_565;
                            OPTIONS.inDither = true;
                            b = BitmapFactory.decodeStream(fis, null, OPTIONS);
                        } catch (OutOfMemoryError | Exception e) {
                            Log.e(TAG, "OutOfMemoryError: " + e.getMessage());
                            b = null;
                        }
                        fis.close();
                    } else {
                        Log.e(TAG, "No se puede abrir " + fileName);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "IOException: " + e.getMessage());
                }
            }
            return b;
        }
    }

    /**
     * Rebuilds the TileView from scratch for the given plan. Labels and markers are added in a
     * posted runnable so they are created after the new view has been attached to frmMap.
     */
    private void mostrarTileView(InfoPlano infoPlano) {
        if (infoPlano != null) {
            //Destruir TileView previo
            if (tileView != null) {
                tileView.destroy();
            }
            crearTileView();

            tileView.setSize(infoPlano.getImageSize()[0], infoPlano.getImageSize()[1]);
            // Plans wider than 868 pixels are scaled to fit at start, and setScale(0) lets the
            // fit-based minimum scale take over.
            if (infoPlano.getImageSize()[0] > 868) {
                tileView.setShouldScaleToFit(true);
                tileView.setScale(0f);
            }
            // A single detail level at scale 1, whose file-name pattern LocalBitmapProvider
            // resolves against internal storage.
            tileView.addDetailLevel(1, "mapa-%d-%d.png", infoPlano.getTileSize()[0], infoPlano.getTileSize()[1]);
            tileView.post(new Runnable() {
                @Override
                public void run() {
                    crearTextos(infoPlano);
                    crearIconosInstancias(idSubsistema, mInstancias, filtroGruposInstancia);
                }
            });
        }
    }

    /**
     * The MapView counterpart of mostrarTileView. It destroys any earlier MapView and adds labels
     * and markers once the new view is posted.
     */
    private void mostrarMapView(InfoPlano infoPlano) {
        //Destruir MapView previo
        if (mapView != null) {
            mapView.destroy();
        }
        crearMapView(infoPlano);
        mapView.post(new Runnable() {
            @Override
            public void run() {
                crearTextos(infoPlano);
                crearIconosInstancias(idSubsistema, mInstancias, filtroGruposInstancia);
            }
        });
    }

    /**
     * Hides the spinner and records the plan as current. Both branches of the height test call
     * mostrarTileView, so the view type is the same whatever the plan's height.
     */
    private void mostrarPlano(InfoPlano infoPlano) {
        progressPlano.hide();
        if (infoPlano != null) {
            this.infoPlano = infoPlano;
            Log.i(TAG, "Mostrando plano de estacion " + infoPlano.getNombreEstacion());
            if (infoPlano.getImageSize()[1] > 666) {
                mostrarTileView(infoPlano);
            } else {
                mostrarTileView(infoPlano);
            }
        }
    }
}
