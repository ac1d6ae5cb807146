package conversion;

/**
 * Kind of quantity. LENGTH comes first, since the field starts as LENGTH.
 */
public enum UnitType {
    LENGTH,
    MASS
}
