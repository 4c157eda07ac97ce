package bmk.nfc_barricas;

/**
 * Screen of the larger program that this app only names as a field type.
 */
public class gestionar_dades_llenado {
}
