package com.selvivan.henner.core.fragments.packageconsumption

import androidx.fragment.app.FragmentManager
import java.util.ArrayList

// Behavior 1: only the current fragment is resumed.
internal class ConsumptionByYearPagerAdapter(fm: FragmentManager) : androidx.fragment.app.s(fm, 1) {

    /**
     * fragments and titles are parallel lists. Only addFragment appends to them, so index i in
     * each always refers to the same page.
     */
    private val fragments = ArrayList<ConsumptionByYearFragment>()
    private val titles = ArrayList<String>()

    override fun c() = fragments.size

    override fun e(position: Int): CharSequence = titles[position]

    fun addFragment(consumptionByYearFragment: ConsumptionByYearFragment, title: String) {
        fragments.add(consumptionByYearFragment)
        titles.add(title)
    }

    override fun q(position: Int) = fragments[position]

}
