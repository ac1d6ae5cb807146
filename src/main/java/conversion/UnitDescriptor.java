package conversion;

/**
 * Unit with its unit string, its type and its size in the type's reference unit (the one of size 1).
 */
public enum UnitDescriptor {
    CENTIMETER("cm", UnitType.LENGTH, 0.01),
    METER("m", UnitType.LENGTH, 1),
    KILOMETER("km", UnitType.LENGTH, 1000),
    GRAM("g", UnitType.MASS, 0.001),
    KILOGRAM("kg", UnitType.MASS, 1);

    private final String unitString;
    private final UnitType unitType;
    private final double size;

    UnitDescriptor(final String UNIT_STRING, final UnitType UNIT_TYPE, final double SIZE) {
        this.unitString = UNIT_STRING;
        this.unitType = UNIT_TYPE;
        this.size = SIZE;
    }

    public String getUnitString() {
        return this.unitString;
    }

    public UnitType getUnitType() {
        return this.unitType;
    }

    double getSize() {
        return this.size;
    }
}
