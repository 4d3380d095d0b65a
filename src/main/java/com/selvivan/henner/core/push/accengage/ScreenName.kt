package com.selvivan.henner.core.push.accengage

/**
 * Pairs each screen constant with a fixed display name, read through screenName.
 */
enum class ScreenName(val screenName: String)
{
	HOME("Accueil"), NETWORK("Réseau"), ACCOUNT("Compte"),
	CONTRACT_DETAIL("Contrat_detail"), REFUND("Remboursements"),
	MY_REQUEST("Mes demandes"),
	AUTHENTICATION("Authentification"), OBRADEX("e-claiming"), MY_DOCUMENTS_GUARANTEES("Documents")
}
