/*
 * Lazily builds one shared client and gives it one method per backend operation, using Retrofit
 * service proxies that initRetrofit creates once. Most methods wrap their payload in
 * GenericAuthenticatedRequest, GenericRequest or GenericContextOverhaulRequest and call the
 * matching proxy with the API path. They then enqueue an asynchronous callback built from
 * getContext(), the expected status HTTP_OK (200) and a node name string. Endpoints that return
 * one object use HennerNetCallback and list endpoints use HennerNetListCallback; the caller's
 * ResponseCallback is handed to that callback. Only the first six request methods return their
 * Call, and the service fields stay null until initRetrofit has run inside getInstance.
 */
package com.selvivan.henner.core.network;

import android.content.Context;

import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.forms.BasicForm;
import com.selvivan.henner.core.models.forms.PriorAgreementForms;
import com.selvivan.henner.core.models.hennerpass.HennerPassRequest;
import com.selvivan.henner.core.models.hennerpass.HennerPassResponse;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.messaging.Conversation;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.UrlDalbeviaRequest;
import com.selvivan.henner.core.models.packageconsumption.GuaranteeDocumentPDF;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality;
import com.selvivan.henner.core.models.resMed.DocumentPDF;
import com.selvivan.henner.core.models.resMed.ResMedRequest;
import com.selvivan.henner.core.models.resMed.ResMedResponse;
import com.selvivan.henner.core.models.resMed.ResMedSearch;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.models.user.ContactChannel;
import com.selvivan.henner.core.network.affiliateauthorizations.AffiliateAuthorizationsService;
import com.selvivan.henner.core.network.appWSAvailability.AppWSAvailabilityService;
import com.selvivan.henner.core.network.contract.ContractService;
import com.selvivan.henner.core.network.cookie.CookieManagementService;
import com.selvivan.henner.core.network.demands.DemandsService;
import com.selvivan.henner.core.network.documents.DocumentAPI;
import com.selvivan.henner.core.network.member.MemberService;
import com.selvivan.henner.core.network.messaging.MessagingService;
import com.selvivan.henner.core.network.pelviFen.PelviFenService;
import com.selvivan.henner.core.network.packageconsumption.ConsumptionService;
import com.selvivan.henner.core.network.proof.ProofAttachmentManagementService;
import com.selvivan.henner.core.network.referenceTable.ReferenceTableService;
import com.selvivan.henner.core.network.request.AddNewBeneficiaryRequest;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.request.AskBankDetailFieldListRequest;
import com.selvivan.henner.core.network.request.AskTemporaryPasswordRequest;
import com.selvivan.henner.core.network.request.AuthenticateRequest;
import com.selvivan.henner.core.network.request.ChangePasswordRequest;
import com.selvivan.henner.core.network.request.CheckAppWSAvailabilityRequest;
import com.selvivan.henner.core.network.request.ConsumptionGuaranteeDocumentRequest;
import com.selvivan.henner.core.network.request.DocumentRequest;
import com.selvivan.henner.core.network.request.GenericAuthenticatedRequest;
import com.selvivan.henner.core.network.request.GenericContextOverhaulRequest;
import com.selvivan.henner.core.network.request.GenericMessageRequest;
import com.selvivan.henner.core.network.request.GenericRequest;
import com.selvivan.henner.core.network.request.GetConsumptionCounterRequest;
import com.selvivan.henner.core.network.request.KalixiaRequest;
import com.selvivan.henner.core.network.request.PelviFenRequest;
import com.selvivan.henner.core.network.request.SanteClairRequest;
import com.selvivan.henner.core.network.request.SendDorneDexRequest;
import com.selvivan.henner.core.network.request.TPCardRequest;
import com.selvivan.henner.core.network.request.TransmissionChoiceRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.request.VerifyPasswordRequest;
import com.selvivan.henner.core.network.response.AppWSAvailabilityResponse;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.GetURLTeladocResponse;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.network.response.HennerNetResponse;
import com.selvivan.henner.core.network.response.KalixiaResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.core.network.response.MyDemandsResponse;
import com.selvivan.henner.core.network.response.PackageConsumptionResponse;
import com.selvivan.henner.core.network.request.DocumentListerRequest;
import com.selvivan.henner.core.models.packageconsumption.Documents;
import com.selvivan.henner.core.network.response.SanteClairResponse;
import com.selvivan.henner.core.network.tpcard.TPCardService;
import com.selvivan.henner.core.network.user.UserService;

import app.common.Md5Hasher;

import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Extends ApiConfig and uses its retrofit field and its getApiPath, getPublicApiPath, getContext
 * and setContext members; the constructor passes the "hennernet_" prefix to that base.
 */
public class HennerNetClient extends ApiConfig {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built client: a
     * thread that reads a non-null value also sees the service fields that initRetrofit assigned
     * before publication.
     */
    private static volatile HennerNetClient instance;
    /**
     * The service proxies are assigned only in initRetrofit and are never reassigned afterwards. A
     * request method reached before that point would dereference null and throw
     * NullPointerException.
     */
    private ContractService contractService;
    private DemandsService demandsService;
    private DocumentAPI documentService;
    private MemberService memberService;
    private MessagingService messagingService;
    private ReferenceTableService referenceTableService;
    private UserService userService;
    private PelviFenService pelviFenService;
    private TPCardService tpCardService;
    private AffiliateAuthorizationsService affiliateAuthorizationsService;
    private AppWSAvailabilityService appWsAvailabilityService;
    private ProofAttachmentManagementService proofAttachmentService;
    private ConsumptionService consumptionService;
    private CookieManagementService cookieManagementService;

    /**
     * Private, so getInstance is the only way to obtain a client; the context passed here is
     * whichever one the first caller supplied.
     */
    private HennerNetClient(Context context) {
        super(context, "hennernet_");
    }

    /**
     * Returns the shared client and creates it on first use. The second null check inside the lock
     * stops two threads that both passed the first check from each building a client. The client
     * is fully initialised in a local variable and is assigned to instance only afterwards, so no
     * thread can see it half-built.
     */
    public static HennerNetClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HennerNetClient.class) {
                if (instance == null) {
                    HennerNetClient client = new HennerNetClient(context);
                    // Retrofit and the services are set up with the application context rather
                    // than the caller's context.
                    client.initRetrofit(context.getApplicationContext(), "HENNER_NET_API");
                    instance = client;
                }
            }
        }
        // Runs on every call, not only the first one. Whatever context the latest caller passes is
        // handed to setContext, and each request method reads the context back through getContext
        // when it builds its callback.
        instance.setContext(context);
        return instance;
    }

    /**
     * Adds the service proxies on top of the base setup. super.initRetrofit runs first so that the
     * base setup is done before the create calls below read the retrofit field.
     */
    @Override
    void initRetrofit(Context context, String apiName) {
        super.initRetrofit(context, apiName);
        // Each create call turns a service interface into a proxy. The proxy is stored once and
        // reused by every later request to that service.
        contractService = retrofit.create(ContractService.class);
        demandsService = retrofit.create(DemandsService.class);
        documentService = retrofit.create(DocumentAPI.class);
        memberService = retrofit.create(MemberService.class);
        messagingService = retrofit.create(MessagingService.class);
        referenceTableService = retrofit.create(ReferenceTableService.class);
        userService = retrofit.create(UserService.class);
        pelviFenService = retrofit.create(PelviFenService.class);
        tpCardService = retrofit.create(TPCardService.class);
        affiliateAuthorizationsService = retrofit.create(AffiliateAuthorizationsService.class);
        appWsAvailabilityService = retrofit.create(AppWSAvailabilityService.class);
        proofAttachmentService = retrofit.create(ProofAttachmentManagementService.class);
        consumptionService = retrofit.create(ConsumptionService.class);
        cookieManagementService = retrofit.create(CookieManagementService.class);
    }

    /**
     * Returns the enqueued Call so the caller can cancel it, as do the next five methods. The
     * caller's request is wrapped unchanged in the authenticated envelope, and results arrive as a
     * List through the list callback.
     */
    public Call<HennerNetListResponse<PelviFen>> fetchItelisCare(PelviFenRequest pelviFenRequest, final ResponseCallback<List<PelviFen>> callback) {
        GenericAuthenticatedRequest<PelviFenRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(pelviFenRequest);
        Call<HennerNetListResponse<PelviFen>> call = pelviFenService.getItelisCare(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetListCallback<>(getContext(), HttpURLConnection.HTTP_OK, "reseaux-soins/rechercher-partenaires-itelis", callback));
        return call;
    }

    public Call<HennerNetListResponse<PelviFen>> fetchProviderCare(PelviFenRequest pelviFenRequest, final ResponseCallback<List<PelviFen>> callback) {
        GenericAuthenticatedRequest<PelviFenRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(pelviFenRequest);
        Call<HennerNetListResponse<PelviFen>> call = pelviFenService.getProviderCare(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetListCallback<>(getContext(), HttpURLConnection.HTTP_OK, "reseaux-soins/rechercher-prestataires-hors-reseau", callback));
        return call;
    }

    /**
     * Same shape as the two methods above, but sent to a different service method and node name;
     * the result is still a list.
     */
    public Call<HennerNetListResponse<PelviFen>> fetchPartnerCare(PelviFenRequest pelviFenRequest, final ResponseCallback<List<PelviFen>> callback) {
        GenericAuthenticatedRequest<PelviFenRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(pelviFenRequest);
        Call<HennerNetListResponse<PelviFen>> call = pelviFenService.getPartnerCare(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetListCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/reseaux-soins/rechercher-partenaires-carte-blanche", callback));
        return call;
    }

    /**
     * The search criteria are wrapped twice, first into their own request type and then into the
     * authenticated envelope. The response is a single object, so the single-object callback is
     * used rather than the list one.
     */
    public Call<HennerNetResponse<ResMedResponse>> fetchResMedPartners(ResMedSearch resMedSearch, final ResponseCallback<ResMedResponse> callback) {
        ResMedRequest resMedRequest = new ResMedRequest(resMedSearch);
        GenericAuthenticatedRequest<ResMedRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(resMedRequest);
        Call<HennerNetResponse<ResMedResponse>> call = pelviFenService.getResMedPartners(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "reseaux-soins/rechercher-partenaires-resmed", callback));
        return call;
    }

    /**
     * Takes no input from the caller: the payload is a freshly built request object, and the node
     * name passed to the callback is empty. The next method follows the same pattern.
     */
    public Call<HennerNetResponse<KalixiaResponse>> fetchKalixiaUrl(final ResponseCallback<KalixiaResponse> callback) {
        KalixiaRequest kalixiaRequest = new KalixiaRequest();
        GenericAuthenticatedRequest<KalixiaRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(kalixiaRequest);
        Call<HennerNetResponse<KalixiaResponse>> call = pelviFenService.getKalixiaURL(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "", callback));
        return call;
    }

    public Call<HennerNetResponse<SanteClairResponse>> fetchSanteClairUrl(final ResponseCallback<SanteClairResponse> callback) {
        SanteClairRequest santeClairRequest = new SanteClairRequest();
        GenericAuthenticatedRequest<SanteClairRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(santeClairRequest);
        Call<HennerNetResponse<SanteClairResponse>> call = pelviFenService.getSanteClairURL(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "", callback));
        return call;
    }

    /**
     * forPrinting is the only value placed in the payload. The Call is enqueued inline and not
     * returned, so the caller has no handle to cancel it.
     */
    public void fetchTpCardDocument(boolean forPrinting, final ResponseCallback<DocumentPDF> callback) {
        TPCardRequest tpCardRequest = new TPCardRequest(forPrinting);
        GenericAuthenticatedRequest<TPCardRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(tpCardRequest);
        tpCardService.getTPCard(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<DocumentPDF>(getContext(), HttpURLConnection.HTTP_OK, "/carte-tiers-payant/recuperer-document", callback));
    }

    /**
     * Only the partner value comes from the caller. The beneficiary id is read from the AppSession
     * singleton when this method runs, so a beneficiary change made after the call has no effect
     * on a request already sent.
     */
    public void fetchDalbeviaUrl(String partenaire, String codeISOMetropole, final ResponseCallback<GetURLTeladocResponse> callback) {
        UrlDalbeviaRequest urlDalbeviaRequest = new UrlDalbeviaRequest();
        urlDalbeviaRequest.setPartenaire(partenaire);
        urlDalbeviaRequest.setIdAyantDroit(AppSession.getInstance().getCurrentBeneficiaryId());
        GenericContextOverhaulRequest<UrlDalbeviaRequest> genericRequest = new GenericContextOverhaulRequest<>(urlDalbeviaRequest);
        // The ISO code is set on the context-overhaul wrapper rather than on the payload. This is
        // the only method in the class that uses this wrapper type.
        genericRequest.setContexteMetropoleInternational(codeISOMetropole);
        pelviFenService.getUrlDalbevia(getApiPath(), genericRequest).enqueue(new HennerNetCallback<GetURLTeladocResponse>(getContext(), HttpURLConnection.HTTP_OK, "", callback));
    }

    /**
     * Sends an authenticated envelope with a null payload, so only what the wrapper itself carries
     * reaches the service.
     */
    public void disconnect(final ResponseCallback<String> callback) {
        Call<HennerNetResponse<String>> call = userService.disconnect(getApiPath(), new GenericAuthenticatedRequest<>(null));
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/utilisateur/deconnecter", callback));
    }

    /**
     * Both passwords are placed in the payload exactly as they were received.
     */
    public void changePassword(String oldPassword, String newPassword, final ResponseCallback<String> callback) {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(oldPassword, newPassword);
        Call<HennerNetResponse<String>> call = userService.changePassword(getApiPath(), new GenericAuthenticatedRequest<>(changePasswordRequest));
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/utilisateur/modifier-mot-de-passe", callback));
    }

    /**
     * Only the current password goes into the payload; the result type is a plain String.
     */
    public void verifyPassword(String oldPassword, final ResponseCallback<String> callback) {
        VerifyPasswordRequest verifyPasswordRequest = new VerifyPasswordRequest(oldPassword);
        Call<HennerNetResponse<String>> call = userService.verifyPassword(getApiPath(), new GenericAuthenticatedRequest<>(verifyPasswordRequest));
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/utilisateur/verifier-validite-mot-de-passe", callback));
    }

    /**
     * Takes the same request type as fetchHennerPassDocument but calls a different service method.
     * This method returns an information record, while that one returns a DocumentPDF.
     */
    public void fetchHennerPass(HennerPassRequest hennerPassRequest, final ResponseCallback<HennerPassResponse> callback) {
        GenericAuthenticatedRequest<HennerPassRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(hennerPassRequest);
        Call<HennerNetResponse<HennerPassResponse>> call = affiliateAuthorizationsService.getHennerPass(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/droits-affiliation/recuperer-informations", callback));
    }

    public void fetchHennerPassDocument(HennerPassRequest hennerPassRequest, final ResponseCallback<DocumentPDF> callback) {
        GenericAuthenticatedRequest<HennerPassRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(hennerPassRequest);
        Call<HennerNetResponse<DocumentPDF>> call = affiliateAuthorizationsService.getHennerPassPDF(getApiPath(), genericAuthenticatedRequest);
        call.enqueue(new HennerNetCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/droits-affiliation/recuperer-document", callback));
    }

    /**
     * sendMessage and sendDemandeMessage take the same BasicForm and both return a
     * MyDemandsResponse. They differ only in the service method and in the node name they pass to
     * the callback.
     */
    public void sendMessage(BasicForm message, final ResponseCallback<MyDemandsResponse> callback){
        Call<HennerNetResponse<MyDemandsResponse>> call = demandsService.sendMessage(getApiPath(), new GenericAuthenticatedRequest<>(message));
        call.enqueue(new HennerNetCallback<MyDemandsResponse>(getContext(),HttpURLConnection.HTTP_OK,"/messagerie/envoyer-message",callback));
    }

    public void sendDemandeMessage(BasicForm message, final ResponseCallback<MyDemandsResponse> callback){
        Call<HennerNetResponse<MyDemandsResponse>> call = demandsService.sendDemandeMessage(getApiPath(), new GenericAuthenticatedRequest<>(message));
        call.enqueue(new HennerNetCallback<MyDemandsResponse>(getContext(),HttpURLConnection.HTTP_OK,"/demandes/envoyer-message",callback));
    }

    /**
     * No payload is sent, and conversations arrive as a List through the list callback.
     */
    public void fetchConversations(final ResponseCallback<List<Conversation>> callback) {
        GenericAuthenticatedRequest<String> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(null);
        messagingService.getConversations(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetListCallback<Conversation>(getContext(), HttpURLConnection.HTTP_OK, "/messagerie/recuperer-conversations", callback));
    }

    /**
     * Only the id is known here, so a Message is built from it alone. That Message is wrapped
     * twice: first in a GenericMessageRequest, then in the authenticated envelope.
     */
    public void deleteMessage(long messageId, final ResponseCallback<String> callback) {
        Message message = new Message(messageId);
        GenericMessageRequest genericRequest = new GenericMessageRequest(message);
        GenericAuthenticatedRequest<GenericMessageRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(genericRequest);
        messagingService.deleteConversation(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/messagerie/supprimer-message", callback));
    }

    /**
     * Uses the same id-only Message and double wrapping as deleteMessage, but calls the
     * mark-as-read service method.
     */
    public void markMessageAsRead(long messageId, final ResponseCallback<String> callback) {
        Message message = new Message(messageId);
        GenericMessageRequest genericRequest = new GenericMessageRequest(message);
        GenericAuthenticatedRequest<GenericMessageRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(genericRequest);
        messagingService.setMessageAsRead(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/messagerie/marquer-message-lu", callback));
    }

    /**
     * Unlike the two id-based methods above, this one wraps the caller's whole Message object.
     */
    public void fetchAttachment(Message message, final ResponseCallback<Attachment> callback) {
        GenericMessageRequest genericRequest = new GenericMessageRequest(message);
        GenericAuthenticatedRequest<GenericMessageRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(genericRequest);
        messagingService.getAttachment(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<Attachment>(getContext(), HttpURLConnection.HTTP_OK, "/messagerie/recuperer-piece-jointe", callback));
    }

    /**
     * The payload is null and the result is a list of Contract objects.
     */
    public void fetchContributionRequests(final ResponseCallback<List<Contract>> callback) {
        GenericAuthenticatedRequest<String> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(null);
        contractService.getContributionRequests(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetListCallback<Contract>(getContext(), HttpURLConnection.HTTP_OK, "/appels-de-cotisation/", callback));
    }

    /**
     * The payload is null and the result is a single BeneficiaryDetailsResponse.
     */
    public void fetchBeneficiaryDetails(final ResponseCallback<BeneficiaryDetailsResponse> callback) {
        GenericAuthenticatedRequest<String> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(null);
        memberService.getBeneficiaryDetails(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<BeneficiaryDetailsResponse>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/recuperer-coordonnees", callback));
    }

    /**
     * The payload is null and the result is a single MemberInformationsResponse.
     */
    public void fetchMemberInformations(final ResponseCallback<MemberInformationsResponse> callback) {
        GenericAuthenticatedRequest<String> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(null);
        memberService.getMemberInformations(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<MemberInformationsResponse>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/recuperer-informations", callback));
    }

    /**
     * The caller's request is wrapped unchanged in the authenticated envelope; the reply is a
     * plain String.
     */
    public void addNewBeneficiary(AddNewBeneficiaryRequest addNewBeneficiaryRequest, final ResponseCallback<String> callback) {
        GenericAuthenticatedRequest<AddNewBeneficiaryRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(addNewBeneficiaryRequest);
        memberService.addNewBeneficiary(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/ajouter-beneficiaire", callback));
    }

    public void updateBeneficiaryDetails(UpdateBeneficiaryDetailsRequest updateBeneficiaryDetailsRequest, final ResponseCallback<String> callback) {
        GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(updateBeneficiaryDetailsRequest);
        memberService.updateBeneficiaryDetails(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/enregistrer-coordonnees", callback));
    }

    /**
     * Takes the same request type as updateBeneficiaryDetails but calls a different service method
     * and node name, so the same object can target either endpoint.
     */
    public void updateBeneficiaryEmail(UpdateBeneficiaryDetailsRequest updateBeneficiaryDetailsRequest, final ResponseCallback<String> callback) {
        GenericAuthenticatedRequest<UpdateBeneficiaryDetailsRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(updateBeneficiaryDetailsRequest);
        memberService.updateBeneficiaryCourrielDetails(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/enregistrer-courriel", callback));
    }

    /**
     * The wildcard wrapper type fits the null payload. The result is a MyDemandsResponse rather
     * than a document.
     */
    public void askTpCardEdition(final ResponseCallback<MyDemandsResponse> callback) {
        GenericAuthenticatedRequest<?> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(null);
        tpCardService.askTPCardEdition(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<MyDemandsResponse>(getContext(), HttpURLConnection.HTTP_OK, "/carte-tiers-payant/", callback));
    }


    /**
     * Every reference-table method in this class sends the plain GenericRequest with a null
     * payload instead of the authenticated envelope. Those that return lists use the list
     * callback.
     */
    public void fetchCountries(final ResponseCallback<List<Country>> callback) {
        GenericRequest request = new GenericRequest<>(null);
        referenceTableService.getCountryReferenceTable(getApiPath(), request).enqueue(new HennerNetListCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/referentiel/recuperer-pays", callback));
    }

    public void fetchCitiesByCountry(final ResponseCallback<List<Country>> callback) {
        GenericRequest request = new GenericRequest<>(null);
        referenceTableService.getCityByCountryReferenceTable(getApiPath(), request).enqueue(new HennerNetListCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/referentiel/recuperer-villes-par-pays", callback));
    }

    /**
     * Returns one ReferenceTable object, so it uses the single-object callback, unlike the two
     * list fetches above it.
     */
    public void fetchFullReferenceTable(final ResponseCallback<ReferenceTable> callback) {
        GenericRequest request = new GenericRequest<>(null);
        referenceTableService.getFullReferenceTable(getApiPath(), request).enqueue(new HennerNetCallback<ReferenceTable>(getContext(), HttpURLConnection.HTTP_OK, "/referentiel/recuperer-tout", callback));
    }

    /**
     * Also returns a single object and uses the plain, unauthenticated-style GenericRequest like
     * the other reference-table calls.
     */
    public void loadResMedPartnerTypeSpecialities(final ResponseCallback<ResMedNetworkPartnerTypeSpeciality> callback) {
        GenericRequest request = new GenericRequest<>(null);
        referenceTableService.loadResMedNetworkPartnerTypeSpeciality(getApiPath(), request).enqueue(new HennerNetCallback<ResMedNetworkPartnerTypeSpeciality>(getContext(), HttpURLConnection.HTTP_OK, "/referentiel/recuperer-specialites-types-partenaires-reseau-resmed", callback));
    }

    /**
     * The GUID is the only caller input. It goes into a DocumentRequest before the authenticated
     * envelope is built around it.
     */
    public void fetchDocument(String documentGuid, final ResponseCallback<Document> callback) {
        DocumentRequest documentRequest = new DocumentRequest(documentGuid);
        GenericAuthenticatedRequest<DocumentRequest> request = new GenericAuthenticatedRequest<>(documentRequest);
        documentService.getDocument(getApiPath(), request).enqueue(new HennerNetCallback<Document>(getContext(), HttpURLConnection.HTTP_OK, "/documents/get-document", callback));
    }

    /**
     * The caller's certificate request is wrapped unchanged in the authenticated envelope, and the
     * reply is a single Document.
     */
    public void fetchAffiliateCertificate(AffiliateCertificateRequest affiliateCertificateRequest, final ResponseCallback<Document> callback) {
        GenericAuthenticatedRequest<AffiliateCertificateRequest> request = new GenericAuthenticatedRequest<>(affiliateCertificateRequest);
        memberService.getAffiliateCertificate(getApiPath(), request).enqueue(new HennerNetCallback<Document>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/editer-certificat-affiliation", callback));
    }

    /**
     * The wrapper is typed with DocumentRequest but carries null, so no document id is sent.
     */
    public void fetchPriorAgreements(final ResponseCallback<PriorAgreementForms> callback) {
        GenericAuthenticatedRequest<DocumentRequest> request = new GenericAuthenticatedRequest<>(null);
        documentService.getPriorAgreements(getApiPath(), request).enqueue(new HennerNetCallback<PriorAgreementForms>(getContext(), HttpURLConnection.HTTP_OK, "/documents/recuperer-formulaires-demandes-ententes-prealables", callback));
    }

    /**
     * shouldResetPassword chooses both the path segment passed to the service and the node name.
     * For example, true gives segment reinitialiser-mot-de-passe-etape1 and node
     * /utilisateur/reinitialiser-mot-de-passe-etape1, while false gives the
     * demander-mot-de-passe-temporaire-etape1 pair. The payload holds userId and birthDate inside
     * the plain GenericRequest.
     */
    public void requestTemporaryPassword(String userId, String birthDate, boolean shouldResetPassword, final ResponseCallback<AskTemporaryPasswordResponse> callback) {
        GenericRequest<AskTemporaryPasswordRequest> genericRequest = new GenericRequest<>(new AskTemporaryPasswordRequest(userId, birthDate));
        userService.askTemporaryPassword(getApiPath(), shouldResetPassword ? "reinitialiser-mot-de-passe-etape1" : "demander-mot-de-passe-temporaire-etape1", genericRequest).enqueue(new HennerNetCallback<AskTemporaryPasswordResponse>(getContext(), HttpURLConnection.HTTP_OK, "/utilisateur/" + (shouldResetPassword ? "reinitialiser-mot-de-passe-etape1" : "demander-mot-de-passe-temporaire-etape1"), callback));
    }

    public void authenticate(String languageCode, String login, String password, String birthDate, final ResponseCallback<AuthenticateResponse> callback) {
        // Only the output of Md5Hasher.md5Hex is put into the request; the password argument
        // itself is not stored anywhere in this class.
        String hashedPassword = Md5Hasher.md5Hex(password);
        GenericRequest<AuthenticateRequest> genericRequest = new GenericRequest<>(new AuthenticateRequest(login, hashedPassword, birthDate));
        // The language code is set on the wrapper rather than on the payload; login and birth date
        // go into the payload unchanged.
        genericRequest.setLanguageCode(languageCode);
        userService.authenticate(getApiPath(), genericRequest).enqueue(new HennerNetCallback<AuthenticateResponse>(getContext(), HttpURLConnection.HTTP_OK, "/utilisateur/authentifier", callback));
    }

    /**
     * Both version checks build the plain GenericRequest carrying only the version string.
     */
    public void checkAppVersion(String version, final ResponseCallback<AppWSAvailabilityResponse> callback) {
        CheckAppWSAvailabilityRequest request = new CheckAppWSAvailabilityRequest(version);
        GenericRequest<CheckAppWSAvailabilityRequest> genericRequest = new GenericRequest<>(request);
        // Uses getPublicApiPath instead of getApiPath, as does checkWsAvailability; no other
        // method in this class does so.
        appWsAvailabilityService.checkAppVersionToUpdate(getPublicApiPath(), genericRequest).enqueue(new HennerNetCallback<AppWSAvailabilityResponse>(getContext(), HttpURLConnection.HTTP_OK, "/public/verifier-compatibilite-application", callback));
    }

    /**
     * Sends the same request as checkAppVersion but calls a different service method, and the
     * result is a String rather than a compatibility response.
     */
    public void checkWsAvailability(String version, final ResponseCallback<String> callback) {
        CheckAppWSAvailabilityRequest request = new CheckAppWSAvailabilityRequest(version);
        GenericRequest<CheckAppWSAvailabilityRequest> genericRequest = new GenericRequest<>(request);
        appWsAvailabilityService.checkWSAvailability(getPublicApiPath(), genericRequest).enqueue(new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/public/verifier-disponibilite-application", callback));
    }

    /**
     * Sends a plain GenericRequest with a null payload, and the certificate languages arrive as a
     * list of key-value items.
     */
    public void fetchMembershipCertificateLanguages(final ResponseCallback<List<GenericKeyValueItem>> callback) {
        GenericRequest genericRequest = new GenericRequest<>(null);
        referenceTableService.getMembershipCertificateLanguages(getApiPath(), genericRequest).enqueue(new HennerNetListCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/referentiel/recuperer-langues-certificats-affiliation", callback));
    }

    /**
     * Passes the node name /documents/get-document, the same string fetchDocument uses, even
     * though this method calls the consumption service and expects a GuaranteeDocumentPDF.
     */
    public void fetchGuaranteeDocument(ConsumptionGuaranteeDocumentRequest request, final ResponseCallback<GuaranteeDocumentPDF> callback) {
        GenericAuthenticatedRequest<ConsumptionGuaranteeDocumentRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(request);
        consumptionService.getGuaranteeDocument(getApiPath(), genericAuthenticatedRequest).enqueue(new HennerNetCallback<GuaranteeDocumentPDF>(getContext(), HttpURLConnection.HTTP_OK, "/documents/get-document", callback));
    }

    /**
     * The chosen mode object is sent as the payload, and the reply is a plain String.
     */
    public void updateTransmissionMode(DecompteTransmissionMode decompteTransmissionMode, ResponseCallback<String> callback) {

        GenericAuthenticatedRequest<DecompteTransmissionMode> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(decompteTransmissionMode);
        memberService.updateModeTransmissionDecomptes(getApiPath(), genericAuthenticatedRequest).enqueue(
                new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/modifier-mode-transmission-decomptes", callback));
    }

    /**
     * The payload is null, and the modes arrive as a list of key-value items through the list
     * callback.
     */
    public void fetchTransmissionModes(ResponseCallback<List<GenericKeyValueItem>> callback) {
        GenericAuthenticatedRequest<String> request = new GenericAuthenticatedRequest<>(null);
        memberService.getModesTransmissionDecomptes(getApiPath(), request).enqueue(
                new HennerNetListCallback<>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/recuperer-modes-transmission-decomptes", callback));
    }

    /**
     * Works as step two alongside requestTemporaryPassword: the same flag chooses between the
     * etape2 segments. The node expression tests !shouldResetPassword with its branches swapped,
     * so it yields the same pair. For example, true gives reinitialiser-mot-de-passe-etape2 for
     * both the path segment and the node name.
     */
    public void submitTransmissionChoice(String userId, ContactChannel contactChannel, boolean shouldResetPassword, String id, ResponseCallback<String> callback) {
        GenericRequest<TransmissionChoiceRequest> genericRequest = new GenericRequest<>(new TransmissionChoiceRequest(userId, contactChannel, id));
        userService.transmissionChoice(getApiPath(), shouldResetPassword ? "reinitialiser-mot-de-passe-etape2" : "demander-mot-de-passe-temporaire-etape2", genericRequest).
                enqueue(new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/utilisateur/" + (!shouldResetPassword ? "demander-mot-de-passe-temporaire-etape2" : "reinitialiser-mot-de-passe-etape2"), callback));
    }

    /**
     * The caller's request is wrapped in the authenticated envelope, and the response lists the
     * bank-detail fields as one object.
     */
    public void fetchBankDetailFieldList(AskBankDetailFieldListRequest bankDetailFieldRequest, ResponseCallback<BankDetailFieldListResponse> callback) {
        GenericAuthenticatedRequest<AskBankDetailFieldListRequest> genericRequest = new GenericAuthenticatedRequest<>(bankDetailFieldRequest);
        memberService.getBankDetailFieldList(getApiPath(), genericRequest).enqueue(new HennerNetCallback<BankDetailFieldListResponse>(getContext(), HttpURLConnection.HTTP_OK, "/affilie/recuperer-liste-champs-coordonnees-bancaires", callback));
    }

    /**
     * The result is a list, so the list callback is used with Documents as the element type.
     */
    public void fetchDocumentList(DocumentListerRequest request, ResponseCallback<List<Documents>> callback) {
        GenericAuthenticatedRequest<DocumentListerRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(request);
        consumptionService.getDocumentLister(getApiPath(), genericAuthenticatedRequest).enqueue(
                new HennerNetListCallback<Documents>(getContext(), HttpURLConnection.HTTP_OK, "/documents/lister", callback));
    }

    /**
     * Returns one counters response through the single-object callback.
     */
    public void fetchConsumptionCounter(GetConsumptionCounterRequest consumptionCounterRequest, ResponseCallback<PackageConsumptionResponse> callback) {
        GenericAuthenticatedRequest<GetConsumptionCounterRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(consumptionCounterRequest);
        consumptionService.getConsumptionCounter(getApiPath(), genericAuthenticatedRequest).enqueue(
                new HennerNetCallback<PackageConsumptionResponse>(getContext(), HttpURLConnection.HTTP_OK, "/remboursements/compteurs-consommations", callback));
    }

    /**
     * The caller's request is wrapped in the authenticated envelope and sent through the proof
     * attachment service; the reply is a String.
     */
    public void sendDorneDex(SendDorneDexRequest request, ResponseCallback<String> callback) {
        GenericAuthenticatedRequest<SendDorneDexRequest> genericAuthenticatedRequest = new GenericAuthenticatedRequest<>(request);
        proofAttachmentService.sendDorneDex(getApiPath(), genericAuthenticatedRequest).enqueue(
                new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/gestion-piece-justificatif/envoyer-certificats-scolarite", callback));
    }

    /**
     * The consent body is sent as the raw RequestBody it was given, with no request envelope
     * around it, so the caller must build the complete body.
     */
    public void saveCookiesConsent(RequestBody consentRequest, ResponseCallback<String> callback) {
        cookieManagementService.saveCookiesConsent(getApiPath(), consentRequest).enqueue(
                new HennerNetCallback<String>(getContext(), HttpURLConnection.HTTP_OK, "/public/enregistrer-consentement-cookies", callback));
    }
}
