/*
 * Converts Refund objects to and from JSON using Jackson's streaming parser and generator, on
 * behalf of the LoganSquare library. parse walks one JSON object token by token and hands each key
 * to parseField. parseField matches the key against a fixed set of names and calls the matching
 * Refund setter. serialize writes the same keys back from the getters. The nested beneficiary
 * object and the two item lists go through mappers obtained from LoganSquare, and every date key
 * goes through one shared LocalDateConverter. Some keys differ from the Java names; for example
 * "ayantDroit" is stored through setBeneficiary.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.user.Beneficiary;

import d.e.a.a.converters.LocalDateConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Refund$$JsonObjectMapper extends JsonMapper<Refund> {
    /**
     * One converter instance serves every date key in both parse and serialize, and it is created
     * once when the class loads.
     */
    protected static final LocalDateConverter LOCAL_DATE_CONVERTER = new LocalDateConverter();
    /**
     * The nested mappers are looked up once through LoganSquare.mapperFor when the class loads and
     * then reused for every Refund, so the lookup is not repeated on each call.
     */
    private static final JsonMapper<Beneficiary> BENEFICIARY_MAPPER = LoganSquare.mapperFor(Beneficiary.class);
    private static final JsonMapper<GenericKeyValueItem> GENERIC_KEY_VALUE_ITEM_MAPPER = LoganSquare.mapperFor(GenericKeyValueItem.class);

    /**
     * Reads exactly one JSON object from the parser and returns a filled Refund, or returns null
     * when the current value is not an object. It works on a fresh parser and also on one already
     * sitting on the object's opening token. The second case is how parseField calls the nested
     * mappers here.
     */
    @Override
    public Refund parse(JsonParser jsonParser) throws IOException {
        Refund instance = new Refund();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one; a parser already on a token is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A JSON null, array, string or number here yields null. skipChildren consumes an array so
        // the caller resumes after it, and it does nothing for scalar tokens.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Inside an object the tokens alternate between key and value, so each pass first lands on
        // a key. The loop ends at this object's own closing brace, not at a nested one, because
        // nested values are fully consumed within a single pass.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps onto the value so that parseField sees the value token rather than the key.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // When a key is unknown and its value is an object or array, parseField leaves the
            // parser on that opening token. skipChildren then jumps to the matching close so the
            // next pass reads the following key; for example {"extra":{"a":1},"codeActe":"X"}
            // still sets codeActe. After a handled value the parser sits on a scalar or closing
            // token, and this call does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Matches the key with an exact, case-sensitive comparison and calls one setter; keys not
     * listed are ignored without error. If a key appears twice, the later value overwrites the
     * earlier one. Any field whose key is absent keeps its Java default.
     */
    @Override
    public void parseField(Refund instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("ayantDroit".equals(fieldName)) {
            // The whole nested value is handed to the Beneficiary mapper, which consumes it before
            // control returns to the loop in parse.
            instance.setBeneficiary(BENEFICIARY_MAPPER.parse(jsonParser));
        } else if ("codeActe".equals(fieldName)) {
            // getValueAsString(null) gives null for a JSON null and for an object or array value,
            // and gives the text of any other scalar, so 42 becomes "42" and true becomes "true".
            instance.setCodeActe(jsonParser.getValueAsString(null));
        } else if ("codeDevise".equals(fieldName)) {
            instance.setCodeDevise(jsonParser.getValueAsString(null));
        } else if ("codeDeviseDepense".equals(fieldName)) {
            instance.setCodeDeviseDepense(jsonParser.getValueAsString(null));
        } else if ("codeFamilleActes".equals(fieldName)) {
            instance.setCodeFamilleActes(jsonParser.getValueAsString(null));
        } else if ("codeMoyenDePaiement".equals(fieldName)) {
            // The value is read as a double and narrowed to float. A JSON null gives 0, and a
            // numeric string such as "3" is parsed to 3.0.
            instance.setCodeMoyenDePaiement((float) jsonParser.getValueAsDouble());
        } else if ("commentaireGestion".equals(fieldName)) {
            instance.setCommentaireGestion(jsonParser.getValueAsString(null));
        } else if ("dateDebutSoins".equals(fieldName)) {
            // Every date key is read through the shared converter from the current value token,
            // and its result is stored unchanged.
            instance.setDateDebutSoins(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateDecompteCreation".equals(fieldName)) {
            instance.setDateDecompteCreation(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateDecompteDeclarable".equals(fieldName)) {
            instance.setDateDecompteDeclarable(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateDecompteMiseAJour".equals(fieldName)) {
            instance.setDateDecompteMiseAJour(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateDecompteReception".equals(fieldName)) {
            instance.setDateDecompteReception(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateDecompteTraitement".equals(fieldName)) {
            instance.setDateDecompteTraitement(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateEmission".equals(fieldName)) {
            instance.setDateEmission(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateFinSoins".equals(fieldName)) {
            instance.setDateFinSoins(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateLotDecompteCreation".equals(fieldName)) {
            instance.setDateLotDecompteCreation(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateLotDecompteTraitement".equals(fieldName)) {
            instance.setDateLotDecompteTraitement(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateReglementEmission".equals(fieldName)) {
            instance.setDateReglementEmission(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateReglementLiberation".equals(fieldName)) {
            instance.setDateReglementLiberation(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateRelance1".equals(fieldName)) {
            instance.setDateRelance1(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateRelance2".equals(fieldName)) {
            instance.setDateRelance2(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateReleveEmission".equals(fieldName)) {
            instance.setDateReleveEmission(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("dateReleveLiberation".equals(fieldName)) {
            instance.setDateReleveLiberation(LOCAL_DATE_CONVERTER.parse(jsonParser));
        } else if ("envoiPieceJustificativeElectroniquementPossible".equals(fieldName)) {
            // getValueAsBoolean returns true for JSON true and for non-zero integers. It returns
            // false for null, for 0 and for values it cannot read as a boolean.
            instance.setEnvoiPieceJustificativeElectroniquementPossible(jsonParser.getValueAsBoolean());
        } else if ("estAAfficherAutresMutuelles".equals(fieldName)) {
            instance.setEstAAfficherAutresMutuelles(jsonParser.getValueAsBoolean());
        } else if ("estAAfficherRemboursementHenner".equals(fieldName)) {
            instance.setEstAAfficherRemboursementHenner(jsonParser.getValueAsBoolean());
        } else if ("estAAfficherResteACharge".equals(fieldName)) {
            instance.setEstAAfficherResteACharge(jsonParser.getValueAsBoolean());
        } else if ("estAAfficherSECU".equals(fieldName)) {
            instance.setEstAAfficherSECU(jsonParser.getValueAsBoolean());
        } else if ("identifiantDecompte".equals(fieldName)) {
            // getValueAsInt returns 0 for a JSON null or an unreadable value, so an identifier of
            // 0 after parsing may mean the key held no number.
            instance.setIdentifiantDecompte(jsonParser.getValueAsInt());
        } else if ("identifiantDecompteAnnulant".equals(fieldName)) {
            instance.setIdentifiantDecompteAnnulant(jsonParser.getValueAsInt());
        } else if ("identifiantDecompteAnnule".equals(fieldName)) {
            instance.setIdentifiantDecompteAnnule(jsonParser.getValueAsInt());
        } else if ("identifiantDemandeRemboursement".equals(fieldName)) {
            instance.setIdentifiantDemandeRemboursement(jsonParser.getValueAsInt());
        } else if ("identifiantLigneActe".equals(fieldName)) {
            instance.setIdentifiantLigneActe(jsonParser.getValueAsInt());
        } else if ("identifiantReleve".equals(fieldName)) {
            instance.setIdentifiantReleve(jsonParser.getValueAsInt());
        } else if ("indicateurAnnulationDecompteTiers".equals(fieldName)) {
            instance.setIndicateurAnnulationDecompteTiers(jsonParser.getValueAsBoolean());
        } else if ("indicateurDecompteSS".equals(fieldName)) {
            instance.setIndicateurDecompteSS(jsonParser.getValueAsBoolean());
        } else if ("indicateurLigneActeRejete".equals(fieldName)) {
            instance.setIndicateurLigneActeRejete(jsonParser.getValueAsBoolean());
        } else if ("libelleActe".equals(fieldName)) {
            instance.setLibelleActe(jsonParser.getValueAsString(null));
        } else if ("libelleFamilleActes".equals(fieldName)) {
            instance.setLibelleFamilleActes(jsonParser.getValueAsString(null));
        } else if ("montantDepense".equals(fieldName)) {
            // Casting the double to float keeps about seven significant digits: 1234567.89 is
            // stored as 1234567.875, because floats near one million are spaced 0.125 apart.
            instance.setMontantDepense((float) jsonParser.getValueAsDouble());
        } else if ("montantDepenseEnDeviseDepense".equals(fieldName)) {
            instance.setMontantDepenseEnDeviseDepense((float) jsonParser.getValueAsDouble());
        } else if ("montantReglement".equals(fieldName)) {
            instance.setMontantReglement((float) jsonParser.getValueAsDouble());
        } else if ("montantRembourseParAutresMutuelles".equals(fieldName)) {
            instance.setMontantRembourseParAutresMutuelles((float) jsonParser.getValueAsDouble());
        } else if ("montantRembourseParMutuelle".equals(fieldName)) {
            instance.setMontantRembourseParMutuelle((float) jsonParser.getValueAsDouble());
        } else if ("montantRembourseParSecuriteSociale".equals(fieldName)) {
            instance.setMontantRembourseParSecuriteSociale((float) jsonParser.getValueAsDouble());
        } else if ("pieceJustificativeManquante".equals(fieldName)) {
            instance.setPieceJustificativeManquante(jsonParser.getValueAsBoolean());
        } else if ("piecesJustificativesManquantes".equals(fieldName)) {
            // Only a JSON array produces a list, and [] produces an empty one. A null or any other
            // value sets the field to null; an object value left unread here is skipped afterwards
            // by parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GenericKeyValueItem> collection = new ArrayList<GenericKeyValueItem>();
                // Each step moves onto one element's first token, and the item mapper consumes
                // that element, so the loop stops on this array's closing bracket. Whatever the
                // item mapper returns is added in document order.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(GENERIC_KEY_VALUE_ITEM_MAPPER.parse(jsonParser));
                }
                instance.setPiecesJustificativesManquantes(collection);
            } else {
                instance.setPiecesJustificativesManquantes(null);
            }
        } else if ("piecesJustificativesTransmises".equals(fieldName)) {
            // Uses the same array handling as piecesJustificativesManquantes, storing the result
            // through setPiecesJustificativesTransmises.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<GenericKeyValueItem> collection = new ArrayList<GenericKeyValueItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(GENERIC_KEY_VALUE_ITEM_MAPPER.parse(jsonParser));
                }
                instance.setPiecesJustificativesTransmises(collection);
            } else {
                instance.setPiecesJustificativesTransmises(null);
            }
        } else if ("resteACharge".equals(fieldName)) {
            // Uses the same float narrowing as the other amounts, so a JSON null stores 0.
            instance.setResteACharge((float) jsonParser.getValueAsDouble());
        }
    }

    /**
     * Writes the refund's fields as JSON keys. With writeStartAndEnd false it writes only the
     * key/value pairs, so a caller can place them inside an object it has already opened and will
     * close itself. A null beneficiary, null strings and null lists are left out entirely, while
     * primitive fields are always written.
     */
    @Override
    public void serialize(Refund refund, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // The nested mapper is called with true so the beneficiary becomes its own object under
        // "ayantDroit". A null beneficiary writes no key, which parse reads back as null.
        if (refund.getBeneficiary() != null) {
            jsonGenerator.writeFieldName("ayantDroit");
            BENEFICIARY_MAPPER.serialize(refund.getBeneficiary(), jsonGenerator, true);
        }

        if (refund.getCodeActe() != null) {
            jsonGenerator.writeStringField("codeActe", refund.getCodeActe());
        }

        if (refund.getCodeDevise() != null) {
            jsonGenerator.writeStringField("codeDevise", refund.getCodeDevise());
        }

        if (refund.getCodeDeviseDepense() != null) {
            jsonGenerator.writeStringField("codeDeviseDepense", refund.getCodeDeviseDepense());
        }

        if (refund.getCodeFamilleActes() != null) {
            jsonGenerator.writeStringField("codeFamilleActes", refund.getCodeFamilleActes());
        }

        // Primitive fields have no null state, so they are always written. A refund built from
        // JSON without this key writes "codeMoyenDePaiement":0.0, and parsing that output gives 0
        // again, so absent and zero cannot be told apart.
        jsonGenerator.writeNumberField("codeMoyenDePaiement", refund.getCodeMoyenDePaiement());

        if (refund.getCommentaireGestion() != null) {
            jsonGenerator.writeStringField("commentaireGestion", refund.getCommentaireGestion());
        }

        // Dates are passed to the converter even when null, together with the key name, so the
        // converter decides whether and how each date key appears.
        LOCAL_DATE_CONVERTER.serialize(refund.getDateDebutSoins(), "dateDebutSoins", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateDecompteCreation(), "dateDecompteCreation", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateDecompteDeclarable(), "dateDecompteDeclarable", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateDecompteMiseAJour(), "dateDecompteMiseAJour", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateDecompteReception(), "dateDecompteReception", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateDecompteTraitement(), "dateDecompteTraitement", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateEmission(), "dateEmission", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateFinSoins(), "dateFinSoins", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateLotDecompteCreation(), "dateLotDecompteCreation", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateLotDecompteTraitement(), "dateLotDecompteTraitement", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateReglementEmission(), "dateReglementEmission", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateReglementLiberation(), "dateReglementLiberation", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateRelance1(), "dateRelance1", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateRelance2(), "dateRelance2", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateReleveEmission(), "dateReleveEmission", true, jsonGenerator);

        LOCAL_DATE_CONVERTER.serialize(refund.getDateReleveLiberation(), "dateReleveLiberation", true, jsonGenerator);

        // Every boolean flag is written on each call, including false values.
        jsonGenerator.writeBooleanField("envoiPieceJustificativeElectroniquementPossible", refund.getEnvoiPieceJustificativeElectroniquementPossible());
        jsonGenerator.writeBooleanField("estAAfficherAutresMutuelles", refund.getEstAAfficherAutresMutuelles());
        jsonGenerator.writeBooleanField("estAAfficherRemboursementHenner", refund.getEstAAfficherRemboursementHenner());
        jsonGenerator.writeBooleanField("estAAfficherResteACharge", refund.getEstAAfficherResteACharge());
        jsonGenerator.writeBooleanField("estAAfficherSECU", refund.getEstAAfficherSECU());
        jsonGenerator.writeNumberField("identifiantDecompte", refund.getIdentifiantDecompte());
        jsonGenerator.writeNumberField("identifiantDecompteAnnulant", refund.getIdentifiantDecompteAnnulant());
        jsonGenerator.writeNumberField("identifiantDecompteAnnule", refund.getIdentifiantDecompteAnnule());
        jsonGenerator.writeNumberField("identifiantDemandeRemboursement", refund.getIdentifiantDemandeRemboursement());
        jsonGenerator.writeNumberField("identifiantLigneActe", refund.getIdentifiantLigneActe());
        jsonGenerator.writeNumberField("identifiantReleve", refund.getIdentifiantReleve());
        jsonGenerator.writeBooleanField("indicateurAnnulationDecompteTiers", refund.getIndicateurAnnulationDecompteTiers());
        jsonGenerator.writeBooleanField("indicateurDecompteSS", refund.getIndicateurDecompteSS());
        jsonGenerator.writeBooleanField("indicateurLigneActeRejete", refund.getIndicateurLigneActeRejete());

        if (refund.getLibelleActe() != null) {
            jsonGenerator.writeStringField("libelleActe", refund.getLibelleActe());
        }

        if (refund.getLibelleFamilleActes() != null) {
            jsonGenerator.writeStringField("libelleFamilleActes", refund.getLibelleFamilleActes());
        }

        // Amounts are written from their float values, so any precision lost when parsing is not
        // recovered here.
        jsonGenerator.writeNumberField("montantDepense", refund.getMontantDepense());
        jsonGenerator.writeNumberField("montantDepenseEnDeviseDepense", refund.getMontantDepenseEnDeviseDepense());
        jsonGenerator.writeNumberField("montantReglement", refund.getMontantReglement());
        jsonGenerator.writeNumberField("montantRembourseParAutresMutuelles", refund.getMontantRembourseParAutresMutuelles());
        jsonGenerator.writeNumberField("montantRembourseParMutuelle", refund.getMontantRembourseParMutuelle());
        jsonGenerator.writeNumberField("montantRembourseParSecuriteSociale", refund.getMontantRembourseParSecuriteSociale());
        jsonGenerator.writeBooleanField("pieceJustificativeManquante", refund.getPieceJustificativeManquante());
        // A null list omits the key, while an empty list writes []; the two cases therefore stay
        // distinct through a write-then-parse round trip.
        List<GenericKeyValueItem> lcpiecesJustificativesManquantes = refund.getPiecesJustificativesManquantes();
        if (lcpiecesJustificativesManquantes != null) {
            jsonGenerator.writeFieldName("piecesJustificativesManquantes");
            jsonGenerator.writeStartArray();
            for (GenericKeyValueItem element : lcpiecesJustificativesManquantes) {
                // Null elements are dropped rather than written as null, so a list [a, null, b] is
                // written as two objects and parses back as two items.
                if (element != null) {
                    GENERIC_KEY_VALUE_ITEM_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        List<GenericKeyValueItem> lcpiecesJustificativesTransmises = refund.getPiecesJustificativesTransmises();
        if (lcpiecesJustificativesTransmises != null) {
            jsonGenerator.writeFieldName("piecesJustificativesTransmises");
            jsonGenerator.writeStartArray();
            for (GenericKeyValueItem element : lcpiecesJustificativesTransmises) {
                if (element != null) {
                    GENERIC_KEY_VALUE_ITEM_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        jsonGenerator.writeNumberField("resteACharge", refund.getResteACharge());
        // Closes the object only when this call opened it, which keeps braces balanced for callers
        // that pass false.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
