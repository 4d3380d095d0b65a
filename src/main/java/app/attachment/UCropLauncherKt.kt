package app.attachment

import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.HennerUCrop

/**
 * Starts cropping the image at [uriSrc] from this fragment, writing the result to [uriDest].
 * Does nothing if the fragment has no context.
 */
fun Fragment.startCrop(uriSrc: Uri, uriDest :Uri) {
    context?.let {
        HennerUCrop.of(uriSrc, uriDest)
                .start(it, this)
    }
}
