/*
 * Backend stand-in for the member's demands on the insurer's API (the app's MessagingService,
 * DemandsService, DocumentAPI and ConsumptionService over HennerNetClient): conversations and their
 * messages, a message sent from a demand form or as a reply, deletion, read flag, attachments.
 * Seeded from stubs/server/demands.json (or -Dstub.demands), kept in memory.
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.HennerNetApi.Answer;
import stubs.server.HennerNetApi.ApiError;
import stubs.server.HennerNetApi.Request;
import stubs.server.StubData.Session;

import static stubs.server.StubData.localize;
import static stubs.server.StubData.string;

/** Demands: conversations, messages, demand forms sent, attachments. */
final class MessagingApi {

    private final StubData data;
    private final JsonObject seed;

    private MessagingApi(StubData data, JsonObject seed) {
        this.data = data;
        this.seed = seed;
    }

    static void register(StubServer server) {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Settings.locate("stub.demands", "stubs/server/demands.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read demands.json: " + e, e);
        }
        MessagingApi api = new MessagingApi(server.data(), seed);
        HennerNetApi net = new HennerNetApi(server);

        // D9 conversations, message thread, attachments
        net.secured("messagerie/recuperer-conversations", api::conversations);
        net.secured("messagerie/supprimer-message", api::deleteMessage);
        net.secured("messagerie/marquer-message-lu", api::markRead);
        net.secured("messagerie/recuperer-piece-jointe", api::attachment);

        // D10 demand forms and replies sent as messages
        net.secured("messagerie/envoyer-message", (request, member, session) -> api.send(request, member, true));
        net.secured("demandes/envoyer-message", (request, member, session) -> api.send(request, member, false));

        // D11 prior-agreement forms; D12 hospital-care request; a document of these with its content
        net.secured("documents/recuperer-formulaires-demandes-ententes-prealables", api::priorAgreementForms);
        net.secured("documents/recuperer-formulaire-prise-en-charge-hospitaliere",
                (request, member, session) -> new Answer(api.document(seed.get("formulairePriseEnChargeHospitaliere").getAsInt(), false)));
        net.secured("documents/get-document", api::getDocument);
        net.secured("documents/enregistrer-demande-prise-en-charge-hospitaliere", api::sendHospitalCareRequest);

        // D13 package consumption counters and guarantee documents
        net.secured("remboursements/compteurs-consommations", api::consumptionCounters);
        net.secured("documents/lister", api::guaranteeDocuments);
    }

    // ---- D9 ------------------------------------------------------------------------------------

    /** The member's messages grouped by thread, each thread oldest first, the latest thread first. */
    Answer conversations(Request request, JsonObject member, Session session) {
        Map<Long, List<JsonObject>> threads = new LinkedHashMap<>();
        for (JsonElement element : messages(member)) {
            JsonObject message = element.getAsJsonObject();
            threads.computeIfAbsent(root(member, message), key -> new ArrayList<>()).add(message);
        }
        List<JsonObject> conversations = new ArrayList<>();
        for (List<JsonObject> thread : threads.values()) {
            thread.sort(Comparator.comparing(message -> string(message, "dateEmission")));
            JsonArray out = new JsonArray();
            boolean read = true;
            for (JsonObject message : thread) {
                out.add(view(member, message, request.lang));
                read &= StubData.bool(message, "estLu");
            }
            JsonObject conversation = new JsonObject();
            conversation.add("messages", out);
            conversation.addProperty("estLu", read);
            conversation.addProperty("dateEmissionDernierMessage", string(thread.get(thread.size() - 1), "dateEmission"));
            conversations.add(conversation);
        }
        conversations.sort(Comparator.comparing((JsonObject c) -> string(c, "dateEmissionDernierMessage")).reversed());
        JsonArray result = new JsonArray();
        conversations.forEach(result::add);
        return new Answer(result);
    }

    /** Deletes the message and the replies that follow it in its thread (the whole conversation for its first message). */
    Answer deleteMessage(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject message = find(member, requestedMessageId(request));
        JsonArray messages = messages(member);
        List<Long> gone = new ArrayList<>(List.of(id(message)));
        for (boolean more = true; more; ) {
            more = false;
            for (JsonElement element : messages) {
                JsonObject other = element.getAsJsonObject();
                if (!gone.contains(id(other)) && gone.contains(previous(other))) {
                    gone.add(id(other));
                    more = true;
                }
            }
        }
        for (java.util.Iterator<JsonElement> it = messages.iterator(); it.hasNext(); ) {
            if (gone.contains(id(it.next().getAsJsonObject()))) {
                it.remove();
            }
        }
        return new Answer(null).message(text(request, "Le message a été supprimé.", "The message has been deleted."));
    }

    Answer markRead(Request request, JsonObject member, Session session) throws ApiError {
        find(member, requestedMessageId(request)).addProperty("estLu", true);
        return new Answer(null);
    }

    /** One attachment of a message with its content (base64); a seeded one without content is a PDF made from its data. */
    Answer attachment(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject message = find(member, requestedMessageId(request));
        JsonObject wanted = object(object(request.donnees(), "message"), "pieceJointe");
        for (JsonElement element : data.list(message, "piecesJointes")) {
            JsonObject attachment = element.getAsJsonObject();
            if (sameAttachment(attachment, wanted)) {
                JsonObject result = attachment.deepCopy();
                if (string(result, "contenu") == null) {
                    result.addProperty("contenu", Base64.getEncoder().encodeToString(pdf(string(attachment, "nom"),
                            List.of(string(message, "objet"), string(message, "emetteur") + " - " + string(message, "dateEmission")))));
                }
                return new Answer(result);
            }
        }
        throw new ApiError(HennerNetApi.INVALID_REQUEST);
    }

    // ---- D10 -----------------------------------------------------------------------------------

    /**
     * A demand form or a reply (donnees = the form: message, identifiantExterneContrat, ...) becomes a
     * new message of the member, estLu, dated now. A reply must answer one of the member's messages
     * and keeps its thread's subject and contract; a message needs a subject or a content.
     */
    Answer send(Request request, JsonObject member, boolean reply) throws ApiError {
        return send(request, request.donnees(), member, reply);
    }

    private Answer send(Request request, JsonObject form, JsonObject member, boolean reply) throws ApiError {
        JsonObject sent = object(form, "message");
        String subject = trimmed(string(sent, "objet"));
        String content = trimmed(string(sent, "contenu"));
        String model = string(sent, "identifiantModele");
        JsonObject previous = null;
        if (reply) {
            previous = find(member, sent.has("identifiantMessagePrecedent") ? sent.get("identifiantMessagePrecedent").getAsLong() : 0);
        }
        if (subject == null && content == null) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, text(request, "Merci de saisir votre message.", "Please write your message."));
        }
        if (subject == null) {
            subject = previous != null ? string(previous, "objet")
                    : string(object(seed, "modelesDemandes"), model == null ? "-1" : model);
        }
        String contract = trimmed(string(form, "identifiantExterneContrat"));
        if (contract == null) {
            contract = previous != null ? string(previous, "identifiantExterneContrat") : null;
        }
        if (contract == null || contract(member, contract) == null) {
            contract = string(data.list(member, "contrats").get(0).getAsJsonObject(), "identifiantExterne");
        }
        JsonObject affiliate = data.affiliate(member);
        JsonObject message = new JsonObject();
        long id = 1;
        for (JsonObject each : seedMessagesOfAll()) {
            id = Math.max(id, id(each) + 1);
        }
        message.addProperty("identifiant", id);
        message.addProperty("identifiantMessagePrecedent", previous == null ? 0 : id(previous));
        message.addProperty("dateEmission", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        message.addProperty("identifiantModele", model);
        message.addProperty("objet", subject);
        message.addProperty("contenu", content == null ? "" : content);
        message.addProperty("emetteur", string(affiliate, "nom") + " " + string(affiliate, "prenom"));
        String recipient = trimmed(string(sent, "destinataire"));
        message.addProperty("destinataire", recipient != null ? recipient : string(object(contract(member, contract), "uniteGestion"), "nom"));
        message.addProperty("estLu", true);
        message.addProperty("identifiantExterneContrat", contract);
        JsonArray attachments = new JsonArray();
        for (JsonElement element : data.list(sent, "piecesJointes")) {
            JsonObject attachment = element.getAsJsonObject().deepCopy();
            attachment.addProperty("identifiant", attachments.size() + 1);
            attachments.add(attachment);
        }
        message.add("piecesJointes", attachments);
        messages(member).add(message);
        JsonObject result = new JsonObject();
        result.addProperty("delaiTraitementEnJours", 2);
        return new Answer(result).message(text(request, "Votre demande a bien été envoyée.", "Your request has been sent."));
    }

    // ---- D11, D12 ------------------------------------------------------------------------------

    /** The blank prior-agreement forms, each a document without its content. */
    Answer priorAgreementForms(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object(seed, "formulairesEntentesPrealables").entrySet()) {
            if (entry.getValue().isJsonArray()) {
                JsonArray documents = new JsonArray();
                for (JsonElement id : entry.getValue().getAsJsonArray()) {
                    documents.add(document(id.getAsInt(), false));
                }
                result.add(entry.getKey(), documents);
            } else {
                result.add(entry.getKey(), document(entry.getValue().getAsInt(), false));
            }
        }
        return new Answer(result);
    }

    /** donnees.identifiantDocument: the document with its content, a PDF made from its data. */
    Answer getDocument(Request request, JsonObject member, Session session) throws ApiError {
        String id = string(request.donnees(), "identifiantDocument");
        if (id == null || !id.trim().matches("\\d{1,9}")) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        return new Answer(document(Integer.parseInt(id.trim()), true));
    }

    /**
     * donnees = PECRequest {civilite, nom, prenom, dateHospitalisation, message, document}: the stay
     * must not be in the past and one document must come with it; the request then stands among
     * the member's demands as a message with the document attached.
     */
    Answer sendHospitalCareRequest(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject pec = request.donnees();
        java.time.LocalDate stay = StubData.date(string(pec, "dateHospitalisation"));
        if (stay == null || stay.isBefore(java.time.LocalDate.now())) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, text(request, "La date d'hospitalisation est invalide.", "The hospitalisation date is not valid."));
        }
        JsonObject document = object(pec, "document");
        if (trimmed(string(document, "fluxBase64")) == null) {
            throw ApiError.withText(HennerNetApi.INVALID_REQUEST, text(request, "Merci de joindre un document.", "Please attach a document."));
        }
        JsonObject form = new JsonObject();
        JsonObject message = new JsonObject();
        message.addProperty("identifiantModele", "4");
        message.addProperty("objet", string(object(seed, "modelesDemandes"), "4"));
        String note = trimmed(string(pec, "message"));
        message.addProperty("contenu", string(pec, "civilite") + " " + string(pec, "prenom") + " " + string(pec, "nom")
                + " - " + string(pec, "dateHospitalisation") + (note == null ? "" : "\n" + note));
        JsonArray attachments = new JsonArray();
        JsonObject attachment = new JsonObject();
        attachment.addProperty("nom", string(document, "nomDocument"));
        attachment.addProperty("typeMime", string(document, "typeMime"));
        attachment.addProperty("contenu", string(document, "fluxBase64"));
        attachments.add(attachment);
        message.add("piecesJointes", attachments);
        form.add("message", message);
        send(request, form, member, false);
        return new Answer(null).message(text(request, "Votre demande de prise en charge a bien été envoyée.", "Your hospital care request has been sent."));
    }

    // ---- D13 -----------------------------------------------------------------------------------

    /**
     * donnees {identifiantBeneficiaire, annee}: for each package (forfaits) the beneficiary's acts of
     * that year (ligneActes) and the counters: amount refunded against the yearly ceiling, and what
     * is left. The beneficiary must be one of the member's.
     */
    Answer consumptionCounters(Request request, JsonObject member, Session session) throws ApiError {
        String beneficiary = string(request.donnees(), "identifiantBeneficiaire");
        String year = string(request.donnees(), "annee");
        boolean known = false;
        for (JsonElement element : data.list(member, "ayantsDroit")) {
            known |= string(element.getAsJsonObject(), "identifiant").equals(beneficiary);
        }
        if (!known || !beneficiary.matches("\\d{1,9}") || year == null || !year.matches("\\d{4}")) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        JsonObject result = new JsonObject();
        for (JsonElement element : data.list(seed, "forfaits")) {
            JsonObject plan = element.getAsJsonObject();
            JsonArray lines = new JsonArray();
            double refunded = 0;
            for (JsonElement act : data.list(object(seed, "actesForfaits"), beneficiary)) {
                JsonObject line = act.getAsJsonObject();
                if (string(plan, "code").equals(string(line, "forfait")) && careDate(line).startsWith(year)) {
                    refunded += line.get("montantReglementEuro").getAsDouble();
                    lines.add(actLine(line, beneficiary));
                }
            }
            double ceiling = plan.get("plafondEuro").getAsDouble();
            JsonArray counters = new JsonArray();
            counters.add(String.format(java.util.Locale.ROOT, "%.2f EUR of %.2f EUR used", refunded, ceiling));
            counters.add(String.format(java.util.Locale.ROOT, "%.2f EUR left", Math.max(0, ceiling - refunded)));
            JsonObject consumption = new JsonObject();
            consumption.addProperty("code", string(plan, "code"));
            consumption.addProperty("libelle", string(plan, "libelle"));
            consumption.add("compteurs", counters);
            consumption.add("ligneActes", lines);
            result.add(string(plan, "code"), consumption);
        }
        return new Answer(result);
    }

    private static JsonObject actLine(JsonObject act, String beneficiary) {
        JsonObject line = new JsonObject();
        for (String key : new String[] {"codeActe", "libelleCourtActe", "libelleLongActe", "nombreActe"}) {
            line.add(key, act.get(key));
        }
        line.addProperty("dateDebutSoins", careDate(act));
        line.addProperty("dateFinSoins", careDate(act));
        JsonObject who = new JsonObject();
        who.addProperty("identifiant", Integer.parseInt(beneficiary));
        line.add("beneficiaire", who);
        line.add("montantDepenseEnDeviseDepense", amount(act.get("montantDepense").getAsDouble(), string(act, "codeDevise")));
        line.add("montantReglement", amount(act.get("montantReglementEuro").getAsDouble(), "EUR"));
        line.add("montantReglementEuro", amount(act.get("montantReglementEuro").getAsDouble(), "EUR"));
        return line;
    }

    /** The act's date: its day (moisJour) of the year that was ilYaAns years ago. */
    private static String careDate(JsonObject act) {
        return (java.time.LocalDate.now().getYear() - act.get("ilYaAns").getAsInt()) + "-" + string(act, "moisJour");
    }

    private static JsonObject amount(double value, String currency) {
        JsonObject amount = new JsonObject();
        amount.addProperty("valeur", value);
        amount.addProperty("codeDevise", currency);
        return amount;
    }

    /** The documents of the requested type (typeDocument, 38: guarantees), grouped, without their content. */
    Answer guaranteeDocuments(Request request, JsonObject member, Session session) throws ApiError {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.list(seed, "documentsGaranties")) {
            JsonObject group = new JsonObject();
            group.addProperty("titre", string(element.getAsJsonObject(), "titre"));
            JsonArray documents = new JsonArray();
            for (JsonElement id : data.list(element.getAsJsonObject(), "documents")) {
                JsonObject document = document(id.getAsInt(), false);
                if (string(document, "identifiantType").equals(string(request.donnees(), "typeDocument"))) {
                    documents.add(document);
                }
            }
            group.add("documents", documents);
            result.add(group);
        }
        return new Answer(result);
    }

    /** A seeded document {identifiant, titre, nomFichier, extension, identifiantType}, with fluxBase64 and taille if asked. */
    private JsonObject document(int id, boolean withContent) throws ApiError {
        for (JsonElement element : data.list(seed, "documents")) {
            JsonObject document = element.getAsJsonObject();
            if (document.get("identifiant").getAsInt() == id) {
                JsonObject out = document.deepCopy();
                out.remove("lignes");
                out.addProperty("extension", "pdf");
                if (withContent) {
                    List<String> lines = new ArrayList<>();
                    data.list(document, "lignes").forEach(line -> lines.add(line.getAsString()));
                    byte[] pdf = pdf(string(document, "titre"), lines);
                    out.addProperty("fluxBase64", Base64.getEncoder().encodeToString(pdf));
                    out.addProperty("taille", String.valueOf(pdf.length));
                }
                return out;
            }
        }
        throw new ApiError(HennerNetApi.INVALID_REQUEST);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The member's messages (the seeded list itself: changes stay). */
    private JsonArray messages(JsonObject member) {
        JsonObject all = object(seed, "messages");
        String id = string(member, "identifiant");
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    private List<JsonObject> seedMessagesOfAll() {
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : object(seed, "messages").entrySet()) {
            entry.getValue().getAsJsonArray().forEach(element -> all.add(element.getAsJsonObject()));
        }
        return all;
    }

    /** The message as the app reads it: its contract in full, the attachments without content. */
    private JsonObject view(JsonObject member, JsonObject message, String lang) {
        JsonObject out = message.deepCopy();
        out.remove("identifiantExterneContrat");
        JsonObject contract = contract(member, string(message, "identifiantExterneContrat"));
        if (contract != null) {
            JsonObject copy = localize(contract, lang).getAsJsonObject();
            copy.remove("ayantsDroit");
            out.add("contrat", copy);
        }
        JsonArray attachments = new JsonArray();
        for (JsonElement element : data.list(message, "piecesJointes")) {
            JsonObject attachment = element.getAsJsonObject().deepCopy();
            attachment.remove("contenu");
            attachments.add(attachment);
        }
        out.add("piecesJointes", attachments);
        out.addProperty("avecPiecesJointes", attachments.size() > 0);
        return out;
    }

    private JsonObject contract(JsonObject member, String externalId) {
        for (JsonElement element : data.list(member, "contrats")) {
            if (externalId != null && externalId.equals(string(element.getAsJsonObject(), "identifiantExterne"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first message of the message's thread. */
    private long root(JsonObject member, JsonObject message) {
        JsonObject current = message;
        for (int hops = 0; previous(current) != 0 && hops < 1000; hops++) {
            JsonObject parent = null;
            for (JsonElement element : messages(member)) {
                if (id(element.getAsJsonObject()) == previous(current)) {
                    parent = element.getAsJsonObject();
                }
            }
            if (parent == null) {
                break;
            }
            current = parent;
        }
        return id(current);
    }

    /** The member's message of that id; another's or an unknown one is refused. */
    private JsonObject find(JsonObject member, long id) throws ApiError {
        for (JsonElement element : messages(member)) {
            if (id(element.getAsJsonObject()) == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(HennerNetApi.INVALID_REQUEST);
    }

    private static long requestedMessageId(Request request) {
        JsonObject message = object(request.donnees(), "message");
        return message.has("identifiant") ? message.get("identifiant").getAsLong() : 0;
    }

    private static boolean sameAttachment(JsonObject attachment, JsonObject wanted) {
        String wantedId = string(wanted, "identifiant");
        if (wantedId != null && !"0".equals(wantedId)) {
            return wantedId.equals(string(attachment, "identifiant"));
        }
        return string(attachment, "nom") != null && string(attachment, "nom").equals(string(wanted, "nom"));
    }

    private static long id(JsonObject message) {
        return message.has("identifiant") ? message.get("identifiant").getAsLong() : 0;
    }

    private static long previous(JsonObject message) {
        JsonElement value = message.get("identifiantMessagePrecedent");
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    static JsonObject object(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String trimmed(String text) {
        return text == null || text.trim().isEmpty() ? null : text.trim();
    }

    private static String text(Request request, String fr, String en) {
        return "fr".equals(request.lang) ? fr : en;
    }

    /** A one-page PDF showing the title and the lines. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder stream = new StringBuilder("BT /F1 16 Tf 50 780 Td (").append(escape(title)).append(") Tj /F1 11 Tf");
        for (String line : lines) {
            stream.append(" 0 -24 Td (").append(escape(line)).append(") Tj");
        }
        stream.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(offset -> pdf.append(String.format("%010d 00000 n \n", offset)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String escape(String text) {
        return String.valueOf(text).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replaceAll("[^\\x20-\\xff]", "?");
    }
}
