/*
 * Provides a right-aligned text field that reads input of the form number and unit and rewrites it
 * as a value in a chosen base unit. A Unit object for the current unit type supplies the input
 * pattern, the unit list and the conversion. setUnitType must run before any other method, because
 * validateInput needs the matcher it creates. Every setter ends by calling validateInput, so the
 * shown text is updated at once, and losing focus triggers it too.
 */
package mimevia;

import conversion.Unit;
import conversion.UnitDescriptor;
import conversion.UnitType;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

public class MimeVia extends JTextField implements FocusListener {

    private Unit unit = null;
    private UnitType unitType = null;
    private UnitDescriptor baseUnit = null;
    private int decimals = 3;
    /**
     * The matcher is reused by resetting it to the field's text, and group 1 holds the number and
     * group 2 the unit string.
     */
    private Pattern unitStringPattern = null;
    private Matcher unitStringMatcher = null;
    private final ArrayList<UnitDescriptor> AVAILABLE_UNITS = new ArrayList<>();
    /**
     * The English symbols make the decimal separator a point, so Double.parseDouble can read
     * formatted text back in.
     */
    private DecimalFormat outputFormat = new DecimalFormat("####0.000", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    public MimeVia() {
        init();
    }

    private void init() {
        this.setHorizontalAlignment(JTextField.RIGHT);
        this.setText("0.0");
        this.addFocusListener(this);
        this.setUnitType(UnitType.LENGTH);
    }

    /**
     * This is a read-only view of the live list, so it reflects later changes of unit type.
     */
    public List getAvailableUnits() {
        return Collections.unmodifiableList(this.AVAILABLE_UNITS);
    }

    public int getDecimals() {
        return this.decimals;
    }

    /**
     * For example 2 gives "####0.00", while 0 or a negative value gives "####0" with no decimal
     * point.
     */
    public void setDecimals(final int NEW_DECIMALS) {
        this.decimals = NEW_DECIMALS;
        StringBuilder formatBuilder = new StringBuilder(this.decimals > 0 ? "####0." : "####0");
        for (int i = 0; i < this.decimals; i++) {
            formatBuilder.append("0");
        }
        this.outputFormat = new DecimalFormat(formatBuilder.toString(), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        validateInput();
    }

    public UnitDescriptor getBaseUnit() {
        return this.baseUnit;
    }

    public void setBaseUnit(final UnitDescriptor NEW_BASE_UNIT) {
        // The check runs before anything is changed, so a rejected unit leaves the field as it
        // was.
        if (NEW_BASE_UNIT.getUnitType() != this.getUnitType()) {
            throw new IllegalArgumentException("type of units of units has to be the same");
        }
        this.unit.setBaseUnit(NEW_BASE_UNIT);
        this.baseUnit = NEW_BASE_UNIT;
        // The pattern is fetched again after the base unit changes, so input is matched against
        // the updated Unit.
        this.unitStringPattern = this.unit.getPattern();
        this.unitStringMatcher = this.unitStringPattern.matcher("");
        this.validateInput();
    }

    public UnitType getUnitType() {
        return this.unitType;
    }

    /**
     * The steps must run in this order: the new Unit gives the pattern, the base unit and the unit
     * list, and validateInput needs all of them.
     */
    public void setUnitType(final UnitType NEW_UNIT_TYPE) {
        this.unitType = NEW_UNIT_TYPE;
        this.unit = new Unit(NEW_UNIT_TYPE);
        this.unitStringPattern = this.unit.getPattern();
        this.unitStringMatcher = this.unitStringPattern.matcher("");
        this.baseUnit = this.unit.getBaseUnit();
        this.AVAILABLE_UNITS.clear();
        this.AVAILABLE_UNITS.addAll(this.unit.getUnitTypes().get(this.unit.getUnitType()));
        this.validateInput();
    }

    public void validateInput() {
        // Text that does not match the pattern is left as it is.
        this.unitStringMatcher.reset(this.getText().trim());
        if (this.unitStringMatcher.matches()) {
            for (UnitDescriptor currentUnit : this.AVAILABLE_UNITS) {
                if (currentUnit.getUnitString().equals(this.unitStringMatcher.group(2))) {
                    // Return stops the loop, so a matching unit's conversion is the final text.
                    this.setText(this.outputFormat.format(this.unit.convertToBaseUnit(Double.parseDouble(this.unitStringMatcher.group(1)), currentUnit)) + " " + this.baseUnit.getUnitString());
                    return;
                } else {
                    // Each unit checked before a match writes the number as if it were already in
                    // the base unit, so this stays as the result only when no unit matches the
                    // typed string.
                    this.setText(this.outputFormat.format(this.unit.convertToBaseUnit(Double.parseDouble(this.unitStringMatcher.group(1)), this.baseUnit)) + " " + this.baseUnit.getUnitString());
                }
            }
        }
    }

    @Override
    public void focusGained(FocusEvent event) {

    }

    @Override
    public void focusLost(FocusEvent event) {
        this.validateInput();
    }

    @Override
    public String toString() {
        return "MimeVia";
    }
}
