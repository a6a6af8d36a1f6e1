/*
 * Runs the program through peldeno.Main's window as a user would. Each test writes settings
 * through Properties, builds the window on the Swing event thread, then clicks, types and chooses
 * folders, and checks the controls, the stored settings and the files written. Every Swing call
 * goes through onEdt, things that appear later are polled with waitFor, and components are found
 * by walking the container tree. Settings live in Main.INSTANCE and Properties.make, so they
 * outlast a window; several tests call start again to check that a value was kept. One test starts
 * this class's main in a second JVM to check that the bounds saved on closing come back.
 */
package peldeno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talsarel.image.DimensionType;
import com.talsarel.swing.DirectoryChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What the program does, run through peldeno.Main's window as a user runs it.
 */
class JobsTest {

    /**
     * Each test gets a fresh folder, which settings makes the image folder.
     */
    @TempDir
    File dir;

    /**
     * Disposes of every window after each test, on the event thread, so frames and output windows
     * from one test are neither left open nor found by newest in the next.
     */
    @AfterEach
    void closeWindows() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    void startShowsTheControlsAcrossTheWindow() throws Exception {
        // Width and height 0 are shown as "Any", so Make Previews starts disabled.
        settings(0, 0, true, false);
        final JFrame frame = start();
        assertEquals("Bulk Preview Maker", frame.getTitle());
        // Starting is expected to switch the whole program to the Nimbus look and feel.
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        final List<String> texts = new ArrayList<>();
        for (JLabel label : all(frame, JLabel.class)) {
            // Label texts are trimmed before the comparison, but the button texts below must match
            // exactly, trailing spaces included.
            texts.add(label.getText().trim());
        }
        assertTrue(texts.containsAll(Arrays.asList("All images in this folder:", "Width", "Height")), texts.toString());
        for (String text : new String[] { "and sub-folders, too.", "Outside Dimensions ", "Exact (Distort) ", "Inside Dimensions", "shrink only - never enlarge", "Home", "Help", "Make Previews" }) {
            assertNotNull(button(frame, text), text);
        }
        // Polled, because the default button may be set only after start returns.
        assertEquals(button(frame, "Make Previews"), waitFor(frame.getRootPane()::getDefaultButton));
        final AbstractButton folder = button(frame, dir.getPath());
        // The right edges of Make Previews, the folder button and the second combo box (height)
        // are expected to line up, in frame coordinates.
        assertEquals(right(frame, button(frame, "Make Previews")), right(frame, folder));
        assertEquals(right(frame, folder), right(frame, all(frame, JComboBox.class).get(1)));
    }

    @Test
    void chooseTheFolder() throws Exception {
        final File chosen = new File(dir, "chosen");
        chosen.mkdir();
        settings(0, 0, true, false);
        final AbstractButton folder = button(start(), dir.getPath());

        choose(folder, chooser -> {
            // The chooser opens at the folder the button shows.
            assertEquals(dir.getPath(), chooser.getCurrentDirectory().getPath());
            chooser.setSelectedFile(chosen);
            chooser.approveSelection();
        });
        assertEquals(chosen.getPath(), onEdt(folder::getText));
        // Canceling leaves the folder as it was.
        choose(folder, JFileChooser::cancelSelection);
        assertEquals(chosen.getPath(), onEdt(folder::getText));

        // A second start shows the chosen folder, read back from the kept settings.
        assertNotNull(button(start(), chosen.getPath()), "kept for the next start");
        chosen.delete();
        // Once the kept folder is gone, getDirectory falls back to the user's default directory.
        assertEquals(DirectoryChooser.getDefaultDirectory(), Properties.make().getDirectory());
        // The cast picks the File overload of put.
        Main.INSTANCE.put("directory", (File) null);
        assertNull(Main.INSTANCE.get("directory"), "a null folder clears the kept one");
    }

    @Test
    void subFolders() throws Exception {
        final File inner = image(new File(dir, "sub"), "inner.png", 20, 20);
        final File outer = image(dir, "outer.png", 20, 20);
        settings(100, 0, true, false);
        final JFrame frame = start();
        final View view = all(frame, View.class).get(0);
        // Before sub-folders are turned on, only the top-level image is listed.
        assertEquals(Arrays.asList(outer), onEdt(view::getImageFiles));

        onEdt(() -> { button(frame, "and sub-folders, too.").doClick(); return null; });
        assertTrue(Properties.make().isDeep());
        // With sub-folders on, the folder's own images come before those in sub-folders.
        assertEquals(Arrays.asList(outer, inner), onEdt(view::getImageFiles));
    }

    @Test
    void widthAndHeight() throws Exception {
        settings(0, 0, true, false);
        final JFrame frame = start();
        final JComboBox<?> width = all(frame, JComboBox.class).get(0);
        final List<Object> items = new ArrayList<>();
        for (int i = 0; i < width.getItemCount(); i++) {
            items.add(width.getItemAt(i));
        }
        // "Any" plus fixed sizes; with both sides at Any there is nothing to make, so the button
        // stays off.
        assertEquals(Arrays.asList("Any", "32", "50", "64", "100", "128", "200", "256"), items);
        assertFalse(button(frame, "Make Previews").isEnabled());

        // type enters one character at a time, so each one passes the editor's entry rules just as
        // a key press would.
        type(width, "128");
        assertEquals(128, Properties.make().width());
        assertTrue(button(frame, "Make Previews").isEnabled());
        // Checked on a new window, which reads the kept value.
        assertEquals("128", editorText(all(start(), JComboBox.class).get(0)), "kept for the next start");
    }

    @Test
    void widthAndHeightEntryRules() throws Exception {
        settings(0, 0, true, false);
        final JComboBox<?> height = all(start(), JComboBox.class).get(1);
        // Each pair is what is typed and what the editor is expected to show. For example, "4097":
        // 4, 0 and 9 are kept, but a 7 would make 4097, above 4096, so it is refused. Non-digits
        // after digits are dropped, 0 and a lone "-" show as Any, "an" stays, and "ab" keeps only
        // "a".
        final String[][] typedShown = {
            { "4096", "4096" }, { "4097", "409" }, { "12x", "12" }, { "0", "Any" }, { "7-", "7" }, { "-", "Any" }, { "an", "an" }, { "ab", "a" },
        };
        for (String[] entry : typedShown) {
            type(height, entry[0]);
            assertEquals(entry[1], editorText(height), entry[0]);
            // Any shown text that is not all digits counts as height 0.
            final int value = entry[1].matches("[0-9]+") ? Integer.parseInt(entry[1]) : 0;
            assertEquals(value, Properties.make().height(), entry[0]);
        }
    }

    @Test
    void dimensionTypeNeedsBothWidthAndHeight() throws Exception {
        settings(100, 0, true, false);
        Properties.make().setDimensionType(DimensionType.Outside);
        final JFrame frame = start();
        // With height at Any the dimension types do not apply, so every radio button is off.
        for (JRadioButton radio : all(frame, JRadioButton.class)) {
            assertFalse(radio.isEnabled(), radio.getText());
        }
        // Typing a height enables all the radio buttons.
        type(all(frame, JComboBox.class).get(1), "50");
        for (JRadioButton radio : all(frame, JRadioButton.class)) {
            assertTrue(radio.isEnabled(), radio.getText());
        }
        onEdt(() -> { button(frame, "Exact (Distort) ").doClick(); return null; });
        assertEquals(DimensionType.Exact, Properties.make().getDimensionType());
        assertTrue(button(start(), "Exact (Distort) ").isSelected(), "kept for the next start");
    }

    @Test
    void shrinkOnly() throws Exception {
        image(dir, "small.png", 60, 40);
        settings(100, 0, true, false);
        final JFrame frame = start();
        // settings turned shrink only on, so this click turns it off.
        onEdt(() -> { button(frame, "shrink only - never enlarge").doClick(); return null; });
        assertFalse(Properties.make().isShrinkOnly());
        makePreviews(frame);
        // Enlarged to width 100: 40 * 100 / 60 = 66.7, which is expected as 67, in a folder name
        // without the s.
        assertSize(100, 67, new File(dir, "Previews100xANY/small.png"));
    }

    @Test
    void makePreviewsWritesAndLogsEachImage() throws Exception {
        image(dir, "img10.png", 400, 300);
        image(dir, "img2.jpg", 60, 40);
        // A real BMP file, yet the log below is expected to skip it as not a known image format.
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "bmp", new File(dir, "pic.bmp"));
        Files.writeString(new File(dir, "notes.txt").toPath(), "not an image");
        settings(100, 0, true, false);
        final JFrame frame = start();

        final OutputFrame output = makePreviews(frame);
        // The output window is titled with the preview folder's name.
        assertEquals("Previews100xANYs", output.getTitle());
        final File previews = new File(dir, "Previews100xANYs");
        // Shrink only: 400x300 goes down to 100x75, while 60x40 keeps its size.
        assertSize(100, 75, new File(previews, "img10.png"));
        assertSize(60, 40, new File(previews, "img2.jpg"));
        assertFalse(new File(previews, "pic.bmp").exists());
        final String log = onEdt(all(output, JTextArea.class).get(0)::getText);
        // img2 is logged before img10, so digit runs are ordered by value, not character by
        // character.
        assertTrue(log.indexOf("img2.jpg") < log.indexOf("img10.png"), log);
        assertTrue(log.contains("Created \"" + new File(previews, "img10.png") + "\"."), log);
        for (String notImage : new String[] { "notes.txt", "pic.bmp" }) {
            assertTrue(log.contains("Skipped \"" + new File(dir, notImage) + "\".  File is not a known image format."), log);
        }
        int thumbnails = 0;
        for (JLabel label : all(output, JLabel.class)) {
            thumbnails += (label.getIcon() != null) ? 1 : 0;
        }
        // Only the two images that got previews get thumbnails.
        assertEquals(2, thumbnails);
        final JProgressBar progress = all(output, JProgressBar.class).get(0);
        // The progress counts all four files, skipped ones included.
        assertEquals(4, progress.getMaximum());
        assertEquals(4, progress.getValue());

        final OutputFrame again = makePreviews(frame);
        // A second run drops the two up-to-date previews and counts only the two skipped files.
        assertEquals(2, all(again, JProgressBar.class).get(0).getMaximum(), "up-to-date previews are left out");
        assertFalse(all(again, JTextArea.class).get(0).getText().contains("Created"));
    }

    @Test
    void homeAndHelpShowTheirAddresses() throws Exception {
        settings(0, 0, true, false);
        final JFrame frame = start();
        assertEquals("http://www.bobbingsoftware.com", button(frame, "Home").getToolTipText());
        assertEquals("http://www.bobbingsoftware.com/peldeno", button(frame, "Help").getToolTipText());
    }

    @Test
    void closingSavesTheBoundsForTheNextStart() throws Exception {
        // Clears the saved bounds and flushes, so the child JVM starts without them.
        Main.INSTANCE.remove("frame_xywh");
        Main.INSTANCE.preferences.flush();
        // The first child moves the window to these bounds before it prints; the second child,
        // started without arguments, has to print what the first one saved on closing.
        assertEquals("bounds=120,90,420,260", startAnotherJvm("120", "90", "420", "260"));
        assertEquals("bounds=120,90,420,260", startAnotherJvm());
    }

    /**
     * Run in another JVM by closingSavesTheBoundsForTheNextStart: start, print the bounds, then move the window if asked, and close it.
     */
    public static void main(String[] args) throws Exception {
        final JFrame frame = start();
        onEdt(() -> {
            // The window is moved only when all four numbers are given.
            if (args.length == 4) {
                frame.setBounds(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
            }
            System.out.println("bounds=" + frame.getX() + "," + frame.getY() + "," + frame.getWidth() + "," + frame.getHeight());
            // The close is queued, not run inline, so this onEdt task finishes and main can go on
            // to wait.
            SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
            return null;
        });
        // Closing is expected to end the JVM with exit code 0; if it is still running after 20
        // seconds, exit 1 makes the parent's exit-value check fail.
        Thread.sleep(20000);
        System.exit(1);
    }

    private static String startAnotherJvm(String... bounds) throws Exception {
        // Same java, the same preferences root and the same classpath, so the child reads and
        // writes the same stored settings.
        final List<String> command = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"),
            "-cp", System.getProperty("java.class.path"), JobsTest.class.getName()));
        command.addAll(Arrays.asList(bounds));
        // Merging stderr into stdout and reading to the end keeps the child from blocking on a
        // full pipe.
        final Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String line;
        String printed = null;
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            while ((line = out.readLine()) != null) {
                // Keeps the last line that starts with "bounds=" and ignores any other output.
                printed = line.startsWith("bounds=") ? line : printed;
            }
        }
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue(), "closing ends the program");
        return printed;
    }

    /**
     * Writes the settings a test needs before start reads them.
     */
    private void settings(int width, int height, boolean shrinkOnly, boolean deep) {
        final Properties properties = Properties.make();
        properties.setDirectory(dir);
        properties.setWidth(width);
        properties.setHeight(height);
        properties.setShrinkOnly(shrinkOnly);
        properties.setDeep(deep);
    }

    /**
     * Builds the window on the event thread and returns the frame created last.
     */
    private static JFrame start() throws Exception {
        return onEdt(() -> {
            Main.INSTANCE.makeGui();
            return (JFrame) newest(JFrame.class);
        });
    }

    /**
     * Clicks Make Previews and returns the output window, after polling until a "Done" button
     * appears in it.
     */
    private static OutputFrame makePreviews(JFrame frame) throws Exception {
        final OutputFrame output = onEdt(() -> {
            button(frame, "Make Previews").doClick();
            return (OutputFrame) newest(OutputFrame.class);
        });
        waitFor(() -> button(output, "Done"));
        return output;
    }

    /**
     * Scans Frame.getFrames from the end, so the frame created last is found first; if no frame
     * matches, the index goes below zero and the scan throws.
     */
    private static Frame newest(Class<?> type) {
        final Frame[] frames = Frame.getFrames();
        int i = frames.length;
        while (!type.isInstance(frames[--i])) {
        }
        return frames[i];
    }

    /**
     * The click is queued without waiting, because the chooser dialog does not return until it
     * closes and waiting would block. Then the code polls for a showing dialog that holds a
     * JFileChooser, hands it to user on the event thread, and waits until it is hidden.
     */
    private static void choose(AbstractButton folder, Consumer<JFileChooser> user) throws Exception {
        SwingUtilities.invokeLater(folder::doClick);
        final JFileChooser chooser = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && !all(w, JFileChooser.class).isEmpty()) {
                    return all(w, JFileChooser.class).get(0);
                }
            }
            return null;
        });
        onEdt(() -> { user.accept(chooser); return null; });
        // waitFor stops at the first non-null value, so the chooser is returned only once it no
        // longer shows.
        waitFor(() -> chooser.isShowing() ? null : chooser);
    }

    private static void type(JComboBox<?> comboBox, String text) throws Exception {
        onEdt(() -> {
            final JTextComponent editor = (JTextComponent) comboBox.getEditor().getEditorComponent();
            editor.selectAll();
            for (char c : text.toCharArray()) {
                editor.replaceSelection(String.valueOf(c));
            }
            return null;
        });
    }

    private static String editorText(JComboBox<?> comboBox) throws Exception {
        return onEdt(() -> ((JTextComponent) comboBox.getEditor().getEditorComponent()).getText());
    }

    /**
     * The x of the component's right edge, in the frame's coordinates.
     */
    private static int right(JFrame frame, Component c) {
        return SwingUtilities.convertPoint(c, c.getWidth(), 0, frame).x;
    }

    private static File image(File folder, String name, int width, int height) throws Exception {
        folder.mkdirs();
        final File file = new File(folder, name);
        // The image format is the text after the first dot, so "small.png" is written as png.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), name.substring(name.indexOf('.') + 1), file);
        return file;
    }

    private static void assertSize(int width, int height, File file) throws Exception {
        final BufferedImage image = ImageIO.read(file);
        assertEquals(width + "x" + height, image.getWidth() + "x" + image.getHeight(), file.getPath());
    }

    /**
     * Runs the callable on the event thread and waits up to 30 seconds; its exception comes back
     * wrapped in an ExecutionException, and a timeout as a TimeoutException.
     */
    private static <T> T onEdt(Callable<T> callable) throws Exception {
        final FutureTask<T> task = new FutureTask<>(callable);
        SwingUtilities.invokeLater(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    /**
     * Probes on the event thread up to 300 times, 100 ms apart, about 30 seconds in all, and
     * returns the first non-null value.
     */
    private static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 300; i++) {
            final T found = onEdt(probe);
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Returns the first button, in depth-first order, whose text equals text exactly, or null if
     * there is none.
     */
    private static AbstractButton button(Container container, String text) {
        for (AbstractButton b : all(container, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    /**
     * Depth-first: each component is listed before those nested in it, at any depth.
     */
    private static <T> List<T> all(Container container, Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }
}
