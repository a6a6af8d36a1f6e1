package peldeno;

import com.talsarel.image.Previews;
import com.talsarel.image.scale.ScalingSpec;
import com.talsarel.source.FilesSource;
import com.talsarel.thread.AbstractLooper;
import com.talsarel.thread.State;
import com.talsarel.util.ProgressEvent;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;

public class MakePreviewsAction extends AbstractAction {

	private ScalingSpec scalingSpec;
	private final FilesSource filesSource;

	public MakePreviewsAction(ScalingSpec scalingSpec, FilesSource filesSource) {
		this.scalingSpec = scalingSpec;
		this.filesSource = filesSource;
		putValue(NAME, "Make Previews");
		putValue(SHORT_DESCRIPTION, "Make previews for all images in chosen directory.");
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		makePreviews();
	}

	private String makeOutputFrameTitle() {
		Previews previews = new Previews(scalingSpec);
		return previews.getPreviewDirName();
	}

	private void makePreviews() {
		Collection<File> imageFiles = filesSource.getFiles();
		// With no files, no frame or loop is created and nothing is shown.
		if (imageFiles.isEmpty()) {
			return;
		}
		PreviewFileMaker fileMaker = new PreviewFileMaker(scalingSpec);
		PreviewsLoop previewsLoop = new PreviewsLoop(fileMaker, imageFiles);
		// The frame is shown from its constructor and drives the loop through its pause button.
		OutputFrame outputFrame = new OutputFrame(previewsLoop);
		outputFrame.setTitle(makeOutputFrameTitle());
		fileMaker.setResultListener(outputFrame);
		// Wire listeners before start, since setProgressListener fires a 0-of-maximum event at
		// once and the maker reports results from the first file on.
		previewsLoop.setProgressListener(outputFrame);
		// Closing the output frame stops the loop.
		previewsLoop.stopOnClose(outputFrame);
		previewsLoop.start();
	}

	private class PreviewsLoop extends AbstractLooper {

		private boolean verbose;
		private PreviewFileMaker maker;
		private Collection<File> files;
		private Iterator<File> needPreviewIterator;
		private int value;
		private int maximum;
		private ProgressEvent.Listener listener;

		public PreviewsLoop(PreviewFileMaker previewFileMaker, Collection<File> files) {
			maker = previewFileMaker;
			this.files = files;
			// Previews and files with a valid preview are dropped here so maximum counts only the
			// work left; 10 files with 3 previews and 2 already previewed give a maximum of 5.
			List<File> purgedList = new ArrayList<File>();
			for (File file : files) {
				if (!PreviewFileMaker.isPreviewFile(file) && !maker.hasValidPreviewFile(file)) {
					purgedList.add(file);
				}
			}
			needPreviewIterator = purgedList.iterator();
			value = 0;
			maximum = purgedList.size();
		}

		public void setProgressListener(ProgressEvent.Listener listener) {
			this.listener = listener;
			fireProgressEvent();
		}

		private void fireProgressEvent() {
			if (listener != null) {
				listener.listen(new ProgressEvent(this, value, maximum));
			}
		}

		public State loop() {
			// Each call handles at most one file. It returns RUNNING while files remain and
			// FINISHED after the last, or at once for an empty list.
			if (needPreviewIterator.hasNext()) {
				File f = needPreviewIterator.next();
				maker.execute(f);
				value++;
				fireProgressEvent();
			}
			boolean keepGoing = needPreviewIterator.hasNext();
			if (!keepGoing && verbose) {
				maker.fireResult("Image Previews Done");
			}
			return keepGoing ? State.RUNNING : State.FINISHED;
		}

		public void doCompleted(State terminalState) {
		}

	}
}
