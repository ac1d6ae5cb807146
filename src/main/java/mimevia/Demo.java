/*
 * Builds a demo window around one MimeVia field with three combo boxes that choose the unit type,
 * the base unit and the number of decimals. Every widget sends its action events to actionHandler,
 * which works out the source and passes the new setting to the field. A change of unit type also
 * rebuilds the base-unit list from the field's current units, so the field must be updated before
 * that list is rebuilt.
 */
package mimevia;

import conversion.UnitDescriptor;
import conversion.UnitType;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import org.jdesktop.layout.GroupLayout;

public class Demo extends javax.swing.JFrame {

    /**
     * Its model is rebuilt whenever the unit type changes, so its items always come from mimeVia's
     * current unit type.
     */
    private JComboBox baseUnitSelector;
    private MimeVia mimeVia;
    private JComboBox decimalSelector;
    private JComboBox unitTypeSelector;

    /**
     * The selections below pass through actionHandler like user clicks, so they also configure
     * mimeVia.
     */
    public Demo() {
        initComponents();
        this.decimalSelector.setSelectedItem("3");
        this.unitTypeSelector.setSelectedItem("LENGTH");
        this.baseUnitSelector.setSelectedItem(UnitDescriptor.METER);
    }

    /**
     * All widgets are created before any listener is added, because actionHandler refers to every
     * field.
     */
    private void initComponents() {

        mimeVia = new MimeVia();
        baseUnitSelector = new JComboBox();
        unitTypeSelector = new JComboBox();
        decimalSelector = new JComboBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // The value is shown in three decimals to match the initial decimal selection.
        mimeVia.setText("0.000 m");
        mimeVia.setName("mimeVia"); // NOI18N
        mimeVia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionHandler(evt);
            }
        });

        // The list is copied into an array, so the model is a snapshot and has to be rebuilt after
        // a change of unit type.
        baseUnitSelector.setModel(new javax.swing.DefaultComboBoxModel(mimeVia.getAvailableUnits().toArray()));
        baseUnitSelector.setName("baseUnitSelector"); // NOI18N
        baseUnitSelector.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionHandler(evt);
            }
        });

        unitTypeSelector.setModel(new javax.swing.DefaultComboBoxModel(UnitType.values()));
        unitTypeSelector.setName("unitTypeSelector"); // NOI18N
        unitTypeSelector.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionHandler(evt);
            }
        });

        // Entries are strings, so actionHandler parses the chosen one back into an int.
        decimalSelector.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"0", "1", "2", "3", "4", "5", "6"}));
        decimalSelector.setName("decimalSelector"); // NOI18N
        decimalSelector.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                actionHandler(evt);
            }
        });

        // The four widgets share one column, and only the text field keeps a fixed width of 126.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(mimeVia, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                    .add(decimalSelector, 0, 129, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, baseUnitSelector, 0, 129, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, unitTypeSelector, 0, 129, Short.MAX_VALUE))
                .addContainerGap())
        );
        // From top to bottom the widgets are the field, the type, the base unit and the decimals,
        // with gaps of 36, 18 and 18 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(mimeVia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(36, 36, 36)
                .add(unitTypeSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(baseUnitSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(decimalSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * The branches are separate ifs, but each event has one source, so only one branch runs for
     * it.
     */
    private void actionHandler(ActionEvent event) {
        if (event.getSource().equals(this.decimalSelector)) {
            this.mimeVia.setDecimals(Integer.parseInt(this.decimalSelector.getSelectedItem().toString()));
        }
        // Pressing Enter in the field sends an action event, which reformats the typed text.
        if (event.getSource().equals(this.mimeVia)) {
            this.mimeVia.validateInput();
        }
        if (event.getSource().equals(this.unitTypeSelector)) {
            // The field has to change type first, because the new base-unit model is read from its
            // refreshed unit list.
            this.mimeVia.setUnitType(UnitType.valueOf(this.unitTypeSelector.getSelectedItem().toString()));
            this.baseUnitSelector.setModel(new javax.swing.DefaultComboBoxModel(this.mimeVia.getAvailableUnits().toArray()));
            // JComboBox.setSelectedItem notifies action listeners, so this call comes back into
            // the baseUnitSelector branch and sets the field's base unit from the new list.
            this.baseUnitSelector.setSelectedItem(this.mimeVia.getBaseUnit());
        }
        if (event.getSource().equals(this.baseUnitSelector)) {
            // The selected item is turned back into the enum through its string form.
            this.mimeVia.setBaseUnit(UnitDescriptor.valueOf(this.baseUnitSelector.getSelectedItem().toString()));
        }
    }

    public static void main(String args[]) {
        // The frame is built and shown on the Swing event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Demo().setVisible(true);
            }
        });
    }

}
