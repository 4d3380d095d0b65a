package app.session.status

import app.common.AppPreferences

/** Provides the default name. */
class DefaultNameProvider : NameProvider {

    /**
     * Reads AppPreferences.picturePath on each access, so preference changes show immediately.
     */
    override val name: String?
        get() = AppPreferences.getPicturePath()
}
