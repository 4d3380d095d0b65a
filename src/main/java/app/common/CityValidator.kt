package app.common

import android.content.Context
import app.common.StringResources
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.views.widgets.CustomFontTextView

object CityValidator {

    // Flags the city field with an error when the session value is missing or empty.
    @JvmStatic
    fun validate(ctvCity: CustomFontTextView, context: Context) : Boolean {
        return if (AppSession.getInstance().city.isNullOrEmpty()) {
            ctvCity.error = context.getString(StringResources.cityRequiredError)
            false
        } else {
            true
        }
    }
}
