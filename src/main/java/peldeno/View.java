/*
 * Builds the main settings panel: a folder chooser, a sub-folders check box, width and height
 * combo boxes, dimension-type radio buttons, a shrink-only check box and a button bar. Every
 * control writes its change straight into the Properties singleton. enableDisableButtons then
 * re-reads those properties: it enables the preview action unless SimpleScalingSpec reports the
 * spec under-constrained, and enables the dimension-type buttons only when it is over-constrained.
 * The combo boxes use DigitsEditor, whose DigitDocumentFilter applies each edit and then reverts
 * it unless ComboTextChecker accepts the result. The preview action gets its files through a
 * FilesSource backed by getImageFiles.
 */
package peldeno;

import com.talsarel.image.DimensionType;
import com.talsarel.image.scale.SimpleScalingSpec;
import com.talsarel.layout2.Axis;
import com.talsarel.layout2.Extent;
import com.talsarel.layout2.StripLayoutManager;
import com.talsarel.signal.ActionListener;
import com.talsarel.signal.Signalee;
import com.talsarel.source.FilesSource;
import com.talsarel.swing.RadioPanel;
import com.talsarel.swing.Util;
import com.talsarel.swing.button.DefaultButton;
import com.talsarel.swing.button.TrimCenterButton;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

public class View extends JPanel {
    private Properties getProperties() { return Properties.make(); }

    private class ChooseDirectoryAction extends com.talsarel.action.ChooseDirectoryAction {
        public ChooseDirectoryAction() {
            // Seeds the action with the stored folder; because setDirectory is overridden, this
            // call and every later one also save the folder.
            setDirectory(getProperties().getDirectory());
        }

        @Override
        public final void setDirectory(File directory) {
            super.setDirectory(directory);
            // Saves what the base action kept, not the argument, so the stored folder and the
            // action's folder agree, which getImageFiles asserts.
            getProperties().setDirectory(super.getDirectory());
        }
    }

    private final com.talsarel.action.ChooseDirectoryAction chooseDirectoryAction;

    public View() {
        chooseDirectoryAction = new ChooseDirectoryAction();
        final JButton directoryButton = new TrimCenterButton();
        directoryButton.setHorizontalAlignment(SwingConstants.LEADING);

        directoryButton.setAction(chooseDirectoryAction);
        directoryButton.setMargin(new Insets(0, 0, 0, 0));

        // Each check box starts from the stored value, and its listener stores every toggle.
        final JCheckBox checkBoxSubFoldersToo = new JCheckBox("and sub-folders, too.", getProperties().isDeep());
        checkBoxSubFoldersToo.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent item) {
                getProperties().setDeep(item.getStateChange() == ItemEvent.SELECTED);
            }
        });

        final JCheckBox checkBoxShrinkOnly = new JCheckBox("shrink only - never enlarge", getProperties().isShrinkOnly());
        checkBoxShrinkOnly.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent item) {
                getProperties().setShrinkOnly(item.getStateChange() == ItemEvent.SELECTED);
            }
        });

        final Extent THICK = Extent.FIXED_8;
        final Extent THIN = Extent.FIXED_4;
        final JPanel column = new JPanel();
        column.setLayout(new StripLayoutManager(Axis.Y, THICK));
        column.add(Util.addLabel(directoryButton, "All images in this folder:"), THIN);
        column.add(checkBoxSubFoldersToo, THICK);

        final JComponent comboBar = makeComboBar();
        column.add(comboBar, THIN);

        final JComponent dimensionTypeRadioBar = makeDimensionTypeRadioBar();
        column.add(dimensionTypeRadioBar, THIN);

        // Must run after makeDimensionTypeRadioBar has filled dimensionTypeComponents, because
        // enableDisableButtons calls setEnabled on each element.
        enableDisableButtons();

        column.add(checkBoxShrinkOnly, THICK);
        column.add(makeButtonBar(), THICK);

        setLayout(new StripLayoutManager(Axis.X, THICK));
        add(column, THICK);

        com.talsarel.awt.Util.deepDisableButtonFocus(this);
    }

    private int getSelectedValue(final JComboBox comboBox) {
        // With the editable combo box, the selected item is the typed text that SignalerComboBox
        // copied into the model.
        final String item = comboBox.getSelectedItem().toString();
        return getSelectedValue(item);
    }

    private int getSelectedValue(final String item) {
        assert item != null;
        // Traces: "Any" gives 0, "128" gives 128, and "5000" gives 0 because it fails the 4096
        // limit.
        final ComboTextChecker checker = new ComboTextChecker(item);
        return checker.getValue();
    }

    private JPanel makeComboBar() {
        final SignalerComboBox comboMaxW = makeIntegerComboBox(getProperties().width());
        // The signalee is attached only after makeIntegerComboBox has set the initial item, so
        // that initial value neither writes back nor calls enableDisableButtons before the radio
        // buttons exist.
        comboMaxW.setSignalee(new Signalee() {
            public void signal() {
                getProperties().setWidth(getSelectedValue(comboMaxW));
                enableDisableButtons();
            }
        });

        final SignalerComboBox comboMaxH = makeIntegerComboBox(getProperties().height());
        comboMaxH.setSignalee(new Signalee() {
            public void signal() {
                getProperties().setHeight(getSelectedValue(comboMaxH));
                enableDisableButtons();
            }

        });

        final JPanel maxPanel = new JPanel(new StripLayoutManager(Axis.X));
        maxPanel.add(Util.addLabel(comboMaxW, "Width", "Desired preview width.", 'c'), Extent.THICK);
        maxPanel.add(Util.addLabel(comboMaxH, "Height", "Desired preview height.", 'c'));
        return maxPanel;
    }


    /**
     * One slot per radio button, in Outside, Exact, Inside order.
     */
    private final JComponent[] dimensionTypeComponents = new JComponent[3];

    private void enableDisableButtons() {
        // Built fresh from the current properties on every call, so it reflects the latest width,
        // height and dimension type.
        final SimpleScalingSpec simpleScalingSpec = new SimpleScalingSpec(getProperties());
        makePreviewsAction.setEnabled(!simpleScalingSpec.isUnderConstrained());

        for (JComponent b : dimensionTypeComponents) {
            // Every button gets the same flag: enabled only while the spec is over-constrained.
            final boolean enabled = simpleScalingSpec.isOverConstrained();
            b.setEnabled(enabled);
        }
    }

    private JPanel makeDimensionTypeRadioBar() {
        final StripLayoutManager stripLayoutManager = new StripLayoutManager(Axis.X);
        final DimensionType selected = getProperties().getDimensionType();

        final RadioPanel radioPanel = new RadioPanel(stripLayoutManager);

        // Kept so enableDisableButtons() can enable or disable them.
        dimensionTypeComponents[0] = radioPanel.addButton("Outside Dimensions ", DimensionType.Outside.ordinal(), selected == DimensionType.Outside, Extent.FILL);
        dimensionTypeComponents[1] = radioPanel.addButton("Exact (Distort) ", DimensionType.Exact.ordinal(), selected == DimensionType.Exact, Extent.FILL);
        dimensionTypeComponents[2] = radioPanel.addButton("Inside Dimensions", DimensionType.Inside.ordinal(), selected == DimensionType.Inside);

        radioPanel.addActionListener(new ActionListener(){
            public void signal() {
                final int ordinal = radioPanel.getSelectedValue();
                // Works because each button's value is its enum ordinal, so values()[ordinal] maps
                // back to the constant.
                final DimensionType selectedDimensionType = DimensionType.values()[ordinal];
                getProperties().setDimensionType(selectedDimensionType);
            }
        });

        return radioPanel;
    }


    /**
     * Field initializers run before the constructor body, so this action already exists when the
     * constructor calls enableDisableButtons.
     */
    private final MakePreviewsAction makePreviewsAction = new MakePreviewsAction(getProperties(), new FilesSource() {
        public Collection<File> getFiles() {
            return getImageFiles();
        }
    });

    private JPanel makeButtonBar() {
        final JButton startButton = new DefaultButton();
        startButton.setAction(makePreviewsAction);

        final JPanel bar = new JPanel(new StripLayoutManager(Axis.X));
        bar.add(new JButton(Main.INSTANCE.HOME_ACTION), Extent.THICK);
        bar.add(new JButton(Main.INSTANCE.HELP_ACTION), Extent.FAT_FILL);
        bar.add(startButton);
        return bar;
    }

    public List<File> getImageFiles() {
        File directory = getProperties().getDirectory();
        // These checks rely on the ChooseDirectoryAction override keeping the action and the
        // stored folder identical.
        assert chooseDirectoryAction.getDirectory() != null;
        assert chooseDirectoryAction.getDirectory().equals(directory);
        // When sub-folders are not wanted, the depth is 0; otherwise Integer.MAX_VALUE, so there
        // is in effect no limit.
        int maxSubDepth = getProperties().isDeep() ? Integer.MAX_VALUE : 0;
        final List<File> files = com.talsarel.file.Util.getDescendents(directory, maxSubDepth);
        // The list is sorted in place before it is returned.
        com.talsarel.file.Util.sort(files);
        return files;
    }


    private SignalerComboBox makeIntegerComboBox(final int initialValue) {
        // Zero or negative means unconstrained and is shown as "Any"; for example 0 gives "Any"
        // and 128 gives "128".
        final boolean isUnconstrained = initialValue <= 0;
        final String initialString = isUnconstrained ? "Any" : Integer.toString(initialValue);
        return makeIntegerComboBox(initialString);
    }

    private SignalerComboBox makeIntegerComboBox(final String initialString) {
        // Preset choices only; since the box is editable, other values up to 4096 can be typed.
        final String[] items = { "Any", "32", "50", "64", "100", "128", "200", "256" };

        final SignalerComboBox comboBox = new SignalerComboBox(items);
        ((JLabel) comboBox.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        // The SignalerComboBox override attaches its document listener to this editor's text
        // field, so typing signals as well.
        comboBox.setEditor(new DigitsEditor());
        comboBox.setEditable(true);
        comboBox.setSelectedItem(initialString);

        return comboBox;
    }

    class DocumentText {
        private final Document document;

        public DocumentText(final DocumentFilter.FilterBypass filterBypass) {
            this.document = filterBypass.getDocument();
        }

        /**
         * Reads the whole document; the range 0 to length is always valid, so the exception branch
         * is not expected.
         */
        public String getText() {
            try {
                return document.getText(0, document.getLength());
            } catch (BadLocationException ex) {
                assert false;
                return null;
            }

        }

        /**
         * Works through the document itself, so the insert passes through DigitDocumentFilter
         * again. The remove and insert each fire document events, so the combo box signals once
         * with the empty text and again with the final text.
         */
        public void setText(final String text) {
            try {
                document.remove(0, document.getLength());
                document.insertString(0, text, null);
            } catch (BadLocationException e) {
                assert false;
            }
        }
    }

    class ComboTextChecker {
        private final String text;

        public ComboTextChecker(final String text) {
            assert text != null;
            this.text = text;
        }

        /**
         * Scans from the end; an empty string counts as all digits.
         */
        private boolean isAllDigits() {
            int i = text.length();
            while (i-- > 0) {
                final char ch = text.charAt(i);
                if (ch < '0' || ch > '9') {
                    return false;
                }
            }
            return true;
        }

        private boolean isOkAny() {
            // Accepts empty text, a leading '0', or any case-insensitive prefix of "Any", such as
            // "a" or "AN"; getValue maps all of these to 0.
            return text.isEmpty() || text.charAt(0) == '0' || "Any".toLowerCase().startsWith(text.toLowerCase());
        }

        private boolean isOkValue() {
            // The length test runs first, so only short digit strings are parsed; "4096" passes,
            // while "4097" and "12345" fail.
            return text.length() <= 4 && isAllDigits() && com.talsarel.parse.Util.getLong(text) <= 4096;
        }

        public boolean isOk() {
            return isOkAny() || isOkValue();
        }

        public int getValue() {
            // Any text that is acceptable but not a number counts as 0 (unconstrained); for
            // example "an" gives 0 and "200" gives 200.
            return isOkValue() ? (int) com.talsarel.parse.Util.getLong(text): 0;
        }
    }

    class DigitDocumentFilter extends DocumentFilter {

        private void fixDocumentText(final DocumentText documentText, final String oldText) {
            String currentText = documentText.getText();

            assert oldText != null;
            assert currentText != null;

            // A leading zero or minus sign turns the entry into "Any".
            if (currentText.startsWith("0") || currentText.startsWith("-")) {
                currentText = "Any";
                documentText.setText(currentText);
                return;
            }

            final ComboTextChecker checker = new ComboTextChecker(currentText);
            // For example, typing a fifth digit into "4096" fails the length test and restores
            // "4096".
            if (!checker.isOk()) {
                // Don't accept the operation
                documentText.setText(oldText);
            }
        }

        /**
         * Restrict the entry if the user inserts some text in the editor box.
         */
        @Override
        public void insertString(final FilterBypass fb, final int offset, final String string, final AttributeSet attr) throws BadLocationException {

            final DocumentText documentText = new DocumentText(fb);
            final String textOld = documentText.getText();
            // The edit is applied first and the whole resulting text is then checked, since
            // validity depends on the full string: inserting "9" into "409" gives "4099", which
            // exceeds 4096 and is reverted to "409".
            fb.insertString(offset, string, attr);
            fixDocumentText(documentText, textOld);
        }

        @Override
        public void replace(final FilterBypass fb, final int offset, final int length, final String text, final AttributeSet attrs) throws BadLocationException {
            final DocumentText documentText = new DocumentText(fb);
            final String textOld = documentText.getText();

            // Replacements get the same apply-then-check treatment as insertions.
            fb.replace(offset, length, text, attrs);
            fixDocumentText(documentText, textOld);
        }
    }

    /**
     * Create an editable but controlled combo box editor.
     * We want things that are strictly numeric.
     */
    class DigitsEditor extends BasicComboBoxEditor {

        public DigitsEditor() {
            this.editor.setHorizontalAlignment(JLabel.CENTER);
            final int widthOfDropDownControl = 16;
            // A 16-pixel left inset, which shifts the centred text to the right.
            this.editor.setBorder(new EmptyBorder(0, widthOfDropDownControl, 0, 0));
            final AbstractDocument document = (AbstractDocument) this.editor.getDocument();
            // The cast assumes an AbstractDocument; from here on, every edit to the field passes
            // through the digit filter.
            document.setDocumentFilter(new DigitDocumentFilter());
        }
    }
}
