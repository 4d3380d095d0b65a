/*
 * Request body naming the document type to list; typeDocument is 38 until changed.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class DocumentListerRequest {

    @JsonField
    var typeDocument: Int = 38

}
