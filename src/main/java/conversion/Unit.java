/*
 * Groups every UnitDescriptor by its UnitType, takes the size-1 unit of the chosen type as the
 * starting base unit, and builds a regex that reads an amount with an optional unit of that type.
 * The constructor fills the map and base unit that getPattern and convertToBaseUnit read, and
 * setBaseUnit changes the divisor for later conversions.
 */
package conversion;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Pattern;

/**
 * Converts amounts of one unit type into its base unit, which starts as the type's reference unit.
 */
public class Unit {

    private final UnitType unitType;
    /**
     * Lists keep enum declaration order, so LENGTH maps to centimeter, meter, kilometer.
     */
    private final Map<UnitType, List<UnitDescriptor>> unitTypes = new EnumMap<>(UnitType.class);
    private UnitDescriptor baseUnit = null;

    public Unit(final UnitType UNIT_TYPE) {
        this.unitType = UNIT_TYPE;
        for (UnitDescriptor descriptor : UnitDescriptor.values()) {
            this.unitTypes.computeIfAbsent(descriptor.getUnitType(), type -> new ArrayList<>()).add(descriptor);
            // If the type has no size-1 unit, baseUnit stays null.
            if (descriptor.getUnitType() == UNIT_TYPE && descriptor.getSize() == 1) {
                this.baseUnit = descriptor;
            }
        }
    }

    public UnitType getUnitType() {
        return this.unitType;
    }

    public UnitDescriptor getBaseUnit() {
        return this.baseUnit;
    }

    public void setBaseUnit(final UnitDescriptor NEW_BASE_UNIT) {
        this.baseUnit = NEW_BASE_UNIT;
    }

    public Map<UnitType, List<UnitDescriptor>> getUnitTypes() {
        return this.unitTypes;
    }

    /**
     * Group 1 is the amount, as "-0." or "2.5"; group 2, optional, one of this type's unit strings.
     */
    public Pattern getPattern() {
        StringJoiner unitStrings = new StringJoiner("|");
        for (UnitDescriptor descriptor : this.unitTypes.get(this.unitType)) {
            unitStrings.add(Pattern.quote(descriptor.getUnitString()));
        }
        // Quoting makes any regex characters in unit strings match literally, and only this type's
        // strings are included.
        return Pattern.compile("([+-]?\\d+(?:\\.\\d*)?) *(" + unitStrings + ")?");
    }

    public double convertToBaseUnit(final double AMOUNT, final UnitDescriptor FROM) {
        // Scales into reference units, then into the base: 2.5 km with base m gives 2.5 * 1000 / 1
        // = 2500, and 1500 m with base km gives 1.5.
        return AMOUNT * FROM.getSize() / this.baseUnit.getSize();
    }
}
