/*
 * Panel of mutually exclusive RadioButtons that share one ButtonGroup and remembers the last
 * selected button so its int value can be read back. Each button's action first records the
 * selection and then forwards the event to every listener added through addActionListener. A title
 * wraps the panel in a titled border outside a 4-pixel empty margin.
 */
package com.talsarel.swing;

import com.talsarel.layout.Stack;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class RadioPanel
	extends JPanel
{
	/**
	 * Stays null until a button is selected, by a click or by selectIt, so getSelectedValue throws
	 * NullPointerException before that.
	 */
	private RadioButton selectedButton = null;
	
	public RadioPanel(final LayoutManager layoutManager)
	{
		this(null, layoutManager);
	}
	
	private ButtonGroup buttonGroup = new ButtonGroup();
	private final List<ActionListener> actionListeners = new ArrayList<ActionListener>();

	public RadioPanel()
	{
		this((String)null);
	}
	public RadioPanel(final String title)
	{
		this(title, Stack.VERTICAL);
	}
	public RadioPanel(final String title, final LayoutManager layoutManager)
	{
		this.setLayout(layoutManager);
		if (title != null)
		{
			Util.addBorder(this, BorderFactory.createEmptyBorder(4,4,4,4));
			Util.addBorder(this, BorderFactory.createTitledBorder
				(title
				));
		}
	}


	private void setSelectedButton(final RadioButton selectedButton)
	{
		this.selectedButton = selectedButton;
		buttonGroup.setSelected(selectedButton.getModel(), true);
	}

	public void addActionListener(final ActionListener actionListener)
	{
		actionListeners.add(actionListener);
	}

	public RadioButton addButton(final String text, final int value, final boolean selectIt)
	{
		return addButton(text, value, selectIt, null);
	}
	public RadioButton addButton(final String text, final int value, final boolean selectIt, final Object constraints )
	{
		final RadioButton radioButton = new RadioButton(text, value);
		add(radioButton, constraints);
		buttonGroup.add(radioButton);
		radioButton.setFocusable(false);
		radioButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(final ActionEvent e)
			{
				// The selection is recorded before the listeners run, so a listener that calls
				// getSelectedValue sees the new choice.
				setSelectedButton((RadioButton)e.getSource());
				for (final ActionListener actionListener : actionListeners)
					actionListener.actionPerformed(e);
			}
		});
		// Selecting in code updates the group and the field but fires no panel action listeners.
		if (selectIt)
			setSelectedButton(radioButton);
		return radioButton;
	}

	public int getSelectedValue()
	{
		return selectedButton.value;
	}
	
}
