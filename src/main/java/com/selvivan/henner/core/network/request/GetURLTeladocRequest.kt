/*
 * Request body whose only field is an "idAyantDroit" string, empty by default.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetURLTeladocRequest {

  @JsonField
  var idAyantDroit: String = ""
}
