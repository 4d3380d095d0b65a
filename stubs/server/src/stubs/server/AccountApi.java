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
