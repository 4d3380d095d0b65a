/*
 * Lets the user pick several partner types from the session's list and saves the choice back to
 * the session. Items are loaded into two parallel lists, with their search keys shown in a
 * multiple-choice list. Previously saved types are checked when the list is built. The validate
 * button collects the checked positions, stores them and navigates back.
 */
package app.pelvifen

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import app.fragments.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.views.widgets.CustomButton

class ListSelectionFragment : BaseFragment() {

    /**
     * allItems and labels are filled together, so row i of the list view maps to allItems[i].
     */
    private val allItems = ArrayList<GenericKeyValueItem>()
    private val labels = ArrayList<String>()
    private val selectedItems = ArrayList<GenericKeyValueItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_list_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    private fun loadItems() {
        val items = AppSession.getInstance().getPartnerTypeSpeciality()?.types
        labels.clear()
        allItems.clear()
        // With no types in the session both lists stay empty and the list shows no rows.
        items?.let {
            for (item in it) {
                labels.add(item.searchKey)
                allItems.add(item)
            }
        }
    }

    private fun restoreCheckedItems() {
        val lvTypes = requireView().findViewById<AbsListView>(ViewIds.typesList)
        AppSession.getInstance().selectedPartnerTypes?.forEach {
            // Matching uses equals, so each saved item checks every equal entry in allItems.
            allItems.forEachIndexed { index, genericKeyValueItem ->
                if (it == genericKeyValueItem) {
                    lvTypes.setItemChecked(index, true)
                }
            }
        }
    }

    private fun setupList() {
        val lvTypes = requireView().findViewById<AbsListView>(ViewIds.typesList)
        loadItems()

        val adapter: ArrayAdapter<String>? = context?.let {
            ArrayAdapter(it, android.R.layout.simple_list_item_multiple_choice, labels.toList())
        }

        // Choice mode is set before restoreCheckedItems because setItemChecked does nothing while
        // the list is in no-choice mode.
        lvTypes.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        lvTypes.adapter = adapter

        restoreCheckedItems()

        requireView().findViewById<CustomButton>(ViewIds.validateButton).setOnClickListener { view: View ->
            val selectedItemsSparse: SparseBooleanArray = lvTypes.checkedItemPositions
            // The selection is rebuilt on each click, and the sparse array reads false for rows
            // never checked; e.g. with three rows and rows 0 and 2 checked, selectedItems becomes
            // allItems[0] and allItems[2].
            selectedItems.clear()
            (0 until lvTypes.count).forEach { index ->
                if (selectedItemsSparse[index]) {
                    selectedItems.add(allItems[index])
                }
            }

            AppSession.getInstance().selectedPartnerTypes = selectedItems

            activity?.onBackPressed()
        }
    }

    companion object
}
