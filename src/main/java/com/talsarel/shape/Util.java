/*
 * Builds a closed twelve-corner outline of an X inside a 10 by 10 box, ending back at its start
 * point (0,2).
 */
package com.talsarel.shape;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class Util
{
	public static Shape makeX()
	{
		final GeneralPath path = new GeneralPath();
		path.moveTo(0,2);
		path.lineTo(3,0);
		path.lineTo(5,3);
		path.lineTo(8,0);
		path.lineTo(10,3);
		path.lineTo(7,5);
		path.lineTo(10,8);
		path.lineTo(7,10);
		path.lineTo(5,7);
		path.lineTo(2,10);
		path.lineTo(0,7);
		path.lineTo(3,5);
		path.lineTo(0,2);
		return path;
	}
}
