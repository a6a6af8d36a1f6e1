/*
 * Names the two directions a strip can lay components along.
 */
package com.talsarel.layout2;

public enum Axis
{
	X,
	Y
}
