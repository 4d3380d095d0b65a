package com.selvivan.henner.inter.ui.messaging.hospitalhelp.form.model

import attachment.model.AttachmentViewModel
import com.selvivan.henner.core.models.contract.Document

/**
 * What the hospital-care form shows: the blank request document and the attachments picked for it.
 */
class HospitalHelpFormViewModel(val document: Document, var attachments: List<AttachmentViewModel> = emptyList())
