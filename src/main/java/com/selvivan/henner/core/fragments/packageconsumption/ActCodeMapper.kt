/*
 * Maps an act code to its icon drawable id: five listed codes get their own icon, and any other
 * string, empty included, falls through to the default icon.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import app.resources.DrawableIds

class ActCodeMapper {

    companion object {
        fun resIdForActCode(actCode : String) : Int {
            when (actCode) {
                "PREV" -> return DrawableIds.prevIcon
                "CURES" -> return DrawableIds.curesIcon
                "DENRP" -> return DrawableIds.soinsIcon
                "OPTIQ" -> return DrawableIds.optiqIcon
                "PROTH" -> return DrawableIds.prothIcon
            }
            return DrawableIds.defaultIcon
        }
    }
}
