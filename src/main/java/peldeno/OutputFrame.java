/*
 * Builds and shows a window that reports on a Pausable process: a vertical split pane holds an
 * image area above a text log, with a progress bar and pause button below. Events arriving through
 * listen are handed to composite listeners with listenLater. Result listeners send JComponent
 * results to the image area and all other results, as text, to the log. Each change is queued with
 * invokeLater so it runs on the event dispatch thread.
 */
package peldeno;

import com.talsarel.action.PauseAction;
import com.talsarel.layout.ParentWidthFlowLayout;
import com.talsarel.layout2.Axis;
import com.talsarel.layout2.Extent;
import com.talsarel.layout2.StripLayoutManager;
import com.talsarel.swing.JFrame;
import com.talsarel.swing.ProgressListener;
import com.talsarel.swing.Util;
import com.talsarel.swing.scroll.PiecesOfEightScrollPane;
import com.talsarel.thread.Pausable;
import com.talsarel.util.ProgressEvent;
import com.talsarel.util.ResultEvent;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class OutputFrame extends JFrame implements ProgressEvent.Listener, ResultEvent.Listener {

	/**
	 * Fan events out to several listeners: progress goes to the pause action and the progress bar,
	 * and results go to the text and image logs.
	 */
	private ProgressEvent.CompositeListener progressListeners;
	private ResultEvent.CompositeListener resultListeners;

	public OutputFrame(Pausable pausable) {

		progressListeners = new ProgressEvent.CompositeListener();
		resultListeners = new ResultEvent.CompositeListener();

		JTextArea logTextArea = new JTextArea();
		logTextArea.setEditable(false);
		logTextArea.setEnabled(false);
		logTextArea.setFocusable(false);
		logTextArea.setRows(2);
		logTextArea.setLineWrap(true);
		logTextArea.setWrapStyleWord(true);

		JPanel logImageArea = new JPanel();
		logImageArea.setLayout(new ParentWidthFlowLayout());

		// Every result reaches both logs; each keeps only its own kind, split on whether the
		// result is a JComponent.
		resultListeners.add(new TextLog(logTextArea));
		resultListeners.add(new ImageLog(logImageArea));

		JSplitPane splitPane = new JSplitPane();
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setLeftComponent(new PiecesOfEightScrollPane(logImageArea));
		splitPane.setRightComponent(new JScrollPane(logTextArea));
		// A weight of 0.875 gives the image area seven eighths of any extra height and the text
		// log one eighth.
		splitPane.setResizeWeight(0.875);

		PauseAction pauseAction = new PauseAction(pausable);
		JButton pauseButton = new JButton(pauseAction);

		JProgressBar progressBar = new JProgressBar();
		Util.addBorder(progressBar, new EmptyBorder(0, 0, 1, 0));
		progressListeners.add(pauseAction);
		progressListeners.add(new ProgressListener(progressBar));

		JPanel southPanel = new JPanel(new StripLayoutManager(Axis.X));
		southPanel.add(progressBar, Extent.THICK);
		southPanel.add(pauseButton);

		JPanel column = new JPanel(new StripLayoutManager(Axis.Y, Extent.THICK));
		column.add(splitPane, Extent.THICK);
		column.add(southPanel, Extent.THICK);
		JPanel leftRightMargins = new JPanel(new StripLayoutManager(Axis.X, Extent.THICK));
		leftRightMargins.add(column, Extent.THICK);
		getContentPane().add(leftRightMargins, BorderLayout.CENTER);

		setSize(300, 200);
		resizeOnScreen(50);
		moveOnScreen(50, 40);
		setVisible(true);
		// Closing disposes this frame instead of exiting the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		com.talsarel.awt.Util.setFocusableDeep(this, false);
	}

	public void listen(ProgressEvent e) {
		progressListeners.listenLater(e);
	}

	public void listen(ResultEvent e) {
		resultListeners.listenLater(e);
	}

	/**
	 * Appends a component and lays out the whole window again; ImageLog queues it so that it runs
	 * on the event dispatch thread.
	 */
	private static class AddComponentRunnable implements Runnable {
		private JComponent container;
		private JComponent component;

		public AddComponentRunnable(JComponent container, JComponent component) {
			this.container = container;
			this.component = component;
		}

		public void run() {
			container.add(component);
			container.invalidate();
			component.repaint();

			// Validation starts at the topmost ancestor, found by climbing getParent until it is
			// null, so the added component's size reaches the scroll pane and split pane above it.
			Container top = container;
			while (top.getParent() != null) {
				top = top.getParent();
			}
			top.validate();
		}

	}

	private static class ImageLog implements ResultEvent.Listener {
		private JPanel imageArea;

		public ImageLog(JPanel imageArea) {
			this.imageArea = imageArea;
		}

		public void listen(ResultEvent e) {
			if (e.result instanceof JComponent) {
				JComponent c = (JComponent) e.result;
				Runnable r = new AddComponentRunnable(imageArea, c);
				SwingUtilities.invokeLater(r);
			}
		}
	}

	private static class AddTextRunnable implements Runnable {
		private JTextArea textArea;
		private String string;

		public AddTextRunnable(JTextArea textArea, String string) {
			this.textArea = textArea;
			this.string = string;
		}

		public void run() {
			// A newline separates each entry from earlier text, but none is added before the first
			// entry or for an empty string. The caret then moves just past that newline, e.g. to
			// 11 when 10 characters were present, which is the start of the new entry.
			int textLength = textArea.getText().length();
			if (string.length() > 0 && textLength > 0) {
				textArea.append("\n");
				textArea.setCaretPosition(textLength + 1);
			}
			textArea.append(string);
			textArea.revalidate();

		}

	}

	private static class TextLog implements ResultEvent.Listener {
		private JTextArea textArea;

		public TextLog(JTextArea textArea) {
			this.textArea = textArea;
		}

		public void listen(ResultEvent e) {
			// JComponent results are left to ImageLog; anything else is logged by its toString.
			if (e.result instanceof JComponent) {
				return;
			}

			Runnable r = new AddTextRunnable(textArea, e.result.toString());
			SwingUtilities.invokeLater(r);
		}
	}
}
