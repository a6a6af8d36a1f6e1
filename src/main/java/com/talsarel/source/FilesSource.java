/*
 * Supplies a collection of files through its single getFiles method.
 */
package com.talsarel.source;

import java.io.File;
import java.util.Collection;

public interface FilesSource {
	Collection<File> getFiles(); 
}
