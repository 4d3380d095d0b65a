package com.selvivan.henner.core.fragments.info.epoxy

/**
 * Supprime le « (0) » des numéros de téléphone internationaux (commençant par « + »).
 */
fun String.normalizePhoneNumber(): String = if (startsWith("+")) replace("(0)", "") else this
