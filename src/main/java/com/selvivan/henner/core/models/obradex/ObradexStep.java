/*
 * Lists the six stages of a step sequence and converts each one to and from JSON by the constant's
 * exact name.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum ObradexStep {
    initialisation,
    enregistrementDonneesAffilie,
    enregistrementDonneesFactures,
    enregistrementDonneesJustificatifs,
    enregistrementDonneesFinales,
    recapitulatif;


    public static class ObradexStepConverter extends StringBasedTypeConverter<ObradexStep> {
        @Override
        public ObradexStep getFromString(String string) {
            // Matching is case-sensitive, and a string that names no constant makes valueOf throw
            // IllegalArgumentException.
            return ObradexStep.valueOf(string);
        }

        @Override
        public String convertToString(ObradexStep object) {
            return object == null ? null : object.name();
        }
    }
}
