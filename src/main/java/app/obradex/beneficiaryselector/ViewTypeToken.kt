package app.obradex.beneficiaryselector

import d.g.c.a.y

/**
 * Token typed on BeneficiarySelectorView, used in the fragment's overriding module.
 */
class ViewTypeToken : y<BeneficiarySelectorView>()
