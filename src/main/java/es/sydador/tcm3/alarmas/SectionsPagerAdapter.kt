package es.sydador.tcm3.alarmas

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pestañas del cajón de alarmas: cada fragmento con su título, en el orden en que se añaden.
 */
class SectionsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val fragmentos = ArrayList<Fragment>()
    private val titulos = ArrayList<String>()

    fun addFragment(fragment: Fragment, titulo: String) {
        fragmentos.add(fragment)
        titulos.add(titulo)
    }

    fun getPageTitle(position: Int): CharSequence = titulos[position]

    override fun getItemCount(): Int = fragmentos.size

    override fun createFragment(position: Int): Fragment = fragmentos[position]
}
