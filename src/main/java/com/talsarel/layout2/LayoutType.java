package com.talsarel.layout2;

/**
 * Which of a component's sizes to read
 */
public enum LayoutType
{
	MINIMUM,
	PREFERRED,
	MAXIMUM
}
