// Stands in for the accessors the Kotlin Android Extensions plugin generated for layout refund_paper_document_layout:
// each id used by the code, looked up with findViewById on the fragment view.
package kotlinx.android.synthetic.main.refund_paper_document_layout

import com.henner.R

val androidx.fragment.app.Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view)
