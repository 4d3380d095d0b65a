/*
 * Pager adapter over the year pages: addFragment appends fragments and titles in pairs, and the
 * pager reads them back by position.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import androidx.fragment.app.FragmentManager
import java.util.ArrayList

// Behavior 1: only the current fragment is resumed.
internal class ConsumptionByYearPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm, 1) {

    private val fragments = ArrayList<ConsumptionByYearFragment>()
    /**
     * Kept index-aligned with fragments, so a title lookup at any position below getCount is
     * valid.
     */
    private val titles = ArrayList<String>()

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    fun addFragment(consumptionByYearFragment: ConsumptionByYearFragment, title: String) {
        fragments.add(consumptionByYearFragment)
        titles.add(title)
    }

    override fun getItem(position: Int) = fragments[position]

}
