/*
 * Lists navigation entries, each with a fixed label that getLabel and getCategoryName both return,
 * so the two getters can be used in place of each other. Most labels end in "Compt", but those of
 * TabBar, ParamCartes, DownloadForm and Form do not.
 */
package d.e.a.a.tracking;

public enum NavScreen {

    TabBar("Menu Nav"),
    Home("Dashboard Compt"),
    Authent("Authent Compt"),
    Preauthent("Préauthent Compt"),
    Infos("Infos Utiles Compt"),
    PelviFenPartners("PS Compt"),
    Account("Compte Compt"),
    ParamCartes("Paramètres cartes"),
    MyDocuments("Mes documents Compt"),
    Contract("Contrat Compt"),
    Refunds("Remboursement Compt"),
    RefundsDetails("Détail Remboursement Compt"),
    Health("Santé Compt"),
    HealthHome("Home Santé Compt"),
    HealthAccount("Carnet Compt"),
    Quizz("Quizz Compt"),
    Actuality("Actualités Compt"),
    CGUHealthSettings("CGU - Gestion du carnet de santé Compt"),
    CGUCompt("CGU Compt"),
    MyDemands("Mes demandes Compt"),
    Teletransmission("Télétransmission Compt"),
    AffiliateCertificate("Certificat Affiliation Compt"),
    ForgotPwd("Mot de passe Compt"),
    FirstConnection("Première connexion Compt"),
    AlertEmail("Alerte Email Compt"),
    Alert("Alerte Compt"),
    Language("Langue Compt"),
    FirstLaunchLanguage("Langue 1er Lancement Compt"),
    Obradex("Obradex Compt"),
    InternationalNetwork("Réseau international Compt"),
    HennerPass("Contoso Pass Compt"),
    Fingerprint("Touch ID Compt"),
    ServicesUtiles("Services utiles Compt"),
    DownloadForm("Demande d'entente préalable"),
    HealthSettings("Paramètres Gérer espace santé Compt"),
    Form("Formulaires compt"),
    /**
     * The semicolon closes the list, so a constant added after PendingRefund must take it over;
     * declaration order sets the order of ordinal() and values().
     */
    PendingRefund("Demandes en cours Compt");

    private final String label;

    NavScreen(String label) { this.label = label; }

    public String getLabel() { return label; }

    /**
     * Gives the label under a category name; it is the same string that getLabel returns.
     */
    public String getCategoryName() { return label; }
}
