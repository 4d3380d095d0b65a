package app.obradex.beneficiaryselector

import d.g.c.a.y

/**
 * Int token for the invoice number read from the fragment's arguments.
 */
class InvoiceNumberTypeToken : y<Int>()
