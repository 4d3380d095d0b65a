/*
 * Backend stand-in for the member's account endpoints of the insurer's API (the app's MemberService,
 * ContractService, DocumentAPI, TPCardService, AffiliateAuthorizationsService and the certificate
 * languages of ReferenceTableService): contact and bank details, statement delivery mode, e-mail,
 * added beneficiaries, contribution calls, documents, the affiliation certificate, the third-party
 * payment card and the member pass. PDFs are generated from the data. Seeded from
 * stubs/server/account.json, kept in memory; members, beneficiaries and contracts come from data.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.HennerNetApi.Answer;
import stubs.server.HennerNetApi.ApiError;
import stubs.server.HennerNetApi.Request;
import stubs.server.StubData.Session;

import static stubs.server.StubData.localize;
import static stubs.server.StubData.string;

/** Account: contact and bank details, contracts' calls, documents, certificate, card and pass. */
final class AccountApi {

    static final String DATA_FILE = "stubs/server/account.json";

    private final StubData data;
    private final JsonObject account;

    private AccountApi(StubServer server) {
        this.data = server.data();
        try (Reader reader = Files.newBufferedReader(Settings.locate("stub.account", DATA_FILE), StandardCharsets.UTF_8)) {
            this.account = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE + ": " + e, e);
        }
    }

    static void register(StubServer server) {
        AccountApi api = new AccountApi(server);
        HennerNetApi net = new HennerNetApi(server);

        // B3, B6, B7: the connected beneficiary's contact details, bank details and reception modes
        net.secured("affilie/recuperer-coordonnees", api::beneficiaryDetails);
        net.secured("affilie/recuperer-liste-champs-coordonnees-bancaires", api::bankFields);
        net.secured("affilie/enregistrer-coordonnees", api::saveDetails);
        // B11: request to add a beneficiary
        net.secured("affilie/ajouter-beneficiaire", api::addBeneficiary);
        // B9: third-party payment card, on screen and for printing
        net.secured("carte-tiers-payant/recuperer-document", api::thirdPartyCard);
        // B10: member pass of a contract, and its PDF
        net.secured("droits-affiliation/recuperer-informations", api::pass);
        net.secured("droits-affiliation/recuperer-document", api::passDocument);
        // B8: affiliation certificate in a chosen language
        net.open("referentiel/recuperer-langues-certificats-affiliation", api::certificateLanguages);
        net.secured("affilie/editer-certificat-affiliation", api::certificate);
        // B7: statement delivery mode and the e-mail it goes to
        net.secured("affilie/recuperer-modes-transmission-decomptes", api::deliveryModes);
        net.secured("affilie/modifier-mode-transmission-decomptes", api::changeDeliveryMode);
        net.secured("affilie/enregistrer-courriel", api::saveEmail);
        // B4: contribution calls of the connected beneficiary's contracts
        net.secured("appels-de-cotisation", api::contributionCalls);
    }

    // ---- contact and bank details ----------------------------------------------------------------

    /** The connected beneficiary (identifiantAyantDroitConnecte, else the affiliate). */
    private JsonObject beneficiary(Request request, JsonObject member) {
        String id = string(request.body, "identifiantAyantDroitConnecte");
        for (JsonElement element : data.list(member, "ayantsDroit")) {
            if (id != null && id.equals(string(element.getAsJsonObject(), "identifiant"))) {
                return element.getAsJsonObject();
            }
        }
        return data.affiliate(member);
    }

    /** {coordonneesPostalesEtMobiles, coordonneesBancaires, modesReceptionDecomptes, ...Cotisations, ...CarteTiersPayant}. */
    Answer beneficiaryDetails(Request request, JsonObject member, Session session) {
        JsonObject beneficiary = beneficiary(request, member);
        JsonObject result = new JsonObject();
        for (String key : new String[] {"coordonneesPostalesEtMobiles", "coordonneesBancaires", "modesReceptionDecomptes",
                "modesReceptionCotisations", "modesReceptionCarteTiersPayant"}) {
            if (beneficiary.has(key)) {
                result.add(key, localize(beneficiary.get(key), request.lang));
            }
        }
        return new Answer(result);
    }

    /** donnees.codePays: the bank fields asked in that country (champsCoordonneesBancaires, else its "*"), labels localized. */
    Answer bankFields(Request request, JsonObject member, Session session) {
        JsonObject fields = account.getAsJsonObject("champsCoordonneesBancaires");
        String country = string(request.donnees(), "codePays");
        JsonElement chosen = country != null && fields.has(country) ? fields.get(country) : fields.get("*");
        return new Answer(localize(chosen, request.lang));
    }

    /**
     * donnees {donneesPostalesEtMobiles, donneesBancaires, donneesModesReceptionDecomptes, each with
     * its ...Modifiees flag}: each modified block replaces the connected beneficiary's, if the
     * member may change it (else -220); a new IBAN must pass its check digits (else -1).
     */
    Answer saveDetails(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject donnees = request.donnees();
        JsonObject rights = member.getAsJsonObject("habilitations");
        JsonObject beneficiary = beneficiary(request, member);
        String[][] blocks = {
            {"donneesPostalesEtMobiles", "coordonneesPostalesEtMobiles", "habilitation_affilie_modifierDonneesPostalesEtMobiles"},
            {"donneesBancaires", "coordonneesBancaires", "habilitation_affilie_modifierDonneesBancaires"},
            {"donneesModesReceptionDecomptes", "modesReceptionDecomptes", "habilitation_affilie_consulterDonnees"}};
        for (String[] block : blocks) {
            if (StubData.bool(donnees, block[0] + "Modifiees") && !StubData.bool(rights, block[2])) {
                throw new ApiError(HennerNetApi.ACCESS_DENIED);
            }
        }
        if (StubData.bool(donnees, "donneesBancairesModifiees") && !validIban(string(donnees.getAsJsonObject("donneesBancaires"), "iban"))) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, message("ibanInvalide", request.lang));
        }
        for (String[] block : blocks) {
            if (StubData.bool(donnees, block[0] + "Modifiees") && donnees.get(block[0]).isJsonObject()) {
                beneficiary.add(block[1], donnees.get(block[0]).deepCopy());
            }
        }
        return new Answer(null).message(message("coordonneesEnregistrees", request.lang));
    }

    /** An IBAN (spaces aside) whose check digits are right: mod 97 of the rearranged number is 1. */
    static boolean validIban(String iban) {
        String value = iban == null ? "" : iban.replace(" ", "").toUpperCase(java.util.Locale.ROOT);
        if (!value.matches("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}")) {
            return false;
        }
        int remainder = 0;
        for (char c : (value.substring(4) + value.substring(0, 4)).toCharArray()) {
            int digit = Character.isDigit(c) ? c - '0' : c - 'A' + 10;
            remainder = (digit > 9 ? remainder * 100 : remainder * 10) + digit;
            remainder %= 97;
        }
        return remainder == 1;
    }

    /** True when that list of the account data holds an item {code} with this code. */
    private boolean listed(String list, String code) {
        for (JsonElement element : account.getAsJsonArray(list)) {
            if (string(element.getAsJsonObject(), "code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private String message(String key, String lang) {
        return StubData.text(account.getAsJsonObject("messages").get(key), lang);
    }

    // ---- third-party payment card -----------------------------------------------------------------

    /**
     * donnees.formatPourImpression: the connected beneficiary's card as a PDF made from the data
     * (holder, the beneficiaries with third-party payment rights and their cover, each contract);
     * needs habilitation_carteTiersPayant_recuperer (else -220).
     */
    Answer thirdPartyCard(Request request, JsonObject member, Session session) throws ApiError {
        if (!StubData.bool(member.getAsJsonObject("habilitations"), "habilitation_carteTiersPayant_recuperer")) {
            throw new ApiError(HennerNetApi.ACCESS_DENIED);
        }
        boolean print = StubData.bool(request.donnees(), "formatPourImpression");
        JsonObject holder = beneficiary(request, member);
        List<String> lines = new ArrayList<>();
        lines.add(string(holder, "prenom") + " " + string(holder, "nom") + " - " + string(holder, "identifiant"));
        for (JsonElement element : data.list(member, "ayantsDroit")) {
            JsonObject beneficiary = element.getAsJsonObject();
            if (StubData.bool(beneficiary, "droitTPH")) {
                lines.add(string(beneficiary, "prenom") + " " + string(beneficiary, "nom") + ": "
                        + StubData.date(string(beneficiary, "dateDebutCouvertureComplementaire")) + " - "
                        + StubData.date(string(beneficiary, "dateFinCouvertureComplementaire")));
            }
        }
        for (JsonObject contract : contracts(request, member)) {
            lines.add(StubData.text(contract.get("libelle"), request.lang) + " (" + string(contract, "identifiantExterne") + ")");
        }
        String name = print ? "tp-card-print" : "tp-card";
        return new Answer(pdfDocument(name, MessagingApi.pdf(message(print ? "carteImpression" : "carte", request.lang), lines)));
    }

    /** A DocumentPDF {nomFichier, typeMime, extension, fluxBase64}. */
    private static JsonObject pdfDocument(String name, byte[] pdf) {
        JsonObject document = new JsonObject();
        document.addProperty("nomFichier", name + ".pdf");
        document.addProperty("typeMime", "application/pdf");
        document.addProperty("extension", "pdf");
        document.addProperty("fluxBase64", java.util.Base64.getEncoder().encodeToString(pdf));
        return document;
    }

    // ---- member pass ------------------------------------------------------------------------------

    /** The contract of donnees.identifiantExterneContrat among the connected beneficiary's (else -1). */
    private JsonObject passContract(Request request, JsonObject member) throws ApiError {
        String id = string(request.donnees(), "identifiantExterneContrat");
        for (JsonObject contract : contracts(request, member)) {
            if (string(contract, "identifiantExterne").equals(id)) {
                return contract;
            }
        }
        throw new ApiError(HennerNetApi.INVALID_REQUEST);
    }

    /**
     * The pass of a contract: the contract, the affiliate, the connected beneficiary, the covered
     * beneficiaries, the rates and contacts of pass.<contract> and the pass's end (the end of the
     * connected beneficiary's cover).
     */
    Answer pass(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject contract = passContract(request, member);
        JsonObject seed = account.getAsJsonObject("pass").getAsJsonObject(string(contract, "identifiantExterne"));
        JsonObject result = seed == null ? new JsonObject() : localize(seed, request.lang).getAsJsonObject();
        JsonObject out = localize(contract, request.lang).getAsJsonObject();
        out.remove("ayantsDroit");
        result.add("contrat", out);
        result.add("affilie", passBeneficiary(data.affiliate(member), request.lang));
        JsonObject holder = beneficiary(request, member);
        result.add("ayantDroitDemandeur", passBeneficiary(holder, request.lang));
        JsonArray covered = new JsonArray();
        for (JsonElement element : data.list(member, "ayantsDroit")) {
            for (JsonElement id : data.list(contract, "ayantsDroit")) {
                if (id.getAsString().equals(string(element.getAsJsonObject(), "identifiant"))) {
                    covered.add(passBeneficiary(element.getAsJsonObject(), request.lang));
                }
            }
        }
        result.add("ayantsDroit", covered);
        result.addProperty("dateEdition", java.time.LocalDate.now() + "T00:00:00");
        result.addProperty("dateExpiration", string(holder, "dateFinCouvertureComplementaire"));
        return new Answer(result);
    }

    /** A beneficiary on the pass: its rights end with its cover. */
    private static JsonObject passBeneficiary(JsonObject beneficiary, String lang) {
        JsonObject out = localize(beneficiary, lang).getAsJsonObject();
        out.addProperty("dateExpiration", string(beneficiary, "dateFinCouvertureComplementaire"));
        return out;
    }

    /** The pass of a contract as a PDF made from the same data. */
    Answer passDocument(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject pass = pass(request, member, session).donnees.getAsJsonObject();
        List<String> lines = new ArrayList<>();
        lines.add(string(pass.getAsJsonObject("contrat"), "libelle") + " (" + string(pass.getAsJsonObject("contrat"), "identifiantExterne") + ")");
        for (JsonElement element : pass.getAsJsonArray("ayantsDroit")) {
            lines.add(string(element.getAsJsonObject(), "prenom") + " " + string(element.getAsJsonObject(), "nom"));
        }
        lines.add(message("passValidite", request.lang) + " " + StubData.date(string(pass, "dateExpiration")));
        return new Answer(pdfDocument("HennerPass", MessagingApi.pdf(message("pass", request.lang), lines)));
    }

    // ---- affiliation certificate ------------------------------------------------------------------

    /** The languages a certificate can be written in, {code, libelle}, labels in the request's language. */
    Answer certificateLanguages(Request request) {
        return new Answer(localize(account.get("languesCertificat"), request.lang));
    }

    /**
     * donnees {identifiantExterneContrat, editionCertificatAffiliation_codeLangue}: the certificate
     * of the connected beneficiary on that contract, a PDF in that language made from the data.
     * Needs habilitation_affilie_editerCertificatAffiliation and a contract that allows it (else
     * -220); an unknown language is -1.
     */
    Answer certificate(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject contract = passContract(request, member);
        if (!StubData.bool(member.getAsJsonObject("habilitations"), "habilitation_affilie_editerCertificatAffiliation")
                || !StubData.bool(contract, "estEditionCertificatAffiliationAutorisee")) {
            throw new ApiError(HennerNetApi.ACCESS_DENIED);
        }
        String language = string(request.donnees(), "editionCertificatAffiliation_codeLangue");
        if (!listed("languesCertificat", language)) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        String lang = StubData.language(language);
        JsonObject holder = beneficiary(request, member);
        List<String> lines = new ArrayList<>();
        lines.add(string(holder, "prenom") + " " + string(holder, "nom") + " - " + string(holder, "identifiant"));
        lines.add(StubData.text(contract.get("libelle"), lang) + " (" + string(contract, "identifiantExterne") + ")");
        lines.add(message("certificatCouverture", lang) + " " + StubData.date(string(holder, "dateDebutCouvertureComplementaire"))
                + " - " + StubData.date(string(holder, "dateFinCouvertureComplementaire")));
        JsonObject document = pdfDocument("affiliation-certificate-" + lang, MessagingApi.pdf(message("certificat", lang), lines));
        document.addProperty("titre", message("certificat", lang));
        return new Answer(document);
    }

    // ---- beneficiaries -----------------------------------------------------------------------------

    /**
     * donnees = AddNewBeneficiaryRequest {civilite, nom, prenom, dateDeNaissance, lienFamilial,
     * dateAffiliation, numeroSecuriteSociale?, commentaire?, fichiers}: needs affiliate_management
     * (else -220); names, link and dates are required and the birth date may not be in the future
     * (else -1). The request is kept on the member, among its pending additions (demandesAjoutBeneficiaire).
     */
    Answer addBeneficiary(Request request, JsonObject member, Session session) throws ApiError {
        if (!StubData.bool(member.getAsJsonObject("habilitations"), "affiliate_management")) {
            throw new ApiError(HennerNetApi.ACCESS_DENIED);
        }
        JsonObject donnees = request.donnees();
        java.time.LocalDate born = StubData.date(string(donnees, "dateDeNaissance"));
        for (String key : new String[] {"nom", "prenom", "lienFamilial", "dateAffiliation"}) {
            if (string(donnees, key) == null || string(donnees, key).isBlank()) {
                throw ApiError.withText(HennerNetApi.INVALID_REQUEST, message("ajoutIncomplet", request.lang));
            }
        }
        if (born == null || born.isAfter(java.time.LocalDate.now())) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, message("ajoutIncomplet", request.lang));
        }
        if (!member.has("demandesAjoutBeneficiaire")) {
            member.add("demandesAjoutBeneficiaire", new JsonArray());
        }
        JsonObject added = donnees.deepCopy();
        added.addProperty("statut", "EN_ATTENTE");
        member.getAsJsonArray("demandesAjoutBeneficiaire").add(added);
        return new Answer(null).message(message("ajoutEnvoye", request.lang));
    }

    // ---- statement delivery ---------------------------------------------------------------------

    /** The statement delivery modes {code, libelle}: AE e-mail alert, CR post. */
    Answer deliveryModes(Request request, JsonObject member, Session session) {
        return new Answer(localize(account.get("modesTransmissionDecomptes"), request.lang));
    }

    /** donnees.codeModeTransmissionDecomptes, one of the modes (else -1), becomes the connected beneficiary's. */
    Answer changeDeliveryMode(Request request, JsonObject member, Session session) throws ApiError {
        String code = string(request.donnees(), "codeModeTransmissionDecomptes");
        if (!listed("modesTransmissionDecomptes", code)) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        JsonObject beneficiary = beneficiary(request, member);
        JsonObject mode = new JsonObject();
        mode.addProperty("codeModeReceptionDecomptes", code);
        mode.addProperty("estAlerteElectronique", "AE".equals(code));
        beneficiary.add("modesReceptionDecomptes", mode);
        if (beneficiary.has("coordonneesPostalesEtMobiles")) {
            beneficiary.getAsJsonObject("coordonneesPostalesEtMobiles").addProperty("estModeReceptionDecomptesParAlerteElectronique", "AE".equals(code));
        }
        return new Answer(null).message(message("modeModifie", request.lang));
    }

    /** donnees.donneesPostalesEtMobiles.courriel, a well-formed address (else -1), becomes the connected beneficiary's; needs habilitation_affilie_modifierCourriel (else -220). */
    Answer saveEmail(Request request, JsonObject member, Session session) throws ApiError {
        if (!StubData.bool(member.getAsJsonObject("habilitations"), "habilitation_affilie_modifierCourriel")) {
            throw new ApiError(HennerNetApi.ACCESS_DENIED);
        }
        JsonElement details = request.donnees().get("donneesPostalesEtMobiles");
        String email = details != null && details.isJsonObject() ? string(details.getAsJsonObject(), "courriel") : null;
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, message("courrielInvalide", request.lang));
        }
        JsonObject beneficiary = beneficiary(request, member);
        if (!beneficiary.has("coordonneesPostalesEtMobiles")) {
            beneficiary.add("coordonneesPostalesEtMobiles", new JsonObject());
        }
        beneficiary.getAsJsonObject("coordonneesPostalesEtMobiles").addProperty("courriel", email);
        return new Answer(null).message(message("courrielEnregistre", request.lang));
    }

    // ---- contracts ---------------------------------------------------------------------------------

    /** The member's contracts that cover the connected beneficiary. */
    private List<JsonObject> contracts(Request request, JsonObject member) {
        String beneficiary = string(beneficiary(request, member), "identifiant");
        List<JsonObject> contracts = new ArrayList<>();
        for (JsonElement element : data.list(member, "contrats")) {
            for (JsonElement id : data.list(element.getAsJsonObject(), "ayantsDroit")) {
                if (id.getAsString().equals(beneficiary)) {
                    contracts.add(element.getAsJsonObject());
                }
            }
        }
        return contracts;
    }

    /**
     * Needs habilitation_appels_cotisation_consulter (else -220). Each contract of the connected
     * beneficiary {identifiantExterne, numeroDansIdentifiantExterne, libelle, factures}, its calls
     * (appelsCotisation.<member>.<contract number>) newest first.
     */
    Answer contributionCalls(Request request, JsonObject member, Session session) throws ApiError {
        if (!StubData.bool(member.getAsJsonObject("habilitations"), "habilitation_appels_cotisation_consulter")) {
            throw new ApiError(HennerNetApi.ACCESS_DENIED);
        }
        JsonObject calls = account.getAsJsonObject("appelsCotisation").getAsJsonObject(string(member, "identifiant"));
        JsonArray result = new JsonArray();
        for (JsonObject contract : contracts(request, member)) {
            JsonObject out = new JsonObject();
            for (String key : new String[] {"identifiantExterne", "numeroDansIdentifiantExterne", "libelle"}) {
                out.add(key, localize(contract.get(key), request.lang));
            }
            List<JsonElement> bills = new ArrayList<>();
            data.list(calls, string(contract, "numeroDansIdentifiantExterne")).forEach(bills::add);
            bills.sort(Comparator.comparing((JsonElement bill) -> string(bill.getAsJsonObject(), "dateDebut")).reversed());
            JsonArray sorted = new JsonArray();
            bills.forEach(bill -> sorted.add(localize(bill, request.lang)));
            out.add("factures", sorted);
            result.add(out);
        }
        return new Answer(result);
    }
}
