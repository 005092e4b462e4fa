package es.sydador.tcm3.alarmas

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import es.sydador.tcm3.MainActivity
import es.sydador.tcm3.comms.ConnectionCallback
import es.sydador.tcm3.comms.ConnectionFragment
import es.sydador.tcm3.databinding.FragmentNavAlarmasBinding
import es.sydador.tcm3.service.ElemAlarma
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.jvm.JvmStatic

/**
 * Fragmento para mostrar las notificaciones/alarmas
 */
class NavAlarmasFragment : Fragment(), ConnectionCallback {
    var connectionFragment: ConnectionFragment? = null
    var notificacionesFragment: NotificacionesFragment? = null
    var alarmasFragment: AlarmasFragment? = null

    // lista de notificaciones que se pasan al fragmento
    private var listaNotificaciones: ArrayList<ElemAlarma>? = null
    var tabAlarmas: TabLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment is not hosted by MainActivity, because the cast fails or the
        // activity is null.
        val activity = this.activity as MainActivity?
        connectionFragment = activity!!.connectionFragment

        arguments?.let {
            listaNotificaciones = it.getParcelableArrayList<ElemAlarma>(ARG_NOTIFICACIONES)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentNavAlarmasBinding.inflate(layoutInflater)
        tabAlarmas = binding.tabAlarmas
        val viewPagerAlarmas: ViewPager2 = binding.viewPagerAlarmas

        val sectionsPagerAdapter = SectionsPagerAdapter(this)
        notificacionesFragment = NotificacionesFragment.newInstance(listaNotificaciones ?: arrayListOf())
        // Pages are added in order, so index 0 is notifications and index 1 is alarms. The
        // getTabAt calls in this class rely on that order.
        sectionsPagerAdapter.addFragment(notificacionesFragment!!, "Notificaciones")
        alarmasFragment = AlarmasFragment()
        sectionsPagerAdapter.addFragment(alarmasFragment!!, "Alarmas")
        viewPagerAlarmas.adapter = sectionsPagerAdapter

        TabLayoutMediator(
            tabAlarmas!!,
            viewPagerAlarmas
        ) { tab: TabLayout.Tab, position: Int -> tab.text = sectionsPagerAdapter.getPageTitle(position) }.attach()

        // Runs after attach() so the tabs exist. Before that, getTabAt returns null and the safe
        // calls do nothing.
        updateNumNotificaciones()

        obtenerAlarmas()

        // listener para los cambios de pestañas
        tabAlarmas?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPagerAlarmas.currentItem = tab.position
                val text = tab.text
                // Uses startsWith because the title may carry a count suffix, such as "Alarmas
                // (2)".
                if (text != null && text.startsWith("Alarmas"))
                    alarmasFragment!!.obtenerAlarmas()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        return binding.root
    }

    /**
     * Calcula y actualiza el número de notificaciones pendientes en el texto de la pestaña 'Notificaciones'
     */
    fun updateNumNotificaciones() {
        // A local copy of the mutable property lets the null checks below smart-cast it.
        val listaNotificaciones = listaNotificaciones

        if (listaNotificaciones != null) {
            if (listaNotificaciones.size > 0) {
                // Counts only notifications not yet acknowledged. For example, 5 items with 2
                // acknowledged give the tab text "Notificaciones (3)".
                val numNotificaciones = listaNotificaciones.filter { !it.notificacion.reconocida }.size

                if (numNotificaciones > 0) {
                    tabAlarmas?.getTabAt(0)?.text = "Notificaciones ($numNotificaciones)"
                    // Opens the notifications tab when some are pending. Otherwise the alarms tab
                    // (index 1) is selected instead.
                    tabAlarmas?.selectTab(tabAlarmas?.getTabAt(0)) // selecciona la pestaña con notificaciones
                }
                else {
                    tabAlarmas?.getTabAt(0)?.text = "Notificaciones"
                    tabAlarmas?.selectTab(tabAlarmas?.getTabAt(1)) // selecciona la pestaña de alarmas
                }
            }
            else {
                tabAlarmas?.getTabAt(0)?.text = "Notificaciones"
                tabAlarmas?.selectTab(tabAlarmas?.getTabAt(1)) // selecciona la pestaña de alarmas
            }
        }
        else {
            tabAlarmas?.getTabAt(0)?.text = "Notificaciones"
            tabAlarmas?.selectTab(tabAlarmas?.getTabAt(1)) // selecciona la pestaña de alarmas
        }
    }

    /**
     * Actualiza el fragmento con las nuevas alarmas que se le pasan
     * @param alarmas nuevas alarmas para actualizar
     */
    fun updateNotificaciones(alarmas: ArrayList<ElemAlarma>) {
        // actualiza la lista de notificaciones
        listaNotificaciones = alarmas

        updateNumNotificaciones()

        notificacionesFragment?.updateNotificaciones(alarmas)
    }

    /**
     * Obtiene las alarmas de las memorias de la central
     */
    fun obtenerAlarmas() {
        // The escaped dollar signs keep "${magic}" and "${mac}" as literal text instead of Kotlin
        // string templates.
        val request = "AlarmasSubsistemas.mem?param=\${magic}+\${mac}"
        connectionFragment?.startConnection(request, this)
    }

    // Eventos para el gestor de conexión con TCM
    override fun updateFromConnection(request: String?, result: String?) {
        if (result != null) {
            Log.i("NavAlarmasFragment", result)

            if (activity != null) {
                // The Toast is posted to the UI thread. It is skipped once the fragment has no
                // activity.
                requireActivity().runOnUiThread { Toast.makeText(context, result, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    override fun onProgressUpdate(progressCode: Int, percentComplete: Int) {
        TODO("Not yet implemented")
    }

    override fun finishConnection(request: String?, inputStream: InputStream?) {
        // This callback receives every request started with this fragment. Only responses whose
        // request starts with "AlarmasSubsistemas" are parsed as alarm lists.
        if (request != null &&inputStream != null && request.startsWith("AlarmasSubsistemas")) {
            // convierte el inputStream en una lista de alarmas usando la librería Gson
            val gson = Gson()
            val arrayAlarmaType = object : TypeToken<ArrayList<Alarma?>?>() {}.type
            val listaAlarmas = gson.fromJson<ArrayList<Alarma>>(InputStreamReader(inputStream, "UTF-8"), arrayAlarmaType)

            updateNumAlarmas(listaAlarmas)
        }
    }

    /**
     * Alarms whose description starts with "** " count as unacknowledged. Three such entries out
     * of ten give "Alarmas (3)".
     */
    fun updateNumAlarmas(listaAlarmas: ArrayList<Alarma>) {
        // obtiene el número de alarmas no reconocidas
        val numAlarmasNoReconocidas = listaAlarmas.filter { a -> a.descripcion.startsWith("** ") }.size

        // actualiza el número de alarmas en el texto de la pestaña 'Alarmas'
        if (numAlarmasNoReconocidas > 0)
            tabAlarmas?.getTabAt(1)?.text = "Alarmas ($numAlarmasNoReconocidas)"
        else
            tabAlarmas?.getTabAt(1)?.text = "Alarmas"
    }

    companion object {
        const val ARG_NOTIFICACIONES = "notificaciones"
        const val ARG_ALARMAS = "alarmas"

        /**
         * Nueva instancia del fragmento que procesa la información de las alarmas
         * @param alarmas lista de notificaciones recibidas de la central
         * @return nueva instancia del fragmento
         */
        @JvmStatic
        fun newInstance(alarmas: ArrayList<ElemAlarma>?): NavAlarmasFragment {
            val fragment = NavAlarmasFragment()
            val args = Bundle().apply {
                putSerializable(ARG_NOTIFICACIONES, alarmas)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
