/*
 * Exercises MimeVia directly, triggering the rewrite of typed text into a formatted base-unit
 * amount through validateInput or its focus listeners.
 */
package mimevia;

import static org.junit.Assert.assertEquals;

import conversion.UnitDescriptor;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.junit.Test;

public class MimeViaTest {

    private final MimeVia field = new MimeVia();

    private String enter(String text) {
        field.setText(text);
        field.validateInput();
        return field.getText();
    }

    @Test
    public void amountWithoutUnitIsTakenInTheBaseUnit() {
        // Surrounding spaces still match, and an amount without a unit is read in meters.
        assertEquals("7.000 m", enter(" 7 "));
    }

    @Test
    public void textThatDoesNotMatchStaysAsTyped() {
        assertEquals("abc", enter("abc"));
        assertEquals("", enter(""));
        // kg is not one of the LENGTH unit strings, so the text stays as typed.
        assertEquals("5 kg", enter("5 kg"));
    }

    @Test
    public void losingFocusReformatsTheEntry() {
        field.setText("-40 cm");
        for (FocusListener listener : field.getFocusListeners()) {
            // Calling focusLost on each listener acts as focus leaving the field: -40 * 0.01 gives
            // -0.4 m.
            listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        }
        assertEquals("-0.400 m", field.getText());
    }

    @Test(expected = IllegalArgumentException.class)
    public void baseUnitOfAnotherTypeIsRejected() {
        field.setBaseUnit(UnitDescriptor.GRAM);
    }

    @Test
    public void zeroDecimalsOutputIsReadBack() {
        field.setDecimals(0);
        assertEquals("5 m", enter("5.4 m"));
        // -0.4 rounds to -0 with no decimals, and validating again shows that the output is read
        // back unchanged.
        assertEquals("-0 m", enter("-0.4"));
        field.validateInput();
        assertEquals("-0 m", field.getText());
    }
}
