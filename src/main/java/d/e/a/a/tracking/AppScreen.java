/*
 * Lists the app's screens, each with a fixed French label that serves as its analytics screen
 * name. getLabel and getScreenName both return that label, and PelviFenLabels reads the
 * provider-specific labels through getLabel. A constant holds no other state, so adding a screen
 * needs only a new constant and its label.
 */
package d.e.a.a.tracking;

public enum AppScreen {

    /**
     * Login, password and first-access screens, plus the beneficiary choice.
     */
    BasicAuthent("Authentification"),
    PreAuthent("PréAuthentification "),
    ForgotPassword("Mot de passe oublie"),
    FirstConnection("Premiere connexion"),
    Dispatch("Mes acces rapides"),
    ChangePassword("Changement de mot de passe"),
    SelectBeneficiary("Choix du beneficiaire"),

    /**
     * Home and the overview of the user's requests.
     */
    Home("Accueil"),
    MyDemands("Mes demandes"),

    /**
     * Useful-information section, where list screens come paired with detail screens, as Glossary
     * is with GlossaryDetails.
     */
    Dashboard("Infos utiles"),
    Glossary("Glossaires"),
    GlossaryDetails("Detail glossaire"),
    FAQ("FAQ"),
    FAQDetails("Detail FAQ"),
    News("Actualités"),
    NewsDetails("Detail actualité"),
    Quizz("Quizz"),
    QuizzDetails("Detail quizz"),
    HennerPresentation("Presentation Contoso"),
    HennerPass("Contoso Pass"),
    Refunds("Remboursements"),
    RefundsDetails("Detail remboursements"),
    DispatchCares("Repartition"),
    DispatchCaresDetails("Detail repartition"),
    CGUMember("Conditions Générales d'Utilisation Adhérent"),
    CGUPublic("Conditions Générales d'Utilisation Public"),
    CookiePolicy("Politique de gestion des cookies"),
    GDPRCharter("Charte RGPD"),
    ReimbursementFilters("Filtres"),

    /**
     * PelviFenHS, PelviFenCB, PelviFenItelis and PelviFenResMed are chosen by provider
     * type in PelviFenLabels.labelFor.
     */
    PelviFen("Réseau"),
    PelviFenHS("Liste professionnels de sante hors reseau"),
    PelviFenCB("Liste professionnels carte blanche"),
    PelviFenItelis("Liste professionnels itélis"),
    PelviFenResMed("Liste professionnels de sante international"),
    /**
     * Map, result list and detail screens of the provider search.
     */
    PelviFenMap("Carte des professionnels de sante"),
    PelviFenList("Liste de resultat des Professionnels de sante"),
    PelviFenProDetails("Detail du professionnel de sante"),
    /**
     * Health record screens, from the CGU presentations through profile, vaccine, treatment and
     * allergy lists and editors.
     */
    HealthReportCGU("Presentation des CGU du carnet de sante"),
    Health("Carnet"),
    HealthHome("Home santé"),
    HealthOffline("Home santé offline"),
    NewsReportCGU("Presentation des CGU des actualités"),
    QuizzReportCGU("Presentation des CGU des quizz"),
    HealthReportMenuProfile("Carnet de santé"),
    HealthReportEditProfile("Formulaire du profile du carnet de sante"),
    HealthReportDisplayProfile("Fiche personnelle du carnet de sante"),
    HealthReportListVaccines("Vaccins"),
    HealthReportEditVaccine("Editer un vaccin"),
    HealthReportListTreatments("Traitements"),
    HealthReportEditTreatment("Editer un traitement"),
    HealthReportHUBAllergies("HUB Allergies"),
    HealthReportListAllergies("Liste une allergie"),
    HealthReportEditAllergie("Editer une allergie"),

    /**
     * Account, settings, contract, beneficiary, document, messaging and request screens.
     */
    Account("Compte"),
    DisplayAccount("Afficher mon profil"),
    EditAccount("Modifier mon profil"),
    Settings("Parametres"),
    HealthSettings("Gestion du carnet de sante"),
    AlertSettings("Paramétrer mon alerte"),
    FingerprintSettings("Paramètres Touch ID"),
    TPCardSettings("Paramètres Carte de tiers payant"),
    HennerPassSettings("Paramètres Contoso Pass"),
    ContractDetails("Detail du contrat"),
    DispatchedCaresList("Liste des cotisations"),
    MyBeneficiaries("Mes beneficiaires"),
    MyDocuments("Mes documents"),
    DisplayDocument("Afficher un document"),
    Messaging("Conversation"),
    DemandsList("Liste Demandes"),
    AffiliateCertificate("Certificat d'affiliation"),
    DemandForm("Formulaire de demande"),
    PECForm("Formulaire de prise en charge hospitaliere"),
    AttachmentForm("Formulaire pieces jointes"),

    /**
     * Obradex entry screens. The RemoteTransmission variants are separate screens, one per
     * teletransmission state.
     */
    ObradexForm("Obradex"),
    ObradexMailOnly("Obradex confirmation papier"),
    ObradexQuestionsStep("Obradex questions"),
    ObradexMailStep("Pré-saisie obradex email"),
    ObradexRemoteTransmissionAtLeastOneEdi("Pré-saisie obradex télétransmission désactivée"),
    ObradexRemoteTransmissionPending("Pré-saisie obradex télétransmission en cours"),
    ObradexRemoteTransmissionEdiNotPossibleForAll("Pré-étape obradex télétransmission mixte"),
    ObradexRemoteTransmissionEdiNotPossible("Pré-saisie obradex télétransmission impossible"),
    ObradexDetail("Consultation obradex"),
    /**
     * Screen for reimbursements that still lack supporting documents, placed between the Obradex
     * entry screens and the numbered steps.
     */
    ReimbursementWithMissingDocument("Justificatifs manquants"),
    /**
     * ObradexStep1 to ObradexStep5 are numbered in the order the steps are shown. Keep the
     * numbering in their labels aligned if a step is added.
     */
    ObradexStep1("Obradex Etape 1 Données affilie"),
    ObradexStep2("Obradex Etape 2 Factures"),
    ObradexStep3("Obradex Etape 3 Données justificatif"),
    ObradexStep4("Obradex Etape 4 Questions"),
    ObradexStep5("Obradex Etape 5 Récapitulatif"),

    /**
     * The semicolon here closes the constant list, so a constant added after ObradexList must take
     * it over; declaration order also sets the order of ordinal() and values().
     */
    ObradexList("Liste des obradex");

    /**
     * Set once per constant in the constructor and final, so it never changes.
     */
    private final String label;

    AppScreen(String label) { this.label = label; }

    public String getLabel() { return label; }

    /**
     * Returns the same string as getLabel; the two can be used in place of each other.
     */
    public String getScreenName() { return label; }
}
