/*
 * Shows the list of access-control elements fetched through a shared ConnectionFragment, and keeps
 * it current by polling. A load starts once after the view is created, again on a swipe or the
 * refresh menu item, and on a timer whose delay comes from the refresh_frequency preference. Every
 * request goes through ObtenerElementos, and the answer comes back through the ConnectionCallback
 * methods. finishConnection parses the JSON stream into Elementos and hands it to
 * actualizarElementos, which rebuilds the adapter and queues the next poll. The connecting flag
 * and the handler queue are the state they share, and pararActualizacion resets both. Tapping a
 * row opens the detail fragment for that element.
 */
package es.sydador.tcm3.controlaccesos.elementos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.comms.ConnectionCallback;
import es.sydador.tcm3.comms.ConnectionFragment;
import es.sydador.tcm3.controlaccesos.elemento.FragmentElementoDetail;
import es.sydador.tcm3.controlaccesos.modelo.Elemento;
import es.sydador.tcm3.controlaccesos.modelo.Elementos;
import es.sydador.tcm3.dialogs.Ajustes;
import es.sydador.tcm3.dialogs.DialogoInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Una interfaz que muestra la lista de Elementos que se configuran.
 */
public class FragmentElementos extends Fragment implements ConnectionCallback {

  /**
   * Constantes para los callback y los diálogos.
   */
  public static final int RESULTADO_ELEMENTO = 2;

  /**
   * Control para refrescar la lista deslizando hacia abajo
   */
  private SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Fragment para obtener los elementos
   */
  private ConnectionFragment connectionFragment = null;
  /**
   * While true, ObtenerElementos sends nothing, so at most one request is outstanding; it is
   * cleared only in pararActualizacion, which every refresh, schedule and pause calls first.
   */
  private boolean connecting = false;

  /**
   * La vista de este fragment
   */
  private View layout;

  /**
   * Los elementos de la instalación
   */
  private Elementos elementos;

  /**
   * Manejador para programar las actualizaciones de la lista
   */
  private Handler handler = new Handler();

  /**
   * Constructor vacío obligatorio al crear un fragmento.
   */
  public FragmentElementos() {
  }

  /**
   * Crear una instancia del fragmento
   */
  public static FragmentElementos newInstance() {
    return new FragmentElementos();
  }

  /**
   * Crear este fragmento y activar el menú de opciones.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // Preference defaults are applied only on a fresh creation; the connection fragment is taken
    // from MainActivity on every creation, a restore from saved state included.
    if (savedInstanceState == null) {
      // With readAgain false, the defaults from ca_ajustes are written only if they have never
      // been applied before, so values the user already saved are kept.
      PreferenceManager.setDefaultValues(getActivity(), R.xml.ca_ajustes, false);
    }
    connectionFragment = ((MainActivity) getActivity()).getConnectionFragment();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Resuming restarts the timer; programarActualizacion returns at once if the view does not
    // exist yet or the fragment is not visible.
    programarActualizacion();
  }

  @Override
  public void onPause() {
    // Stopping before super.onPause drops any queued poll or refresh, so none fires while paused,
    // and hides the spinner.
    pararActualizacion();

    super.onPause();
  }

  /**
   * Se vuelve al fragmento. Se configuraran los elementos
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode) {
      case RESULTADO_ELEMENTO: {
        // resultado de la configuración de un elemento
        // refrescar la lista de elementos para actualizar los cambios en el fragmento
        if (resultCode == Activity.RESULT_OK) {
          // The result intent carries the updated list under "elementos"; it replaces the list
          // inside the current Elementos object, which is then redrawn as if it had just been
          // received.
          elementos.setListaElementos(intent.getParcelableArrayListExtra("elementos"));
          actualizarElementos(elementos);
        }
        break;
      }
    }
  }

  /**
   * Cuando se cree la vista del fragmento.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    ((MainActivity) getActivity()).setTituloActionBar(getString(R.string.title_activity_controlaccesos));

    // Añadir las etiquetas a la vista
    layout = inflater.inflate(R.layout.ca_fragment_elementos_list, container, false);

    // añadir un manejador para la actualización
    swipeRefreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
    // The spinner cycles through these three colors in this order while refreshing.
    swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),
            ContextCompat.getColor(getActivity(), R.color.colorPrimary),
            ContextCompat.getColor(getActivity(), R.color.colorPrimaryLight)
    );
    swipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
              @Override
              public void onRefresh() {
                // A swipe sends "0" as the last request parameter, as do the menu refresh and
                // timed polls; only the first load after view creation sends "1".
                refrescarElementos("0");
              }
            }
    );
    // Posting defers the first load until onCreateView has returned, when getView() is no longer
    // null and refrescarElementos does not return early.
    swipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        refrescarElementos("1");
      }
    });
    return layout;
  }

  /**
   * Crear el menu de opciones para los botones de 3 puntos
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.ca_main, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_refresh: {
        // refrescar la lista de elementos de la instalación
        refrescarElementos("0");
        break;
      }
      case R.id.action_settings: {
        // Request code 1 is not handled in onActivityResult, which only reacts to
        // RESULTADO_ELEMENTO (2); a changed frequency takes effect the next time
        // programarActualizacion reads the preference.
        final int PREFS = 1;
        final Intent i = new Intent(getActivity(), Ajustes.class);
        i.putExtra("res", R.xml.ca_ajustes);
        startActivityForResult(i, PREFS);
      }
      break;
      case R.id.action_info: {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        DialogoInfo dInfo = new DialogoInfo();
        Bundle args = new Bundle();
        args.putInt("res", R.layout.dialogo_info);
        dInfo.setArguments(args);
        dInfo.show(fragmentManager, "dialogoInfo");
        break;
      }
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Parar las actualizaciones de la lista
   */
  private void pararActualizacion() {
    connecting = false;
    // A null token removes every pending runnable on this handler, both a scheduled poll and a
    // refresh that has been posted but has not run yet.
    handler.removeCallbacksAndMessages(null);
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Programar la siguiente actualización de la lista
   */
  private void programarActualizacion() {
    // Scheduling nothing here ends the polling chain; it starts again only on onResume, a refresh,
    // or a later actualizarElementos call.
    if (getView() == null) return;

    if (isVisible()) {
      // Lanzar un nuevo hilo para actualizar la lista en el tiempo especificado
      pararActualizacion();
      // The value is a delay in milliseconds kept as a string; the default "60000" means one poll
      // per minute, and "30000" would become a 30000 ms delay through Integer.valueOf.
      String refresh_frequency =
              PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("refresh_frequency", "60000");
      // matches compares the whole string, so only exactly "-1" turns timed polling off.
      if (!refresh_frequency.matches("-1")) {
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // A timed poll does not show the spinner; connecting is already false here because
            // pararActualizacion ran just before this runnable was posted.
            ObtenerElementos("0");
          }
        }, Integer.valueOf(refresh_frequency));
      }
    }
  }

  /**
   * Refrescar los elementos.
   */
  private void refrescarElementos(final String primera) {
    if (getView() == null) return;

    // Cancelling first removes a pending timed poll and clears connecting, so the refresh request
    // is not skipped by ObtenerElementos.
    pararActualizacion();

    handler.post(new Runnable() {
      @Override
      public void run() {
        // The spinner stays on until pararActualizacion runs: on pause, on the error paths, or
        // when actualizarElementos queues the next poll.
        swipeRefreshLayout.setRefreshing(true);
        ObtenerElementos(primera);
      }
    });
  }

  /**
   * Obtener la lista de los elementos
   */
  private void ObtenerElementos(String primera) {
    // The ${magic} and ${mac} placeholders are sent as written; this method adds only primera, so
    // "1" gives a request ending in "+1".
    String request = "ListasCtrlAccesos.mem?param=${magic}+${mac}+" + primera;
    // Nothing is sent while a request is outstanding or when no connection fragment was obtained;
    // connecting is set only after startConnection has been called.
    if (!connecting && connectionFragment != null) {
      connectionFragment.startConnection(request, this);
      connecting = true;
    }
  }

  @Override
  public void updateFromConnection(final String request, final String result) {
    // A non-null result is shown to the user as a toast and ends the current update cycle.
    if (result != null) {
      Log.i("ControlAccesos", result);
      if (getActivity() != null) {
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(getContext(),
                    result,
                    Toast.LENGTH_SHORT).show();
          }
        });
        // Stopping clears connecting and the pending poll, and nothing is rescheduled here;
        // polling resumes only on onResume or a refresh.
        pararActualizacion();
      }
    }
  }

  @Override
  public void onProgressUpdate(int progressCode, int percentComplete) {
  }

  @Override
  public void finishConnection(String request, InputStream inputStream) {
    if (getActivity() != null) {
      // mostrar la lista de elementos con los datos recibidos
      if (inputStream != null) {
        try {
          // The stream is decoded as UTF-8 and parsed by the Elementos constructor; a read or
          // parse IOException goes to the catch branch, which stops updates without rescheduling.
          JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
          actualizarElementos(new Elementos(reader));
        } catch (IOException e) {
          Log.e("ControlAccesos", "Error en los datos recibidos");
          if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
              @Override
              public void run() {
                Toast.makeText(getContext(),
                        "Error en los datos recibidos",
                        Toast.LENGTH_SHORT).show();
              }
            });
            pararActualizacion();
          }
        }
      } else {
        // A null stream makes actualizarElementos show "SERVICIO NO DISPONIBLE" and still queue
        // the next poll.
        actualizarElementos(null);
      }
    }
  }

  /**
   * Actualizar la lista de elementos con los datos recibidos o mostrar un error
   */
  public void actualizarElementos(Elementos new_elementos) {
    // When the fragment is not visible the received data is dropped and no next poll is queued.
    if (isVisible()) {
      // opciones correctas
      if (new_elementos != null) {
        // guardar la lista recibida
        elementos = new_elementos;
        // mostrar la lista a partir de los datos recibidos
        RecyclerView recyclerView = layout.findViewById(R.id.elementos_list);
        // A new adapter is set on every update, so the layout manager state is saved before the
        // swap and restored after it to keep the scroll position.
        Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        AdaptadorElemento adElemento = new AdaptadorElemento(elementos.getListaElementos());
        recyclerView.setAdapter(adElemento);
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
        // enviar un broadcast para actualizar los widgets
        elementos.broadcastToWidget(getContext());
      } else {
        Snackbar.make(getView(), "SERVICIO NO DISPONIBLE", Snackbar.LENGTH_SHORT).show();
      }
      // Queuing here after both success and failure chains the timed polls: each completed
      // response schedules the next, and pararActualizacion inside it hides the spinner.
      programarActualizacion();
    }
  }

  /**
   * Adaptador para mostrar los elementos de la instalación
   */
  public class AdaptadorElemento extends RecyclerView.Adapter<AdaptadorElemento.ViewHolder> {

    /**
     * Set in onCreateViewHolder from the parent; onBindViewHolder takes its colors from the
     * fragment's getContext() instead.
     */
    Context context;
    private final List<Elemento> mValues;

    public AdaptadorElemento(List<Elemento> items) {
      mValues = items;
    }

    @Override
    public AdaptadorElemento.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
      context = parent.getContext();
      View view = LayoutInflater.from(context)
              .inflate(R.layout.ca_elementos_list_content, parent, false);
      return new AdaptadorElemento.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdaptadorElemento.ViewHolder holder, int position) {
      // posición del elemento que se va a mostrar
      holder.mItem = mValues.get(position);

      // actualizar el valor del estado del elemento
      switch (holder.mItem.getEstado()) {
        // States must match these strings exactly; any other value leaves the icon and tint that
        // the recycled holder had from its previous row.
        case "Normal Abierta": {
          holder.imgElemento.setImageResource(R.drawable.ic_puerta_abierta);
          holder.rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorGrisMaterial)));
          break;
        }
        case "Normal Cerrada": {
          holder.imgElemento.setImageResource(R.drawable.ic_puerta_cerrada);
          holder.rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorGrisMaterial)));
          break;
        }
        case "Dejada Abierta": { // cambiar el color a azul
          holder.imgElemento.setImageResource(R.drawable.ic_puerta_abierta);
          holder.rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAzulMaterial)));
          break;
        }
        case "Fuera de Servicio": { // cambiar el color a rojo
          holder.imgElemento.setImageResource(R.drawable.ic_puerta_cerrada);
          holder.rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorRojoMaterial)));
          break;
        }
        case "Sin Comunicacion": { // cambiar el color a amarillo
          holder.imgElemento.setImageResource(R.drawable.ic_puerta_cerrada);
          holder.rlElemento.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorAmarilloMaterial)));
          break;
        }
      }

      // actualizar el valor del estado del antiintrusion
      // solo si lo tiene activo
      if (holder.mItem.isMostrarAntiintrusion()) {
        // An unmatched antiintrusion value likewise keeps the visibility and text left from the
        // holder's previous row.
        switch (holder.mItem.getAntiintrusion()) {
          case "Activado": { // mostrar una A en el antiintrusion
            holder.txtAntiIntrusion.setVisibility(View.VISIBLE);
            holder.txtAntiIntrusion.setText("A");
            break;
          }
          case "Desactivado": { // no mostrar nada
            holder.txtAntiIntrusion.setVisibility(View.GONE);
            holder.txtAntiIntrusion.setText("");
            break;
          }
          case "Alarma": { // mostrar una ! en el antiintrusion
            holder.txtAntiIntrusion.setVisibility(View.VISIBLE);
            holder.txtAntiIntrusion.setText("!");
            break;
          }
          case "Sin Comunicacion": { // mostrar una ? en el antiintrusion
            holder.txtAntiIntrusion.setVisibility(View.VISIBLE);
            holder.txtAntiIntrusion.setText("?");
            break;
          }
        }
      } else {
        // Resetting both visibility and text here clears an indicator left over from a recycled
        // row whose element showed it.
        holder.txtAntiIntrusion.setVisibility(View.GONE);
        holder.txtAntiIntrusion.setText("");
      }

      holder.txtLocalizacion.setText(holder.mItem.getLocalizacion());
      holder.txtEstado.setText(holder.mItem.getEstado());
      // Date and time are joined with a single space, for example "fecha" and "hora" become "fecha
      // hora".
      holder.txtFechaEstado.setText(holder.mItem.getFecha() + " " + holder.mItem.getHora());

      // abrir al detalle del elemento
      holder.mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // crear el fragment para el detalle del elemento
          Fragment newFragment = new FragmentElementoDetail();
          // pasarle los datos del elemento para mostrar en el detalle
          Bundle args = new Bundle();
          // The whole Elemento is passed as a Parcelable under "elemento" in the detail fragment's
          // arguments.
          args.putParcelable("elemento", holder.mItem);
          newFragment.setArguments(args);
          // llamar al fragment del detalle
          ((MainActivity) getActivity()).replaceFragment(newFragment, "ControlAccesoDetail", false);
        }
      });
    }

    @Override
    public int getItemCount() {
      // The count follows the size of the list given to the constructor, so each update's list
      // fully defines the rows.
      return mValues.size();
    }

    /**
     * Vistas de cada elemento
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
      public final View mView;
      public Elemento mItem;
      public final RelativeLayout rlElemento;
      public final ImageView imgElemento;
      public final TextView txtImagen;
      public final TextView txtAntiIntrusion;
      public final TextView txtLocalizacion;
      public final TextView txtEstado;
      public final TextView txtFechaEstado;

      public ViewHolder(View view) {
        super(view);
        mView = view;

        rlElemento = view.findViewById(R.id.rlElemento);
        imgElemento = view.findViewById(R.id.imgElemento);
        txtImagen = view.findViewById(R.id.txtImagen);
        txtAntiIntrusion = view.findViewById(R.id.txtAntiIntrusion);
        txtLocalizacion = view.findViewById(R.id.txtLocalizacion);
        txtEstado = view.findViewById(R.id.txtEstado);
        txtFechaEstado = view.findViewById(R.id.txtFechaEstado);
      }
    }
  }
}
