/*
 * An empty class with no fields, constructors or methods.
 */
package com.talsarel.io;

public class Closer {
}
