/*
 * Drives a Demo window on the event thread and checks how its controls work together. The MimeVia
 * field rewrites entries into the base unit, the decimal selector reformats the field, the
 * base-unit selector rescales the shown amount, and the unit-type selector refills the base-unit
 * list. Controls are found by component name.
 */
package mimevia;

import static org.junit.Assert.assertEquals;

import conversion.UnitDescriptor;
import conversion.UnitType;

import java.awt.Component;
import java.awt.EventQueue;
import java.util.Arrays;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

public class DemoTest {

    private Demo demo;

    @Before
    public void buildAsMainDoes() throws Exception {
        // Building inside invokeAndWait keeps Swing construction on the event thread and makes
        // setup wait for it, so each test starts from fresh defaults.
        EventQueue.invokeAndWait(() -> demo = new Demo());
    }

    /**
     * Searches only the content pane's direct children, so a control nested in another panel is
     * not found; the unchecked cast is checked only where the result is used.
     */
    private <T extends Component> T find(String name) {
        for (Component component : demo.getContentPane().getComponents()) {
            if (name.equals(component.getName())) {
                return (T) component;
            }
        }
        throw new AssertionError("no control named " + name);
    }

    private String enter(String text) throws Exception {
        MimeVia field = find("mimeVia");
        EventQueue.invokeAndWait(() -> {
            field.setText(text);
            // postActionEvent fires the action listeners as Enter would, and reading the text
            // after invokeAndWait returns sees the rewrite.
            field.postActionEvent();
        });
        return field.getText();
    }

    private void select(String selector, Object item) throws Exception {
        JComboBox box = find(selector);
        EventQueue.invokeAndWait(() -> box.setSelectedItem(item));
    }

    @Test
    public void startsAsLengthInMetersWithThreeDecimals() {
        assertEquals("0.000 m", this.<MimeVia>find("mimeVia").getText());
        assertEquals(UnitType.LENGTH, this.<JComboBox>find("unitTypeSelector").getSelectedItem());
        assertEquals(UnitDescriptor.METER, this.<JComboBox>find("baseUnitSelector").getSelectedItem());
        assertEquals("3", this.<JComboBox>find("decimalSelector").getSelectedItem());
    }

    @Test
    public void enterConvertsTheEntry() throws Exception {
        // 2.5 km becomes 2.5 * 1000 / 1 = 2500 meters, shown with the default three decimals.
        assertEquals("2500.000 m", enter("2.5 km"));
    }

    @Test
    public void decimalsReformatTheField() throws Exception {
        enter("1234.5678 m");
        select("decimalSelector", "1");
        // 1234.5678 rounded to one decimal gives 1234.6.
        assertEquals("1234.6 m", this.<MimeVia>find("mimeVia").getText());
    }

    @Test
    public void baseUnitRewritesTheAmount() throws Exception {
        enter("1500 m");
        select("baseUnitSelector", UnitDescriptor.KILOMETER);
        // 1500 meters divided by the kilometer's size of 1000 gives 1.5.
        assertEquals("1.500 km", this.<MimeVia>find("mimeVia").getText());
    }

    @Test
    public void unitTypeFillsTheBaseUnitSelector() throws Exception {
        select("unitTypeSelector", UnitType.MASS);
        ComboBoxModel units = this.<JComboBox>find("baseUnitSelector").getModel();
        assertEquals(Arrays.asList(UnitDescriptor.GRAM, UnitDescriptor.KILOGRAM),
                Arrays.asList(units.getElementAt(0), units.getElementAt(1)));
        assertEquals(2, units.getSize());
        // Kilogram is selected because it is the size-1 mass unit, so 500 g becomes 500 * 0.001 =
        // 0.5 kg.
        assertEquals(UnitDescriptor.KILOGRAM, units.getSelectedItem());
        assertEquals("0.500 kg", enter("500 g"));
    }
}
