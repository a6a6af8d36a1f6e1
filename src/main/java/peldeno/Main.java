/*
 * Starts the app by building its window on the Swing event thread, setting the look and feel first
 * so the new frame uses it.
 */
package peldeno;

import com.talsarel.Laf;

import javax.swing.SwingUtilities;

public class Main extends com.talsarel.Main {

	public static final Main INSTANCE = new Main();

	private Main() {
		super("20101007");
	}
	
	public void makeGui() {
		Laf.setLafTalsaRel();
		makeFrame("Bulk Preview Maker", new View(), 10, 0).setVisible(true);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				INSTANCE.makeGui();
			}
		});
	}

}
