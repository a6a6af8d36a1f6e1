/*
 * Radio button that carries a fixed int value. toString joins text and value, so text "Small" with
 * value 2 gives "Small 2".
 */
package com.talsarel.swing;

import javax.swing.JRadioButton;

public class RadioButton
	extends JRadioButton
{
	public final int value;

	public RadioButton(final String text, final int value) {
		super(text);
		this.value = value;
	}
	public boolean isSelected() {
		return getModel().isSelected();
	}
	public String toString() {
		return getText() + " " + value;
	}

}
