package app.obradex.beneficiaryselector

import d.g.c.a.y

/**
 * Token typed on the concrete fragment, paired there with this instance.
 */
class FragmentTypeToken : y<BeneficiarySelectorFragment>()
