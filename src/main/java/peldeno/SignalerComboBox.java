/*
 * Notifies one Signalee whenever the combo box value changes. Picks from the list arrive through
 * the action listener that init installs, and typed text arrives through a document listener
 * attached each time an editor is set. Typed text is copied into the model's selected item before
 * signalling, so the signalee can read getSelectedItem() and get the text being typed.
 */
package peldeno;

import com.talsarel.signal.Signalee;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * May act as a real simple signaler.
 * Signals whenever the combobox value changes.
 * Deals with editable and non-editable combo box types.
 */
public class SignalerComboBox extends JComboBox {
    /**
     * Optional; while it is null, changes are not reported.
     */
    private Signalee signalee;
    public SignalerComboBox() {
        init();
    }

    public SignalerComboBox(final Object[] items) {
        super(items);
        init();
    }

    public void setSignalee(final Signalee signalee) {
        this.signalee = signalee;
    }

    /**
     * Both constructors call this so that every list selection signals.
     */
    private void init() {
        addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                sendSignal();
            }
        });
    }

    @Override
    public void setEditor(final ComboBoxEditor comboBoxEditor) {
        super.setEditor(comboBoxEditor);
        // The editor component must be a JTextComponent, otherwise this cast throws
        // ClassCastException.
        final JTextComponent textComponent = (JTextComponent) comboBoxEditor.getEditorComponent();
        textComponent.getDocument().addDocumentListener(new DocumentListener() {
            public void changedUpdate(final DocumentEvent e) {
                comboBoxUpdate();
            }

            public void insertUpdate(final DocumentEvent e) {
                comboBoxUpdate();
            }

            public void removeUpdate(final DocumentEvent e) {
                comboBoxUpdate();
            }
        });
    }

    private void comboBoxUpdate() {
        // Copies the editor text into the model first, so handlers reading getSelectedItem() see
        // the typed value and not the last item picked from the list.
        final Object newItem = getEditor().getItem();
        getModel().setSelectedItem(newItem);
        sendSignal();
    }

    private void sendSignal() {
        if (signalee != null) {
            signalee.signal();
        }
    }
}
