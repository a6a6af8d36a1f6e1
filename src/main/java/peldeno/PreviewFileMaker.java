package peldeno;

import com.talsarel.image.AbstractImageFile;
import com.talsarel.image.EagerImageSource;
import com.talsarel.image.FileImageSource;
import com.talsarel.image.IImageFile;
import com.talsarel.image.ImageSource;
import com.talsarel.image.Previews;
import com.talsarel.image.scale.FitDimensionScaler;
import com.talsarel.image.scale.Scaler;
import com.talsarel.image.scale.ScalingSpec;
import com.talsarel.util.ResultEvent;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Writes scaled previews and reports every outcome, skip, success or error, as a result event to
 * the one listener; with none set, results are dropped.
 */
public class PreviewFileMaker extends Previews {
	/**
	 * These flags pick which skip and success messages are reported; all start true.
	 */
	private boolean logIfIsPreview = true;
	private boolean logIfHasPreview = true;
	private boolean logIfNotImage = true;
	private boolean logIfNoEncoder = true;
	private boolean logIfSuccess = true;
	private ResultEvent.Listener resultListener;

	private final Scaler scaler;

	PreviewFileMaker(ScalingSpec scalingSpec) {
		super(scalingSpec);
		scaler = new FitDimensionScaler(scalingSpec);
	}

	public void setResultListener(ResultEvent.Listener resultListener) {
		this.resultListener = resultListener;
	}

	public static JLabel makeImageLabel(File file, BufferedImage image) {
		ImageSource imageSource = new EagerImageSource(new FileImageSource(file), image);
		return makeImageLabel(imageSource, file.getPath());
	}

	public static JLabel makeImageLabel(Icon icon, String toolTip) {
		JLabel imageLabel = new JLabel();
		imageLabel.setIcon(icon);
		imageLabel.setToolTipText(toolTip);
		return imageLabel;
	}

	public void fireResult(Object result) {
		if (resultListener != null) {
			resultListener.listen(new ResultEvent(this, result));
		}
	}

	private String verbFileReason(CharSequence verb, File file, CharSequence reason) {
		// For example "Skipped", "a/b.jpg" and "Bad." give: Skipped "a/b.jpg".  Bad. (two spaces
		// before the reason).
		return verb + " \"" + file.getPath() + "\".  " + reason;
	}

	/**
	 * Make a single preview file.
	 *
	 * The file is skipped, and the reason reported as a result, if it is itself a preview,
	 * already has a valid preview, is not a known image format, or no encoder can write its format.
	 * Otherwise the scaled image is written to its preview file and an image label reported.
	 * Any {@link Throwable} is reported as a result and not rethrown.
	 *
	 * @param file to preview
	 */
	void execute(File file) {
		try {
			if (isPreviewFile(file)) {
				if (logIfIsPreview) {
					fireResult(verbFileReason("Skipped", file, "File is itself a preview."));
				}
				return;
			}

			File previewFile = getPreviewFile(file);
			if (isValidPreview(file, previewFile)) {
				if (logIfHasPreview) {
					fireResult(verbFileReason("Skipped", file, "File already has a valid preview."));
				}
				return;
			}

			ImageSource imageSource = new EagerImageSource(new FileImageSource(file));
			BufferedImage image = imageSource.getImage();
			// An unreadable file is recognised by identity with the shared error image, not by a
			// null.
			if (image == IImageFile.ERROR_IMAGE) {
				if (logIfNotImage) {
					fireResult(verbFileReason("Skipped", file, "File is not a known image format."));
				}
				return;
			}

			BufferedImage previewImage = scaler.scale(image);

			File previewDirectory = previewFile.getParentFile();
			if (!previewDirectory.exists()) {
				previewDirectory.mkdirs();
			}
			assert previewDirectory.isDirectory();

			// The writer is chosen from the source file, so the preview keeps the original's
			// format.
			ImageWriter imageWriter = AbstractImageFile.getImageWriter(file);
			if (imageWriter == null) {
				if (logIfNoEncoder) {
					StringBuffer reason = new StringBuffer();
					reason.append("No encoder available to write ").append(AbstractImageFile.getMime(file)).append(" format.");
					fireResult(verbFileReason("Skipped", file, reason));
				}
				return;
			}

			previewFile.delete(); // The stream does not truncate an older, longer preview.
			ImageOutputStream outputStream = new FileImageOutputStream(previewFile);
			boolean isWritten = false;
			try {
				imageWriter.setOutput(outputStream);
				imageWriter.write(previewImage);
				isWritten = true;
			} finally {
				// Runs even when write throws, so the writer is disposed and the file handle
				// released before any half-written file is deleted.
				imageWriter.dispose();
				outputStream.close();
				if (!isWritten) {
					previewFile.delete(); // A half-written preview would pass as up to date.
				}
			}

			// The label goes to the image log and the text to the text log. An empty reason leaves
			// the message ending in two spaces.
			fireResult(makeImageLabel(previewFile, previewImage));
			if (logIfSuccess) {
				fireResult(verbFileReason("Created", previewFile, ""));
			}
		} catch (Throwable throwable) {
			fireResult(verbFileReason("Skipped", file, throwable.getLocalizedMessage()));
		}
	}
}
