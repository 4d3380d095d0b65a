package com.selvivan.henner.core.models.myrequest.dornedex

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Its mapper writes it with the keys fluxBase64, nomFichier and typeMime.
 */
@JsonObject
class Proof {
    // Name of the file.
    @JsonField
    var fileName: String = ""
    // MIME type of the file.
    @JsonField
    var mimeType: String = ""
    // Base64 content of the file used as proof.
    @JsonField
    var base64Flux: String = ""
}
