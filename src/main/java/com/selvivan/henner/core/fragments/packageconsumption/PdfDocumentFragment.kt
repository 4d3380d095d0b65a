/*
 * Displays a PDF file named by the "fileName" argument and, while resumed, adjusts the host
 * activity's toolbar. onViewCreated loads the file through FileUtils into the layout's PDFView,
 * and onResume calls setLoading(true), whose effect depends on the host activity type.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.FileUtils
import app.fragments.BaseFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.activities.BaseAuthentActivity as AbstractAuthentActivity
import com.selvivan.henner.core.activities.BaseActivity2 as AbstractBaseActivity
import com.selvivan.henner.core.activities.MainActivity2 as AbstractMainActivity
import com.github.barteksc.pdfviewer.PDFView

class PdfDocumentFragment : BaseFragment() {

    companion object
    /**
     * Only the true case does anything: an AbstractMainActivity host gets the PDF title and
     * navigation enabled, an AbstractAuthentActivity host gets the title, label drawable and
     * health-book style; other hosts, and false, change nothing.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            if (context is AbstractMainActivity) {
                (context as AbstractMainActivity).setToolbarTitle(getString(ResourceIds.pdfDocumentTitle))
                (context as AbstractMainActivity).isNavigationEnabled = true
            } else if (context is AbstractAuthentActivity) {
                (context as AbstractAuthentActivity).setToolbarTitle(getString(ResourceIds.pdfDocumentTitle))
                (context as AbstractBaseActivity).setupLabelDrawable()
                (context as AbstractAuthentActivity).applyHealthBookStyle()
            }
        }
    }

    private fun loadPdf(fileName: String) {
        // Vertical scrolling with swipe and double-tap enabled, opening at the first page with no
        // password and no scroll handle.
        requireView().findViewById<PDFView>(ViewIds.pdfView)
            .fromFile(FileUtils.getFile(context, fileName))
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true)
            .load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.layoutPdfDocument, container, false)
    }

    override fun onResume() {
        super.onResume()
        setLoading(true)
    }

    override fun onStop() {
        super.onStop()
        setLoading(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no fileName argument the PDF view stays empty.
        arguments?.getString("fileName")?.let {
            loadPdf(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
