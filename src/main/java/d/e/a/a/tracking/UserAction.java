/*
 * Lists user actions with fixed French labels, which getLabel and getActionName both return
 * unchanged.
 */
package d.e.a.a.tracking;

public enum UserAction {

    Click("Clic"),
    Call("Appeler"),
    Go("Aller"),
    Validate("Validation"),
    ValidateSuccess("Validation succes"),
    ValidateFail("Validation echec"),
    Edit("Modification"),
    Message("MessageAppli"),
    Display("Afficher"),
    Download("Telecharger"),
    Send("Envoi"),
    Activate("Activation"),
    Disable("Desactivation"),
    Create("Creation"),
    Add("Ajout"),
    Delete("Supression"),
    /**
     * FieldsError ends the list with its semicolon, so a new action goes before it or takes the
     * semicolon over.
     */
    FieldsError("Erreur sur Champs");

    private final String label;

    UserAction(String label) { this.label = label; }

    public String getLabel() { return label; }

    public String getActionName() { return label; }
}
