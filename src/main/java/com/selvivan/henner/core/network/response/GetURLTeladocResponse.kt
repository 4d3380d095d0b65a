/*
 * Response with one nullable "url" string, which stays null when the JSON has no "url" key or a
 * JSON null there.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetURLTeladocResponse {
    
    //---------------------------------------------------------------------------------------------
    //region Fields
    //---------------------------------------------------------------------------------------------
    
    @JsonField var url: String? = null
    
    //endregion
    
}
