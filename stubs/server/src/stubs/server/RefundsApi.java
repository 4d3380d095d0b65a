/*
 * Backend stand-in for the insurer's reimbursement endpoints (the app's ReimbursementApi and
 * ProofAttachmentManagementService): refund act lines, the split of care costs, statement PDFs and
 * the supporting documents sent for lines that wait for them. Seeded from stubs/server/refunds.json,
 * kept in memory; the member's beneficiaries come from data.json, the online claims from EclaimsApi.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.HennerNetApi.Answer;
import stubs.server.HennerNetApi.ApiError;
import stubs.server.HennerNetApi.Request;
import stubs.server.StubData.Session;

import static stubs.server.StubData.bool;
import static stubs.server.StubData.localize;
import static stubs.server.StubData.string;

/** Reimbursements, their split, statements and supporting documents. */
final class RefundsApi {

    static final String DATA_FILE = "stubs/server/refunds.json";

    private final StubData data;
    private final JsonObject refunds;
    /** Documents sent for waiting lines, by their identifiant: {nomFichier, typeMime, fluxBase64}. */
    private final Map<String, JsonObject> sentDocuments = new LinkedHashMap<>();

    private RefundsApi(StubServer server) {
        this.data = server.data();
        try (Reader reader = Files.newBufferedReader(Settings.locate("stub.refunds", DATA_FILE), StandardCharsets.UTF_8)) {
            this.refunds = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE + ": " + e, e);
        }
    }

    static void register(StubServer server) {
        RefundsApi api = new RefundsApi(server);
        HennerNetApi net = new HennerNetApi(server);

        // C1, C2 (filtered in the app), C3, C5, C7: the member's act lines
        net.secured("remboursements/recuperer-lignes-actes", api::actLines);
        // C3: statement PDF
        net.secured("remboursements/recuperer-pdf-releve", api::statementPdf);
        // C4: split of care costs
        net.secured("remboursements/recuperer-repartitions-soins", api::careSplit);
        // C6: lines waiting for documents, send them, open one sent
        net.secured("gestion-piece-justificatif/recuperer-lignes-actes-en-attente-de-pieces-justificatives", api::waitingLines);
        net.secured("remboursements/enregistrer-lignes-actes-en-attente-de-pieces-justificatives", api::sendDocuments);
        net.secured("remboursements/recuperer-piece-justificative", api::sentDocument);
    }

    // ---- act lines -----------------------------------------------------------------------------

    private JsonObject account(JsonObject member) {
        JsonElement account = refunds.getAsJsonObject("membres").get(string(member, "identifiant"));
        return account != null && account.isJsonObject() ? account.getAsJsonObject() : new JsonObject();
    }

    /** The member's act lines as the app reads them: labels localized, the beneficiary as ayantDroit. */
    private List<JsonObject> lines(JsonObject member, String lang) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : data.list(account(member), "lignesActes")) {
            JsonObject line = localize(element, lang).getAsJsonObject();
            String holder = string(line, "identifiantAyantDroit");
            line.remove("identifiantAyantDroit");
            JsonObject beneficiary = new JsonObject();
            for (JsonElement candidate : data.list(member, "ayantsDroit")) {
                JsonObject source = candidate.getAsJsonObject();
                if (holder != null && holder.equals(string(source, "identifiant"))) {
                    for (String key : new String[] {"identifiant", "codeCivilite", "nom", "prenom", "nomPrenomConcatene", "codeLienParente", "dateNaissance", "nni"}) {
                        if (source.has(key)) {
                            beneficiary.add(key, localize(source.get(key), lang));
                        }
                    }
                }
            }
            line.add("ayantDroit", beneficiary);
            for (String list : new String[] {"piecesJustificativesManquantes", "piecesJustificativesTransmises"}) {
                if (!line.has(list)) {
                    line.add(list, new JsonArray());
                }
            }
            result.add(line);
        }
        result.sort(Comparator.comparing((JsonObject line) -> String.valueOf(string(line, "dateReglementEmission"))).reversed());
        return result;
    }

    /** donnees.pieceJustificativeManquante: "" for every line, "true"/"false" for those (not) waiting for a document. */
    Answer actLines(Request request, JsonObject member, Session session) {
        String missing = string(request.donnees(), "pieceJustificativeManquante");
        JsonArray result = new JsonArray();
        for (JsonObject line : lines(member, request.lang)) {
            if (missing == null || missing.isEmpty() || Boolean.parseBoolean(missing) == bool(line, "pieceJustificativeManquante")) {
                result.add(line);
            }
        }
        return new Answer(result);
    }

    private JsonObject line(JsonObject member, String lang, int count, int actLine) {
        for (JsonObject line : lines(member, lang)) {
            if (number(line, "identifiantDecompte") == count && number(line, "identifiantLigneActe") == actLine) {
                return line;
            }
        }
        return null;
    }

    /**
     * Five totals, in the order of the app's charts (spent, social security, insurer, other insurers,
     * left to pay), each split by care family {code, libelle, montant, taux = share of the total},
     * every family of the counted lines on every page; lines still waiting for a document are not
     * counted, and a member without counted lines gets no split.
     */
    Answer careSplit(Request request, JsonObject member, Session session) {
        String[][] types = {
                {"DEPENSE", "montantDepense", "Dépensé", "Spent"},
                {"SECU", "montantRembourseParSecuriteSociale", "Remboursé par la Sécurité sociale", "Paid by social security"},
                {"ASSUREUR", "montantRembourseParMutuelle", "Remboursé par Henner", "Paid by Henner"},
                {"AUTRES", "montantRembourseParAutresMutuelles", "Remboursé par d'autres organismes", "Paid by other insurers"},
                {"RESTE", "resteACharge", "Reste à charge", "Left to pay"}};
        List<JsonObject> lines = lines(member, request.lang);
        lines.removeIf(line -> bool(line, "pieceJustificativeManquante"));
        JsonArray result = new JsonArray();
        for (String[] type : lines.isEmpty() ? new String[0][] : types) {
            Map<String, JsonObject> families = new LinkedHashMap<>();
            double total = 0;
            String currency = null;
            for (JsonObject line : lines) {
                double amount = line.has(type[1]) ? line.get(type[1]).getAsDouble() : 0;
                currency = currency == null ? string(line, "codeDevise") : currency;
                JsonObject family = families.computeIfAbsent(string(line, "codeFamilleActes"), code -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("code", code);
                    item.addProperty("libelle", string(line, "libelleFamilleActes"));
                    item.addProperty("montant", 0.0);
                    return item;
                });
                family.addProperty("montant", family.get("montant").getAsDouble() + amount);
                total += amount;
            }
            JsonArray split = new JsonArray();
            for (JsonObject family : families.values()) {
                double amount = family.get("montant").getAsDouble();
                family.addProperty("taux", total > 0 ? Math.round(amount / total * 1000) / 1000.0 : 0);
                split.add(family);
            }
            JsonObject care = new JsonObject();
            care.addProperty("codeType", type[0]);
            care.addProperty("libelleType", "fr".equals(request.lang) ? type[2] : type[3]);
            care.addProperty("codeDevise", currency);
            care.addProperty("montantTotal", total);
            care.add("famillesActes", split);
            result.add(care);
        }
        return new Answer(result);
    }

    /** donnees.identifiantReleve: a PDF of the statement's lines, or -1 when the member has no such statement. */
    Answer statementPdf(Request request, JsonObject member, Session session) throws ApiError {
        int statement = number(request.donnees(), "identifiantReleve");
        boolean fr = "fr".equals(request.lang);
        List<String> text = new ArrayList<>();
        text.add((fr ? "Relevé de remboursements n° " : "Reimbursement statement no. ") + statement);
        text.add(memberName(member));
        text.add("");
        double total = 0;
        for (JsonObject line : lines(member, request.lang)) {
            if (number(line, "identifiantReleve") == statement) {
                JsonObject beneficiary = line.getAsJsonObject("ayantDroit");
                text.add(string(line, "dateDebutSoins") + "  " + string(beneficiary, "prenom") + " " + string(beneficiary, "nom")
                        + "  " + string(line, "libelleActe") + "  " + (fr ? "dépensé " : "spent ") + amount(line, "montantDepense")
                        + "  " + (fr ? "remboursé " : "paid ") + amount(line, "montantRembourseParMutuelle"));
                total += line.get("montantRembourseParMutuelle").getAsDouble();
            }
        }
        if (text.size() == 3) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        text.add("");
        text.add((fr ? "Total remboursé : " : "Total paid: ") + String.format(Locale.ROOT, "%.2f", total) + " EUR");
        return document(text);
    }

    // ---- supporting documents ------------------------------------------------------------------

    /** The lines that wait for a document which may be sent electronically. */
    Answer waitingLines(Request request, JsonObject member, Session session) {
        JsonArray result = new JsonArray();
        for (JsonObject line : lines(member, request.lang)) {
            if (bool(line, "pieceJustificativeManquante") && bool(line, "envoiPieceJustificativeElectroniquementPossible")) {
                result.add(line);
            }
        }
        return new Answer(result);
    }

    /**
     * donnees.lignesActes [{identifiantDecompte, identifiantLigneActe, codeActe,
     * piecesJustificativesTransmises [{nom, contenu, typeMime}]}]: each document is kept and listed
     * in the line's piecesJustificativesTransmises, and the line no longer waits for one; a line that
     * is not the member's, does not wait for a document electronically or comes without a document is
     * answered in lignesActesEnErreur.
     */
    Answer sendDocuments(Request request, JsonObject member, Session session) {
        JsonArray errors = new JsonArray();
        for (JsonElement element : data.list(request.donnees(), "lignesActes")) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement candidate : data.list(account(member), "lignesActes")) {
                JsonObject stored = candidate.getAsJsonObject();
                if (number(stored, "identifiantDecompte") == number(sent, "identifiantDecompte")
                        && number(stored, "identifiantLigneActe") == number(sent, "identifiantLigneActe")) {
                    line = stored;
                }
            }
            JsonArray documents = data.list(sent, "piecesJustificativesTransmises");
            if (line == null || !bool(line, "pieceJustificativeManquante") || !bool(line, "envoiPieceJustificativeElectroniquementPossible")
                    || documents.size() == 0) {
                errors.add(sent.deepCopy());
                continue;
            }
            if (!line.has("piecesJustificativesTransmises")) {
                line.add("piecesJustificativesTransmises", new JsonArray());
            }
            for (JsonElement document : documents) {
                JsonObject file = document.getAsJsonObject();
                String id = String.valueOf(sentDocuments.size() + 1);
                JsonObject kept = new JsonObject();
                kept.addProperty("identifiant", id);
                kept.addProperty("nomFichier", string(file, "nom"));
                kept.addProperty("typeMime", string(file, "typeMime"));
                kept.addProperty("extension", extension(string(file, "nom")));
                kept.addProperty("fluxBase64", string(file, "contenu"));
                sentDocuments.put(id, kept);
                JsonObject item = new JsonObject();
                item.addProperty("code", id);
                item.addProperty("identifiantGed", sentDocuments.size());
                item.addProperty("libelle", string(file, "nom"));
                line.getAsJsonArray("piecesJustificativesTransmises").add(item);
            }
            // received: the line waits for no document any more
            line.addProperty("pieceJustificativeManquante", false);
            line.add("piecesJustificativesManquantes", new JsonArray());
        }
        JsonObject result = new JsonObject();
        result.add("lignesActesEnErreur", errors);
        boolean fr = "fr".equals(request.lang);
        return new Answer(result).message(errors.size() == 0
                ? (fr ? "Vos justificatifs ont bien été transmis." : "Your supporting documents have been sent.")
                : (fr ? "Certains justificatifs n'ont pas pu être transmis." : "Some supporting documents could not be sent."));
    }

    /** donnees.identifiant: a document sent before, or -1 when there is none under that identifiant. */
    Answer sentDocument(Request request, JsonObject member, Session session) throws ApiError {
        JsonObject document = sentDocuments.get(string(request.donnees(), "identifiant"));
        if (document == null) {
            throw new ApiError(HennerNetApi.INVALID_REQUEST);
        }
        return new Answer(document.deepCopy());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private String memberName(JsonObject member) {
        JsonObject affiliate = data.affiliate(member);
        return string(affiliate, "prenom") + " " + string(affiliate, "nom") + " (" + string(member, "identifiant") + ")";
    }

    private static int number(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsString().trim().matches("-?\\d+") ? Integer.parseInt(value.getAsString().trim()) : 0;
    }

    private static String amount(JsonObject object, String name) {
        return String.format(Locale.ROOT, "%.2f", object.has(name) ? object.get(name).getAsDouble() : 0.0);
    }

    private static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** {fluxBase64}: the lines as a one-page PDF. */
    private static Answer document(List<String> lines) {
        JsonObject result = new JsonObject();
        result.addProperty("fluxBase64", Base64.getEncoder().encodeToString(pdf(lines)));
        return new Answer(result);
    }

    /** A one-page PDF with the lines in Helvetica, written by hand (objects, cross-reference table, trailer). */
    static byte[] pdf(List<String> lines) {
        Charset latin = Charset.forName("windows-1252");
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 790 Td 15 TL\n");
        for (String line : lines) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '\n");
        }
        content.append("ET");
        byte[] stream = content.toString().getBytes(latin);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                null};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n", latin);
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n", latin);
            if (objects[i] != null) {
                write(out, objects[i], latin);
            } else {
                write(out, "<< /Length " + stream.length + " >>\nstream\n", latin);
                out.writeBytes(stream);
                write(out, "\nendstream", latin);
            }
            write(out, "\nendobj\n", latin);
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, table.toString(), latin);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text, Charset charset) {
        out.writeBytes(text.getBytes(charset));
    }
}
