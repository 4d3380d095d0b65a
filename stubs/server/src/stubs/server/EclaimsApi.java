/*
 * Backend stand-in for the insurer's e-claims ("demandes de remboursement", the app's ObradexApi) and
 * the schooling certificates of dependants (ProofAttachmentManagementService.sendDorneDex). Data
 * seeded from stubs/server/eclaims.json into the data's root under "demandesRemboursement" (a test may
 * change it there): per member the remote transmission state of each beneficiary, the questions asked
 * and the member's e-claims; the threshold above which original invoices go by post; exchange rates.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import stubs.server.HennerNetApi.Answer;
import stubs.server.HennerNetApi.ApiError;
import stubs.server.HennerNetApi.Request;
import stubs.server.StubData.Session;

import static stubs.server.HennerNetApi.ACCESS_DENIED;
import static stubs.server.HennerNetApi.INVALID_REQUEST;
import static stubs.server.StubData.bool;
import static stubs.server.StubData.localize;
import static stubs.server.StubData.string;

/** E-claims: start, list, read, recap PDF, save, delete, affiliate e-mail; schooling certificates. */
final class EclaimsApi {

    static final String DATA_FILE = "stubs/server/eclaims.json";
    static final String ROOT_KEY = "demandesRemboursement";
    /** Keys kept on a stored e-claim that the app never gets. */
    private static final String[] INTERNAL = {"justificatifs", "reponses", "membre"};
    /** The key of an answer's precision for each type of question (typeReponseAttendu). */
    private static final java.util.Map<String, String> PRECISIONS = java.util.Map.of(
            "DATE", "reponseDate", "TEXTAREA", "reponseTexte", "OUI_NON", "reponseOuiNon", "FILE", "reponseFichier");

    private final StubData data;

    private EclaimsApi(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        EclaimsApi api = new EclaimsApi(server.data());
        api.eclaims();
        HennerNetApi net = new HennerNetApi(server);
        // C8-C19 e-claims
        String claims = "demandes-remboursement/";
        net.secured(claims + "initialiser-parcours", api::initialize);
        net.secured(claims + "obtenir-liste-demandes-remboursement", api::list);
        net.secured(claims + "recuperer-demande-remboursement", api::demand);
        net.secured(claims + "recuperer-document-recapitulatif", api::recapDocument);
        net.secured(claims + "enregistrer-demande-remboursement", api::save);
        net.secured(claims + "supprimer-demande-remboursement", api::delete);
        net.secured(claims + "mettre-a-jour-affilie", api::updateAffiliate);
        // C22 schooling certificates
        net.secured("gestion-piece-justificatif/envoyer-certificats-scolarite", api::schoolingCertificates);
    }

    // ---- data ----------------------------------------------------------------------------------

    /** The e-claims data, read from its file the first time (and again after a reset of the data). */
    JsonObject eclaims() {
        JsonElement element = data.root().get(ROOT_KEY);
        if (element == null || !element.isJsonObject()) {
            try (Reader reader = Files.newBufferedReader(Settings.locate("stub.eclaims", DATA_FILE), StandardCharsets.UTF_8)) {
                element = JsonParser.parseReader(reader);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + DATA_FILE + ": " + e, e);
            }
            data.root().add(ROOT_KEY, element);
        }
        return element.getAsJsonObject();
    }

    /** The member's e-claim settings and e-claims (created empty for a member without any). */
    private JsonObject account(JsonObject member) {
        JsonObject members = eclaims().getAsJsonObject("membres");
        String id = string(member, "identifiant");
        if (!members.has(id)) {
            JsonObject account = new JsonObject();
            account.add("demandes", new JsonArray());
            members.add(id, account);
        }
        return members.getAsJsonObject(id);
    }

    private JsonArray demands(JsonObject member) {
        return data.list(account(member), "demandes");
    }

    private JsonObject findDemand(JsonObject member, int id) {
        for (JsonElement element : demands(member)) {
            if (element.getAsJsonObject().get("identifiant").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String message(String key, String lang) {
        String text = StubData.text(eclaims().getAsJsonObject("messages").get(key), lang);
        return text == null ? key : text;
    }

    private ApiError refusal(String key, Request request) {
        return ApiError.withText(INVALID_REQUEST, message(key, request.lang));
    }

    private static int demandId(Request request) {
        JsonElement id = request.donnees().get("identifiantDemandeRemboursement");
        return id == null || id.isJsonNull() ? 0 : id.getAsInt();
    }

    /** The threshold {montantSeuil, codeDeviseSeuil, libelleDeviseSeuil} in the request's language. */
    private JsonObject threshold(String lang) {
        return localize(eclaims().get("seuil"), lang).getAsJsonObject();
    }

    /** The management unit of the member's first contract. */
    private JsonElement managementUnit(JsonObject member, String lang) {
        JsonArray contracts = data.list(member, "contrats");
        return contracts.size() == 0 ? null : localize(contracts.get(0).getAsJsonObject().get("uniteGestion"), lang);
    }

    /** The member's beneficiaries with their remote transmission state and ICD-10 indicator. */
    private JsonArray beneficiaries(JsonObject member, String lang) {
        JsonObject account = account(member);
        JsonObject states = account.has("etatsTeletransmission") ? account.getAsJsonObject("etatsTeletransmission") : new JsonObject();
        JsonArray icd = data.list(account, "saisieICD");
        JsonArray result = new JsonArray();
        for (JsonElement element : data.list(member, "ayantsDroit")) {
            JsonObject beneficiary = localize(element, lang).getAsJsonObject();
            String id = string(beneficiary, "identifiant");
            beneficiary.addProperty("codeEtatTeletransmission", states.has(id) ? states.get(id).getAsString() : "N");
            beneficiary.addProperty("indicateurSaisieICD", icd.contains(beneficiary.get("identifiant")));
            result.add(beneficiary);
        }
        return result;
    }

    private JsonObject beneficiary(JsonObject member, String id) {
        for (JsonElement element : data.list(member, "ayantsDroit")) {
            if (id != null && id.equals(string(element.getAsJsonObject(), "identifiant"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The questions asked to the member (ids in the member's "questions", texts in the file's catalogue). */
    private JsonArray questions(JsonObject member, String lang) {
        JsonArray asked = data.list(account(member), "questions");
        JsonArray result = new JsonArray();
        for (JsonElement question : data.list(eclaims(), "questions")) {
            if (asked.contains(question.getAsJsonObject().get("identifiant"))) {
                result.add(localize(question, lang));
            }
        }
        return result;
    }

    // ---- C8 start ------------------------------------------------------------------------------

    /**
     * donnees.identifiantDemandeRemboursement: 0 starts a new e-claim, another id resumes that
     * (editable) e-claim with its invoices. Gives the affiliate's e-mail, the beneficiaries with
     * their remote transmission state, the shared remote transmission flags, the threshold, the
     * management unit and the questions.
     */
    Answer initialize(Request request, JsonObject member, Session session) throws ApiError {
        String lang = request.lang;
        int id = demandId(request);
        JsonObject result = new JsonObject();
        if (id != 0) {
            JsonObject demand = findDemand(member, id);
            if (demand == null || !bool(demand, "estEditable")) {
                throw refusal("introuvable", request);
            }
            result.addProperty("identifiant", id);
            result.add("nomDemande", demand.get("nomDemande"));
            JsonArray invoices = new JsonArray();
            for (JsonElement bill : data.list(demand, "factures")) {
                JsonObject invoice = new JsonObject();
                for (String key : new String[] {"numero", "montant", "codeDevise", "libelleDevise", "codePays", "commentaire", "beneficiaires"}) {
                    if (bill.getAsJsonObject().has(key)) {
                        invoice.add(key, localize(bill.getAsJsonObject().get(key), lang));
                    }
                }
                // its beneficiaries carry the ICD-10 flag, as in the list of beneficiaries below
                for (JsonElement person : data.list(invoice, "beneficiaires")) {
                    person.getAsJsonObject().addProperty("indicateurSaisieICD",
                            data.list(account(member), "saisieICD").contains(person.getAsJsonObject().get("identifiant")));
                }
                invoices.add(invoice);
            }
            result.add("factures", invoices);
        } else {
            result.addProperty("identifiant", 0);
            result.add("factures", new JsonArray());
        }
        JsonObject affiliate = data.affiliate(member);
        JsonObject affilie = new JsonObject();
        affilie.addProperty("email", string(affiliate, "email") == null ? "" : string(affiliate, "email"));
        affilie.addProperty("alerteEmail", bool(affiliate, "alerteEmail"));
        result.add("affilie", affilie);
        result.addProperty("identifiantAffilie", string(member, "identifiant"));
        String holder = string(request.body, "identifiantAyantDroitConnecte");
        result.addProperty("identifiantDemandeur", Integer.parseInt(holder != null && !holder.isEmpty() ? holder : string(member, "identifiant")));
        result.addProperty("dateCreation", LocalDate.now() + "T00:00:00");
        result.addProperty("codePays", string(account(member), "codePays"));
        JsonArray beneficiaries = beneficiaries(member, lang);
        int active = 0;
        int mailOnly = 0;
        int pending = 0;
        for (JsonElement element : beneficiaries) {
            String state = string(element.getAsJsonObject(), "codeEtatTeletransmission");
            active += "O".equals(state) ? 1 : 0;
            mailOnly += "IMP".equals(state) ? 1 : 0;
            pending += "MAJ".equals(state) ? 1 : 0;
        }
        result.add("beneficiaires", beneficiaries);
        result.addProperty("teletransmissionActivePourTous", active == beneficiaries.size());
        result.addProperty("existeUnAdAuStatutTeletransmissionActif", active > 0);
        result.addProperty("teletransmissionImpossiblePourTousBeneficiaires", mailOnly == beneficiaries.size());
        result.addProperty("teletransmissionEnCoursDactivation", pending > 0);
        result.add("seuil", threshold(lang));
        result.add("uniteGestion", managementUnit(member, lang));
        result.add("questions", questions(member, lang));
        return new Answer(result);
    }

    // ---- C9 e-mail -----------------------------------------------------------------------------

    /** donnees {email, telephone, numeroDossier}: the affiliate's e-mail (and phone when given) are saved. */
    Answer updateAffiliate(Request request, JsonObject member, Session session) throws ApiError {
        String email = string(request.donnees(), "email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw refusal("courrielInvalide", request);
        }
        JsonObject affiliate = data.affiliate(member);
        affiliate.addProperty("email", email.trim());
        if (affiliate.has("coordonneesPostalesEtMobiles")) {
            affiliate.getAsJsonObject("coordonneesPostalesEtMobiles").addProperty("courriel", email.trim());
        }
        String phone = string(request.donnees(), "telephone");
        if (phone != null && !phone.trim().isEmpty()) {
            affiliate.addProperty("telephone", phone.trim());
        }
        return new Answer(null).message(message("courrielEnregistre", request.lang));
    }

    // ---- C18/C19 list, details, recap, delete --------------------------------------------------

    /**
     * donnees.statutRemboursement {demandeEditable, demandeFinalise, demandeSupprimable,
     * demandeConsultable}: the member's e-claims that match (finalised ones only when asked), newest
     * first, with the threshold and the management unit.
     */
    Answer list(Request request, JsonObject member, Session session) {
        JsonElement statusElement = request.donnees().get("statutRemboursement");
        JsonObject status = statusElement != null && statusElement.isJsonObject() ? statusElement.getAsJsonObject() : new JsonObject();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : demands(member)) {
            JsonObject demand = element.getAsJsonObject();
            boolean finalised = bool(demand, "estFinalise");
            if (finalised && !bool(status, "demandeFinalise")) {
                continue;
            }
            if (bool(status, "demandeConsultable") || bool(demand, "estEditable") && bool(status, "demandeEditable")
                    || bool(demand, "estSupprimable") && bool(status, "demandeSupprimable") || finalised) {
                found.add(demand);
            }
        }
        found.sort(Comparator.comparing((JsonObject d) -> string(d, "dateCreation")).reversed()
                .thenComparing(d -> -d.get("identifiant").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject demand : found) {
            items.add(forApp(demand, request.lang));
        }
        JsonObject result = new JsonObject();
        result.add("demandeRemboursement", items);
        result.add("seuil", threshold(request.lang));
        result.add("uniteGestion", managementUnit(member, request.lang));
        return new Answer(result);
    }

    /** donnees.identifiantDemandeRemboursement: that e-claim of the member. */
    Answer demand(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject demand = findDemand(member, demandId(request));
        if (demand == null) {
            throw refusal("introuvable", request);
        }
        return new Answer(forApp(demand, request.lang));
    }

    /** The e-claim's recap as a PDF made from its data: {fluxBase64}. */
    Answer recapDocument(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject demand = findDemand(member, demandId(request));
        if (demand == null) {
            throw refusal("introuvable", request);
        }
        String lang = request.lang;
        List<String> lines = new ArrayList<>();
        lines.add(message("recapitulatif", lang) + " " + demand.get("identifiant").getAsInt());
        lines.add(string(demand, "nomDemande") + " - " + string(demand, "dateCreation").substring(0, 10));
        lines.add(StubData.text(demand.get("libelleStatut"), lang));
        for (JsonElement element : data.list(demand, "factures")) {
            JsonObject bill = element.getAsJsonObject();
            StringBuilder names = new StringBuilder();
            for (JsonElement b : data.list(bill, "beneficiaires")) {
                names.append(names.length() == 0 ? "" : ", ").append(string(b.getAsJsonObject(), "prenom")).append(' ')
                        .append(string(b.getAsJsonObject(), "nom"));
            }
            lines.add(message("facture", lang) + " " + bill.get("numero").getAsInt() + ": " + bill.get("montant").getAsString()
                    + " " + string(bill, "codeDevise") + " (" + string(bill, "codePays") + ") " + names
                    + (bool(bill, "indicateurFactureOriginaleRequise") ? " - " + message("originalRequis", lang) : ""));
        }
        JsonObject result = new JsonObject();
        result.addProperty("fluxBase64", Base64.getEncoder().encodeToString(pdf(lines)));
        return new Answer(result);
    }

    /** Deletes a deletable e-claim of the member. */
    Answer delete(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject demand = findDemand(member, demandId(request));
        if (demand == null) {
            throw refusal("introuvable", request);
        }
        if (!bool(demand, "estSupprimable")) {
            throw refusal("nonSupprimable", request);
        }
        demands(member).remove(demand);
        return new Answer(null).message(message("supprimee", request.lang));
    }

    /** An e-claim as the app reads it: labels in its language, without the stored attachments and answers. */
    private JsonObject forApp(JsonObject demand, String lang) {
        JsonObject copy = localize(demand, lang).getAsJsonObject();
        for (String key : INTERNAL) {
            copy.remove(key);
        }
        return copy;
    }

    // ---- C13/C16/C17 save ----------------------------------------------------------------------

    /**
     * CreateObradexRequest {identifiant (0 new, else the e-claim to replace), nomDemande,
     * identifiantDemandeur, dateCreation, factures[{numero, montant, codeDevise, codePays,
     * beneficiaires[{identifiant}], commentaire}], justificatifs[{nom, contenu, typeMime}],
     * indicateurEnregistrerBrouillon, reponses[]}. Refused: no invoice or more than 10, an amount not
     * above 0, no currency, no beneficiary or one not of the member, no attachment, a question left
     * unanswered. Saved e-claim: invoices whose amount in euros reaches the threshold need their
     * original by post (facturesOriginales, status AT and a missing document), the others none
     * (status EC).
     */
    Answer save(Request request, JsonObject member, Session session) throws ApiError {
        String lang = request.lang;
        JsonObject in = request.donnees();
        JsonArray invoices = data.list(in, "factures");
        if (invoices.size() == 0 || invoices.size() > 10) {
            throw refusal("facturesInvalides", request);
        }
        if (data.list(in, "justificatifs").size() == 0) {
            throw refusal("justificatifManquant", request);
        }
        int id = in.has("identifiant") && !in.get("identifiant").isJsonNull() ? in.get("identifiant").getAsInt() : 0;
        JsonObject previous = id == 0 ? null : findDemand(member, id);
        if (id != 0 && (previous == null || !bool(previous, "estEditable"))) {
            throw refusal("introuvable", request);
        }
        JsonArray answers = data.list(in, "reponses");
        for (JsonElement question : questions(member, lang)) {
            boolean answered = false;
            for (JsonElement element : answers) {
                JsonObject answer = element.getAsJsonObject();
                if (question.getAsJsonObject().get("identifiant").equals(answer.get("identifiantQuestion"))) {
                    // a "yes" needs a value in the precision of the question's type (date, text, yes/no or file)
                    boolean yes = answer.has("reponseQuestion") && answer.get("reponseQuestion").getAsInt() == 1;
                    String precision = PRECISIONS.get(string(question.getAsJsonObject(), "typeReponseAttendu"));
                    String value = precision == null ? null : string(answer, precision);
                    answered = !yes || precision == null || value != null && !value.isBlank();
                }
            }
            if (!answered) {
                throw refusal("questionSansReponse", request);
            }
        }
        JsonObject threshold = eclaims().getAsJsonObject("seuil");
        double limit = threshold.get("montantSeuil").getAsDouble();
        JsonObject rates = eclaims().getAsJsonObject("tauxVersEuro");
        JsonArray bills = new JsonArray();
        JsonArray originals = new JsonArray();
        for (JsonElement element : invoices) {
            JsonObject invoice = element.getAsJsonObject();
            String currency = string(invoice, "codeDevise");
            double amount = invoice.has("montant") ? invoice.get("montant").getAsDouble() : 0;
            if (!(amount > 0) || currency == null || currency.isBlank()) {
                throw refusal("facturesInvalides", request);
            }
            JsonArray people = new JsonArray();
            for (JsonElement b : data.list(invoice, "beneficiaires")) {
                JsonObject person = beneficiary(member, string(b.getAsJsonObject(), "identifiant"));
                if (person == null) {
                    throw refusal("beneficiaireInvalide", request);
                }
                JsonObject item = new JsonObject();
                for (String key : new String[] {"identifiant", "nom", "prenom"}) {
                    item.add(key, person.get(key));
                }
                people.add(item);
            }
            if (people.size() == 0) {
                throw refusal("beneficiaireInvalide", request);
            }
            boolean original = amount * (rates.has(currency) ? rates.get(currency).getAsDouble() : 1) >= limit;
            JsonObject bill = new JsonObject();
            bill.add("numero", invoice.get("numero"));
            bill.addProperty("montant", amount);
            bill.addProperty("codeDevise", currency);
            bill.addProperty("codePays", string(invoice, "codePays"));
            for (JsonElement country : data.list(data.section("referentiel"), "pays")) {
                if (country.getAsJsonObject().get("code").equals(invoice.get("codePays"))) {
                    bill.add("libellePays", country.getAsJsonObject().get("libelle"));
                }
            }
            bill.add("commentaire", invoice.get("commentaire"));
            bill.add("beneficiaires", people);
            bill.addProperty("estEditable", true);
            bill.addProperty("estSupprimable", true);
            bill.addProperty("estFinalise", false);
            bill.addProperty("indicateurFactureOriginaleRequise", original);
            bills.add(bill);
            if (original) {
                JsonObject copy = invoice.deepCopy();
                copy.add("beneficiaires", people.deepCopy());
                originals.add(copy);
            }
        }
        if (id == 0) {
            id = eclaims().get("prochainIdentifiant").getAsInt();
            eclaims().addProperty("prochainIdentifiant", id + 1);
        } else {
            demands(member).remove(previous);
        }
        String name = string(in, "nomDemande");
        JsonObject demand = new JsonObject();
        demand.addProperty("identifiant", id);
        demand.addProperty("nomDemande", name == null || name.isBlank() ? message("sansNom", lang) + " " + id : name.trim());
        demand.add("identifiantDemandeur", in.get("identifiantDemandeur"));
        demand.addProperty("dateCreation", LocalDate.now() + "T00:00:00");
        boolean waiting = originals.size() > 0;
        demand.addProperty("codeStatut", waiting ? "AT" : "EC");
        demand.add("libelleStatut", eclaims().getAsJsonObject("statuts").get(waiting ? "AT" : "EC"));
        demand.addProperty("pieceJustificativeManquante", waiting);
        demand.addProperty("estEditable", true);
        demand.addProperty("estSupprimable", true);
        demand.addProperty("estFinalise", false);
        demand.add("factures", bills);
        JsonArray attachments = new JsonArray();
        for (JsonElement attachment : data.list(in, "justificatifs")) {
            JsonObject kept = new JsonObject();
            kept.add("nom", attachment.getAsJsonObject().get("nom"));
            kept.add("typeMime", attachment.getAsJsonObject().get("typeMime"));
            attachments.add(kept);
        }
        demand.add("justificatifs", attachments);
        demand.add("reponses", answers.deepCopy());
        demands(member).add(demand);

        JsonObject result = new JsonObject();
        result.addProperty("referenceDossier", id);
        result.add("nomDemande", demand.get("nomDemande"));
        result.add("identifiantDemandeur", demand.get("identifiantDemandeur"));
        result.add("dateCreation", demand.get("dateCreation"));
        result.add("facturesOriginales", originals);
        result.add("seuil", threshold(lang));
        return new Answer(result).message(message("enregistree", lang));
    }

    // ---- C22 schooling certificates ------------------------------------------------------------

    /**
     * donnees.beneficiaires[{identifiant, justificatifs[{fluxBase64, nomFichier, typeMime}]}]: each
     * a child of the member with at least one certificate; needs the certificate authorization.
     */
    Answer schoolingCertificates(Request request, JsonObject member, Session session) throws ApiError {
        JsonElement allowed = member.has("habilitations") ? member.getAsJsonObject("habilitations")
                .get("habilitation_afficherFormulaireCertificatScolarite") : null;
        if (allowed == null || !allowed.getAsBoolean()) {
            throw new ApiError(ACCESS_DENIED);
        }
        JsonArray children = data.list(request.donnees(), "beneficiaires");
        if (children.size() == 0) {
            throw refusal("justificatifManquant", request);
        }
        JsonArray received = new JsonArray();
        for (JsonElement element : children) {
            JsonObject child = beneficiary(member, string(element.getAsJsonObject(), "identifiant"));
            JsonArray proofs = data.list(element.getAsJsonObject(), "justificatifs");
            if (child == null || !"EN".equals(string(child, "codeLienParente"))) {
                throw refusal("beneficiaireInvalide", request);
            }
            if (proofs.size() == 0) {
                throw refusal("justificatifManquant", request);
            }
            for (JsonElement proof : proofs) {
                JsonObject kept = new JsonObject();
                kept.add("identifiant", child.get("identifiant"));
                kept.add("nomFichier", proof.getAsJsonObject().get("nomFichier"));
                kept.addProperty("date", LocalDate.now().toString());
                received.add(kept);
            }
        }
        JsonObject account = account(member);
        if (!account.has("certificatsScolarite")) {
            account.add("certificatsScolarite", new JsonArray());
        }
        account.getAsJsonArray("certificatsScolarite").addAll(received);
        return new Answer(null).message(message("certificatsRecus", request.lang));
    }

    // ---- PDF -----------------------------------------------------------------------------------

    /** A one-page PDF with these lines of text (Helvetica, Latin-1). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 14 TL");
        for (String line : lines) {
            String safe = line == null ? "" : line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append(" (").append(safe).append(") Tj T*");
        }
        text.append(" ET");
        byte[] content = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
            null,
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] != null) {
                write(out, objects[i]);
            } else {
                write(out, "<< /Length " + content.length + " >>\nstream\n");
                out.write(content, 0, content.length);
                write(out, "\nendstream");
            }
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(out, String.format("%010d 00000 n \n", offset));
        }
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
